/*
 * Tests the settings screens and their folder dialog, a CustomDialogClass that lists the folders
 * under storage. Tapping an item moves down into that folder, back moves up but stops at the
 * folder the dialog began in, add makes a "sample" folder, confirm saves the path, and cancel
 * saves nothing. A confirmed folder is shown on the settings screen and read by a scan screen as
 * its RESTORE_DIR. Share and Rate are checked through the intents they send.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrivo.recoverdeleted.Activity.HomeActivity;
import com.selrivo.recoverdeleted.Flow;
import com.selrivo.recoverdeleted.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 12: the settings screen and its folder dialog. */
public class SettingsTest extends Flow {

    /**
     * Opens settings the way a user does, from the home screen's settings button.
     */
    private static SettingsActivity openSettings() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.btnSettings).performClick();
        return next(home, SettingsActivity.class);
    }

    private static CustomDialogClass openDialog(SettingsActivity settings) {
        settings.findViewById(R.id.directory_layout).performClick();
        // The cast assumes the latest dialog is the folder dialog, which only holds if the tap
        // opens it.
        return (CustomDialogClass) ShadowDialog.getLatestDialog();
    }

    private static List<String> folders(CustomDialogClass dialog) {
        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.list)).getAdapter();
        List<String> names = new ArrayList<>();
        // Items are folder names as strings. The copy is sorted because the adapter keeps the
        // order the folders were listed in.
        for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
        names.sort(null);
        return names;
    }

    private static String path(CustomDialogClass dialog) {
        return ((TextView) dialog.findViewById(R.id.path_text)).getText().toString();
    }

    private static void addSample(CustomDialogClass dialog) {
        dialog.findViewById(R.id.add).performClick();
        // Add asks first in an alert, and its positive button confirms. The idle then lets work
        // posted to the main looper run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void confirmSavesTheFolderForSettingsAndScans() throws Exception {
        SettingsActivity settings = openSettings();
        TextView shown = settings.findViewById(R.id.directory_path);
        // The default folder shown before anything is saved.
        assertEquals(storage("Restored Pictures").getPath() + "/", shown.getText().toString());
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());

        // mkdirs also creates DCIM, the folder picked below.
        storage("DCIM/Camera").mkdirs();
        CustomDialogClass dialog = openDialog(settings);
        ((ListView) dialog.findViewById(R.id.list)).performItemClick(null, folders(dialog).indexOf("DCIM"), 0);
        // Confirm after picking DCIM, so DCIM is the folder that gets saved.
        dialog.findViewById(R.id.confrom_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(storage("DCIM").getPath() + "/", shown.getText().toString());

        // A scan screen in another module picks up the saved folder when it starts, which shows
        // the setting is shared.
        start(com.selrivo.recoverdeleted.recover_video.MainActivity.class);
        assertEquals(storage("DCIM").getPath() + "/", com.selrivo.recoverdeleted.recover_video.MainActivity.RESTORE_DIR);

        // The toolbar's navigation button is an ImageButton child, so it is found by type and
        // clicked to leave the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void dialogGoesDownAndUpButNeverAboveItsStart() throws Exception {
        storage("DCIM/Camera").mkdirs();
        storage("Music").mkdirs();
        // The two files sit beside the folders, so the listings below prove that files are left
        // out.
        file("DCIM/photo.jpg", "x");
        file("notes.txt", "x");
        String top = storage("").getPath();
        CustomDialogClass dialog = openDialog(openSettings());
        // The top path has no trailing slash, while a folder reached by tapping is shown with
        // "/DCIM/".
        assertEquals(top, path(dialog));
        assertEquals(Arrays.asList("DCIM", "Music"), folders(dialog));

        ((ListView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Position 0 in the adapter's own order must be DCIM for this step to hold.
        assertEquals(top + "/DCIM/", path(dialog));
        assertEquals(Arrays.asList("Camera"), folders(dialog));

        dialog.findViewById(R.id.back).performClick();
        assertEquals(top, path(dialog));
        // A second back at the start folder stays there rather than going above it.
        dialog.findViewById(R.id.back).performClick();
        assertEquals(top, path(dialog));
        assertEquals(Arrays.asList("DCIM", "Music"), folders(dialog));
    }

    @Test
    public void addMakesSampleOnceAndCancelSavesNothing() {
        SettingsActivity settings = openSettings();
        CustomDialogClass dialog = openDialog(settings);
        addSample(dialog);
        assertTrue(storage("sample").isDirectory());
        assertEquals(Arrays.asList("sample"), folders(dialog));
        // The folder already exists, so the second add only shows a toast and creates nothing.
        addSample(dialog);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel leaves the checked flag false, so scan screens keep their default folder.
        assertFalse(new SessionManagement(settings).isCheckedd());
    }

    /** The three settings screens: cancelling the dialog keeps the folder shown, and Rate works with no store app. */
    @Test
    public void cancelKeepsTheShownFolderAndRateFallsBackToTheWeb() {
        Class<?>[] screens = {SettingsActivity.class, com.selrivo.recoverdeleted.recover_video.SettingsActivity.class,
                com.selrivo.recoverdeleted.recover_audio.SettingsActivity.class};
        for (Class<?> screen : screens) {
            Activity settings = start(screen.asSubclass(Activity.class));
            TextView shown = settings.findViewById(R.id.directory_path);
            // Each of the three settings screens shows the same default folder.
            assertEquals(storage("Restored Pictures").getPath() + "/", shown.getText().toString());
            settings.findViewById(R.id.directory_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
            assertEquals(storage("Restored Pictures").getPath() + "/", shown.getText().toString());

            // With no store app to take the market link, Rate is expected to open the same page
            // over https.
            noStoreApp(settings, "com.selrivo.recoverdeleted");
            settings.findViewById(R.id.rate_layout).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.selrivo.recoverdeleted", nextIntent(settings).getDataString());
        }
    }

    /** A folder that cannot be listed, at the start or on the way down, shows as empty. */
    @Test
    public void dialogShowsFoldersItCannotListAsEmpty() {
        SettingsActivity settings = openSettings();
        storage("DCIM").mkdirs();
        CustomDialogClass dialog = openDialog(settings);
        assertEquals(Arrays.asList("DCIM"), folders(dialog));
        // DCIM is removed after it was listed, so tapping it enters a folder that can no longer be
        // read.
        assertTrue(storage("DCIM").delete());
        ((ListView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals(storage("").getPath() + "/DCIM/", path(dialog));
        // The unreadable folder shows an empty list rather than failing.
        assertEquals(new ArrayList<String>(), folders(dialog));

        // The delete succeeds only because storage is now empty, since File.delete removes no
        // folder that still holds anything.
        assertTrue(storage("").delete());
        assertEquals(new ArrayList<String>(), folders(openDialog(openSettings())));
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheMarketPage() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.share_layout).performClick();
        Intent share = nextIntent(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.selrivo.recoverdeleted"));

        settings.findViewById(R.id.rate_layout).performClick();
        // No app is blocked here, so Rate sends the market link itself.
        assertEquals("market://details?id=com.selrivo.recoverdeleted", nextIntent(settings).getDataString());
    }
}
