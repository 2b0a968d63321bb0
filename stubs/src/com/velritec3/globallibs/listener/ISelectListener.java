/** Stand-in for the maker's shared library (not served): listener for a value picked in a dialog. */
package com.velritec3.globallibs.listener;

public interface ISelectListener<T> {
    void onOK(T data);

    void onCancel();
}
