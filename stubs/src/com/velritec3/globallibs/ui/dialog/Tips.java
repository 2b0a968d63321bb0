/** Stand-in for the maker's shared library (not served): short messages shown as a Toast on the main thread. */
package com.velritec3.globallibs.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.velritec3.globallibs.AppInfo;
import com.velritec3.globallibs.entity.ServiceErr;
import com.velritec3.globallibs.misc.Async;

public class Tips {
    public static void tip(Context context, int resId) {
        Context c = context != null ? context : AppInfo.appContext;
        show(c, c.getString(resId));
    }

    /** Tells the user about a failure reason (a ServiceErr, a message or anything else). */
    public static void tipSysErr(Context context, Object reason) {
        String text;
        ServiceErr err = ServiceErr.getErrCode(reason);
        if (err != null) text = err.msg;
        else if (reason instanceof Throwable) text = String.valueOf(((Throwable) reason).getMessage());
        else text = String.valueOf(reason);
        Context c = context != null ? context : AppInfo.appContext;
        show(c, c.getString(com.velritec3.langlibs.R.string.lb_sys_err, text));
    }

    public static void tipSysErr(Object reason) {
        tipSysErr(null, reason);
    }

    private static void show(Context context, CharSequence text) {
        Context app = context.getApplicationContext();
        Async.ui(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
