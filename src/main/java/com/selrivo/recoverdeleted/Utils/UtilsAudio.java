/*
 * Decides audio files by extension alone, through UtilsImages.extension, so case is ignored; a
 * name with no dot gives "", which never matches. The mount list is UtilsImages' own.
 */
package com.selrivo.recoverdeleted.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Storage helpers for the audio scan.
 */
public class UtilsAudio {
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr", "wma", "opus");

    public static HashSet<String> getExternalMounts() {
        return UtilsImages.getExternalMounts();
    }

    public static boolean isAudioFile(File file) {
        return AUDIO_EXTENSIONS.contains(UtilsImages.extension(file));
    }
}
