/** Stand-in for the maker's shared library (not served): the account's registration state and version label. */
package com.velritec3.globallibs.business;

import com.velritec.audiomemo.BuildConfig;

public class AccountMgr {
    private static final AccountMgr instance = new AccountMgr();

    public static AccountMgr getInstance() {
        return instance;
    }

    /** Registered means signed in with the local account. */
    public boolean isRegistered() {
        return MainMgr.getInstance().isLogin();
    }

    public String getBottomVersion() {
        return "V" + BuildConfig.VERSION_NAME;
    }
}
