/** Stand-in for the maker's shared library (not served): download helper handing on to HttpUtil. */
package com.velritec3.globallibs.misc;

import com.velritec3.globallibs.listener.IGetDataListener;

public class HelperFunc {
    public static void downloadFile(String url, String title, String ext, IGetDataListener<String> listener) {
        HttpUtil.downloadFile(url, title, ext, false, listener);
    }
}
