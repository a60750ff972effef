/* Stand-in for the StartApp SDK, an ad service: only the members the app calls. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    /** Only a test sets this: every StartApp load then reports no fill. */
    public static boolean noFill = false;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
