package com.selrivo.recoverdeleted.Common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Ad keys, the navigation flag that the ad callbacks read, and the found-file counts that the scan
 * screens hand to the list screens.
 */
public class CommonUtilities {

    // Placeholder keys: the project has no real ad accounts.
    public static final String StartAppkey = "startapp-app-id";
    public static final String TestDeviceFB = "fb-test-device";
    public static final String TestDeviceID = "admob-test-device";
    public static final String BG_Intertitial_KEY = "fb-interstitial";
    public static final String BG_BANNER_ON_HOME = "fb-banner";
    public static final String BG_Native_KEY = "fb-native";
    public static final String BG_Native_Banner_KEY = "fb-native-banner";
    public static final String AM_INTERTITIAL = "admob-interstitial";
    public static final String AM_BANNER_ON_HOME = "admob-banner";
    public static final String AM_Rect = "admob-rectangle";

    /**
     * Where the next closed ad leads; each screen gives the values their meaning.
     */
    public static int ADFlag = 0;

    public static int image_var_size = 0;
    public static int video_var_size = 0;
    public static int audio_var_size = 0;

    /**
     * Opens the store page of packageName, through the web page when no store app takes the
     * market link.
     */
    public static void RedirectToPlaystore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
