/** Stand-in for the maker's shared library (not served): a confirm dialog with OK and Cancel. */
package com.velritec3.globallibs.ui.dialog;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.velritec3.globallibs.listener.IDialogListener;

public class TipDialog {
    public static void show(String msg, Fragment fragment, IDialogListener listener) {
        show(null, msg, fragment, listener);
    }

    public static void show(String title, String msg, Fragment fragment, IDialogListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(fragment.requireContext())
                .setMessage(msg)
                .setPositiveButton(com.velritec3.langlibs.R.string.btn_ok, (d, w) -> listener.onOK())
                .setNegativeButton(com.velritec3.langlibs.R.string.btn_cancel, (d, w) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel());
        if (title != null) b.setTitle(title);
        b.show();
    }
}
