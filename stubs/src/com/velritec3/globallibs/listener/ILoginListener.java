/** Stand-in for the maker's shared library (not served): listener for the login state answered by MainMgr.checkLogin. */
package com.velritec3.globallibs.listener;

public interface ILoginListener {
    void onLogin(boolean isLogin);
}
