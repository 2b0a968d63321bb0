/** Stand-in for the maker's shared library (not served): the sign-in dialog; here a name signs in a local account. */
package com.velritec3.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.velritec3.globallibs.business.MainMgr;

public class LoginDialog {
    private final AlertDialog dialog;
    private Runnable closeListener;

    private LoginDialog(Activity activity) {
        EditText name = new EditText(activity);
        name.setSingleLine(true);
        name.setHint(com.velritec3.langlibs.R.string.lb_user_name);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(com.velritec3.langlibs.R.string.btn_sign_up_Log_in)
                .setView(name)
                .setPositiveButton(com.velritec3.langlibs.R.string.btn_login, null)
                .setNegativeButton(com.velritec3.langlibs.R.string.btn_cancel, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (closeListener != null) closeListener.run();
        });
        dialog.show();
        // Set after show so an empty name keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (text.isEmpty()) {
                Tips.tip(activity, com.velritec3.langlibs.R.string.msg_please_input);
                return;
            }
            MainMgr.getInstance().login(text);
            dialog.dismiss();
        });
    }

    /** Shows the dialog in activity and returns it. */
    public static LoginDialog popMain(Activity activity) {
        return new LoginDialog(activity);
    }

    /** r runs once the dialog closes, signed in or not. */
    public LoginDialog setCloseListener(Runnable r) {
        closeListener = r;
        return this;
    }
}
