/* Stand-in for the Facebook SDK, an ad service: only the members the app calls. */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
