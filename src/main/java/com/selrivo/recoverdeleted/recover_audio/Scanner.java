/*
 * Background task that walks each path returned by UtilsAudio.getExternalMounts looking for audio
 * files under dot-named directories, counting them and summing their sizes. Hits are collected per
 * directory in the static folderImage, and each directory with hits triggers a progress update
 * that rewrites the count text on the UI thread. onPreExecute starts loading an interstitial while
 * the scan runs; onPostExecute either reports that nothing was found or enables the show button.
 * Tapping that button sets ADFlag and shows the first ready ad, and ListActivity opens once that
 * ad closes or the chain fails.
 */
package com.selrivo.recoverdeleted.recover_audio;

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
import com.selrivo.recoverdeleted.Utils.UtilsAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public class Scanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {


    /**
     * Static, so each new Scanner replaces the ads loaded by the previous one.
     */
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    public Scanner(Activity activity, TextView number_text, LinearLayout scan_btn, LinearLayout show_button, LoadingAnimationView progressBar) {
        this.activity = activity;
        this.number_text = number_text;
        this.show_button = show_button;
        this.scan_btn = scan_btn;
        this.progressBar = progressBar;
        audioCount = 0;
    }

    /**
     * Public static map from directory path to the audio paths found directly in it; it outlives
     * the task, and a repeat scan of a directory replaces that directory's list.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();

    private TextView number_text, show_text;
    private LoadingAnimationView progressBar;
    private LinearLayout scan_btn, show_button;
    private ImageView scan_icon;

    private Activity activity;
    /**
     * Both counters are written on the background thread and read on the UI thread by
     * onProgressUpdate and onPostExecute.
     */
    int audioCount = 0;
    long totalSize = 0;
    private StartAppAd startAppAd;

    /**
     * Picks the largest unit the size reaches. Examples: 512 gives "512 B", 1536 gives "1.5 KB",
     * 157286400 gives "150 MB" because 150 > 100 drops the decimal, and 2147483648 gives "2.0 GB".
     */
    public static String convertStorage(long size) {
        int d = 1024;
        int m = 1024 * 1024;
        int g = 1024 * 1024 * 1024;

        if (size >= g) {
            float f = (float) size / (float) g;
            return String.format("%.1f GB", f);
        }
        if (size >= m) {
            float f = (float) size / (float) m;
            return String.format((f > 100 ? "%.0f MB" : "%.1f MB"), f);
        }
        if (size >= d) {
            float f = (float) size / (float) d;
            return String.format((f > 100 ? "%.0f KB" : "%.1f KB"), f);
        }
        return String.format("%d B", size);
    }

    @Override
    protected Void doInBackground(Void... params) {

        // A stack makes the walk depth-first: the most recently found subdirectory is listed next.
        Stack<String> dirs = new Stack<String>();
        HashSet<String> mounts = UtilsAudio.getExternalMounts();

        if (mounts != null && mounts.size() > 0) {
            for (String mount : mounts) {
                File storage = new File(mount);
                // listFiles returns null for unreadable paths, so such mounts add nothing.
                File[] dirsToCheck = storage.listFiles();
                if (dirsToCheck != null && dirsToCheck.length >= 1) {
                    for (File file : dirsToCheck) {
                        String absolutePath = file.getAbsolutePath();
                        dirs.push(absolutePath);
                    }
                }
            }
        }

        while (!dirs.isEmpty()) {
            String lstDir = dirs.pop();
            File folder = new File(lstDir);
            // Files lying directly in a mount root are pushed too and are skipped here.
            if (folder.isFile()) {
                continue;
            }
            File[] subFileFolder = folder.listFiles();
            // A null listing (no access) or an empty directory yields no hits and no children.
            if (subFileFolder == null || subFileFolder.length < 1) {
                continue;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            for (File child : subFileFolder) {

                if (child.isDirectory()) {
                    dirs.push(child.getAbsolutePath());
                } else {
                    // The test is on the whole directory path, so any ancestor starting with a dot
                    // qualifies; for example, files in ".../.cache/music" count, and files in
                    // ".../Music" do not.
                    if (lstDir.contains("/.") && UtilsAudio.isAudioFile(child)) {
                        arrayList.add(child.getAbsolutePath());
                        totalSize += child.length();
                        audioCount++;
                    }
                }
            }
            // Progress is published once per directory with hits; onProgressUpdate ignores the map
            // passed and reads the counters.
            if (arrayList.size() > 0) {
                folderImage.put(lstDir, arrayList);
                // From this call on, the map may be read by the UI thread while the scan goes on
                // writing to it.
                publishProgress(folderImage);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // With zero hits the show button stays disabled, so no ad or list can be reached from this
        // scan.
        if (audioCount != 0) {
            progressBar.stopAnimation();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_btn.setEnabled(true);
            // The listener is attached here, after the scan, so a tap before completion does
            // nothing.
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtilities.ADFlag = 1;
                    showIntertitialAD();
                }
            });
        } else {
            progressBar.stopAnimation();
            number_text.setText("No Audio found!");

        }

    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {

        // Example: 3 files totalling 1536 bytes show "Detected Audio: 3 Audio (1.5 KB)".
        String audioS = String.valueOf(audioCount);

        if (audioS.equals("")) {
            audioS = "No Audios Found !!";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Detected Audio: ");
        builder.append(audioS);
        builder.append(" Audio (");
        builder.append(convertStorage(totalSize));
        builder.append(")");

        number_text.setText(builder);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the ad can load while the scan runs.
        loadFBInterstitialAd();
    }

    /**
     * Interstitial chain: Facebook first. On its error, AdMob. If AdMob fails, StartApp. If
     * StartApp fails too, the list opens only while a tap on Show has set ADFlag and not yet
     * opened it. Closing whichever ad was shown also opens the list.
     */
    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callNextActivityAfterAD();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                displayAdMobInAd();
            }

            @Override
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

        // Load an interstitial ad
        interstitialAd.loadAd();
    }

    /**
     * Second step of the interstitial chain, reached from Facebook's onError. If creating the
     * AdMob ad throws, the load below throws into the empty catch and no StartApp fallback is
     * started.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        try {
            // Load ads into Interstitial Ads
            interstitial.loadAd(adRequest);
            // AdMob close and load failure both lead toward ListActivity, directly or through
            // StartApp.
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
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
     * Only loads; the StartApp ad is shown later by showIntertitialAD once isReady reports true.
     */
    private void StartAppLoadAds() {
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                callNextActivityAfterAD();
            }

        });
    }

    /**
     * Hidden and not-displayed outcomes both continue to the list, so the user is never stuck
     * behind a failed StartApp ad.
     */
    private void StartAppShowAds() {
        // Show Ad:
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

    public void showIntertitialAD() {
        try {
            // Order is Facebook, then AdMob, then StartApp; the first one loaded is shown, and
            // when none is ready the list opens at once.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else if (startAppAd != null && startAppAd.isReady()) {
                StartAppShowAds();
            } else {
                callNextActivityAfterAD();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * audio_var_size is set before ListActivity starts. ADFlag is cleared so that later ad
     * callbacks open nothing more.
     */
    private void callNextActivityAfterAD() {
        if (CommonUtilities.ADFlag == 1) {
            CommonUtilities.audio_var_size = audioCount;
            activity.startActivity(new Intent(activity, ListActivity.class));
            CommonUtilities.ADFlag = 0;
        }
    }
}
