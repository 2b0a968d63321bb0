/** Stand-in for the maker's shared library (not served): shares a file through the system chooser. */
package com.velritec3.globallibs.misc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class ShareUtil {
    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        String lower = file.getName().toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".txt") ? "text/plain"
                : lower.endsWith(".mp3") ? "audio/mpeg"
                : lower.endsWith(".wav") ? "audio/wav" : "*/*";
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, file.getName()));
    }
}
