package com.selrivo.recoverdeleted;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: resets the app's static state and the ad switches, and walks from one
 * screen to the next the way Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Flow {

    @Before
    public void resetStatics() {
        CommonUtilities.ADFlag = 0;
        com.selrivo.recoverdeleted.recovery_image.Scanner.folderImage.clear();
        com.selrivo.recoverdeleted.recover_video.Scanner.folderImage.clear();
        com.selrivo.recoverdeleted.recover_audio.Scanner.folderImage.clear();
    }

    @After
    public void fillAgain() {
        AdSettings.noFill = false;
        AdRequest.noFill = false;
        StartAppSDK.noFill = false;
    }

    /** Starts a screen and runs the main looper until it waits for the user. */
    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper, delayed posts (such as the splash's 100 ms) included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen that from asked to open; null when it opened none. */
    public static Intent nextIntent(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens, as Android would, the screen that from asked for, which must be of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertNotNull("no screen opened", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Leaves no store app on the device, only a browser for the web store page of packageName. */
    public static void noStoreApp(Activity screen, String packageName) {
        shadowOf(screen.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), browser);
    }

    /** Taps Scan on a scan screen and runs the scan to its end. */
    public static void scan(Activity screen) {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        try {
            screen.findViewById(R.id.scan_button).performClick();
            idle();
            executor.runAll();
            idle();
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    /**
     * Three files of each kind in hidden folders (100 bytes each), one of each kind outside them,
     * and a text file beside them.
     */
    public static void hiddenFiles() throws IOException {
        for (String name : new String[]{".hidden/a.jpg", ".hidden/b.png", "DCIM/.thumbs/c.JPG",
                ".hidden/a.mp4", ".hidden/b.3gp", "DCIM/.thumbs/c.MKV",
                ".hidden/a.mp3", ".hidden/b.wav", "DCIM/.thumbs/c.OGG",
                "Pictures/x.jpg", "Movies/x.mp4", "Music/x.mp3", ".hidden/notes.txt"}) {
            file(name, String.format("%-100s", name));
        }
    }

    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Makes a file under external storage holding the given text. */
    public static File file(String path, String content) throws IOException {
        File file = storage(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }
}
