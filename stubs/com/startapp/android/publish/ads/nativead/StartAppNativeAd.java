/* Stand-in for the StartApp SDK, an ad service: only the members the app calls. */
package com.startapp.android.publish.ads.nativead;

import com.startapp.android.publish.adsCommon.Ad;

public class StartAppNativeAd extends Ad {
}
