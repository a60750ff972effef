/*
 * Stores one boolean, whether the app is launching for the first time, in a private preferences
 * file.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences.Editor editor;
    Context context;
    int privateMode = Context.MODE_PRIVATE;
    SharedPreferences preferences;
    private static final String PREF_NAME = "androidhive-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(PREF_NAME, privateMode);
        editor = preferences.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Reads true until setFirstTimeLaunch has stored a value, so a fresh install counts as a
        // first launch.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously before returning.
        editor.commit();
    }
}
