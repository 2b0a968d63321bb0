/*
 * Tests the My audio list under Robolectric. Each test builds MainActivity through Kit with zero
 * or more seeded jobs, opens the audio tab and drives the VoicesFragment through its rows, search
 * box, row menu and playback bar. Kit.audioTab, Kit.menu and rows supply the fragment, a row's
 * menu and the laid-out rows, and playback is checked through the fragment's playerClient. The
 * tests pin down that the list is ordered newest first, that search filters the rows and the
 * playlist that taps play, and that the row menu shares, renames, opens text and deletes.
 */
package com.velritec.audiomemo.audio

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import androidx.lifecycle.ViewModelProvider
import com.velritec.audiomemo.audio.Kit.rows
import com.velritec.audiomemo.data.viewmodel.JobViewModel
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.fragment.TextFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.DateUtils
import com.velritec.audiomemo.utils.Utils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import snow.player.PlayMode
import snow.player.PlaybackState
import java.io.File
import java.time.Duration
import java.util.Date

/** My audio: list, playback, search, row menu, and the rules under them. */
@RunWith(RobolectricTestRunner::class)
class VoicesTest {
    /**
     * Runs after every test so each test starts from Kit's reset state.
     */
    @After
    fun after() = Kit.reset()

    /**
     * Reads the resource id the ImageView's drawable was created from, through its Robolectric
     * shadow, so icon states are compared by id and not by pixels.
     */
    private fun icon(v: View) = shadowOf((v as ImageView).drawable).createdFromResId
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /**
     * Finds a view inside the fragment's root. requireView throws if the fragment has no view.
     */
    private fun VoicesFragment.view(id: Int) = requireView().findViewById<View>(id)

    @Test
    fun listShowsSavedJobsElseEmptyView() {
        val a = Kit.main()
        var f = Kit.click(a, R.id.nav_audio) as VoicesFragment
        // Waits for the player to connect. The result is not asserted.
        Kit.until { f.playerClient!!.isConnected }
        // The condition never holds, so this only lets time pass up to the bound of 1, giving the
        // list time to load before the empty view is checked.
        Kit.until(1) { false }
        assertEquals(View.VISIBLE, f.view(R.id.empty).visibility)
        // A null adapter counts as zero rows.
        assertEquals(0, f.recyclerView.adapter?.itemCount ?: 0)

        // These jobs are seeded after the list opened. Leaving for home and returning through
        // audioTab(a, 2) shows the list again with both rows.
        Kit.seed("one")
        Kit.seed("two")
        Kit.click(a, R.id.nav_home)
        f = Kit.audioTab(a, 2)
        assertEquals(View.GONE, f.view(R.id.empty).visibility)
        val jobs = Kit.jobs(a)
        // Ids come back as 2 then 1, so the later job is listed first.
        assertEquals(listOf(2, 1), jobs.map { it.id })
        rows(f.recyclerView).forEachIndexed { i, row ->
            val q = jobs[i].tasks[0].query_data
            assertEquals(jobs[i].title, text(row, R.id.name))
            assertEquals(DateUtils.getDate(Date(q.getLong("date"))), text(row, R.id.date))
            // The size label must have two decimals and a KB unit, such as "12.34 KB".
            assertTrue(text(row, R.id.size).matches(Regex("\\d+\\.\\d\\d KB")))
            assertTrue(q.getLong("time") > 300)
            assertEquals(AudioUtils.getAudioFileVoiceTime(q.getLong("time")), text(row, R.id.time))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    fun tapPlaysRowAndBarCyclesLoopAndSpeed() {
        val a = Kit.main("one two three four five six seven", "eight nine ten eleven twelve thirteen")
        val f = Kit.audioTab(a, 2)
        val c = f.playerClient!!
        // Row 1 is tapped, so the play position must be 1 and that job's title must show in the
        // bar.
        rows(f.recyclerView)[1].performClick()
        assertTrue(Kit.until { c.isPlaying })
        assertEquals(View.VISIBLE, f.view(R.id.playback).visibility)
        assertEquals(1, c.playPosition)
        assertEquals(Kit.jobs(a)[1].title, text(f.requireView(), R.id.audioName))
        val rs = rows(f.recyclerView)
        // Row 0, which is not playing, shows stop_icon, and row 1, which is playing, shows
        // start_icon.
        assertEquals(R.drawable.stop_icon, icon(rs[0].findViewById(R.id.status_img)))
        assertEquals(R.drawable.start_icon, icon(rs[1].findViewById(R.id.status_img)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("00:01", text(f.requireView(), R.id.current_duration))
        Host.screenshot("3_my_audio_playing", a)

        Thread.sleep(320) // Utils.isFastClick lets one tap through per 300 ms
        f.view(R.id.status).performClick(); Host.idle()
        // The first tap pauses. A second tap after another 320 ms wait resumes playback.
        assertEquals(PlaybackState.PAUSED, c.playbackState)
        Thread.sleep(320)
        f.view(R.id.status).performClick()
        assertTrue(Kit.until { c.isPlaying })

        // Each tap on loop must move to the next mode in this list and show the icon paired with
        // it.
        listOf(
            PlayMode.PLAYLIST_LOOP to R.drawable.list_loop, PlayMode.LOOP to R.drawable.one_loop,
            PlayMode.SHUFFLE to R.drawable.random_loop, PlayMode.SINGLE_ONCE to R.drawable.no_loop
        ).forEach { (mode, img) ->
            f.view(R.id.loop).performClick()
            // Play mode and speed are read from the client through Kit.player by getter name.
            assertEquals(mode, Kit.player<PlayMode>(c, "getPlayMode"))
            assertEquals(img, icon(f.view(R.id.loop)))
        }
        // Speed goes 2, then 0.5, then 1 on successive taps, ending at 1.
        listOf(2f to R.drawable.speed_2, 0.5f to R.drawable.speed_0_5, 1f to R.drawable.speed_1).forEach { (s, img) ->
            f.view(R.id.speed).performClick()
            assertEquals(s, Kit.player<Float>(c, "getSpeed"))
            assertEquals(img, icon(f.view(R.id.speed)))
        }

        // Close hides the bar and stops playback, and row 1 no longer shows start_icon.
        f.view(R.id.close).performClick(); Host.idle()
        assertEquals(View.GONE, f.view(R.id.playback).visibility)
        assertEquals(PlaybackState.STOPPED, c.playbackState)
        assertNotEquals(R.drawable.start_icon, icon(rows(f.recyclerView)[1].findViewById(R.id.status_img)))
    }

    /**
     * Sets the search text and returns the rows laid out after it.
     */
    private fun search(f: VoicesFragment, key: String): List<View> {
        (f.view(R.id.edit) as EditText).setText(key)
        return rows(f.recyclerView)
    }

    /**
     * Every foreground colour span must be red. Returns [start, end] pairs sorted by start so that
     * tests can compare positions in order.
     */
    private fun spans(s: CharSequence) = (s as Spanned).getSpans(0, s.length, ForegroundColorSpan::class.java)
        .map { assertEquals(Color.RED, it.foregroundColor); listOf(s.getSpanStart(it), s.getSpanEnd(it)) }.sortedBy { it[0] }

    /** Two jobs, list order (newest first): "Coffee", "Tea cup". */
    private fun teaAndCoffee() = Kit.main("one", "two") { Kit.rename(1, "Tea cup"); Kit.rename(2, "Coffee") }

    @Test
    fun searchFiltersHighlightsAndRebuildsPlaylist() {
        val a = teaAndCoffee()
        val f = Kit.audioTab(a, 2)
        val hit = search(f, "cup")
        assertEquals(1, hit.size)
        val name = hit[0].findViewById<TextView>(R.id.name).text
        assertEquals("Tea cup", name.toString())
        // Only "cup" is red: characters 4 to 7 of "Tea cup".
        assertEquals(listOf(listOf(4, 7)), spans(name))
        hit[0].performClick()
        assertTrue(Kit.until { f.playerClient!!.isPlaying })
        // The playlist is rebuilt from the filtered rows, so the only hit plays Tea cup and not
        // Coffee, which was row 0 before the search.
        assertEquals("Tea cup", f.playerClient!!.playingMusicItem!!.title)
        assertEquals(View.GONE, f.view(R.id.empty).visibility)

        assertEquals(0, search(f, "zzz").size)
        assertEquals(View.VISIBLE, f.view(R.id.empty).visibility)
    }

    @Test
    fun setColorMarksEveryLiteralMatch() {
        // setColor matches literally, so "." marks only the dot and not every character as a regex
        // would.
        fun marks(t: String, k: String) = spans(Utils.setColor(t, k, Color.RED))
        assertEquals(listOf(listOf(1, 2), listOf(3, 4)), marks("aXbX", "X"))
        assertEquals(listOf(listOf(3, 4)), marks("Tea.cup", "."))
        // Each "0" in "12:00:00" is marked one character wide, at positions 3, 4, 6 and 7.
        assertEquals(listOf(listOf(3, 4), listOf(4, 5), listOf(6, 7), listOf(7, 8)), marks("12:00:00", "0"))
    }

    @Test
    fun filteredRowsKeepMenuPlaylistAndEmptyViewInStep() {
        val a = teaAndCoffee()
        val f = Kit.audioTab(a, 2)
        search(f, "Tea")
        // Row 0 of the filtered list is Tea cup, so its menu must belong to Tea cup and not to
        // Coffee.
        val menu = Kit.menu(f, 0)
        assertEquals("Tea cup", menu.binding.name.text.toString())
        menu.binding.cancel.performClick()

        search(f, "zzz")
        // Clearing the search after an empty result restores both rows and hides the empty view.
        // Tapping row 0 must then play Coffee, showing that the playlist follows the restored
        // list.
        val all = search(f, "")
        assertEquals(2, all.size)
        assertEquals(View.GONE, f.view(R.id.empty).visibility)
        all[0].performClick()
        assertTrue(Kit.until(5) { f.playerClient!!.isPlaying })
        assertEquals("Coffee", f.playerClient!!.playingMusicItem!!.title)
    }

    @Test
    fun rowMenuSharesRenamesAndOpensText() {
        val a = Kit.main("one")
        val f = Kit.audioTab(a, 1)
        val job = Kit.jobs(a)[0]
        Kit.menu(f, 0).binding.share.performClick()
        var sent: Intent? = null
        // Polls for the started chooser and keeps it as soon as one appears.
        assertTrue(Kit.until { shadowOf(a).nextStartedActivity?.also { sent = it } != null })
        @Suppress("DEPRECATION")
        val stream = (sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val file = File(stream.path!!)
        // Spaces, slashes and colons in the title become dashes in the shared file name, and the
        // file's bytes must equal the job's audio file.
        assertEquals(job.title.replace(Regex("[ /:]"), "-") + ".mp3", file.name)
        assertArrayEquals(File(Uri.parse(job.tasks[0].query_data.getString("url")).path!!).readBytes(), file.readBytes())

        // Rename shows an AlertDialog whose view is an EditText. Its positive button applies the
        // new name.
        Kit.menu(f, 0).binding.rename.performClick(); Kit.frame()
        val input = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        (shadowOf(input).view as EditText).setText("Renamed")
        input.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Kit.until { rows(f.recyclerView).firstOrNull()?.let { text(it, R.id.name) } == "Renamed" })
        assertEquals("Renamed", Kit.jobs(a)[0].title)

        Kit.menu(f, 0).binding.toText.performClick(); Kit.frame()
        assertTrue(Kit.current(a) is TextFragment)
        // Opening text sets this job as the JobViewModel's jobItem.
        assertEquals(job.id, ViewModelProvider(a)[JobViewModel::class.java].jobItem!!.id)
    }

    @Test
    fun deleteShrinksListAndPlaylistLastShowsEmpty() {
        val a = Kit.main("one", "two")
        val f = Kit.audioTab(a, 2)
        // Deletes row 0 through its menu, then confirms in the SecondaryDialog.
        fun delete() {
            Kit.menu(f, 0).binding.delete.performClick(); Kit.frame()
            (a.supportFragmentManager.findFragmentByTag("SecondaryDialog") as SecondaryDialog).binding.ok.performClick()
        }
        delete()
        assertTrue(Kit.until { rows(f.recyclerView).size == 1 })
        // Row 0 was the newest job, id 2, so only id 1 remains.
        assertEquals(listOf(1), Kit.jobs(a).map { it.id })
        rows(f.recyclerView)[0].performClick()
        assertTrue(Kit.until { f.playerClient!!.isPlaying })
        assertEquals(Kit.jobs(a)[0].title, f.playerClient!!.playingMusicItem!!.title)
        // The adapter and the playlist both shrink to the remaining job.
        assertEquals(1, f.recyclerView.adapter!!.itemCount)

        // Deleting the last job shows the empty view and hides the playback bar.
        delete()
        assertTrue(Kit.until { f.view(R.id.empty).visibility == View.VISIBLE })
        assertEquals(View.GONE, f.view(R.id.playback).visibility)
        assertEquals(0, Kit.jobs(a).size)
    }
}
