/*
 * Starts whichever activity the package's launch intent names, screenshots the newest AlertDialog
 * as the consent prompt and accepts it. It then checks that the launcher asked for MainActivity
 * and is finishing. Finally it starts MainActivity from that same intent and screenshots the home
 * screen. Host.install must run first so AudioService can be bound and media durations resolve.
 */
package com.velritec.audiomemo

import android.app.AlertDialog
import android.content.Intent
import com.velritec.audiomemo.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The start: the launcher activity as Android starts it, the privacy consent, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h960dp-xhdpi")
class StartAppTest {
    @Test
    fun startsAtTheLauncherAndReachesMain() {
        Host.install()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()

        val consent = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        Host.screenshot("1_privacy_consent", launcher, consent)
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work the click posted, so the started intent exists before it is
        // read.
        Host.idle()

        val next: Intent = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("screen: " + Host.screenshot("2_home", main).absolutePath)
    }
}
