/*
 * Shows a near-full-width exit confirmation dialog with an ad slot above its two buttons. onCreate
 * inflates the layout, widens the window through resizeDialog, then asks NativeBannerAdd to fill
 * the banner container. That method's listener callbacks later swap the container's content and
 * the logo's visibility. The yes button closes the dialog and opens Exit_More_App; the no button
 * only closes it.
 */
package com.selrivo.recoverdeleted.Common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.selrivo.recoverdeleted.Exit.Exit_More_App;
import com.selrivo.recoverdeleted.R;

public class ExitDialog extends Dialog {
    View dialog;
    ImageView img_view_logo;
    Context mContext;

    private NativeAd nativeAd;
    private FrameLayout nativeAdContainer;

    FrameLayout nativebanner;


    /**
     * Static, so it holds the banner container of the most recently created dialog rather than one
     * per instance.
     */
    static FrameLayout frameLayout;
    private LinearLayout adView;
    static NativeAdDetails snativeAd = null;
    static StartAppNativeAd startAppNativeAd;

    public ExitDialog(Context mcontext) {
        this(mcontext, 0);
        mContext = mcontext;
    }


    /**
     * The theme parameter is not passed on: super always receives R.style.fulldialog, so both
     * constructors give the same style.
     */
    public ExitDialog(Context context, int theme) {
        super(context, R.style.fulldialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitdialogue);
        // Widens the window once the layout is set; only the width changes, and the height stays
        // as the style and layout give it.
        resizeDialog();
        dialog = getWindow().getDecorView().findViewById(android.R.id.content);

        img_view_logo = findViewById(R.id.img_banner);


        // Ad setup is wrapped so that an exception there is printed and the button listeners below
        // are still attached.
        try {

            frameLayout = findViewById(R.id.BannerContainer);

            NativeBannerAdd(frameLayout);
        } catch (Exception e) {

            e.printStackTrace();
        }
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes this dialog before launching the next screen from the stored context.
                dismiss();
                mContext.startActivity(new Intent(mContext, Exit_More_App.class));

            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same as dismiss(), since this class does not override it; the dialog closes with
                // no further action.
                ExitDialog.super.dismiss();
            }
        });


    }


    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 97% of the screen's x size, truncated by the int cast: a 1080 px wide screen
        // gives 1047 (1047.6 rounded down).
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.97);
        getWindow().setAttributes(params);
    }


    /**
     * Loads a Facebook native ad into nativeAddContainer. On load, the 300 dp rendered view
     * replaces the container's contents and the logo is hidden. On error, an AdMob medium
     * rectangle is requested instead, and if that also fails the logo is made visible again.
     */
    private void NativeBannerAdd(FrameLayout nativeAddContainer) {

        // Kept in a field so onAdLoaded can render this same ad object.
        nativeAd = new NativeAd(mContext, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(new NativeAdListener() {


            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("FB Native Media : ", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

                try {
                    // Fallback path, built only after the Facebook native ad reports an error.
                    AdView adView = new AdView(mContext);
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(CommonUtilities.AM_Rect);
                    // Requests carry the configured test device ID.
                    AdRequest adRequest = new AdRequest.Builder().
                            addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            try {

                                // Inside its own try so a failure while swapping views is printed
                                // instead of escaping the ad callback.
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


                // Reached whether or not the AdMob setup threw, since the surrounding catch is
                // empty.
                Log.e("FB Native Error : ", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                View adView = NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300);
                Log.e("FB Native Ad", "Loaded");

                // Hides the logo once an ad is ready, as the AdMob path also does; only the AdMob
                // failure path shows it again.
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

        // Initiate a request to load an ad.
        nativeAd.loadAd();


    }


}
