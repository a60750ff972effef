/* Stand-in for Google AdMob, an ad service: only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Only a test sets this: every AdMob load then reports no fill. */
    public static boolean noFill = false;

    private AdRequest() {
    }

    /** Reports a load later on the main looper, to the listener set by then (the app sets it after loadAd). */
    interface Loader {
        AdListener listener();

        void filled();
    }

    static void load(final Loader loader) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = loader.listener();
                if (noFill) {
                    if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    return;
                }
                loader.filled();
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
