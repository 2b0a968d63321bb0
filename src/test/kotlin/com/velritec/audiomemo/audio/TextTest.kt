/*
 * Drives the text screen reached from a saved job's row menu under Robolectric. Each test builds a
 * MainActivity through Kit, opens the screen with open, and reads its views through the shared v
 * field that open sets. The first test checks loading, playback with seeking, copy, share and the
 * way back to the list. The second checks that saving edited text either charges the free word
 * quota or, when the quota is too small, shows the upgrade offer, and that a paid save rewrites
 * the same job and task with new audio.
 */
package com.velritec.audiomemo.audio

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.fragment.TextFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec3.globallibs.AppStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.lifecycle.PlayerViewModel
import java.io.File
import java.time.Duration

/** The text screen and edit and re-save. */
@RunWith(RobolectricTestRunner::class)
class TextTest {
    /**
     * JUnit runs this after every test, even a failed one, so the next test starts from Kit's
     * reset state.
     */
    @After
    fun after() = Kit.reset()

    /**
     * Root view of the open text screen. Only open sets it, so text and click work only after open
     * has run.
     */
    private lateinit var v: View
    private fun text(id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Kit.frame runs after the click so its effects are applied before the next assertion. Returns
     * performClick's result.
     */
    private fun click(id: Int) = v.findViewById<View>(id).performClick().also { Kit.frame() }

    /** Row menu → to text; waits for the text and the audio to load. */
    private fun open(a: MainActivity, loaded: String): TextFragment {
        // Opens the menu of row 0 on the audio tab and taps its to-text item. Kit.frame lets the
        // navigation run before the current fragment is read.
        Kit.menu(Kit.audioTab(a, 1), 0).binding.toText.performClick(); Kit.frame()
        val t = Kit.current(a) as TextFragment
        v = t.requireView()
        // Loading is asynchronous, so this polls until the edit box holds the expected text and
        // the duration label is no longer empty.
        assertTrue(Kit.until { text(R.id.edit) == loaded && text(R.id.duration) != "" })
        return t
    }

    /**
     * Looked up on every call from the activity's ViewModelProvider, so it returns the
     * PlayerViewModel stored for this activity.
     */
    private fun client(a: MainActivity) = ViewModelProvider(a)[PlayerViewModel::class.java].playerClient

    @Test
    fun textScreenLoadsPlaysCopiesSharesAndGoesBack() {
        val words = "one two three four five six seven"
        val a = Kit.main(words)
        open(a, words)
        // The time stored with the job's first task. The seek bar max is this divided by 1000, so
        // for example 4300 gives a max of 4.
        val time = Kit.jobs(a)[0].tasks[0].query_data.getLong("time")
        // The counter is length/limit. The 33 characters of words give "33/5000".
        assertEquals("${words.length}/5000", text(R.id.textTotal))
        assertEquals(AudioUtils.getAudioFileVoiceTime(time), text(R.id.duration))
        val seek = v.findViewById<SeekBar>(R.id.seekbar)
        assertEquals((time / 1000).toInt(), seek.max)

        click(R.id.status)
        assertTrue(Kit.until { client(a).isPlaying })
        // Moves the main looper's clock 1100 ms forward, just past one second, so the time label
        // must read 00:01 and the bar must be at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("00:01", text(R.id.time))
        assertEquals(1, seek.progress)
        // Dragging the bar seeks the player in whole seconds.
        shadowOf(seek).onSeekBarChangeListener.run { onStartTrackingTouch(seek); seek.progress = 0; onStopTrackingTouch(seek) }
        Kit.frame()
        // Playback had already passed one second, so a position under 500 shows that the drag back
        // to 0 took effect.
        assertTrue(client(a).playProgress < 500)

        click(R.id.btn_copy)
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(words, clip.primaryClip!!.getItemAt(0).text.toString())
        // Share starts a chooser. The real share intent rides inside it as EXTRA_INTENT, and that
        // intent's EXTRA_STREAM names a file whose content must equal the text.
        click(R.id.btn_share)
        @Suppress("DEPRECATION")
        val sent = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        @Suppress("DEPRECATION")
        assertEquals(words, File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).readText())

        // Back returns to the list, and tapping its only row must start playback again.
        click(R.id.back)
        val list = Kit.current(a) as VoicesFragment
        assertTrue(Kit.until { Kit.rows(list.recyclerView).size == 1 })
        Kit.rows(list.recyclerView)[0].performClick()
        assertTrue(Kit.until { client(a).isPlaying })
    }

    @Test
    fun editSaveChargesQuotaElseOffersUpgradeAndResynthesizesTheJob() {
        val a = Kit.main {
            // Seeds one job with settings other than defaults, so the check after resynthesis can
            // tell whether they were kept.
            Kit.seed("old words", 100, 30, -50, BgmBean("b", 0, "mp3", Kit.bgmUrl), "happy")
        }
        open(a, "old words")
        val before = Kit.jobs(a)[0]
        val q0 = before.tasks[0].query_data
        // Three free words is fewer than the 9 characters of "new words". This save must therefore
        // leave the quota at 3 and show the offer instead.
        AppStorage.putInt("freeText", 3)
        click(R.id.btn_edit)
        v.findViewById<TextView>(R.id.edit).text = "new words"
        click(R.id.btn_save)
        val offer = a.supportFragmentManager.findFragmentByTag("SecondaryDialog") as SecondaryDialog
        assertEquals(3, AppStorage.getInt("freeText"))
        // Accepting the offer opens the purchase dialog. It is then dismissed so the save can be
        // tried again.
        offer.binding.ok.performClick()
        assertTrue(Kit.until { a.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment") != null })
        (a.supportFragmentManager.findFragmentByTag("PurchaseDialogFragment") as DialogFragment).dismiss()
        Kit.frame()

        // With 100 free words the save goes through and charges one per character: 100 − 9 = 91.
        AppStorage.putInt("freeText", 100)
        click(R.id.btn_save)
        assertEquals(100 - "new words".length, AppStorage.getInt("freeText"))
        val url0 = q0.getString("url")
        // Resynthesis takes longer, so this waits with the larger bound until the playing item's
        // uri is set and differs from the old url.
        assertTrue(Kit.until(90) { client(a).playingMusicItem?.uri.let { it != null && it != url0 } })
        val after = Kit.jobs(a)
        // The edit rewrites the existing job: there is still one job, with the same job id and the
        // same task id.
        assertEquals(1, after.size)
        assertEquals(before.id, after[0].id)
        assertEquals(before.tasks[0].id, after[0].tasks[0].id)
        val q = after[0].tasks[0].query_data
        // Each voice setting is carried over unchanged. The url, textUrl and time are checked
        // separately below.
        for (k in listOf("voice", "speech_rate", "volume", "pitch_rate", "bgm", "emo")) assertEquals(k, q0.get(k), q.get(k))
        assertNotEquals(url0, q.getString("url"))
        assertEquals(q.getString("url"), client(a).playingMusicItem!!.uri)
        // textUrl is a file URI, and its file now holds the edited text.
        assertEquals("new words", File(Uri.parse(q.getString("textUrl")).path!!).readText())
        assertEquals(AudioUtils.getAudioFileVoiceTime(q.getLong("time")), text(R.id.duration))
    }
}
