/*
 * Helpers shared by the home tests. main brings up MainActivity after Host.install with the free
 * word count set to 200, and page and tts find the screen shown in the navigation host. click,
 * shown and row idle the main looper through Host.idle before reading or after acting, so views
 * and fragments have settled. player reads a screen's private preview player by reflection and
 * toast reads the latest toast. reset sets the channel back, logs out and closes the loading
 * dialog.
 */
package com.velritec.audiomemo.home

import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.fragment.TextToSpeechFragment
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.business.MainMgr
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Shared steps of the home tests: start Main, find the page, dialogs, rows and the playing sample. */
object Home {
    /**
     * Expected text colours, as ARGB ints, of the selected and unselected bottom tab labels.
     */
    const val GREEN = 0xFF03B378.toInt()
    const val GRAY = 0xFF6C7685.toInt()

    /** Main as after the first launch (200 free words). */
    fun main(): MainActivity {
        Host.install()
        AppStorage.putInt("freeText", 200)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Host.idle() }
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the page on
     * screen. The !! fails the test when there is none.
     */
    fun page(a: FragmentActivity): Fragment =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun tts(a: FragmentActivity) = page(a) as TextToSpeechFragment

    fun click(v: View) {
        v.performClick()
        Host.idle()
    }

    inline fun <reified T : Fragment> shown(fm: FragmentManager): T? {
        Host.idle()
        // Gives null when no fragment of the type is attached, and also when more than one is.
        return fm.fragments.filterIsInstance<T>().singleOrNull()
    }

    fun RecyclerView.row(i: Int): View {
        Host.idle()
        // findViewByPosition returns only rows that have been laid out, so a row off screen fails
        // the !!.
        return layoutManager!!.findViewByPosition(i)!!
    }

    /** The preview player a screen keeps in its private `mediaPlayer`. */
    fun player(o: Any) = o.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(o) as MediaPlayer

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun reset() {
        // Sets the channel back to "yyb" after tests that change it, such as the Google one.
        AppUtil.channel = "yyb"
        MainMgr.getInstance().logout()
        LoadingDialog.close()
        Host.idle()
    }
}
