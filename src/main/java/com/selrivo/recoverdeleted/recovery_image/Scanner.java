/*
 * Searches storage for image files inside hidden directories and reports them, then shows an
 * interstitial ad before opening the results list. onPreExecute starts loading a Facebook
 * interstitial on the main thread. doInBackground walks every external mount with an explicit
 * stack, storing each directory that yields images in the static folderImage map and publishing an
 * update of the count and total size. onPostExecute enables the show button when something was
 * found. Its tap sets CommonUtilities.ADFlag and shows whichever interstitial is ready, and the
 * close or failure callbacks of that ad call callNextActivityAfterAD to open ListActivity.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.Utils.UtilsImages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public class Scanner extends AsyncTask<Void, HashMap<String,ArrayList<String>>, Void> {
    /**
     * Maps a directory path to the image paths found directly in it. It is static and not cleared
     * here, so it outlives the task, and a later scan of the same directory replaces that entry.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();
    private TextView number_text;
    private LoadingAnimationView progressBar;
    Stack<String> stack;
    File[] listFiles;
    private LinearLayout show_button;
    private Activity activity;
    private LinearLayout scan_btn;
    private TextView show_text;
    private ImageView scan_icon;
    /**
     * Both interstitials are static, so a new Scanner replaces the ad objects of an earlier one.
     */
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    private StartAppAd startAppAd;
    /**
     * Counters written by the background walk and read on the main thread in onProgressUpdate and
     * onPostExecute.
     */
    int imageCount=0;
    long totalImageSize = 0;

    public Scanner(Activity activity, TextView number_text, LinearLayout scan_btn, LinearLayout show_button, LoadingAnimationView progressBar){
        this.activity=activity;
        this.number_text=number_text;
        this.show_button=show_button;
        this.scan_btn=scan_btn;
        this.progressBar=progressBar;
        imageCount = 0;

    }

    /**
     * Picks the largest binary unit the size reaches (1024, 1024^2 or 1024^3 bytes); MB and KB
     * values above 100 drop the decimal. Examples: 5 gives "5 B", 1536 gives "1.5 KB", 204800
     * gives "200 KB", 3221225472 gives "3.0 GB". String.format uses the default locale, so the
     * decimal separator can differ.
     */
    public static String convertStorage(long size) {
        String strSize;
        float GB = size / 1073741824F;
        float MB = size / 1048576F;
        float KB = size / 1024.0F;

        if (size >= 1073741824) {
            strSize = String.format("%.1f GB", GB);
        } else if (size >= 1048576) {
            if (MB > 100)
                strSize = String.format("%.0f MB", MB);
            else
                strSize = String.format("%.1f MB", MB);
        } else if (size >= 1024) {
            if (KB > 100)
                strSize = String.format("%.0f KB", KB);
            else
                strSize = String.format("%.1f KB", KB);
        } else {
            strSize = String.format("%d B", size);
        }
        return strSize;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        // Seeded with the direct entries of each mount, files included; files are skipped when
        // popped, so images lying directly in a mount root are never counted.
        stack = new Stack<>();
        HashSet<String> mExternalDirs = UtilsImages.getExternalMounts();
        if (mExternalDirs != null && mExternalDirs.size() > 0) {
            Iterator<String> iterator = mExternalDirs.iterator();
            File file = null;
            while (iterator.hasNext()) {
                file = new File(iterator.next());
                listFiles = file.listFiles();
                if (listFiles != null && listFiles.length >= 1) {
                    for (File entry : listFiles) {
                        stack.push(entry.getAbsolutePath());
                    }
                }
            }
        }
        while (!stack.isEmpty()) {
            String dir = stack.pop();
            File file = new File(dir);
            // Regular files pushed as mount entries drop out here.
            if (!file.isFile()) {
                listFiles = file.listFiles();
                if (listFiles != null && listFiles.length >= 1) {
                    ArrayList<String> imgarr = new ArrayList<String>();
                    for (File child : listFiles) {
                        // Subdirectories are pushed for later, giving a depth-first walk without
                        // recursion.
                        if (child.isDirectory()) {
                            stack.push(child.getAbsolutePath());
                        } else if (dir.contains("/.") && UtilsImages.isImageFile(child)) {
                            imgarr.add(child.getAbsolutePath());
                            totalImageSize =totalImageSize + child.length();
                            imageCount++;
                        }
                    }
                    // Empty results publish nothing, so progress fires once per directory that
                    // added at least one image.
                    if (imgarr.size() > 0) {
                        folderImage.put(dir, imgarr);
                        // The map is passed along, but onProgressUpdate reads only the counters.
                        publishProgress(folderImage);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With zero images the show button keeps the disabled state MainActivity gave it.
        if(imageCount!=0){
            progressBar.stopAnimation();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_btn.setEnabled(true);
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ADFlag records that the user asked for the list, so ad callbacks fired
                    // before this tap do not navigate.
                    CommonUtilities.ADFlag = 1;
                    showIntertitialAD();
                }
            });
        }else {
            progressBar.stopAnimation();
            number_text.setText("No image found!");
        }

    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);

        // Rebuilt from the running counters; for example, 3 images totalling 1536 bytes read
        // "Detected Images: 3 Picture (1.5 KB)".
        number_text.setText(new StringBuilder().append("Detected Images: ").append(String.valueOf(imageCount).isEmpty() ? "No Images Found !!" : String.valueOf(imageCount)).append(" Picture (").append(convertStorage(totalImageSize)).append(")").toString());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The Facebook ad starts loading on the main thread before the walk, so it may be ready
        // when the show button is tapped.
        loadFBInterstitialAd();
    }

    /**
     * Interstitial waterfall. A Facebook error triggers the AdMob load. An AdMob failure triggers
     * the StartApp load. A StartApp failure opens the list only while ADFlag is 1.
     */
    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            public void onInterstitialDisplayed(Ad ad) {

            }

            public void onInterstitialDismissed(Ad ad) {
                // Closing the Facebook ad leads to the list.
                callNextActivityAfterAD();
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // A Facebook load error moves the waterfall on to AdMob, replacing the static
                // AdMob interstitial.
                displayAdMobInAd();
            }

            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    public void displayAdMobInAd(){
        try {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the AdMob ad leads to the list.
                    callNextActivityAfterAD();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    StartAppLoadAds();
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * The StartApp ad is only loaded here; StartAppShowAds displays it later from
     * showIntertitialAD.
     */
    private void StartAppLoadAds() {
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(final com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(final com.startapp.android.publish.adsCommon.Ad ad) {
                // Last step of the waterfall. Opens the list only while a tap on Show has set
                // ADFlag and not yet opened it.
                callNextActivityAfterAD();
            }
        });
    }

    private void StartAppShowAds() {
        // Both the hidden and the not-displayed callbacks navigate, so a failed StartApp display
        // still reaches the list.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                callNextActivityAfterAD();
            }
            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }
            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                callNextActivityAfterAD();
            }
        });
    }
    /**
     * Shows the first ready ad in waterfall order: Facebook, then AdMob, then StartApp; with none
     * ready it navigates at once. After that navigation ADFlag is 0, so a later load error only
     * advances the waterfall and opens nothing.
     */
    public void showIntertitialAD() {
        try {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else if (startAppAd != null && startAppAd.isReady()) {
                StartAppShowAds();
            } else {
                callNextActivityAfterAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates only after the show button set ADFlag to 1, and clears it so later ad callbacks
     * open nothing more. It passes the count through a static field and finishes the scan screen,
     * so back does not return to it.
     */
    private void callNextActivityAfterAD() {
        if (CommonUtilities.ADFlag == 1) {
            CommonUtilities.image_var_size=imageCount;
            activity.startActivity(new Intent(activity, ListActivity.class));
            activity.finish();
            CommonUtilities.ADFlag = 0;
        }
    }


}
