/** Stand-in for the maker's shared library (not served): the application's context and name. */
package com.velritec3.globallibs;

import android.content.Context;

public class AppInfo {
    public static Context appContext;
    public static String appName = "";

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        CharSequence label = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
        appName = label == null ? "" : label.toString();
    }
}
