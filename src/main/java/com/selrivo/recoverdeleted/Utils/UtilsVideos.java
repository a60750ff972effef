/*
 * Decides video files by lowercased extension only, using UtilsImages.extension, and never looks
 * at file contents; the mount list comes straight from UtilsImages.
 */
package com.selrivo.recoverdeleted.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Storage helpers for the video scan.
 */
public class UtilsVideos {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv", "m4v");

    public static HashSet<String> getExternalMounts() {
        return UtilsImages.getExternalMounts();
    }

    public static boolean isVideoFile(File file) {
        return VIDEO_EXTENSIONS.contains(UtilsImages.extension(file));
    }
}
