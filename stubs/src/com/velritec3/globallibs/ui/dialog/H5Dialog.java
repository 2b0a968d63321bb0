/** Stand-in for the maker's shared library (not served): shows the user agreement and the privacy policy. */
package com.velritec3.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.velritec3.globallibs.AppInfo;

public class H5Dialog {
    private static final H5Dialog instance = new H5Dialog();

    public static H5Dialog getInstance() {
        return instance;
    }

    public void showAgreement(Activity activity) {
        show(activity, com.velritec3.langlibs.R.string.lb_user_agreement, com.velritec3.langlibs.R.string.msg_agreement_text);
    }

    public void showPrivacy(Activity activity) {
        show(activity, com.velritec3.langlibs.R.string.lb_privacy_policy, com.velritec3.langlibs.R.string.msg_privacy_text);
    }

    private void show(Activity activity, int title, int text) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(activity.getString(text, AppInfo.appName))
                .setPositiveButton(com.velritec3.langlibs.R.string.btn_ok, null)
                .show();
    }
}
