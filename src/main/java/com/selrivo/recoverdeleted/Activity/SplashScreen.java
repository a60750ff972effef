/*
 * Splash screen that starts the ad SDKs and shows one interstitial before moving to InitialScreen.
 * onCreate loads a Facebook interstitial; on error the AdMob one is tried, and if that fails,
 * StartApp. Unlike the menu screen, each network shows its ad as soon as it loads. Every end of
 * the chain goes through callNextActivityAfterAD to callHome, so the screen stays until one of
 * those callbacks fires.
 */
package com.selrivo.recoverdeleted.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.ConnectionDetector;
import com.selrivo.recoverdeleted.Exit.InitialScreen;
import com.selrivo.recoverdeleted.R;

public class SplashScreen extends Activity {
    private Context mcontext;
    ConnectionDetector cd;

    //StartApp
    private StartAppAd startAppAd;


    //--------- Ads ----------
    private static InterstitialAd interstitial;
    /**
     * Static, so shared with any other instance; each onCreate replaces the Facebook ad, and the
     * AdMob one is set only after a Facebook error.
     */
    private static com.facebook.ads.InterstitialAd interstitialAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_screen);


        // StartApp is initialised here, before StartAppLoadAds can create an ad from it.
        StartAppSDK.init(this, CommonUtilities.StartAppkey, true);

        //Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        mcontext = this;
        // If starting the Facebook load throws, the exception is only printed; no ad callback then
        // runs, so nothing calls callHome.
        try {
            loadFBInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the move to InitialScreen 100 ms later on a Handler for the calling thread. The
     * Runnable then finishes this screen and applies a slide transition.
     */
    public void callHome() {

        android.os.Handler handler = new android.os.Handler();
        Runnable runnable = new Runnable() {
            public void run() {

                Intent i = new Intent(SplashScreen.this, InitialScreen.class);
                startActivity(i);
                finish();
                // Called after startActivity and finish so the custom animation replaces the
                // default one.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        };
        handler.postDelayed(runnable, 100);
    }

    public void loadFBInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mcontext, CommonUtilities.BG_Intertitial_KEY);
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
                // On any Facebook error, the AdMob interstitial is tried next.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it loads; dismissing it continues through
                // onInterstitialDismissed.
                interstitialAd.show();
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
            interstitial = new InterstitialAd(SplashScreen.this);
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
                    callNextActivityAfterAD();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // AdMob failure moves on to StartApp, the last network.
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
                    // AdMob also shows its ad immediately on load, and onAdClosed continues to the
                    // home screen.
                    interstitial.show();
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

        startAppAd = new StartAppAd(mcontext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // The StartApp ad is shown as soon as it arrives.
                StartAppShowAds();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // All three networks have failed, so the app moves on without an ad.
                callNextActivityAfterAD();
            }
        });
    }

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
     * Every end of the ad chain comes here: an ad closed, hidden or not displayed, or the last
     * network failing.
     * Each one leads to callHome.
     */
    private void callNextActivityAfterAD() {
        callHome();
    }

}
