/** Stand-in for the maker's shared library (not served): dialog outcome listener. */
package com.velritec3.globallibs.listener;

public interface IDialogListener {
    void onOK();

    void onCancel();
}
