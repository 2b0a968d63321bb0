/** Stand-in for the maker's shared library (not served): channel check and error logging. */
package com.velritec3.globallibs;

import android.util.Log;

import com.velritec.audiomemo.BuildConfig;

public class AppUtil {
    /** The build's channel; a test may switch it (e.g. to "google"). */
    public static String channel = BuildConfig.FLAVOR_channel;

    public static boolean isGoogle() {
        return "google".equals(channel);
    }

    public static void e(String msg) {
        Log.e("AppUtil", String.valueOf(msg));
    }
}
