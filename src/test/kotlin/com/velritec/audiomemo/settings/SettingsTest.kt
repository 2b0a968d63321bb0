/*
 * Drives the settings screens of both channels (SetFragment by default, GGSetFragment when
 * AppUtil.channel is "google"), the audio report dialog and the refresh on event 103, inside a
 * real MainActivity under Robolectric. Each test builds the activity through open, which taps a
 * bottom tab and returns the navigation host's current fragment. The helpers click, press and
 * login idle the loop after acting, so posted work is done before anything is asserted. reset
 * restores the "yyb" channel, logs out and closes LoadingDialog, so singleton state does not carry
 * into the next test.
 */
package com.velritec.audiomemo.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.viewmodel.JobViewModel
import com.velritec.audiomemo.ui.activity.LauncherActivity
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.AudioReportDialog
import com.velritec.audiomemo.ui.dialog.LoadingDialog
import com.velritec.audiomemo.ui.fragment.GGSetFragment
import com.velritec.audiomemo.ui.fragment.SetFragment
import com.velritec.audiomemo.ui.fragment.TextFragment
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.business.LocalStore
import com.velritec3.globallibs.business.MainMgr
import com.velritec3.globallibs.entity.JobItemEntity
import com.velritec3.globallibs.entity.JobTaskEntity
import com.velritec3.globallibs.ui.activities.CustomerServiceActivity
import com.velritec3.globallibs.ui.activities.DeleteAccountActivity
import com.velritec3.globallibs.ui.activities.FeedbackActivity
import com.velritec3.globallibs.ui.activities.RevokePrivacyPolicyActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.velritec3.langlibs.R.string as S

/** The settings screens, the report dialog and event 103. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set only by open; a helper used before open throws, as the property is uninitialised.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so each use fetches the MainMgr instance again.
     */
    private val mgr get() = MainMgr.getInstance()

    @Before fun start() {
        Host.install()
    }

    @After fun reset() {
        AppUtil.channel = "yyb"
        mgr.logout()
        LoadingDialog.close()
        // Idling after close lets the dismissal and logout work run before the next test.
        Host.idle()
    }

    /**
     * Defaults to the settings tab; returns Any so tests check the screen with is.
     */
    private fun open(tab: Int = R.id.nav_mine): Any {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(tab)
        return host().childFragmentManager.primaryNavigationFragment!!
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun v(id: Int): View = main.findViewById(id)
    private fun click(id: Int) { v(id).performClick(); Host.idle() }
    private fun text(id: Int) = (v(id) as TextView).text.toString()
    private fun str(id: Int) = main.getString(id)
    /**
     * Visibilities in the order the ids are given, for comparison with lists of VISIBLE, GONE and
     * INVISIBLE.
     */
    private fun shown(vararg ids: Int) = ids.map { v(it).visibility }
    /**
     * The latest AlertDialog of the whole test, still returned after it is dismissed;
     * settingsUserAndVipArea relies on this to prove a tap opened no new dialog.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    private fun press(which: Int) { dialog().getButton(which).performClick(); Host.idle() }
    private fun ok() = press(AlertDialog.BUTTON_POSITIVE)
    /**
     * Needs a login dialog to be the latest AlertDialog: types the name into its view and
     * confirms.
     */
    private fun login(name: String) { (shadowOf(dialog()).view as EditText).setText(name); ok() }
    /**
     * Each call takes the next started activity's intent off the queue, so one call matches one
     * start.
     */
    private fun next(): Intent = shadowOf(main).nextStartedActivity
    private fun dialogFragment(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun closePurchase(tag: String) = dialogFragment(tag)!!.dismiss().also { Host.idle() }
    /**
     * The logged-out state: the name field shows the sign-up label, and delete and logout are not
     * shown (isShown also needs every ancestor visible).
     */
    private fun visitor() = assertEquals(listOf(str(S.btn_sign_up_Log_in), false, false),
        listOf(text(R.id.username), v(R.id.delete_account).isShown, v(R.id.logout).isShown))

    /** Opens a stub activity from its intent and taps its button labelled [label]. */
    private fun tapIn(intent: Intent, label: Int): Activity {
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val root = a.window.decorView
        val found = ArrayList<View>().also { root.findViewsWithText(it, a.getString(label), View.FIND_VIEWS_WITH_TEXT) }
        // Text matching finds every view containing the label; first throws if none of them is a
        // Button.
        found.first { it is Button }.performClick()
        Host.idle()
        return a
    }

    // Settings: visitor area and record number, VIP centre → login → purchase, logout after a TipDialog.
    @Test fun settingsLoginUpgradeLogout() {
        assertTrue(open() is SetFragment)
        // Visitor layout: delete and exit gone, the VIP tag invisible yet still taking space, the
        // upgrade entry visible.
        assertEquals(listOf(str(S.btn_sign_up_Log_in), GONE, GONE, INVISIBLE, VISIBLE),
            listOf(text(R.id.username)) + shown(R.id.delete_account, R.id.exit, R.id.vipTag, R.id.toVip))
        assertEquals(str(S.lb_beian), text(R.id.beian))
        // The VIP centre asks a visitor to log in first; after login it goes on to the purchase
        // dialog closed below.
        click(R.id.vipCenter)
        login("ann")
        assertEquals(listOf("ann", VISIBLE, VISIBLE), listOf(text(R.id.username)) + shown(R.id.delete_account, R.id.exit))
        closePurchase("PurchaseDialogFragment")
        click(R.id.logout)
        assertEquals(str(S.btn_confirm_logo), shadowOf(dialog()).message)
        ok()
        visitor()
    }

    // Settings' branches: abandoned login buys nothing; registered tap opens no login; head image; VIP info.
    @Test fun settingsUserAndVipArea() {
        open()
        click(R.id.toUp)
        // Cancelling that login must not go on to open purchase.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertNull(dialogFragment("PurchaseDialogFragment"))
        // Logs in through MainMgr, with no dialog, so the next tap is from a registered user.
        mgr.login("ann")
        val before = dialog()
        click(R.id.userInfo)
        assertTrue(before === dialog())
        click(R.id.toUp)
        closePurchase("PurchaseDialogFragment")
        val head = v(R.id.visitorHead) as ImageView
        assertEquals(R.drawable.visitor_heat_img, shadowOf(head.drawable).createdFromResId)
        mgr.userinfo.headurl = File("src/main/res/mipmap/logo.png").absolutePath
        Host.setVip(true)
        // Waits until the visitor drawable is replaced by one loaded from the local head path
        // after VIP is set.
        assertTrue(Host.idleUntil(10) { head.drawable.let { it != null && shadowOf(it).createdFromResId != R.drawable.visitor_heat_img } })
        assertEquals(listOf(VISIBLE, VISIBLE), shown(R.id.vipTag, R.id.vipInfo))
        assertEquals("年度会员有效期至: " + mgr.userinfo.expireDesc2, text(R.id.vipInfo))
    }

    // Settings' other entries: agreement, privacy, customer service, report, revoke, delete account.
    @Test fun settingsEntries() {
        open()
        click(R.id.agreement)
        assertEquals(str(S.lb_user_agreement), shadowOf(dialog()).title)
        click(R.id.privacy)
        assertEquals(str(S.lb_privacy_policy), shadowOf(dialog()).title)
        click(R.id.customer)
        assertEquals(CustomerServiceActivity::class.java.name, next().component!!.className)
        click(R.id.report)
        assertTrue(dialogFragment("AudioReportDialog") is AudioReportDialog)
        click(R.id.revoke)
        val revoke = next()
        assertEquals(RevokePrivacyPolicyActivity::class.java.name, revoke.component!!.className)
        // Confirming revoke restarts at LauncherActivity and clears the privacy agreement.
        val a = tapIn(revoke, S.btn_confirm_revoke)
        assertEquals(LauncherActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertFalse(mgr.hasAgreePrivacy())
        mgr.login("ann")
        click(R.id.delete_account)
        tapIn(next(), S.btn_confirm_delete_account)
        // The wait's result is ignored; visitor below checks that the account is gone.
        Host.idleUntil(10) { !mgr.isLogin }
        visitor()
    }

    // Google settings — version, login, feedback, upgrade, delete after two confirms, logout.
    @Test fun googleSettings() {
        AppUtil.channel = "google"
        assertTrue(open() is GGSetFragment)
        assertEquals("V1.0.4", text(R.id.version))
        visitor()
        click(R.id.userInfo)
        login("bob")
        assertEquals(listOf("bob", VISIBLE, VISIBLE), listOf(text(R.id.username)) + shown(R.id.delete_account, R.id.logout))
        click(R.id.customer)
        // The google channel opens feedback where the default one opens customer service.
        assertEquals(FeedbackActivity::class.java.name, next().component!!.className)
        click(R.id.toUp)
        closePurchase("GooglePurchaseDialogFragment")
        Host.setVip(true)
        // On google, VIP hides the VIP info and the upgrade entry, unlike the default screen,
        // which shows the info.
        assertEquals(listOf(VISIBLE, GONE, GONE), shown(R.id.vipTag, R.id.vipInfo, R.id.toUp))
        click(R.id.delete_account)
        // Deletion takes two confirmations: the warning, then the notice that the request was
        // received.
        assertEquals(str(S.msg_delete_account_tip2), shadowOf(dialog()).message)
        ok()
        assertEquals(str(S.msg_account_cancellation_request_received), shadowOf(dialog()).message)
        ok()
        assertTrue(Host.idleUntil(5) { !mgr.isLogin })
        visitor()
        click(R.id.userInfo)
        login("bob")
        click(R.id.logout)
        ok()
        visitor()
    }

    // Google settings' branch: cancelling either confirmation keeps the account.
    @Test fun googleDeleteNeedsBothConfirmations() {
        AppUtil.channel = "google"
        open()
        mgr.login("bob")
        click(R.id.delete_account)
        // Cancels the first confirmation, then confirms the first and cancels the second; neither
        // path logs out.
        press(AlertDialog.BUTTON_NEGATIVE)
        click(R.id.delete_account)
        ok()
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(mgr.isLogin)
        assertEquals("bob", text(R.id.username))
    }

    // Report dialog: back and cancel close; empty particulars → tip; a report is stored and the dialog closes.
    @Test fun reportDialog() {
        open(R.id.nav_home)
        // A new dialog per pop, since each close dismisses it.
        fun pop() = AudioReportDialog().also { it.pop(main); Host.idle() }
        fun AudioReportDialog.tap(id: Int) { requireView().findViewById<View>(id).performClick(); Host.idle() }
        fun AudioReportDialog.type(id: Int, s: String) = requireView().findViewById<EditText>(id).setText(s)
        for (close in listOf(R.id.back, R.id.cancel)) {
            val d = pop()
            d.tap(close)
            assertFalse(d.isAdded)
        }
        val d = pop()
        // Whitespace-only particulars count as empty: a tip is shown and the dialog stays open.
        d.type(R.id.particulars, "  ")
        d.tap(R.id.submit)
        assertEquals(str(S.msg_please_input), ShadowToast.getTextOfLatestToast())
        assertTrue(d.isAdded)
        d.type(R.id.particulars, "noise at 0:03")
        d.type(R.id.contact, "ann@example.org")
        d.tap(R.id.submit)
        // Submitting stores the report and closes the dialog asynchronously, so the test waits for
        // that.
        assertTrue(Host.idleUntil(5) { !d.isAdded })
        val stored = File(LocalStore.root(), "feedback.txt").readText()
        // The stored text is the failure message, so a mismatch shows what was written.
        assertTrue(stored, "noise at 0:03" in stored && "ann@example.org" in stored)
    }

    // Event 103: login, VIP and logout changes refresh home, settings and text screens without a resume.
    @Test fun event103RefreshesListeners() {
        open(R.id.nav_home)
        // Set before login, so the login's refresh, with no resume, must show 37 in the trial
        // text.
        AppStorage.putInt("freeText", 37)
        mgr.login("cy")
        assertTrue(text(R.id.trialText), "37" in text(R.id.trialText))
        Host.setVip(true)
        assertEquals(GONE, v(R.id.trial).visibility)
        Host.setVip(false)
        // Moves to settings with VIP off, so turning VIP on there must show the tag without a
        // resume.
        click(R.id.nav_mine)
        Host.setVip(true)
        assertEquals(listOf("cy", VISIBLE), listOf(text(R.id.username)) + shown(R.id.vipTag))
        mgr.logout()
        visitor()
        assertEquals(listOf(INVISIBLE, GONE), shown(R.id.vipTag, R.id.vipInfo))
        // Gives the activity-scoped JobViewModel a job of one task with empty query data before
        // the text screen is opened.
        ViewModelProvider(main)[JobViewModel::class.java].jobItem =
            JobItemEntity().apply { tasks.add(JobTaskEntity().apply { query_data = JSONObject() }) }
        host().navController.navigate(R.id.to_textFragment)
        Host.idle()
        assertTrue(host().childFragmentManager.primaryNavigationFragment is TextFragment)
        // Logged out and not VIP, the text screen shows the trial banner until the VIP change
        // hides it.
        assertEquals(VISIBLE, v(R.id.trial).visibility)
        Host.setVip(true)
        assertEquals(GONE, v(R.id.trial).visibility)
    }
}
