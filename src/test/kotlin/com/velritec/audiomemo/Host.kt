package com.velritec.audiomemo

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import com.velritec.audiomemo.service.AudioService
import com.velritec3.globallibs.business.EventMgr
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.SkuInfoEntity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The host's part that Android does and Robolectric doesn't: media files get their real
 * duration (ffprobe), and AudioService is there for PlayerClient to bind. Also drives the main
 * looper and draws screens into PNGs under target/screens/.
 */
object Host {
    fun install() {
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            durationOf(DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String)
                ?.let { ShadowMediaPlayer.MediaInfo(it, 0) }
        }
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AudioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioService::class.java), service.onBind(Intent(app, AudioService::class.java))
        )
    }

    /** Milliseconds, or null where no readable media file stands behind the source. */
    fun durationOf(source: String): Int? {
        val path = when {
            source.startsWith("android.resource://") -> {
                val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(source.substringAfterLast('/').toInt())
                File("src/main/res/raw").listFiles()!!.first { it.nameWithoutExtension == name }.path
            }
            source.startsWith("file:") -> Uri.parse(source).path!!
            else -> source
        }
        if (!File(path).isFile) return null
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start()
        val out = p.inputStream.bufferedReader().readText().trim()
        p.waitFor()
        return out.toDoubleOrNull()?.let { (it * 1000).toInt() }
    }

    /** Runs the main looper until [done] holds, letting worker threads (IO, espeak-ng, ffmpeg) finish. */
    fun idleUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Runs the due main-looper tasks, 1 ms apart: the app names cache files by the millisecond,
     * and a local "download" could otherwise end in the millisecond that named it.
     */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        while (!looper.isIdle) {
            looper.runOneTask()
            Thread.sleep(1)
        }
    }

    /** Sets the billing stand-in's answer (a one-year VIP) as a completed payment would; tests only. */
    fun setVip(paid: Boolean) {
        val mgr = MainMgr.getInstance()
        MainMgr::class.java.getDeclaredField("vip").apply { isAccessible = true }.setBoolean(mgr, paid)
        mgr.userinfo.skuInfo = if (paid) SkuInfoEntity(207, "年度会员", 198f, 148f) else SkuInfoEntity(0, "", 0f, 0f)
        mgr.userinfo.expireDesc2 = if (paid) SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + 365L * 86400000)) else ""
        EventMgr.fire(EventMgr.USER_CHANGED, null)
    }

    fun screenshot(name: String, activity: Activity, dialog: Dialog? = null): File {
        idle()
        val root: View = dialog?.window?.decorView ?: activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        if (dialog != null) activity.window.decorView.draw(Canvas(bitmap))
        root.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
