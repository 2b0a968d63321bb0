/*
 * Routes the launch screen. It stores a default freeText of 200 on first run. If privacy was
 * already agreed, it enters the main screen through MainMgr.execOnInited. Otherwise it first shows
 * the privacy confirmation with the phone and sdcard permission texts and enters after the user
 * accepts.
 */
package com.velritec.audiomemo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velritec.audiomemo.R
import com.velritec.audiomemo.mgr.SceneMgr
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.ui.dialog.PrivacyConfirm
import com.velritec3.globallibs.ui.dialog.fulldialog.PermissionTextItem

/**
 * 启动界面
 *
 */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // Writes only when the key is absent, so a stored value is never reset on later launches.
        if (!AppStorage.contains("freeText")) {
            AppStorage.putInt("freeText", 200)
        }

        if (MainMgr.getInstance().hasAgreePrivacy()) {
            enterHome()
        } else {
            showPrivacy()
        }
    }

    /**
     * 进入主页
     */
    private fun enterHome() {
        MainMgr.getInstance().execOnInited {
            SceneMgr.goMain(this)
            // Finishing the launcher keeps Back on the main screen from returning here.
            finish()
        }
    }

    /**
     * 展示隐私协议
     */
    private fun showPrivacy() {
        PrivacyConfirm.showActivity(this, arrayOf(
            PermissionTextItem.phone,
            PermissionTextItem.sdcard), R.mipmap.logo) {
            enterHome()
            finish()
        }
    }
}
