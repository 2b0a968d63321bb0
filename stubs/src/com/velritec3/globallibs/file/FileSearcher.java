/** Stand-in for the maker's shared library (not served): finds files of a kind on external storage. */
package com.velritec3.globallibs.file;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileSearcher {
    public static final int TYPE_AUDIO = 5;
    private static final String[] AUDIO_EXTS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac"};

    /** Files of the type (5 = audio) under external storage; other types find nothing. */
    public static List<FileInfo> getFiles(int type) {
        List<FileInfo> result = new ArrayList<>();
        if (type == TYPE_AUDIO) walk(Environment.getExternalStorageDirectory(), result);
        return result;
    }

    private static void walk(File dir, List<FileInfo> result) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                walk(f, result);
            } else if (isAudio(f.getName())) {
                result.add(new FileInfo(f));
            }
        }
    }

    private static boolean isAudio(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : AUDIO_EXTS) if (lower.endsWith(ext)) return true;
        return false;
    }
}
