/** Stand-in for the maker's shared library (not served): watches pending payments; with no payments here it does nothing. */
package com.velritec3.globallibs.business;

import androidx.lifecycle.Lifecycle;

public class PayMonitorMgr {
    private static final PayMonitorMgr instance = new PayMonitorMgr();

    public static PayMonitorMgr getInstance() {
        return instance;
    }

    public void monitor(Lifecycle lifecycle) {
    }
}
