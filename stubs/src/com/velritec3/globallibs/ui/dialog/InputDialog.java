/** Stand-in for the maker's shared library (not served): a dialog with one text field. */
package com.velritec3.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.velritec3.globallibs.listener.ISelectListener;

public class InputDialog {
    /** Answers the edited text on OK, onCancel otherwise. */
    public void showDialog(Activity activity, int titleRes, String text, ISelectListener<String> listener) {
        EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        edit.setText(text);
        if (text != null) edit.setSelection(text.length());
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setView(edit)
                .setPositiveButton(com.velritec3.langlibs.R.string.btn_ok,
                        (d, w) -> listener.onOK(edit.getText().toString().trim()))
                .setNegativeButton(com.velritec3.langlibs.R.string.btn_cancel, (d, w) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .show();
    }
}
