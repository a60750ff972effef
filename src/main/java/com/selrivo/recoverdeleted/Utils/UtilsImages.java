package com.selrivo.recoverdeleted.Utils;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Storage helpers for the image scan; the video and audio helpers share its mount list.
 */
public class UtilsImages {
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");

    /**
     * Paths of the external storage mounts: the primary one, and any secondary ones the system
     * names in SECONDARY_STORAGE.
     */
    public static HashSet<String> getExternalMounts() {
        HashSet<String> mounts = new HashSet<>();
        mounts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            for (String path : secondary.split(File.pathSeparator)) {
                if (new File(path).isDirectory()) mounts.add(path);
            }
        }
        return mounts;
    }

    public static boolean isImageFile(File file) {
        return IMAGE_EXTENSIONS.contains(extension(file));
    }

    /**
     * The file name's extension in lower case, or "" when it has none.
     */
    static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
