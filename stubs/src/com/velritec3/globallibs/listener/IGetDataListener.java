/** Stand-in for the maker's shared library (not served): listener for data answered by a manager. */
package com.velritec3.globallibs.listener;

public interface IGetDataListener<T> {
    void onSuccess(T dataObj);

    void onFailure(Object reasonObj);
}
