/*
 * Tests the purchase dialog opened from the trial banner with a logged-in user. open clicks the
 * banner, finds the PurchaseDialogFragment and waits until the pay button shows a ¥ price, because
 * prices arrive after the dialog appears. text walks nested view ids to a TextView. The test
 * checks SKU prices, claiming the coupon and its countdown, and both failing payment paths. It
 * then checks that reopening the dialog reads the coupon state back from the
 * coupon-expiration-date preferences.
 */
package com.velritec.audiomemo.home

import android.content.Context
import android.view.View
import android.widget.TextView
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.home.Home.click
import com.velritec.audiomemo.home.Home.shown
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.PurchaseDialogFragment
import com.velritec3.globallibs.business.MainMgr
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase dialog from the trial banner, SKU prices, the 30-minute coupon, unpaid payments. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @After
    fun tearDown() = Home.reset()

    private fun open(a: MainActivity): View {
        click(Home.tts(a).binding.trial)
        val v = shown<PurchaseDialogFragment>(a.supportFragmentManager)!!.requireView()
        assertTrue(Host.idleUntil(5) { "¥" in text(v, R.id.btn_pay) })
        return v
    }

    /**
     * Folds through the ids, each lookup starting from the view found before. For example,
     * (permanent_vip, price) reads the price inside the permanent option.
     */
    private fun text(v: View, vararg ids: Int): String =
        ids.fold(v) { p, id -> p.findViewById(id) }.let { (it as TextView).text.toString() }

    private fun shows(v: View, id: Int) = v.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun trialBannerOpensPurchaseWithSkusCouponCountdownAndUnpaidPayments() {
        MainMgr.getInstance().login("u")
        val a = Home.main()
        val prefs = a.getSharedPreferences("coupon-expiration-date", Context.MODE_PRIVATE)
        var v = open(a)
        val options = listOf(R.id.permanent_vip, R.id.year_vip, R.id.month_vip)
        assertEquals(listOf("0.01/天", "0.41/天", "0.83/天"), options.map { text(v, it, R.id.average_daily) })
        // Three options with permanent first and selected, so the pay button shows ¥188.0.
        assertEquals(listOf("¥188.0", "¥148.0", "¥25.0"), options.map { text(v, it, R.id.price) })
        assertEquals("¥288.0", text(v, R.id.permanent_vip, R.id.original_price))
        assertEquals("立即购买 ¥188.0", text(v, R.id.btn_pay))
        assertEquals("满188立减100元", text(v, R.id.coupon_desc))

        val before = System.currentTimeMillis()
        click(v.findViewById(R.id.coupon_get))
        // Claiming stores an expiry 30 minutes ahead (1,800,000 ms), with 2 s of slack.
        assertEquals(before + 1800000.0, prefs.getLong("expDate", 0).toDouble(), 2000.0)
        assertTrue(shows(v, R.id.coupon_got) && !shows(v, R.id.coupon_get))
        // The coupon takes 100 off the permanent option: 188 − 100 = 88.
        assertEquals("¥88.0", text(v, R.id.permanent_vip, R.id.price))
        assertEquals("立即购买 ¥88.0", text(v, R.id.btn_pay))
        val start = text(v, R.id.coupon_desc)
        // The description becomes a countdown starting near 00:30:00. A later reading must compare
        // lower as a string, which works because the format has a fixed width.
        assertTrue(start, start.matches(Regex("00:(30:00|29:5\\d)")))
        assertTrue(Host.idleUntil(4) { text(v, R.id.coupon_desc) < start })

        click(v.findViewById(R.id.year_vip))
        // The year option shows ¥148.0 even with the coupon claimed.
        assertEquals("立即购买 ¥148.0", text(v, R.id.btn_pay))
        click(v.findViewById(R.id.btn_pay))
        // Both payment paths fail in this setup. The default path shows an error toast ending in
        // "not paid", and after tapping wx_pay the toast is 购买失败.
        assertTrue(Host.idleUntil(5) { Home.toast() == "出错了：not paid" })
        click(v.findViewById(R.id.wx_pay))
        click(v.findViewById(R.id.btn_pay))
        assertTrue(Host.idleUntil(5) { Home.toast() == "购买失败" })
        click(v.findViewById(R.id.close))
        assertNull(shown<PurchaseDialogFragment>(a.supportFragmentManager))

        // Reopening reads the stored expiry, so the coupon stays claimed and the price stays at
        // ¥88.0.
        v = open(a)
        assertTrue(shows(v, R.id.coupon_got))
        assertEquals("¥88.0", text(v, R.id.permanent_vip, R.id.price))
        click(v.findViewById(R.id.close))

        // commit writes at once, so an expiry 1 ms in the past is already stored when the dialog
        // reopens, offering the coupon again at full price.
        prefs.edit().putLong("expDate", System.currentTimeMillis() - 1).commit()
        v = open(a)
        assertTrue(shows(v, R.id.coupon_get))
        assertEquals("¥188.0", text(v, R.id.permanent_vip, R.id.price))
        assertEquals("立即购买 ¥188.0", text(v, R.id.btn_pay))
    }
}
