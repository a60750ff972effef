/* Stand-in for the Facebook Audience Network SDK, an ad service: only the members the app calls. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdSettings {
    /** Only a test sets this: every Audience Network load then reports no fill. */
    public static boolean noFill = false;

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }

    /** Reports a load to the listener later on the main looper, never from inside loadAd. */
    static void load(final Ad ad, final AdListener listener, final Runnable onFilled) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    if (listener != null) listener.onError(ad, AdError.NO_FILL);
                    return;
                }
                if (onFilled != null) onFilled.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }
}
