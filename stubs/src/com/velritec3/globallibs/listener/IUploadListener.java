/** Stand-in for the maker's shared library (not served): listener for a file upload's URL. */
package com.velritec3.globallibs.listener;

public interface IUploadListener {
    void onSuccess(String url);

    void onFailure(Object errObj);
}
