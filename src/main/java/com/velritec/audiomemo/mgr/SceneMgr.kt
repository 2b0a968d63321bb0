/*
 * Starts the main screen from the given activity; the caller stays on the back stack unless it
 * finishes itself.
 */
package com.velritec.audiomemo.mgr

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.velritec.audiomemo.ui.activity.MainActivity

object SceneMgr {
    fun goMain(activity: AppCompatActivity) {
        activity.startActivity(
            Intent(
                activity,
                MainActivity::class.java
            )
        )
    }
}
