/*
 * Full-width dialog with a close button, a "yes" button that opens MenuActivity, and an ad slot
 * that starts out showing a logo image. onCreate sets the layout first, then resizes the window
 * and loads a Facebook native ad into the banner container. If that fails, an AdMob medium
 * rectangle is tried, and the logo is hidden only once some ad is placed. Both ad paths clear the
 * container before adding to it, so it holds at most one ad view.
 */
package com.selrivo.recoverdeleted.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.Common.DisplayUtil;
import com.selrivo.recoverdeleted.R;

public class ExitDialogMain extends Dialog {

    View dialog;
    Context mContext;
    /**
     * Static, so every instance shares it, and each onCreate points it at its own container.
     */
    static FrameLayout frameLayout;
    ImageView img_view_logo;
    ImageView imgClose;
    private NativeAd nativeAd;


    public ExitDialogMain(Context context) {
        this(context, 0);
        mContext = context;

    }

    /**
     * The theme argument is not passed on; the dialog always uses R.style.fulldialog.
     */
    public ExitDialogMain(Context context, int theme) {
        super(context, R.style.fulldialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitdialogue_main);
        // Sets the window width to 97% of the screen width, truncated to an int: a 1080 px screen
        // gives (int) 1047.6 = 1047 px.
        resizeDialog();
        dialog = getWindow().getDecorView().findViewById(android.R.id.content);
        img_view_logo = findViewById(R.id.img_banner);

        // A failure while wiring the close button or starting the ad is only printed, and the yes
        // button below is still wired.
        try {
            imgClose = findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing only dismisses the dialog; no screen is opened.
                    ExitDialogMain.super.dismiss();
                }
            });

            frameLayout = findViewById(R.id.BannerContainer);
            NativeBannerAdd(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the menu starts, using the context given to the
                // constructor.
                dismiss();
                mContext.startActivity(new Intent(mContext, MenuActivity.class));

            }
        });


    }



    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.97);
        getWindow().setAttributes(params);
    }

    /**
     * Loads a native ad into the given container. Results arrive later through the listener, which
     * changes img_view_logo, so that view must be found before this runs.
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
                    // Fallback after the native ad fails: an AdMob medium rectangle is loaded into
                    // the same container.
                    final AdView adView = new com.google.android.gms.ads.AdView(mContext);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(CommonUtilities.AM_Rect);

                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // The logo is hidden only once an ad is ready, and removeAllViews
                                // keeps the container to a single ad.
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
                            // Both networks failed, so the logo stays as the placeholder.
                            img_view_logo.setVisibility(View.VISIBLE);

                        }
                    });
                } catch (Exception e) {

                }

                // Logged whether or not the fallback could be set up, because the try above
                // swallows its exceptions.
                Log.e("FB Native Error : ", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the loaded native ad into the fixed 300-height template before swapping
                // it into the container.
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


}
