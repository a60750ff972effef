/*
 * Screen that starts a video scan and shows its progress. Tapping the scan button swaps the
 * illustration for a counter and a loading animation, then runs a Scanner task; the task updates
 * the counter and, if videos were found, enables the show button. On creation the screen also
 * fills a banner slot by trying a chain of ad SDKs, each one only after the previous one reports
 * failure. It also sets the static RESTORE_DIR from saved settings. The system back key opens an
 * exit dialog, while the header arrow leaves at once.
 */
package com.selrivo.recoverdeleted.recover_video;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.selrivo.recoverdeleted.Activity.ExitDialogMain;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout image_main, show_button, scan_button, loader_layout;
    private TextView number_text;
    private LoadingAnimationView progressBar;
    private Context mContext;
    /**
     * Main-thread handler; stopScanRunnable is posted on it 4 seconds after each scan starts.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recent scan task; each tap on the scan button replaces it with a new Scanner.
     */
    Scanner scanTask;
    public static String PKG;
    /**
     * Public and static so other classes can read where restored videos go. It is assigned in
     * onCreate from the saved path when one has been chosen, otherwise to a folder under external
     * storage.
     */
    public static String RESTORE_DIR;


    /**
     * When run, it only removes pending posts of itself from handler; it does not touch scanTask,
     * which runs until its own traversal ends.
     */
    Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
        }
    };

    @Override
    public void onBackPressed() {
        // The activity does not finish here; only the exit dialog is shown.
        ExitDialogMain exitDialog = new ExitDialogMain(this);
        exitDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_video);
        mContext = this;
        progressBar = findViewById(R.id.progress_bar);
        scan_button = findViewById(R.id.scan_button);
        show_button = findViewById(R.id.show_button);
        image_main = findViewById(R.id.image_main);
        loader_layout = findViewById(R.id.loader_layout);
        number_text = findViewById(R.id.number_text);
        // Ad setup errors are printed and ignored so the rest of the screen still initialises.
        try {
            BannerAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imgback = findViewById(R.id.header_back);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bypasses the exit dialog and goes straight back
                MainActivity.super.onBackPressed();
            }
        });

        // Initial state: only the illustration and the scan button are visible, and the loader and
        // counter stay hidden until a scan starts.
        try {
            image_main.setVisibility(View.VISIBLE);
            loader_layout.setVisibility(View.GONE);
            number_text.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            loader_layout.setVisibility(View.GONE);
            scan_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The show button becomes visible, but disabled, as soon as a scan starts. It
                    // is enabled and gets a click listener in Scanner.onPostExecute, and only when
                    // at least one video was found.
                    show_button.setEnabled(false);
                    show_button.setVisibility(View.VISIBLE);

                    scan_button.setVisibility(View.GONE);
                    image_main.setVisibility(View.GONE);
                    number_text.setVisibility(View.VISIBLE);
                    // Starts at zero; Scanner.onProgressUpdate overwrites it each time a directory
                    // with videos is found.
                    number_text.setText("Detected Videos: 0 Video (0 B)");
                    progressBar.setVisibility(View.VISIBLE);
                    loader_layout.setVisibility(View.VISIBLE);
                    progressBar.startAnimation();

                    // show_button is passed for both scan_btn and show_button, so in Scanner they
                    // are the same view.
                    scanTask = new Scanner(MainActivity.this, number_text, show_button, show_button, progressBar);
                    // execute runs doInBackground off the main thread, while the pre, progress and
                    // post callbacks come back on the main thread, so the views handed to Scanner
                    // are changed only there.
                    scanTask.execute();

                    handler.postDelayed(stopScanRunnable, 4000);
                }
            });


            // The saved path is used only when the checked flag is true; otherwise RESTORE_DIR
            // becomes <external storage root>/Restored Videos/.
            SessionManagement session = new SessionManagement(getApplicationContext());
            if (session.isCheckedd()) {
                RESTORE_DIR = session.getPath();
            } else {
                RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Videos/";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the item is still passed to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    //*******************BANNER AD ON HOME ************************

    private void BannerAdd() {

        try {
            // Banner fallback chain: the first SDK's AdView is loaded. On error a Play Services
            // SMART_BANNER is requested, and if that also fails a third SDK's Banner is added to
            // the same container.
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(mContext, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // Shadows the outer adView; this is the Play Services banner, created only
                        // after the first banner reports an error.
                        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        AdRequest adRequest = new AdRequest
                                .Builder()
                                .addTestDevice(CommonUtilities.TestDeviceID)
                                .build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    // The container is emptied first, so this banner is the only
                                    // view in it.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Last fallback; it is added without emptying the container first.
                                Banner startAppBanner = new Banner(mContext);
                                BannerContainer.addView(startAppBanner);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Added only once loaded, so the container stays empty while this banner is
                    // pending.
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Loading is asynchronous; all placement happens in the listener callbacks above.
            adView.loadAd();

        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
