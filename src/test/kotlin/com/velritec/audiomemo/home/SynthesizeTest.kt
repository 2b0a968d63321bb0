/*
 * Exercises the text-to-speech screen under Robolectric: sets tone, sliders and text, taps
 * synthesize, then checks the free-word quota kept under "freeText" in AppStorage, the job saved
 * through JobMgr and the dialogs and pages that follow. Jobs are read back by turning JobMgr's
 * callback into a return value and idling with Host.idleUntil until it arrives. tearDown calls
 * Home.reset after every test, since logins, quota and VIP state outlive a single test.
 */
package com.velritec.audiomemo.home

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.home.Home.GREEN
import com.velritec.audiomemo.home.Home.click
import com.velritec.audiomemo.home.Home.row
import com.velritec.audiomemo.home.Home.shown
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.PurchaseDialogFragment
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.dialog.VoiceMenuDialogFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.business.JobMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.listener.IGetDataListener
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Sliders, synthesize and the free-word quota branches. */
@RunWith(RobolectricTestRunner::class)
class SynthesizeTest {
    @After
    fun tearDown() = Home.reset()

    /**
     * Returns the saved jobs once the asynchronous getJobList answers: onSuccess stores the list,
     * a failure fails the test at once, and the loop is idled until the list is set.
     */
    private fun jobs(): List<JobItemEntity> {
        var out: List<JobItemEntity>? = null
        JobMgr.getInstance().getJobList(100, 1, intArrayOf(), object : IGetDataListener<List<JobItemEntity>> {
            override fun onSuccess(dataObj: List<JobItemEntity>?) { out = dataObj }
            override fun onFailure(reasonObj: Any?) = fail("$reasonObj")
        })
        // The result of idleUntil is ignored; if the callback never comes, or passes null, the !!
        // below throws instead.
        Host.idleUntil { out != null }
        return out!!
    }

    @Test
    fun slidersVoiceAndLoginThenSynthesizeSavesJobAndViewOpensMyAudio() {
        val a = Home.main()
        val b = Home.tts(a).binding
        // Selects the second tone row, which the query-data assertion below expects to give voice
        // "xiaogang".
        click(b.toneRecycler.row(1))
        // The labels show raw progress, but the saved request holds converted values: rate 70
        // gives speech_rate 200, volume 100 gives volume 99 and intonation 0 gives pitch_rate
        // -500, as the assertion on q shows.
        b.rateSeekBar.progress = 70
        b.volumeSeekBar.progress = 100
        b.intonationSeekBar.progress = 0
        assertEquals(listOf("70", "100", "0"), listOf(b.rateValue, b.volumeValue, b.intonationValue).map { it.text.toString() })
        b.edit.setText("你好")

        click(b.synthetic)
        // While logged out, the synthesize tap first opens a login AlertDialog; entering a name
        // and confirming goes on to synthesis, which ends in a SecondaryDialog.
        val login = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(login).view as EditText).setText("u")
        click(login.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(Host.idleUntil { shown<SecondaryDialog>(a.supportFragmentManager) != null })
        // The third test shows 200 free words at the start; the two characters of "你好" cost two,
        // leaving 198.
        assertEquals(198, AppStorage.getInt("freeText"))
        assertEquals("剩余免费字数：198，升级会员不限字数", b.trialText.text.toString())
        val job = jobs().single()
        assertEquals(15, job.type)
        val q = job.tasks[0].query_data
        assertEquals(listOf("xiaogang", 200, 99, -500, ""), listOf("voice", "speech_rate", "volume", "pitch_rate", "emo").map { q.get(it) })
        val done = shown<SecondaryDialog>(a.supportFragmentManager)!!
        assertEquals("操作成功", done.binding.msg.text.toString())

        // Confirming the success dialog switches to the voices page and turns its tab text GREEN;
        // the new job then appears as the list's only row.
        click(done.binding.ok)
        val voices = Home.page(a) as VoicesFragment
        assertEquals(GREEN, a.findViewById<TextView>(R.id.audio_text).currentTextColor)
        val list = voices.requireView().findViewById<RecyclerView>(R.id.audio_recycler)
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 1 })
        click(list.row(0).findViewById(R.id.menu))
        val menu = shown<VoiceMenuDialogFragment>(voices.childFragmentManager)!!
        // Opening the text view from a row's menu hides the title and bottom navigation; the back
        // press below must restore the navigation, and Host.idle lets that settle first.
        click(menu.requireView().findViewById(R.id.to_text))
        assertEquals(View.GONE, a.findViewById<View>(R.id.title).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottom_nav).visibility)
        a.onBackPressed()
        Host.idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.bottom_nav).visibility)
    }

    @Test
    fun screenDestroyedWhileSynthesizingEndsQuietly() {
        // Logging in and setting the quota before the activity is built skips the login dialog, so
        // the tap starts synthesis at once.
        MainMgr.getInstance().login("u")
        Host.install()
        AppStorage.putInt("freeText", 200)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val b = Home.tts(c.get()).binding
        b.edit.setText("hello")
        click(b.synthetic)
        // The activity is destroyed while synthesis is still pending; the job must still be saved
        // and its late result must not throw.
        c.pause().stop().destroy()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        main.setUncaughtExceptionHandler { _, e -> crash = e } // where a coroutine's failure goes
        try {
            assertTrue(Host.idleUntil { jobs().size == 1 })
            Host.idle()
        } finally {
            // Restored in finally so a failing wait doesn't leave the capturing handler on the
            // main thread for later tests.
            main.uncaughtExceptionHandler = handler
        }
        assertNull(crash)
    }

    @Test
    fun quotaEmptyTextFailureRefusalAndVip() {
        MainMgr.getInstance().login("u")
        val a = Home.main()
        val b = Home.tts(a).binding
        // Empty text is refused with a toast before anything is charged.
        click(b.synthetic)
        assertEquals("请输入内容", Home.toast())
        assertEquals(200, AppStorage.getInt("freeText"))

        // Three spaces pass the empty check and are charged, taking 200 to 197, yet the conversion
        // fails.
        b.edit.setText("   ")
        click(b.synthetic)
        assertTrue(Host.idleUntil { Home.toast() == "转换失败" })
        assertEquals(197, AppStorage.getInt("freeText"))

        // Now three characters are asked for with only two free words left: the purchase dialog
        // opens, nothing is charged and the button stays clickable.
        AppStorage.putInt("freeText", 2)
        b.synthetic.performClick()
        assertTrue(b.synthetic.isClickable)
        val buy = shown<PurchaseDialogFragment>(a.supportFragmentManager)!!
        assertEquals(2, AppStorage.getInt("freeText"))
        click(buy.requireView().findViewById(R.id.close))
        assertEquals("免费字数不足，升级会员后可继续合成", Home.toast())
        // Also shows that the failed whitespace conversion saved no job.
        assertTrue(jobs().isEmpty())

        AppStorage.putInt("freeText", 0)
        // As VIP with a quota of 0, the trial banner hides while its text shows the used-up
        // message, and synthesis runs without the purchase dialog; the quota stays at 0, not
        // negative.
        Host.setVip(true)
        Host.idle()
        assertEquals("免费字数已用完，升级会员继续使用", b.trialText.text.toString())
        assertEquals(View.GONE, b.trial.visibility)
        click(b.synthetic)
        assertTrue(Host.idleUntil { Home.toast() == "转换失败" && shown<PurchaseDialogFragment>(a.supportFragmentManager) == null })
        assertEquals(0, AppStorage.getInt("freeText"))
    }
}
