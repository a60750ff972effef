/*
 * Tests the two screens that show ExitBean.otherApps in a grid, InitialScreen and Exit_More_App,
 * through one shared grid check. It also tests the web fallback in
 * CommonUtilities.RedirectToPlaystore.
 */
package com.selrivo.recoverdeleted.Exit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrivo.recoverdeleted.Activity.HomeActivity;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.Flow;
import com.selrivo.recoverdeleted.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 3 and 15: the grid of other apps at the start and on exit. */
public class MoreAppsTest extends Flow {

    /** Taps the first app's icon and checks that its store page is asked for. */
    private static void checkGrid(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.rvExitApp);
        // Eleven is the number of entries that otherApps builds.
        assertEquals(11, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Duel Space-Multiple Accounts", ((TextView) first.itemView.findViewById(R.id.tvAnimalName)).getText().toString());
        first.itemView.findViewById(R.id.imgImage).performClick();
        Intent store = nextIntent(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market scheme is tried first, so with the default package manager the market link is
        // the one started.
        assertEquals("market://details?id=com.selrivo.duelspace", store.getDataString());
    }

    @Test
    public void initialScreenListsTheAppsAndSkipOpensHome() {
        InitialScreen screen = start(InitialScreen.class);
        checkGrid(screen);

        // Back must leave InitialScreen open; only Skip moves on to Home, once the looper has run.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.txtSkip).performClick();
        idle();
        next(screen, HomeActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storePageFallsBackToTheWebWhenNothingTakesTheMarketLink() {
        Exit_More_App screen = start(Exit_More_App.class);
        // With activity checks on and only a browser registered, nothing takes the market intent,
        // so the call falls into the ActivityNotFoundException branch and starts the web link.
        noStoreApp(screen, "com.selrivo.duelspace");
        CommonUtilities.RedirectToPlaystore(screen, "com.selrivo.duelspace");
        assertEquals("https://play.google.com/store/apps/details?id=com.selrivo.duelspace", nextIntent(screen).getDataString());
    }

    @Test
    public void exitScreenListsTheAppsAndLeaves() {
        Exit_More_App screen = start(Exit_More_App.class);
        checkGrid(screen);

        // Exit calls finishAffinity, which finishes this screen along with the app's others in its
        // task.
        screen.findViewById(R.id.btnExit).performClick();
        assertTrue(screen.isFinishing());
    }
}
