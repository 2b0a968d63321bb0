package com.velritec.audiomemo.audio

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.mgr.RequestMgr
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.dialog.VoiceMenuDialogFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.listener.IGetDataListener
import java.io.File
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import snow.player.PlayerClient
import snow.player.PlayerService

/** Shared set-up of the audio tests: seeding jobs, the main screen, the list rows. */
object Kit {
    /** Runs a suspend call in a coroutine on the main dispatcher, polling the looper until it ends. */
    fun <T> await(block: suspend () -> T): T {
        var out: Result<T>? = null
        MainScope().launch { out = runCatching { block() } }
        assertTrue("timed out", until(90) { out != null })
        return out!!.getOrThrow()
    }

    fun seed(text: String, rate: Int = 0, volume: Int = 50, pitch: Int = 0, bgm: BgmBean? = null, emo: String = "") =
        assertTrue(await { RequestMgr.text2audioSave("xiaoyun", text, rate, volume, pitch, bgm, emo) })

    fun jobs(a: FragmentActivity): List<JobItemEntity> = await { RequestMgr.getJobList(a)!! }

    val bgmFile: File get() = File("src/main/assets/bgm/bright.mp3").absoluteFile
    val bgmUrl: String get() = Uri.fromFile(bgmFile).toString()

    /**
     * Logged in (the list needs it), with [seeds] saved, MainActivity started. [paused] stops the
     * choreographer (the running disc animation would move the clock on every idle); an activity
     * started so can't be made again (its new window is never attached).
     */
    fun main(vararg seeds: String, paused: Boolean = true, more: () -> Unit = {}): MainActivity {
        Host.install()
        ShadowChoreographer.setPaused(paused)
        MainMgr.getInstance().login("u")
        seeds.forEach { seed(it) }
        more()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /** The controller of the activity that [main] started, to make it again. */
    lateinit var controller: ActivityController<MainActivity>

    /** Saves a job straight through JobMgr (type 15); taskData null means no task data. */
    fun saveJob(name: String, taskData: Map<String, Any>?) = await {
        suspendCoroutine { c -> JobMgr.getInstance().saveJob(name, 15, mapOf("url" to "x"), taskData, done(c)) }
    }

    fun rename(id: Int, name: String) = await {
        suspendCoroutine { c -> JobMgr.getInstance().updateJob("$id", name, done(c)) }
    }

    private fun done(c: Continuation<Any?>) = object : IGetDataListener<Any> {
        override fun onSuccess(o: Any?) = c.resume(o)
        override fun onFailure(r: Any?) = c.resumeWithException(AssertionError(r.toString()))
    }

    /** Opens the row menu of list row [row]. */
    fun menu(f: VoicesFragment, row: Int): VoiceMenuDialogFragment {
        rows(f.recyclerView)[row].findViewById<View>(R.id.menu).performClick()
        frame()
        return f.childFragmentManager.findFragmentByTag("VoiceMenuDialogFragment") as VoiceMenuDialogFragment
    }

    /** The My audio tab with [n] rows loaded. */
    fun audioTab(a: FragmentActivity, n: Int): VoicesFragment {
        val f = click(a, R.id.nav_audio) as VoicesFragment
        assertTrue(until { f.recyclerView.adapter?.itemCount == n })
        return f
    }

    fun reset() {
        ShadowChoreographer.setPaused(false)
        LoadingDialog.close()
        MainMgr.getInstance().logout()
        Host.idle()
    }

    fun current(a: FragmentActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun click(a: FragmentActivity, id: Int): Fragment {
        a.findViewById<View>(id).performClick()
        frame()
        return current(a)
    }

    /** Like Host.idleUntil, also moving the clock by a frame a turn (the choreographer is paused). */
    fun until(seconds: Int = 60, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            frame(10)
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Idles the main looper and lets a frame pass, so lists lay out their rows. */
    fun frame(ms: Long = 20) {
        Host.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun rows(r: RecyclerView): List<View> {
        frame()
        return (0 until r.childCount).map { r.getChildAt(it) }
    }

    /** The player service behind a client, to read its play mode and speed. */
    fun <T> player(c: PlayerClient, getter: String): T {
        val s = PlayerClient::class.java.getDeclaredField("service").apply { isAccessible = true }.get(c)
        @Suppress("UNCHECKED_CAST")
        return PlayerService::class.java.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(s) as T
    }
}
