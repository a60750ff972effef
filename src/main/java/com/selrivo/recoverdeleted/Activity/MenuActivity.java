/*
 * Menu screen with back, image, video and audio buttons. Each tap stores a target in
 * CommonUtilities.ADFlag and calls showIntertitialAD, which shows the first loaded interstitial.
 * If none is ready, it goes straight to callNextActivityAfterAD, and closing an ad leads there as
 * well. onCreate only preloads interstitials: Facebook first, AdMob when Facebook errors, and
 * StartApp when AdMob fails. A native ad slot and a bottom banner each follow their own network
 * fallback chain, and the system back key opens HomeActivity with no ad.
 */
package com.selrivo.recoverdeleted.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.R;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    ImageView header_back;
    ImageView imageCard, videoCard, audioCard;

    // Native Ad
    private NativeAd nativeAd;
    private FrameLayout nativeAddContainer;

    //StartApp
    private StartAppAd startAppAd;


    //--------- Ads ----------
    private static InterstitialAd interstitial;
    /**
     * Both interstitial fields are static, so they outlive this instance, and each new onCreate
     * replaces the Facebook one. interstitial is assigned only in displayAdMobInAd, after Facebook
     * reports an error.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;
    ImageView img_view_logo;


    /**
     * Back goes to HomeActivity directly, without setting ADFlag or showing an ad.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MenuActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        //Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers the Facebook test device before any Facebook ad is requested below.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        mContext = this;

        header_back = findViewById(R.id.header_back);
        header_back.setOnClickListener(this);

        // All ad setup shares one try, so if the interstitial load throws, the native and banner
        // ads are not started. img_view_logo is found before NativeBannerAdd because that method's
        // callbacks change it.
        try {
            loadFBInterstitialAd();

            img_view_logo = findViewById(R.id.img_banner);
            nativeAddContainer = findViewById(R.id.BannerContainer);
            NativeBannerAdd(nativeAddContainer);
            BannerAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The card listeners are wired outside the try, so navigation still works when ad setup
        // fails.
        imageCard = findViewById(R.id.image);
        videoCard = findViewById(R.id.video);
        audioCard = findViewById(R.id.audio);

        imageCard.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        audioCard.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Bottom banner chain in adViewContainer: a Facebook 50 dp banner first, an AdMob smart banner
     * when Facebook errors, and a StartApp Banner view when AdMob fails. Any exception while
     * building the chain is swallowed, and the container stays as laid out.
     */
    private void BannerAdd() {

        try {
            final RelativeLayout BannerContainer = findViewById(R.id.adViewContainer);

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(mContext, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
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
                                    // The AdMob banner replaces whatever the container holds.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // Last fallback: a StartApp banner view is added alongside
                                // whatever the container already holds.
                                Banner startAppBanner = new Banner(mContext);
                                BannerContainer.addView(startAppBanner);
                            }
                        });
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The Facebook banner is added without clearing the container first.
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

        } catch (Exception e) {
        }

    }

    /**
     * Same native ad flow as the exit dialog: a Facebook native ad, an AdMob medium rectangle if
     * it errors, and the logo image kept visible only when both fail. The callbacks use
     * img_view_logo, which onCreate sets before calling this.
     */
    private void NativeBannerAdd(FrameLayout nativeAddContainer) {

        nativeAd = new NativeAd(mContext, CommonUtilities.BG_Native_KEY);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("FB Native Media : ", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                try {
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(mContext);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(CommonUtilities.AM_Rect);

                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Hides the placeholder logo and leaves the AdMob rectangle as the
                                // container's only child.
                                img_view_logo.setVisibility(View.GONE);
                                nativeAddContainer.removeAllViews();
                                nativeAddContainer.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            img_view_logo.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (Exception e) {

                }


                // Logged after the fallback has been started, whatever its setup did.
                Log.e("FB Native Error : ", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The loaded native ad is rendered into the 300-height template and replaces the
                // container's content.
                View adView = NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300);
                Log.e("FB Native Ad", "Loaded");
                img_view_logo.setVisibility(View.GONE);
                nativeAddContainer.removeAllViews();
                nativeAddContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Only preloads; showing waits for a tap in showIntertitialAD. Dismissal continues to the
     * chosen screen, and an error starts the AdMob preload as the next fallback.
     */
    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A closed Facebook ad continues to the screen selected by ADFlag.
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

        interstitialAd.loadAd();
    }

    /**
     * AdMob step of the preload chain, reached only from the Facebook error callback. Its listener
     * navigates when the ad closes and moves on to StartApp when the load fails; exceptions while
     * loading are swallowed.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new com.google.android.gms.ads.InterstitialAd(MenuActivity.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    callNextActivityAfterAD();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // On AdMob failure, StartApp is preloaded for a later tap rather than shown
                    // now.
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
     * Last fallback. A failed StartApp load calls callNextActivityAfterAD right away, which opens
     * nothing unless a tap has set ADFlag since the last screen was opened.
     */
    private void StartAppLoadAds() {

        startAppAd = new StartAppAd(mContext);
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
     * Called only from showIntertitialAD after startAppAd.isReady(). Hiding the ad and failing to
     * display it both continue to the selected screen.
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

    /**
     * Picks the first ready interstitial in chain order: Facebook, then AdMob, then StartApp; with
     * none ready it navigates at once. Example: Facebook errored and AdMob loaded, so a tap on the
     * video card sets ADFlag to 3 and shows the AdMob ad, and its onAdClosed then opens video
     * recovery.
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
     * ADFlag selects the target: 1 is HomeActivity, 2 is image recovery, 3 is video recovery, 4 is
     * audio recovery. Each target finishes this activity. Any other value does nothing. The flag
     * is cleared afterwards, so later ad callbacks open nothing more.
     */
    private void callNextActivityAfterAD() {
        if (CommonUtilities.ADFlag == 1) {
            startActivity(new Intent(MenuActivity.this, HomeActivity.class));
            finish();
        } else if (CommonUtilities.ADFlag == 2) {
            startActivity(new Intent(MenuActivity.this, com.selrivo.recoverdeleted.recovery_image.MainActivity.class));
            finish();
        } else if (CommonUtilities.ADFlag == 3) {
            startActivity(new Intent(MenuActivity.this, com.selrivo.recoverdeleted.recover_video.MainActivity.class));
            finish();
        } else if (CommonUtilities.ADFlag == 4) {
            startActivity(new Intent(MenuActivity.this, com.selrivo.recoverdeleted.recover_audio.MainActivity.class));
            finish();
        }
        CommonUtilities.ADFlag = 0;
    }


    @Override
    public void onClick(View view) {
        // The flag is set before showIntertitialAD because every path out of it reads ADFlag to
        // choose the screen, whether it navigates at once or after an ad closes.
        switch (view.getId()) {
            case R.id.header_back:
                CommonUtilities.ADFlag = 1;
                showIntertitialAD();
                break;
            case R.id.image:
                CommonUtilities.ADFlag = 2;
                showIntertitialAD();
                break;
            case R.id.video:
                CommonUtilities.ADFlag = 3;
                showIntertitialAD();
                break;
            case R.id.audio:
                CommonUtilities.ADFlag = 4;
                showIntertitialAD();
                break;
        }
    }
}
