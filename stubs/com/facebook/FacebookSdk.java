/* Stand-in for the Facebook SDK, an ad service: only the members the app calls. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
