/*
 * Main screen for scanning storage for audio files and showing how many were found. Tapping the
 * scan button swaps the idle image for a loader and a count line, then starts a new Scanner task;
 * that task updates the count line and, when it finishes, enables the show button. onCreate also
 * sets the static RESTORE_DIR from SessionManagement and starts a banner chain of Facebook, then
 * AdMob, then StartApp. The system back key opens an exit dialog, while the header back icon
 * closes the screen directly.
 */
package com.selrivo.recoverdeleted.recover_audio;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.selrivo.recoverdeleted.Activity.ExitDialogMain;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    Handler handler = new Handler();
    /**
     * Posted 4000 ms after each scan tap; when it runs it only removes any further pending posts
     * of itself from the handler and does not touch the Scanner.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
        }
    };
    private Context mContext;
    public static String PKG;
    /**
     * Public static, set in onCreate: the saved path when SessionManagement's flag is on,
     * otherwise the external storage root plus "/Restored Audio/", with a trailing slash.
     */
    public static String RESTORE_DIR;
    private LoadingAnimationView progressBar;
    private LinearLayout scan_button, show_button, image_main, loader_layout;
    private TextView number_text;
    private Toolbar toolbar;

    /**
     * A fresh Scanner is created on every tap because an AsyncTask instance can be executed only
     * once.
     */
    Scanner scanTask;

    @Override
    public void onBackPressed() {

        // Overriding back here means the back key never finishes the activity directly;
        // ExitDialogMain decides what happens.
        ExitDialogMain exit = new ExitDialogMain(MainActivity.this);
        exit.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_audio);
        mContext = this;
        progressBar = findViewById(R.id.progress_bar);
        scan_button = findViewById(R.id.scan_button);
        show_button = findViewById(R.id.show_button);
        image_main = findViewById(R.id.image_main);
        loader_layout = findViewById(R.id.loader_layout);
        number_text = findViewById(R.id.number_text);

        // Banner errors are caught so that the views and listeners below are still set up.
        try {
            BannerAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imgback=findViewById(R.id.header_back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls AppCompatActivity's back handling, skipping the exit dialog shown by the
                // override above.
                MainActivity.super.onBackPressed();
            }
        });

        try {
            // Idle state: only the main image is visible until the scan button is tapped.
            image_main.setVisibility(View.VISIBLE);
            loader_layout.setVisibility(View.GONE);
            number_text.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            loader_layout.setVisibility(View.GONE);
            scan_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show is made visible but disabled; Scanner.onPostExecute enables it only
                    // when at least one audio file was counted.
                    show_button.setEnabled(false);
                    show_button.setVisibility(View.VISIBLE);
                    scan_button.setVisibility(View.GONE);
                    image_main.setVisibility(View.GONE);
                    number_text.setVisibility(View.VISIBLE);
                    // Placeholder text until Scanner's first progress update rewrites it.
                    number_text.setText("Detected Audios: 0 Audio (0 B)");
                    progressBar.setVisibility(View.VISIBLE);
                    loader_layout.setVisibility(View.VISIBLE);
                    progressBar.startAnimation();
                    // show_button is passed for both button parameters, so Scanner's calls on
                    // scan_btn and show_button act on the same view.
                    scanTask = new Scanner(MainActivity.this, number_text, show_button, show_button, progressBar);
                    scanTask.execute();
                    handler.postDelayed(timeoutTask, 4000);

                }
            });

            String path;
            SessionManagement manager = new SessionManagement(getApplicationContext());
            // Example: with no saved flag, path becomes the external storage root followed by
            // "/Restored Audio/".
            if (manager.isCheckedd()) {
                path = manager.getPath();
            } else {
                path = Environment.getExternalStorageDirectory().toString() + "/Restored Audio/";
            }
            RESTORE_DIR = path;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The views use their own anonymous listeners, so this activity-level handler receives no
     * clicks in this code.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Tries a Facebook banner first; on its error an AdMob banner, and on AdMob failure a StartApp
     * banner, each placed in adViewContainer.
     */
    private void BannerAdd() {

        try {
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);

            final AdView adView = new AdView(mContext, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // This local AdMob view shadows the outer Facebook adView inside this
                        // callback.
                        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // Clearing first leaves the AdMob banner as the container's
                                    // only child.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adView);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // The StartApp banner is added without clearing the container.
                                Banner startAppBanner = new Banner(mContext);
                                BannerContainer.addView(startAppBanner);
                            }
                        });
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook banner joins the layout only after it has loaded, so the
                    // container stays empty until then.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } catch (Exception ex) {

        }
    }
}
