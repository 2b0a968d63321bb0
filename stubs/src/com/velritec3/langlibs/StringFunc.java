/** Stand-in for the maker's language library (not served): string lookups through the app context. */
package com.velritec3.langlibs;

import com.velritec3.globallibs.AppInfo;

public class StringFunc {
    public static String getString(int resId) {
        return AppInfo.appContext.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return AppInfo.appContext.getString(resId, args);
    }

    /** A confirm question, e.g. "确定清空?". */
    public static String getConfirm(int resId) {
        return getString(R.string.lb_confirm_format, getString(resId));
    }
}
