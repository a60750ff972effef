/* Stand-in for the Facebook Audience Network SDK, an ad service: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeBannerAdView() {
    }

    /** A plain placeholder view of the template's height. */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new AdView(context, null, new AdSize(type.height));
    }
}
