/** Stand-in for the maker's shared library (not served): the account state (local sign-in), privacy consent and init. */
package com.velritec3.globallibs.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritec3.globallibs.AppInfo;
import com.velritec3.globallibs.entity.SkuInfoEntity;
import com.velritec3.globallibs.entity.UserInfo;
import com.velritec3.globallibs.listener.ILoginListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainMgr {
    private static final MainMgr instance = new MainMgr();
    private static final String KEY_NAME = "login_name";
    private static final String KEY_PRIVACY = "agree_privacy";

    private SharedPreferences prefs;
    private boolean inited;
    private final List<Runnable> pending = new ArrayList<>();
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
        List<Runnable> todo;
        synchronized (this) {
            inited = true;
            todo = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : todo) r.run();
    }

    private SharedPreferences prefs() {
        if (prefs == null) init(AppInfo.appContext);
        return prefs;
    }

    /** Runs r once init is done (at once if it already is). */
    public void execOnInited(Runnable r) {
        synchronized (this) {
            if (!inited) {
                pending.add(r);
                return;
            }
        }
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
        applyVip();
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

    public boolean isVIP() {
        return vip;
    }

    /** Billing never sets this; only tests do (a one-year VIP). Fires event 103. */
    public void setVIP(boolean value) {
        vip = value;
        applyVip();
        EventMgr.fire(EventMgr.USER_CHANGED, null);
    }

    private void applyVip() {
        if (vip) {
            SkuInfoEntity sku = OrderMgr.getInstance().findSku(207);
            userinfo.skuInfo = sku != null ? sku : new SkuInfoEntity(207, "", 0f, 0f);
            userinfo.expireDesc2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        } else {
            userinfo.skuInfo = new SkuInfoEntity(0, "", 0f, 0f);
            userinfo.expireDesc2 = "";
        }
        userinfo.isLongVip = false;
    }
}
