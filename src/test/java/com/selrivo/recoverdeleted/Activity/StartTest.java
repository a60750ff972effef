/*
 * Tests for the first two screens. The intro pager stores a first-launch flag through Preferances,
 * and the splash must hand over to InitialScreen and finish, both when the ads fill and when every
 * network fails.
 */
package com.selrivo.recoverdeleted.Activity;

import android.content.Intent;
import android.widget.ImageView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.selrivo.recoverdeleted.Common.Preferances;
import com.selrivo.recoverdeleted.Exit.InitialScreen;
import com.selrivo.recoverdeleted.Flow;
import com.selrivo.recoverdeleted.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the intro and the splash. */
public class StartTest extends Flow {

    /**
     * The first Next only swaps the page image to page2 and leaves the intro open; the second
     * stores "TRUE" and opens the splash. A second intro built afterwards reads the stored flag,
     * finishes at once and forwards to the splash.
     */
    @Test
    public void introShowsTwoPagesThenStoresTheFlagAndLaterLaunchesSkipIt() {
        AppIntro intro = start(AppIntro.class);
        intro.findViewById(R.id.rlNext).performClick();
        ImageView page = intro.findViewById(R.id.mainImage);
        assertEquals(R.drawable.page2, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertNull(nextIntent(intro));
        assertFalse(intro.isFinishing());

        intro.findViewById(R.id.rlNext).performClick();
        assertEquals("TRUE", new Preferances(intro).getIsFirstTimeLoading());
        next(intro, SplashScreen.class);
        assertTrue(intro.isFinishing());

        AppIntro again = Robolectric.buildActivity(AppIntro.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(SplashScreen.class.getName(), nextIntent(again).getComponent().getClassName());
    }

    /**
     * Besides the target screen, this checks the slide transition: right_in for the screen coming
     * in and left_out for the one leaving.
     */
    @Test
    public void splashOpensInitialScreenAfterTheAdCloses() {
        SplashScreen splash = start(SplashScreen.class);
        assertTrue(splash.isFinishing());
        next(splash, InitialScreen.class);
        assertEquals(R.anim.right_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    /**
     * With all three noFill switches on, the same handover to InitialScreen must still happen.
     */
    @Test
    public void splashOpensInitialScreenWhenEveryNetworkFails() {
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppSDK.noFill = true;
        SplashScreen splash = start(SplashScreen.class);
        next(splash, InitialScreen.class);
        assertTrue(splash.isFinishing());
    }
}
