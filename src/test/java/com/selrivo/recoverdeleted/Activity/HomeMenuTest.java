/*
 * Robolectric tests of the home screen, the menu and the two exit dialogs, built on Flow's start,
 * next, nextIntent and idle helpers. Several tests set the noFill switches on AdSettings,
 * AdRequest and StartAppSDK to make ad loads fail. Flow turns these off after each test and resets
 * ADFlag before it, and the menu tests depend on both. A screen counts as opened only when next
 * finds its intent and starts it.
 */
package com.selrivo.recoverdeleted.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.selrivo.recoverdeleted.Common.ExitDialog;
import com.selrivo.recoverdeleted.Exit.Exit_More_App;
import com.selrivo.recoverdeleted.Exit.InitialScreen;
import com.selrivo.recoverdeleted.Flow;
import com.selrivo.recoverdeleted.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 4, 5, 13 and 14: home, the menu and the two exit prompts. */
public class HomeMenuTest extends Flow {

    /**
     * Each next call consumes the intent it checks, so the settings intent is the one read second;
     * Back must then show an ExitDialog rather than finish.
     */
    @Test
    public void homeOpensMenuAndSettingsAndBackAsksToExit() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.btnStart).performClick();
        next(home, MenuActivity.class);
        home.findViewById(R.id.btnSettings).performClick();
        next(home, com.selrivo.recoverdeleted.recovery_image.SettingsActivity.class);

        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ExitDialog);
        assertTrue(prompt.isShowing());
    }

    /**
     * A fresh menu is started for each card. The tap alone must start nothing, because the target
     * opens only once the ad has closed, which idle lets happen, and after that the menu finishes.
     */
    @Test
    public void menuCardsOpenTheirScansAfterTheAd() {
        int[] cards = {R.id.image, R.id.video, R.id.audio};
        Class<?>[] screens = {com.selrivo.recoverdeleted.recovery_image.MainActivity.class,
                com.selrivo.recoverdeleted.recover_video.MainActivity.class,
                com.selrivo.recoverdeleted.recover_audio.MainActivity.class};
        for (int i = 0; i < cards.length; i++) {
            MenuActivity menu = start(MenuActivity.class);
            menu.findViewById(cards[i]).performClick();
            assertNull("the ad closes first", nextIntent(menu));
            idle();
            next(menu, screens[i].asSubclass(android.app.Activity.class));
            assertTrue(menu.isFinishing());
        }
    }

    /**
     * With AdSettings.noFill set, the video card must still reach its screen once the looper has
     * run.
     */
    @Test
    public void menuCardStillOpensWhenOnlyAdMobFills() {
        AdSettings.noFill = true;
        MenuActivity menu = start(MenuActivity.class);
        menu.findViewById(R.id.video).performClick();
        idle();
        next(menu, com.selrivo.recoverdeleted.recover_video.MainActivity.class);
    }

    /**
     * With every network failing: a menu nobody tapped stays, though Skip on the start screen set
     * the flag before it; a card tapped while the ads still load opens its screen at once, and once.
     */
    @Test
    public void menuOpensOnlyWhatIsTappedWhenEveryAdFails() {
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppSDK.noFill = true;
        InitialScreen initial = start(InitialScreen.class);
        initial.findViewById(R.id.txtSkip).performClick();
        next(initial, HomeActivity.class);
        assertNull(nextIntent(start(MenuActivity.class)));

        // This menu is built with setup but without idle, so the tap lands while the ad loads are
        // still pending.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.image).performClick();
        Intent opened = nextIntent(menu);
        idle();
        assertNotNull("the screen opens at once", opened);
        assertEquals(com.selrivo.recoverdeleted.recovery_image.MainActivity.class.getName(), opened.getComponent().getClassName());
        // Failures arriving during idle must not start the screen a second time.
        assertNull("and once", nextIntent(menu));
    }

    /**
     * Both the header arrow, which needs the looper run, and system Back must lead home, and after
     * Back the menu finishes.
     */
    @Test
    public void menuBackArrowAndSystemBackOpenHome() {
        MenuActivity menu = start(MenuActivity.class);
        menu.findViewById(R.id.header_back).performClick();
        idle();
        next(menu, HomeActivity.class);

        MenuActivity other = start(MenuActivity.class);
        other.onBackPressed();
        next(other, HomeActivity.class);
        assertTrue(other.isFinishing());
    }

    /**
     * The dialog is 97 percent of the screen width, truncated to int; on a 320-pixel screen that
     * is 310. No closes it and opens nothing, while Yes closes it and opens Exit_More_App.
     */
    @Test
    public void homeExitPromptNoDismissesAndYesOpensMoreApps() {
        HomeActivity home = start(HomeActivity.class);
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals((int) (home.getResources().getDisplayMetrics().widthPixels * 0.97), prompt.getWindow().getAttributes().width);
        prompt.findViewById(R.id.no).performClick();
        assertFalse(prompt.isShowing());
        assertNull(nextIntent(home));

        home.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.yes).performClick();
        assertFalse(prompt.isShowing());
        next(home, Exit_More_App.class);
    }

    /**
     * Back on a scan screen shows an ExitDialogMain; its close icon only dismisses it, while Yes
     * dismisses it and opens the menu.
     */
    @Test
    public void scanScreenExitPromptClosesOrOpensMenu() {
        com.selrivo.recoverdeleted.recover_audio.MainActivity scan = start(com.selrivo.recoverdeleted.recover_audio.MainActivity.class);
        scan.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ExitDialogMain);
        prompt.findViewById(R.id.imgClose).performClick();
        assertFalse(prompt.isShowing());

        scan.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.yes).performClick();
        assertFalse(prompt.isShowing());
        next(scan, MenuActivity.class);
    }

    /** The exit prompts' ad slot: a native ad, else an AdMob rectangle, else the logo. */
    @Test
    public void exitPromptAdSlotFallsBackToTheLogo() {
        HomeActivity home = start(HomeActivity.class);
        // Each row sets the AdSettings and AdRequest switches for one round: both fill, only
        // AdRequest fills, then neither. shown holds the ad view class expected in each round, and
        // null means the logo.
        boolean[][] noFill = {{false, false}, {true, false}, {true, true}};
        Class<?>[] shown = {com.facebook.ads.AdView.class, com.google.android.gms.ads.AdView.class, null};
        for (int i = 0; i < noFill.length; i++) {
            AdSettings.noFill = noFill[i][0];
            AdRequest.noFill = noFill[i][1];
            // A new dialog is shown each round, and idle lets its ad loads finish before the slot
            // is inspected.
            new ExitDialogMain(home).show();
            idle();
            Dialog prompt = ShadowDialog.getLatestDialog();
            FrameLayout slot = prompt.findViewById(R.id.BannerContainer);
            View logo = prompt.findViewById(R.id.img_banner);
            if (shown[i] == null) {
                assertEquals(View.VISIBLE, logo.getVisibility());
            } else {
                // A filled slot must hold exactly one ad view, with the logo hidden.
                assertEquals(1, slot.getChildCount());
                assertEquals(shown[i], slot.getChildAt(0).getClass());
                assertEquals(View.GONE, logo.getVisibility());
            }
            // Dismissed so that no earlier prompt is still showing in the next round.
            prompt.dismiss();
        }
    }
}
