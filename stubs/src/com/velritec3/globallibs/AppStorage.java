/** Stand-in for the maker's shared library (not served): key/value storage over SharedPreferences. */
package com.velritec3.globallibs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStorage {
    private static SharedPreferences prefs() {
        return AppInfo.appContext.getSharedPreferences("app_storage", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
