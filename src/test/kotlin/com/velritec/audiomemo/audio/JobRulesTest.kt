/*
 * Each test builds its data through Kit.main, which logs in, saves jobs and starts MainActivity,
 * and reads jobs back with Kit.jobs. Kit.reset after every test unpauses the choreographer, closes
 * LoadingDialog and logs out, so no state carries into the next test. The bgm test tells mixed
 * from unmixed audio by comparing each job's file with the plain synthesized files under
 * globallibs_store/tts.
 */
package com.velritec.audiomemo.audio

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.Tone
import com.velritec.audiomemo.data.bean.BgmBean
import com.velritec.audiomemo.ui.dialog.EmoDialogFragment
import com.velritec.audiomemo.ui.dialog.RenameDialog
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.dialog.VoiceMenuDialogFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec.audiomemo.utils.AudioUtils
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.listener.IDialogListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** RequestMgr's bgm branches and job-list filter; RenameDialog. */
@RunWith(RobolectricTestRunner::class)
class JobRulesTest {
    @After
    fun after() = Kit.reset()

    /**
     * Treats the first task's url as a URI whose path is a local file and reads its bytes.
     */
    private fun bytes(j: JobItemEntity) = File(Uri.parse(j.tasks[0].query_data.getString("url")).path!!).readBytes()

    @Test
    fun bgmUrlIsDownloadedMixedAndStoredLocalPathUploadedAndMixedNoneUnmixed() {
        val local = File(RuntimeEnvironment.getApplication().filesDir, "Music/my song.mp3")
        val a = Kit.main {
            Kit.seed("hello")
            Kit.seed("hello", bgm = BgmBean("u", 0, "mp3", Kit.bgmUrl))
            local.parentFile!!.mkdirs(); Kit.bgmFile.copyTo(local, true)
            Kit.seed("hello", bgm = BgmBean("p", 0, "mp3", null, local.path))
        }
        // Jobs come back newest first, so the three seeds arrive as path, url, none.
        val (path, url, none) = Kit.jobs(a)
        val store = File(a.filesDir, "globallibs_store")
        val synthesized = File(store, "tts").listFiles()!!.map { it.readBytes() }
        // A job counts as mixed when its audio equals none of the plain synthesized files, meaning
        // the bgm changed the bytes.
        fun mixed(j: JobItemEntity) = synthesized.none { it.contentEquals(bytes(j)) }

        assertFalse(mixed(none))
        assertEquals("", none.tasks[0].query_data.optString("bgm"))
        assertTrue(mixed(url))
        assertEquals(Kit.bgmUrl, url.tasks[0].query_data.getString("bgm"))
        assertTrue(mixed(path))
        val uploaded = path.tasks[0].query_data.getString("bgm")
        // A path bgm is stored as a file: URL under globallibs_store/uploads whose bytes equal the
        // local file's.
        assertTrue(uploaded.startsWith(Uri.fromFile(File(store, "uploads")).toString()))
        assertArrayEquals(local.readBytes(), File(Uri.parse(uploaded).path!!).readBytes())
    }

    @Test
    fun emotionTextWithMarkupCharactersSynthesizes() {
        // The text holds & and <, which markup treats specially; the job must still be saved with
        // its emo.
        val a = Kit.main { Kit.seed("Tom & Jerry <3", emo = "happy") }
        assertEquals("happy", Kit.jobs(a).single().tasks[0].query_data.getString("emo"))
    }

    @Test
    fun getJobListLeavesOutJobsWithoutTasks() {
        // A job saved with null task data has no tasks, and getJobList must drop it.
        val a = Kit.main { Kit.saveJob("kept", mapOf("url" to "u")); Kit.saveJob("no task", null) }
        assertEquals(listOf("kept"), Kit.jobs(a).map { it.title })
    }

    @Test
    fun screensAndDialogsComeBackWhenTheActivityIsMadeAgain() {
        // Left unpaused because this test recreates the activity, which a paused start cannot do.
        var a = Kit.main("one", paused = false)
        // Title and formatted duration are captured now to compare against the screens rebuilt
        // after recreation.
        val (title, time) = Kit.jobs(a)[0].run { title to AudioUtils.getAudioFileVoiceTime(tasks[0].query_data.getLong("time")) }
        Kit.menu(Kit.audioTab(a, 1), 0)
        RenameDialog(1, "old").pop(a)
        SecondaryDialog("msg", "ok").pop(a)
        EmoDialogFragment(2, object : EmoDialogFragment.Listener { override fun close(emoName: String, emo: String) {} })
            .show(a.supportFragmentManager, "EmoDialogFragment")
        // Lets the pending show() transactions commit, so the fragments are part of the saved
        // state.
        Kit.frame()
        // The rebuilt activity has new fragment managers, so every dialog is looked up again by
        // tag.
        a = Kit.controller.recreate().get()
        val f = Kit.current(a) as VoicesFragment
        assertTrue(Kit.until { f.recyclerView.adapter?.itemCount == 1 })
        fun view(fm: FragmentManager, tag: String) = fm.findFragmentByTag(tag)!!.requireView()
        assertEquals(title, view(f.childFragmentManager, "VoiceMenuDialogFragment").findViewById<TextView>(R.id.name).text.toString())
        assertEquals("old", view(a.supportFragmentManager, "RenameDialog").findViewById<TextView>(R.id.editText).text.toString())
        assertEquals("msg", view(a.supportFragmentManager, "SecondaryDialog").findViewById<TextView>(R.id.msg).text.toString())
        val emos = Tone.emoCategory[Tone.toneCategory[1].second[2].voice]!!
        assertEquals(emos.size, view(a.supportFragmentManager, "EmoDialogFragment").findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)

        (f.childFragmentManager.findFragmentByTag("VoiceMenuDialogFragment") as VoiceMenuDialogFragment).binding.toText.performClick()
        // toText opens another screen; after recreation that screen must show the job's formatted
        // duration again.
        Kit.frame()
        a = Kit.controller.recreate().get()
        val t = Kit.current(a).requireView()
        assertTrue(Kit.until { t.findViewById<TextView>(R.id.duration).text.toString() == time })
    }

    @Test
    fun renameDialogRenamesByIdAndUnchangedTextJustCloses() {
        // RenameDialog(2, ...) targets the second job saved, "old"; the final list shows "other"
        // unchanged.
        val a = Kit.main { Kit.saveJob("other", mapOf("url" to "u")); Kit.saveJob("old", mapOf("url" to "u")) }
        var oks = 0
        fun pop(): RenameDialog {
            RenameDialog(2, "old").pop(a, object : IDialogListener {
                override fun onOK() { oks++ }
                override fun onCancel() {}
            })
            Kit.frame()
            return a.supportFragmentManager.findFragmentByTag("RenameDialog") as RenameDialog
        }
        // Pressing OK with the text unchanged closes the dialog without calling onOK.
        pop().requireView().findViewById<View>(R.id.ok).performClick(); Kit.frame()
        assertNull(a.supportFragmentManager.findFragmentByTag("RenameDialog"))
        assertEquals(0, oks)

        val d = pop().requireView()
        d.findViewById<EditText>(R.id.editText).setText("new")
        d.findViewById<View>(R.id.ok).performClick()
        // The rename completes asynchronously, so the test waits for onOK before checking the
        // dialog is gone and the titles changed.
        assertTrue(Kit.until { oks == 1 })
        Kit.frame()
        assertNull(a.supportFragmentManager.findFragmentByTag("RenameDialog"))
        assertEquals(listOf("new", "other"), Kit.jobs(a).map { it.title })
    }
}
