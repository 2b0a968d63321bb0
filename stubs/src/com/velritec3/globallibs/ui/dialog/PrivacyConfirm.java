/** Stand-in for the maker's shared library (not served): the privacy consent shown on first launch. */
package com.velritec3.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.velritec3.globallibs.AppInfo;
import com.velritec3.globallibs.business.MainMgr;
import com.velritec3.globallibs.ui.dialog.fulldialog.PermissionTextItem;

public class PrivacyConfirm {
    /** Agree records the consent and runs onAgree; Refuse finishes the activity. */
    public static void showActivity(Activity activity, PermissionTextItem[] items, int logoRes, Runnable onAgree) {
        StringBuilder msg = new StringBuilder(activity.getString(com.velritec3.langlibs.R.string.msg_privacy_confirm, AppInfo.appName));
        for (PermissionTextItem item : items) {
            msg.append("\n\n").append(item.title).append("：").append(item.text);
        }
        new AlertDialog.Builder(activity)
                .setIcon(logoRes)
                .setTitle(com.velritec3.langlibs.R.string.lb_privacy_policy)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(com.velritec3.langlibs.R.string.btn_agree, (d, w) -> {
                    MainMgr.getInstance().setAgreePrivacy(true);
                    onAgree.run();
                })
                .setNegativeButton(com.velritec3.langlibs.R.string.btn_refuse, (d, w) -> activity.finish())
                .show();
    }
}
