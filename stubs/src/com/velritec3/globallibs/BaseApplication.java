/** Stand-in for the maker's shared library (not served): the base Application that initialises it. */
package com.velritec3.globallibs;

import android.app.Application;

import com.velritec3.globallibs.business.EventMgr;
import com.velritec3.globallibs.business.MainMgr;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.init(this);
        EventMgr.clear();
        MainMgr.getInstance().init(this);
    }
}
