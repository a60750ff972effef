/*
 * Serves as a landing screen with a grid of other apps, a banner slot, a native ad slot and a
 * blinking Skip link that leads to HomeActivity through an interstitial. onCreate initialises the
 * ad SDKs, binds the grid, preloads a Facebook interstitial and fills the two ad slots. Each ad
 * request falls back from Facebook to AdMob to StartApp when the previous network reports failure.
 * Skip sets CommonUtilities.ADFlag to 1 and shows the first interstitial that is ready; the close
 * callbacks then call callNextActivityAfterAD, which moves on only while that flag is 1.
 */
package com.selrivo.recoverdeleted.Exit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selrivo.recoverdeleted.Activity.HomeActivity;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

import java.util.ArrayList;

public class InitialScreen extends AppCompatActivity implements View.OnClickListener {
    TextView txtSkip;
    private Context mcontext;
    FrameLayout frameLayout;
    FrameLayout AdContainer;
    ImageView img_view_logo;
    private StartAppAd startAppAd;
    /**
     * Static, so the Facebook interstitial outlives this activity instance and is shared with any
     * later one.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_screen);

        // The SDKs are initialised before any ad object is created below.
        StartAppSDK.init(this, CommonUtilities.StartAppkey, true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registered before any Facebook ad loads later in this method.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Must be set before bindview and the ad loaders, all of which read mcontext.
        mcontext = this;
        img_view_logo = findViewById(R.id.img_banner);
        bindview();

        // An exception in any ad setup is printed; the grid and Skip link are already bound by
        // then.
        try {
            loadFBInterstitialAd();

            BannerAdd();

            // Assigned before NativeBannerAdd because its callbacks later write into frameLayout
            // and hide AdContainer.
            frameLayout = findViewById(R.id.framelayout);
            AdContainer = findViewById(R.id.frmlay1);
            NativeBannerAdd(InitialScreen.this, frameLayout);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Left empty, so Back neither finishes this activity nor returns to a previous one.
     */
    @Override
    public void onBackPressed() {

    }


    MyRecyclerViewAdapter adapter;

    private void bindview() {
        txtSkip = findViewById(R.id.txtSkip);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
        txtSkip.startAnimation(anim);

        // Clicks arrive in onClick below, which reacts only to this view's ID.
        txtSkip.setOnClickListener(this);

        ArrayList<ExitBean> otherApps = ExitBean.otherApps();

        // set up the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rvExitApp);
        // Lays the app list out three per row, so 7 apps fill three rows (3, 3, 1).
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // Receives this activity twice: as the Activity for the Play Store redirect and as the
        // Context for inflation.
        adapter = new MyRecyclerViewAdapter(this, mcontext, otherApps);


        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSkip:
                // Set before showing an ad so that callNextActivityAfterAD, reached from the ad's
                // close callback or directly, will navigate.
                CommonUtilities.ADFlag = 1;
                showIntertitialAD();
                break;


        }

    }

    /**
     * Fills the bottom banner slot with a 50-dp-high Facebook banner first. If Facebook errors it
     * tries an AdMob smart banner, and if AdMob also fails it adds a StartApp banner. Each
     * fallback is created only inside the previous network's error callback.
     */
    private void BannerAdd() {
        try {
            // Final so the anonymous listeners can add views to it after this method returns.
            final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(InitialScreen.this,
                    CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mcontext);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        AdRequest adRequest = new AdRequest.Builder().
                                addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                try {
                                    // Clears the slot first, so the AdMob banner replaces anything
                                    // already added.
                                    RL_BannerAd.removeAllViews();
                                    RL_BannerAd.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                Banner startAppBanner = new Banner(mcontext);
                                // Last fallback in the chain: the slot is cleared and the StartApp
                                // banner is added directly.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(startAppBanner);

                            }
                        });
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Added without clearing the slot, unlike the AdMob paths.
                    RL_BannerAd.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Fills the native slot with a Facebook native banner rendered 120 high. An AdMob medium
     * rectangle follows a Facebook error, and a StartApp banner follows an AdMob failure. A loaded
     * ad hides the logo image, while the final StartApp fallback hides AdContainer instead.
     */
    public void NativeBannerAdd(final Context c, final FrameLayout BannerContainer) {
        try {


            final NativeBannerAd nativeBannerAd = new NativeBannerAd(c, CommonUtilities.BG_Native_Banner_KEY);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load

                    try {
                        // Uses the activity's mcontext, while the Facebook ad uses the c argument;
                        // onCreate passes this activity for both.
                        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mcontext);
                        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                        adView.setAdUnitId(CommonUtilities.AM_Rect);
                        AdRequest adRequest = new AdRequest.Builder().
                                addTestDevice(CommonUtilities.TestDeviceID).build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                try {
                                    img_view_logo.setVisibility(View.GONE);
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);


                                Banner startAppBanner = new Banner(mcontext);
                                // Appended to BannerContainer without removeAllViews, and the
                                // frmlay1 container is hidden; the logo keeps its visibility.
                                BannerContainer.addView(startAppBanner);
                                AdContainer.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {
                    }


                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Render and inflate Native Ad into view
                    View adView = NativeBannerAdView.render(c, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    // The logo stays visible until some network delivers an ad, then it is hidden.
                    img_view_logo.setVisibility(View.GONE);
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Initiate a request to load an ad.
            nativeBannerAd.loadAd();
        } catch (Exception e) {
        }


    }


    // FaceBook

    public void loadFBInterstitialAd() {

        // Replaces the static interstitialAd on every call; the load starts at the end of this
        // method and results arrive through the listener.
        interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, CommonUtilities.BG_Intertitial_KEY);


        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // A Facebook error at once starts an AdMob interstitial load, so a fallback can be
                // ready before Skip is tapped.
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Closing the Facebook interstitial continues to HomeActivity, gated by ADFlag.
                callNextActivityAfterAD();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Static AdMob interstitial, non-null only after displayAdMobInAd has run; showIntertitialAD
     * checks for null before using it.
     */
    private static InterstitialAd interstitial;

    /**
     * Loads, and does not show, the AdMob interstitial; showing happens in showIntertitialAD when
     * Skip is tapped.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the AdMob interstitial continues through callNextActivityAfterAD,
                    // the same as the Facebook close.
                    callNextActivityAfterAD();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Third tier: an AdMob failure starts a StartApp load, again without showing
                    // it.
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
     * Loads a StartApp interstitial into startAppAd. Both callbacks are empty because readiness is
     * checked later with isReady in showIntertitialAD.
     */
    private void StartAppLoadAds() {

        startAppAd = new StartAppAd(mcontext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {


            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }

    /**
     * Called only after isReady is checked. Hiding the ad continues to HomeActivity, and so does
     * an ad that could not be displayed.
     */
    private void StartAppShowAds() {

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


            // Tries the networks in fallback order (Facebook, then AdMob, then StartApp) and
            // navigates directly when none is ready. Example: Facebook errored, AdMob failed and
            // StartApp loaded. Then isAdLoaded and isLoaded are false and isReady is true, so
            // StartAppShowAds runs and its adHidden callback reaches HomeActivity.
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
     * Finishes after starting HomeActivity so Back from home does not return here. The transition
     * override follows startActivity and finish so it applies to this switch. ADFlag is cleared so
     * that the next screen's ad callbacks do not act on it.
     */
    private void callNextActivityAfterAD() {

        // Proceeds only while CommonUtilities.ADFlag is 1, the value Skip sets; any other value
        // makes the call a no-op.
        if (CommonUtilities.ADFlag == 1) {

            startActivity(new Intent(InitialScreen.this, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            CommonUtilities.ADFlag = 0;
        }

    }
}
