/** Stand-in for the maker's shared library (not served): cache paths, file info, size text and path-to-Uri. */
package com.velritec3.globallibs.file;

import android.content.Context;
import android.net.Uri;

import com.velritec3.globallibs.AppInfo;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {
    /** The app's cache dir (created if missing). */
    public static String getCachePath() {
        File dir = AppInfo.appContext.getCacheDir();
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getCachePath(String name) {
        return new File(getCachePath(), name).getPath();
    }

    public static FileInfo getFileInfo(String path) {
        return new FileInfo(new File(path));
    }

    /** Size as text, e.g. 1289748 gives "1.23 MB". */
    public static String getFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(value) + " " + units[unit];
    }

    public static Uri path2Uri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri path2Uri(Context context, String path) {
        return path2Uri(path);
    }
}
