/*
 * Tests the image, video and audio scan screens, each driven through the same steps: a scan fills
 * the module's Scanner.folderImage map, the count text shows the result, Show opens the module's
 * ListActivity, and Restore copies the checked files. The shared helpers scanAndShow and
 * restoreTwoOfThree carry these steps. Scanner.folderImage, the CommonUtilities counts and
 * RESTORE_DIR are static, so each test reads them after its own scan. The ad test swaps in a
 * paused AsyncTask executor and puts it back before leaving its loop.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.Flow;
import com.selrivo.recoverdeleted.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 11: the three scans, and the lists that restore what they found. */
public class ScanRestoreTest extends Flow {

    /** Scans, checks what was found, and follows Show to the list. */
    private static Activity scanAndShow(Class<? extends Activity> screenClass, HashMap<String, ArrayList<String>> found,
                                        String text, String... files) throws Exception {
        // The expected paths below rely on the fixture holding three matching files, two under
        // .hidden and one under DCIM/.thumbs.
        hiddenFiles();
        Activity screen = start(screenClass);
        scan(screen);
        TextView number = screen.findViewById(R.id.number_text);
        // A contains check, so callers can pass either the full count line or just its "3 Picture"
        // part.
        assertTrue(number.getText().toString(), number.getText().toString().contains(text));
        HashSet<String> paths = new HashSet<>();
        // The map's values are lists of absolute paths, so the per-folder lists are merged before
        // being compared with the expected set.
        for (ArrayList<String> folder : found.values()) paths.addAll(folder);
        HashSet<String> expected = new HashSet<>();
        for (String f : files) expected.add(storage(f).getAbsolutePath());
        assertEquals(expected, paths);
        // The map is keyed by folder, so only the two folders that hold a match appear as keys,
        // and no other folder may.
        assertEquals(new HashSet<>(Arrays.asList(storage(".hidden").getAbsolutePath(), storage("DCIM/.thumbs").getAbsolutePath())), found.keySet());

        screen.findViewById(R.id.show_button).performClick();
        idle();
        // The list screen is found by package, so the video screen leads to
        // recover_video.ListActivity and the audio screen to recover_audio.ListActivity.
        return next(screen, Class.forName(screenClass.getPackage().getName() + ".ListActivity").asSubclass(Activity.class));
    }

    /** Picks the first and last of the three found files, restores them and checks the copies. */
    private static void restoreTwoOfThree(Activity list, String restoreDir) throws Exception {
        // The folder must not exist before the restore, so the copies seen later can only come
        // from this click.
        File dir = new File(restoreDir);
        assertFalse(dir.exists());
        ListView files = list.findViewById(R.id.file_list);
        // Each adapter item is an absolute path string, which the lines below turn back into a
        // File.
        assertEquals(3, files.getAdapter().getCount());
        // Checking positions 0 and 2 leaves the middle file unchecked, which proves that only
        // checked items get copied.
        files.setItemChecked(0, true);
        files.setItemChecked(2, true);
        list.findViewById(R.id.restore_button).performClick();

        // The click must have created the folder, since list() returns null otherwise and the sort
        // would throw.
        String[] restored = dir.list();
        // File.list gives no fixed order, so both arrays are sorted before being compared.
        Arrays.sort(restored);
        String[] expected = {new File((String) files.getAdapter().getItem(0)).getName(), new File((String) files.getAdapter().getItem(2)).getName()};
        Arrays.sort(expected);
        assertArrayEquals(expected, restored);
        for (int i : new int[]{0, 2}) {
            File source = new File((String) files.getAdapter().getItem(i));
            // Each copy keeps its source's file name and must match the source byte for byte.
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(dir, source.getName()).toPath()));
        }
        // The toast uses dir.getPath(), which has no trailing slash even though RESTORE_DIR ends
        // in one.
        assertEquals("2 files restored to " + dir.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesAreScannedListedAndRestored() throws Exception {
        Activity list = scanAndShow(MainActivity.class, Scanner.folderImage, "Detected Images: 3 Picture (300 B)",
                ".hidden/a.jpg", ".hidden/b.png", "DCIM/.thumbs/c.JPG");
        // Counts the files the scan found: three here, one per fixture match.
        assertEquals(3, CommonUtilities.image_var_size);
        assertEquals("Found: 3", ((TextView) list.findViewById(R.id.count_text)).getText().toString());
        restoreTwoOfThree(list, MainActivity.RESTORE_DIR);
        // With no saved folder, the image module restores into "Restored Photos" under storage.
        assertEquals(storage("Restored Photos").getPath() + "/", MainActivity.RESTORE_DIR);
    }

    @Test
    public void videosAreScannedListedAndRestored() throws Exception {
        Activity list = scanAndShow(com.selrivo.recoverdeleted.recover_video.MainActivity.class,
                com.selrivo.recoverdeleted.recover_video.Scanner.folderImage, "Detected Video: 3 Video (300 B)",
                ".hidden/a.mp4", ".hidden/b.3gp", "DCIM/.thumbs/c.MKV");
        assertEquals(3, CommonUtilities.video_var_size);
        restoreTwoOfThree(list, com.selrivo.recoverdeleted.recover_video.MainActivity.RESTORE_DIR);
    }

    @Test
    public void audioIsScannedListedAndRestored() throws Exception {
        Activity list = scanAndShow(com.selrivo.recoverdeleted.recover_audio.MainActivity.class,
                com.selrivo.recoverdeleted.recover_audio.Scanner.folderImage, "Detected Audio: 3 Audio (300 B)",
                ".hidden/a.mp3", ".hidden/b.wav", "DCIM/.thumbs/c.OGG");
        assertEquals(3, CommonUtilities.audio_var_size);
        restoreTwoOfThree(list, com.selrivo.recoverdeleted.recover_audio.MainActivity.RESTORE_DIR);
    }

    @Test
    public void restoringNothingCopiesNothing() throws Exception {
        // Only part of the count line is checked, since this test is about the empty restore.
        Activity list = scanAndShow(MainActivity.class, Scanner.folderImage, "3 Picture",
                ".hidden/a.jpg", ".hidden/b.png", "DCIM/.thumbs/c.JPG");
        // Nothing is checked, so the restore must stop at the toast and leave the folder
        // uncreated.
        list.findViewById(R.id.restore_button).performClick();
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(MainActivity.RESTORE_DIR).exists());
    }

    @Test
    public void restoresIntoTheSavedFolder() throws Exception {
        // Saving a path with the checked flag set makes the scan screen take that path as
        // RESTORE_DIR.
        SessionManagement settings = new SessionManagement(org.robolectric.RuntimeEnvironment.getApplication());
        settings.setPath(storage("Saved").getPath() + "/");
        settings.setCheckedd(true);
        Activity list = scanAndShow(com.selrivo.recoverdeleted.recover_audio.MainActivity.class,
                com.selrivo.recoverdeleted.recover_audio.Scanner.folderImage, "3 Audio",
                ".hidden/a.mp3", ".hidden/b.wav", "DCIM/.thumbs/c.OGG");
        assertEquals(storage("Saved").getPath() + "/", com.selrivo.recoverdeleted.recover_audio.MainActivity.RESTORE_DIR);
        // The path is passed without its slash; File gives the same folder either way.
        restoreTwoOfThree(list, storage("Saved").getPath());
    }

    @Test
    public void scansWithNothingFoundSaySoAndShowOpensNothing() {
        Class<?>[] screens = {MainActivity.class, com.selrivo.recoverdeleted.recover_video.MainActivity.class,
                com.selrivo.recoverdeleted.recover_audio.MainActivity.class};
        String[] texts = {"No image found!", "No video found!", "No Audio found!"};
        // No hidden files are set up here, so each of the three scans finds nothing.
        for (int i = 0; i < screens.length; i++) {
            Activity screen = start(screens[i].asSubclass(Activity.class));
            scan(screen);
            assertEquals(texts[i], ((TextView) screen.findViewById(R.id.number_text)).getText().toString());
            assertFalse(screen.findViewById(R.id.show_button).isEnabled());
            // The click is still sent to the disabled button, and no activity may start from it.
            screen.findViewById(R.id.show_button).performClick();
            idle();
            assertNull(nextIntent(screen));
        }
    }

    /**
     * Show tapped while the fallback ads still load (the first network failed) opens the list at
     * once; the fallbacks failing later open it no second time.
     */
    @Test
    public void showTappedBeforeAnyAdIsReadyOpensTheListOnce() throws Exception {
        hiddenFiles();
        // With all three flags set, every stubbed ad load posts a failure to the main looper
        // rather than a fill.
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppSDK.noFill = true;
        Class<?>[] screens = {MainActivity.class, com.selrivo.recoverdeleted.recover_video.MainActivity.class,
                com.selrivo.recoverdeleted.recover_audio.MainActivity.class};
        for (Class<?> screenClass : screens) {
            Activity screen = start(screenClass.asSubclass(Activity.class));
            View show = screen.findViewById(R.id.show_button);
            // A paused executor runs the scan's background work only when runAll is called, so the
            // main-looper steps can be taken one at a time.
            PausedExecutorService executor = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(executor);
            try {
                screen.findViewById(R.id.scan_button).performClick();
                // After the background work, main tasks run one by one only until Show gets its
                // listener, which leaves the queued ad failures unrun.
                executor.runAll();
                while (!show.hasOnClickListeners()) shadowOf(Looper.getMainLooper()).runOneTask();
            } finally {
                // Restored in finally so the next screen and any later test use the default
                // executor again.
                ShadowPausedAsyncTask.overrideExecutor(null);
            }
            show.performClick();
            // The intent is read before idle runs the pending ad failures, so it can only come
            // from the tap itself.
            Intent opened = nextIntent(screen);
            idle();
            assertNotNull("the list opens at once", opened);
            assertEquals(screenClass.getPackage().getName() + ".ListActivity", opened.getComponent().getClassName());
            // Once idle has delivered the failures, none of them may start the list a second time.
            assertNull("and once", nextIntent(screen));
        }
    }

    @Test
    public void imageHeaderBackLeavesTheScreen() {
        // The header's back control finishes the scan screen rather than starting another one.
        MainActivity screen = start(MainActivity.class);
        screen.findViewById(R.id.header_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
