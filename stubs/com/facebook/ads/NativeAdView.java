/* Stand-in for the Facebook Audience Network SDK, an ad service: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeAdView() {
    }

    /** A plain placeholder view of the template's height. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new AdView(context, null, new AdSize(type.height));
    }
}
