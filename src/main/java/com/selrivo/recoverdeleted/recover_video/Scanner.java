/*
 * Background task that walks every external mount for video files in hidden directories, counting
 * them, summing their sizes and reporting to a counter text on the main thread. Results are stored
 * per directory in the static folderImage map. Interstitial loading starts in onPreExecute and
 * falls back through three ad SDKs, each tried after the previous one fails. A tap on the show
 * button sets CommonUtilities.ADFlag and shows whichever ad is ready. callNextActivityAfterAD runs
 * on ad close, on failure, or when no ad is ready; it opens ListActivity only while ADFlag is 1.
 */
package com.selrivo.recoverdeleted.recover_video;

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
import com.selrivo.recoverdeleted.Utils.UtilsVideos;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public class Scanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
    private TextView number_text, show_text;
    /**
     * Public and static, so shared by every Scanner instance and readable by other classes. Keys
     * are directory paths and values are the video paths found directly in them.
     */
    public static HashMap<String,ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    private LinearLayout show_button,scan_btn;
    private ImageView scan_icon;
    private LoadingAnimationView progressBar;
    private Activity activity;
    /**
     * videoCount and totalSize are written on the background thread and read in onProgressUpdate
     * and onPostExecute on the main thread.
     */
    int videoCount = 0;
    long totalSize = 0;
    /**
     * Shared across Scanner instances; each onPreExecute replaces interstitialAd with a new one.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAd interstitial;
    private StartAppAd startAppAd ;


    public Scanner(Activity activity, TextView number_text, LinearLayout scan_btn, LinearLayout show_button, LoadingAnimationView progressBar) {
        this.activity = activity;
        this.number_text = number_text;
        this.show_button = show_button;
        this.scan_btn = scan_btn;
        this.progressBar = progressBar;
        videoCount = 0;
    }

    /**
     * Formats a byte count with 1024-based units, using the largest unit the size reaches. MB and
     * KB values above 100 drop the decimal, while GB values always keep one: 1536 gives 1.5 KB,
     * 209715200 gives 200 MB and 500 gives 500 B. String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    public static String convertStorage(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        String value = "";
        if (size >= GB) {
            double f = (float) size / GB;
            value = String.format("%.1f GB", f);

        } else if (size >= MB) {
            float f = (float) size / MB;
            value = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);

        } else if (size >= KB) {
            float f = (float) size / KB;
            value = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);

        } else {
            value = String.format("%d B", size);


        }
        return value;

    }

    @Override
    protected Void doInBackground(Void... params) {
        // Depth-first walk with an explicit stack instead of recursion. It is seeded with the
        // top-level entries of each mount, which also pushes plain files; the loop below skips
        // those.
        Stack<String> dirs = new Stack<String>();
        HashSet<String> extDirs = UtilsVideos.getExternalMounts();
        if (extDirs != null && extDirs.size() > 0) {
            Iterator<String> itr = extDirs.iterator();
            while (itr.hasNext()) {
                String mount = itr.next();
                File root = new File(mount);
                File[] list = root.listFiles();
                // listFiles returns null for a mount that cannot be listed, so such mounts are
                // skipped.
                if (list == null || list.length < 1)
                    continue;
                // traverse sub directory
                for (File f : list) {
                    dirs.push(f.getAbsolutePath());
                }
            }
        }
        while (!dirs.isEmpty()) {
            // pop takes the most recently pushed path, so each subtree is explored before its
            // siblings.
            String dir = dirs.pop();
            File dirfile = new File(dir);
            if (dirfile.isFile()) {
                continue;
            }
            File[] listFile = dirfile.listFiles();
            if (listFile == null || listFile.length < 1)
                continue;
            ArrayList<String> datas = new ArrayList<String>();
            for (File file : listFile) {
                if (file.isDirectory()) {
                    dirs.push(file.getAbsolutePath());
                } else {

                    // only videos inside hidden directories are counted
                    if (dir.contains("/.")) {
                            // The test is on the whole directory path, so any folder below a
                            // hidden one also passes; for example, /storage/x/.cache/clips passes
                            // through /.cache.
                            if (UtilsVideos.isVideoFile(file)) {

                                datas.add(file.getAbsolutePath());
                                totalSize = totalSize + file.length();
                                videoCount++;
                            }
                    }
                }
            }

            // Only directories that yielded a video are stored and trigger an update, so the
            // counter changes once per such directory, not once per file.
            if(datas.size() > 0) {
                folderImage.put(dir, datas);
                // The whole map is passed, but onProgressUpdate reads the count fields instead.
                publishProgress(folderImage);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // With no videos, the show button stays visible but disabled, as MainActivity left it, and
        // the counter shows the empty message.
        if(videoCount != 0) {

            progressBar.stopAnimation();
            show_button.setEnabled(true);
            show_button.setVisibility(View.VISIBLE);
            scan_btn.setEnabled(true);

            // The listener is attached only here, so a tap before the scan ends does nothing.
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before any ad shows, so whichever callback reaches
                    // callNextActivityAfterAD first opens the list.
                    CommonUtilities.ADFlag = 1;
                    showIntertitialAD();
                }
            });
        }
        else{
            progressBar.stopAnimation();
            number_text.setText("No video found!");
        }


    }

    @Override
    protected void onProgressUpdate(HashMap<String,ArrayList<String>>... values) {
        // Builds, for example, "Detected Video: 3 Video (5.0 MB)" for three videos totalling
        // 5242880 bytes.
        StringBuilder builder = new StringBuilder();
        String f_count = "";
        builder.append("Detected Video: ");
        f_count = String.valueOf(videoCount);
        if(f_count == "")
            f_count = "No Videos Found !!";
        builder.append(f_count);
        builder.append(" Video (");

        builder.append(convertStorage(totalSize));
        builder.append(")");
        number_text.setText(builder);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Starting the load here gives the first interstitial the length of the scan to become
        // ready before Show can be tapped.
        loadFBInterstitialAd();
    }

    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(activity,CommonUtilities.BG_Intertitial_KEY);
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
                // On error the second SDK's interstitial is requested at once.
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

        interstitialAd.loadAd();
    }

    public void displayAdMobInAd() {
        try {
            // Fills the static interstitial; if it fails to load, the third SDK is loaded next.
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        try {
            interstitial.loadAd(adRequest);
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

    private void StartAppLoadAds() {
        // Loaded ahead, so showIntertitialAD can use it once isReady is true.
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // If StartApp also fails to load, the list opens only while a tap on Show has set
                // ADFlag and not yet opened it.
                callNextActivityAfterAD();
            }
        });
    }

    private void StartAppShowAds() {
        // Both hiding and failing to display lead to callNextActivityAfterAD, so the list still
        // opens if this ad cannot be shown.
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
     * Shows the first loaded ad in chain order, and each shown ad opens the list from its close
     * callback. When no ad is ready, the list opens straight away.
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

    private void callNextActivityAfterAD() {

        if (CommonUtilities.ADFlag == 1) {
            // The count is published through CommonUtilities before ListActivity starts.
            CommonUtilities.video_var_size = videoCount;
            activity.startActivity(new Intent(activity, ListActivity.class));
            // Cleared so that later ad callbacks open nothing more.
            CommonUtilities.ADFlag = 0;
        }
    }
}
