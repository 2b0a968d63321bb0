/** Stand-in for the maker's shared library (not served): the account state (local sign-in), privacy consent and init. */
package com.velritec3.globallibs.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritec3.globallibs.AppInfo;
import com.velritec3.globallibs.entity.UserInfo;
import com.velritec3.globallibs.listener.ILoginListener;

public class MainMgr {
    private static final MainMgr instance = new MainMgr();
    private static final String KEY_NAME = "login_name";
    private static final String KEY_PRIVACY = "agree_privacy";

    private SharedPreferences prefs;
    private UserInfo userinfo = new UserInfo();
    private boolean vip;

    public static MainMgr getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("globallibs_account", Context.MODE_PRIVATE);
        String name = prefs.getString(KEY_NAME, null);
        userinfo = new UserInfo();
        if (name != null) userinfo.displayName = name;
        vip = false;
    }

    private SharedPreferences prefs() {
        if (prefs == null) init(AppInfo.appContext);
        return prefs;
    }

    /** Runs r once init is done: BaseApplication.onCreate has done it before any activity starts. */
    public void execOnInited(Runnable r) {
        r.run();
    }

    public boolean hasAgreePrivacy() {
        return prefs().getBoolean(KEY_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean agree) {
        prefs().edit().putBoolean(KEY_PRIVACY, agree).apply();
    }

    public boolean isLogin() {
        return prefs().contains(KEY_NAME);
    }

    /**
     * Answers the login state without asking the user: to a Kotlin lambda as a boolean, to an
     * IExecListener as a Boolean.
     */
    public void checkLogin(ILoginListener listener) {
        listener.onLogin(isLogin());
    }

    /** Signs in locally under name and fires event 103. */
    public void login(String name) {
        prefs().edit().putString(KEY_NAME, name).apply();
        userinfo = new UserInfo();
        userinfo.displayName = name;
        EventMgr.fire(EventMgr.USER_CHANGED, null);
    }

    public void logout() {
        prefs().edit().remove(KEY_NAME).apply();
        userinfo = new UserInfo();
        vip = false;
        EventMgr.fire(EventMgr.USER_CHANGED, null);
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /** No payment completes here (billing stand-in), so nothing in the app makes this true. */
    public boolean isVIP() {
        return vip;
    }
}
