/*
 * Shows the image recovery start screen, with a banner ad and a scan button. A tap on scan
 * switches the layout to its loading state and starts a Scanner task. The task gets the count
 * label, both buttons and the animation, so it can update them as results arrive. onCreate also
 * sets the static RESTORE_DIR from SessionManagement: the saved path when its checked flag is set,
 * otherwise a folder under external storage. The system back key opens ExitDialogMain, while the
 * header back arrow leaves directly.
 */
package com.selrivo.recoverdeleted.recovery_image;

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
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.selrivo.recoverdeleted.Activity.ExitDialogMain;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onBackPressed() {
        // Back goes through an exit dialog instead of closing the screen; the header arrow in
        // onClick calls the superclass version to skip this.
        ExitDialogMain exitDialog = new ExitDialogMain(this);
        exitDialog.show();
    }

    public static String PKG;
    /**
     * Holds the most recent scan; each tap on scan replaces it with a new task.
     */
    Scanner scanTask;
    Context mContext;
    private LinearLayout scan_button,show_button,image_main,loader_layout;
    private TextView number_text;
    private LoadingAnimationView progressBar;
    /**
     * Created on the main thread, so delayedRemover runs there.
     */
    Handler handler = new Handler();

    /**
     * Its only action is to remove its own pending posts from handler, so the 4000 ms post in the
     * scan listener has no visible effect on the screen.
     */
    Runnable delayedRemover = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);

        }
    };
    /**
     * Static, so other classes can read it after onCreate has run; it is null before then and,
     * when the saved flag is set, holds exactly the stored string.
     */
    public static String RESTORE_DIR;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_images);
        mContext=this;

        ImageView imgback=findViewById(R.id.header_back);
        imgback.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar);
        scan_button=findViewById(R.id.scan_button);
        show_button = findViewById(R.id.show_button);
        image_main =findViewById(R.id.image_main);
        loader_layout = findViewById(R.id.loader_layout);
        number_text=findViewById(R.id.number_text);

        // Ad failures are caught here so they cannot stop the view setup below.
        try {
            BannerAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Start state: intro image shown, loader and count hidden. INVISIBLE keeps the space
            // of the count and animation in the layout, while GONE removes the loader from it.
            image_main.setVisibility(View.VISIBLE);
            loader_layout.setVisibility(View.GONE);
            number_text.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            loader_layout.setVisibility(View.GONE);
            scan_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The show button appears at once but stays disabled; Scanner.onPostExecute
                    // enables it only when at least one image was found.
                    show_button.setEnabled(false);
                    show_button.setVisibility(View.VISIBLE);
                    scan_button.setVisibility(View.GONE);
                    image_main.setVisibility(View.GONE);
                    number_text.setVisibility(View.VISIBLE);
                    number_text.setText("Detected images: 0 Picture (0 B)");
                    progressBar.setVisibility(View.VISIBLE);
                    loader_layout.setVisibility(View.VISIBLE);
                    progressBar.startAnimation();
                    // The views passed here are the ones Scanner updates from onProgressUpdate and
                    // onPostExecute; execute runs the walk off the main thread.
                    scanTask = new Scanner(MainActivity.this, number_text, scan_button, show_button,
                            progressBar);
                    scanTask.execute();
                    handler.postDelayed(delayedRemover, 4000);

                }
            });

            SessionManagement sessionManagement = new SessionManagement(mContext);

            // Without the checked flag any stored path is ignored.
            if (sessionManagement.isCheckedd()) {
                RESTORE_DIR = sessionManagement.getPath();
            } else {
                RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up item closes this activity; the superclass still receives the event
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    /**
     * Banner waterfall into adViewContainer: a Facebook banner first; its error starts an AdMob
     * smart banner, and an AdMob load failure adds a StartApp banner. Any exception while setting
     * this up is swallowed, leaving the container empty.
     */
    private void BannerAdd(){
        try {
            final RelativeLayout BannerContainer=findViewById(R.id.adViewContainer);

            final AdView adView = new AdView(mContext,CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // This AdMob view shadows the Facebook adView; only it is used inside this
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
                                try{
                                    // Clearing first keeps a single banner in the container when
                                    // the AdMob ad loads.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adView);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Banner startAppBanner = new Banner(mContext);
                                BannerContainer.addView(startAppBanner);
                            }
                        });

                    } catch (Exception e) {
                    }

                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook banner is added only once it has loaded, so nothing appears
                    // while the request is pending.
                    BannerContainer.addView(adView);
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Request an ad
            adView.loadAd();
        } catch (Exception e) {
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Calling the superclass skips the exit dialog from onBackPressed, so the arrow
                // closes the screen immediately.
                super.onBackPressed();
                break;

            default:
                break;
        }
    }
}
