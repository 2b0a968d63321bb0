/*
 * Robolectric tests of LauncherActivity and of the home side of MainActivity, built through the
 * Home helpers. They cover the launcher's one-time quota seeding and consent dialog, the three
 * bottom tabs, the Google channel branch, the compose box and its counter, template texts, the
 * voice and emotion pickers with their preview players, and the background music dialog. Most
 * steps click and then idle through Home.click. Home.shown finds each dialog in the manager that
 * holds it: the activity's manager for purchase, confirm and template dialogs, and the screen's
 * child manager for emotion and music.
 */
package com.velritec.audiomemo.home

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Environment
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velritec.audiomemo.Host
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.Tone
import com.velritec.audiomemo.home.Home.GRAY
import com.velritec.audiomemo.home.Home.GREEN
import com.velritec.audiomemo.home.Home.click
import com.velritec.audiomemo.home.Home.row
import com.velritec.audiomemo.home.Home.shown
import com.velritec.audiomemo.ui.activity.LauncherActivity
import com.velritec.audiomemo.ui.activity.MainActivity
import com.velritec.audiomemo.ui.dialog.BgmDialogFragment
import com.velritec.audiomemo.ui.dialog.EmoDialogFragment
import com.velritec.audiomemo.ui.dialog.GooglePurchaseDialogFragment
import com.velritec.audiomemo.ui.dialog.SecondaryDialog
import com.velritec.audiomemo.ui.fragment.GGSetFragment
import com.velritec.audiomemo.ui.fragment.ModelTextFragment
import com.velritec.audiomemo.ui.fragment.SetFragment
import com.velritec.audiomemo.ui.fragment.TextToSpeechFragment
import com.velritec.audiomemo.ui.fragment.VoicesFragment
import com.velritec3.globallibs.AppInfo
import com.velritec3.globallibs.AppStorage
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.business.MainMgr
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Start, tabs (and the Google branch), compose, template texts, voices, emotion, background music. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Runs after every test to undo channel, login and loading dialog changes.
     */
    @After
    fun tearDown() = Home.reset()

    /**
     * The colour the tab labels are compared against.
     */
    private fun TextView.color() = currentTextColor

    @Test
    fun startSeedsQuotaOnceAsksConsentThenOpensMain() {
        // Calls Host.install without Home.main, so the launcher runs as on a first start.
        Host.install()
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The first launch seeds 200 free words and waits on the consent dialog without starting
        // Main.
        assertEquals(200, AppStorage.getInt("freeText"))
        val consent = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertNull(shadowOf(first).nextStartedActivity)
        click(consent.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        // A later launch must not seed again: the quota stays 0, no new dialog appears because the
        // latest is still the first consent, and Main starts at once.
        AppStorage.putInt("freeText", 0)
        val later = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, AppStorage.getInt("freeText"))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }

    @Test
    fun tabsSwitchPagesTitleAndColours() {
        val a = Home.main()
        val title = a.findViewById<TextView>(R.id.title_text)
        // Destructuring gives the home, audio and mine tab labels, in that order.
        val (home, audio, mine) = listOf(R.id.home_text, R.id.audio_text, R.id.mine_text).map { a.findViewById<TextView>(it) }
        assertTrue(Home.page(a) is TextToSpeechFragment)
        assertEquals(AppInfo.appName, title.text.toString())
        assertEquals(GREEN, home.color())

        click(a.findViewById(R.id.nav_audio))
        val voices = Home.page(a)
        assertTrue(voices is VoicesFragment)
        // The title switches to the page name. The selected label turns GREEN and the others turn
        // GRAY.
        assertEquals("我的音频", title.text.toString())
        assertEquals(listOf(GRAY, GREEN, GRAY), listOf(home, audio, mine).map { it.color() })
        // Tapping the tab that is already selected keeps the same fragment instance.
        click(a.findViewById(R.id.nav_audio))
        assertSame(voices, Home.page(a))

        click(a.findViewById(R.id.nav_mine))
        assertTrue(Home.page(a) is SetFragment)
        assertEquals("我的", title.text.toString())
        assertEquals(listOf(GRAY, GRAY, GREEN), listOf(home, audio, mine).map { it.color() })

        click(a.findViewById(R.id.nav_home))
        assertTrue(Home.page(a) is TextToSpeechFragment)
        assertEquals(AppInfo.appName, title.text.toString())
        assertEquals(listOf(GREEN, GRAY, GRAY), listOf(home, audio, mine).map { it.color() })
    }

    @Test
    fun googleBuildShowsGlobalTonesGooglePurchaseAndGGSettings() {
        // Google channel with a logged-in user. reset later restores the channel and logs out.
        AppUtil.channel = "google"
        MainMgr.getInstance().login("u")
        val a = Home.main()
        val b = Home.tts(a).binding
        // This branch hides the category row and the template link, and lists Tone.globalTones.
        assertEquals(View.GONE, b.toneCategoryRecycler.visibility)
        assertEquals(View.GONE, b.modelText.visibility)
        assertEquals(Tone.globalTones.size, b.toneRecycler.adapter!!.itemCount)
        assertEquals(Tone.globalTones[0].name, b.toneRecycler.row(0).findViewById<TextView>(R.id.name).text)

        click(b.trial)
        val g = shown<GooglePurchaseDialogFragment>(a.supportFragmentManager)!!
        val free = g.requireView().findViewById<TextView>(R.id.freeDay).text as Spanned
        assertEquals("Free for 3 days, then US$19.99 per year", free.toString())
        // There is exactly one bold span, and it ends at the comma, so only "Free for 3 days" is
        // bold.
        val bold = free.getSpans(0, free.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(free.indexOf(","), free.getSpanEnd(bold))
        assertEquals("Subscribe monthly – US$2.99", g.requireView().findViewById<TextView>(R.id.monthPay).text.toString())
        click(g.requireView().findViewById(R.id.yearPay))
        // Tapping yearly payment without a finished purchase shows the unpaid toast.
        assertEquals("未完成支付", Home.toast())
        click(g.requireView().findViewById(R.id.close))
        assertNull(shown<GooglePurchaseDialogFragment>(a.supportFragmentManager))

        click(a.findViewById(R.id.nav_mine))
        // In this channel the mine tab opens GGSetFragment.
        assertTrue(Home.page(a) is GGSetFragment)
        assertEquals(GREEN, a.findViewById<TextView>(R.id.mine_text).color())
    }

    @Test
    fun composeCountsPastesAtCursorAndClearsAfterConfirm() {
        val a = Home.main()
        val b = Home.tts(a).binding
        // While the box is empty, clear is dimmed to half alpha and a tap on it shows no confirm.
        assertEquals(0.5f, b.clear.alpha)
        click(b.clear)
        assertNull(shown<SecondaryDialog>(a.supportFragmentManager))

        b.edit.setText("你好")
        assertEquals("2/5000", b.textTotal.text.toString())
        assertEquals(1f, b.clear.alpha)
        (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "AB"))
        // The cursor sits after the first character, so the pasted "AB" lands between 你 and 好, for
        // 4 characters in all.
        b.edit.setSelection(1)
        click(b.paste)
        assertEquals("你AB好", b.edit.text.toString())
        assertEquals("4/5000", b.textTotal.text.toString())

        click(b.clear)
        val confirm = shown<SecondaryDialog>(a.supportFragmentManager)!!
        // The counter stays at 4 while the confirm is open. The text clears only on ok.
        assertEquals("4/5000", b.textTotal.text.toString())
        click(confirm.binding.ok)
        assertEquals("", b.edit.text.toString())
        assertEquals("0/5000", b.textTotal.text.toString())
        assertEquals(0.5f, b.clear.alpha)
    }

    @Test
    fun templateTextsFiveTabsPickFillsEditBox() {
        val a = Home.main()
        val b = Home.tts(a).binding
        click(b.modelText)
        val m = shown<ModelTextFragment>(a.supportFragmentManager)!!
        val tabs = m.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Five template tabs, in this order.
        assertEquals(listOf("广告语", "旅游宣传语", "祝福语", "宣传标语", "经典台词"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Advances the main looper one second so the ViewPager2 settles on tab 1 before its pages
        // are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The first child of the ViewPager2 is its inner RecyclerView. Page 1's own list supplies
        // row 0.
        val pages = m.requireView().findViewById<ViewPager2>(R.id.view_page).getChildAt(0) as RecyclerView
        val item = pages.row(1).findViewById<RecyclerView>(R.id.recycler).row(0)
        click(item.findViewById(R.id.select))
        assertEquals("青山绿水，古镇人家。来这里，放慢脚步，找回久违的宁静。", b.edit.text.toString())
        // Picking a template fills the edit box and dismisses the template dialog.
        assertFalse(m.isAdded)
    }

    @Test
    fun voicesTapSelectsAndPlaysSampleEmotionRowOnlyInCategoryOne() {
        val a = Home.main()
        val f = Home.tts(a)
        val b = f.binding
        assertEquals(Tone.toneCategory.size, b.toneCategoryRecycler.adapter!!.itemCount)
        // In the default category the emotion control is hidden.
        assertEquals(View.GONE, b.emo.visibility)
        // Tapping voice row 2 plays its sample from raw resource ruoxi in the screen's
        // mediaPlayer, and highlights the row's name.
        click(b.toneRecycler.row(2))
        val mp = Home.player(f)
        assertTrue(mp.isPlaying)
        assertEquals(DataSource.toDataSource("android.resource://${a.packageName}/${R.raw.ruoxi}"), shadowOf(mp).dataSource)
        assertEquals(0xFFFFFFFF.toInt(), b.toneRecycler.row(2).findViewById<TextView>(R.id.name).currentTextColor)

        // The emotion control shows in category 1 only. Moving to category 2 hides it again.
        click(b.toneCategoryRecycler.row(1))
        assertEquals(View.VISIBLE, b.emo.visibility)
        assertEquals(Tone.toneCategory[1].second.size, b.toneRecycler.adapter!!.itemCount)
        click(b.toneCategoryRecycler.row(2))
        assertEquals(View.GONE, b.emo.visibility)
    }

    @Test
    fun emotionGridOfChosenVoicePreviewsAndReportsToLabel() {
        val a = Home.main()
        val f = Home.tts(a)
        val b = f.binding
        click(b.toneCategoryRecycler.row(1))
        click(b.toneRecycler.row(2))
        click(b.emo)
        val e = shown<EmoDialogFragment>(f.childFragmentManager)!!
        // Emotion list for voice 2 of category 1, looked up by its voice key.
        val emos = Tone.emoCategory[Tone.toneCategory[1].second[2].voice]!!
        val grid = e.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(emos.size, grid.adapter!!.itemCount)
        // Tapping grid row 1 previews that emotion in the dialog's own mediaPlayer, not the
        // screen's.
        click(grid.row(1))
        val mp = Home.player(e)
        assertTrue(mp.isPlaying)
        assertEquals(DataSource.toDataSource("android.resource://${a.packageName}/${emos[1].preview}"), shadowOf(mp).dataSource)
        // Finish closes the dialog and reports the chosen emotion to the screen: its name goes to
        // the label and its key to f.emo.
        click(e.requireView().findViewById(R.id.finish))
        assertNull(shown<EmoDialogFragment>(f.childFragmentManager))
        assertEquals(emos[1].name, b.emoType.text.toString())
        assertEquals(emos[1].emo, f.emo)

        // Picking another voice resets the emotion: the label goes back to 去设置 and emo becomes
        // empty.
        click(b.toneRecycler.row(0))
        assertEquals("去设置", b.emoType.text.toString())
        assertEquals("", f.emo)
    }

    @Test
    fun backgroundMusicLibraryAndMyAudioUseShowsName() {
        // A real mp3 copied into the external Music folder gives the My audio tab exactly one file
        // to list.
        val music = File(Environment.getExternalStorageDirectory(), "Music/memo.mp3")
        music.parentFile!!.mkdirs()
        File("src/main/res/raw/abby.mp3").copyTo(music)
        val a = Home.main()
        val f = Home.tts(a)
        click(f.binding.bgm)
        val g = shown<BgmDialogFragment>(f.childFragmentManager)!!
        val list = g.binding.recycler
        fun names() = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.name).text.toString() }
        // The list loads asynchronously, so this waits for the adapter and then expects the
        // loading view to be gone.
        assertTrue(Host.idleUntil { list.adapter != null })
        assertEquals(View.GONE, g.binding.loading.visibility)
        assertEquals(listOf("轻柔", "明快"), names())

        click(g.binding.myAudio)
        assertTrue(Host.idleUntil { list.adapter != null })
        assertEquals(listOf("memo.mp3"), names())
        // Going back to the library reloads it, so this waits for the adapter again.
        click(g.binding.bgmLib)
        assertTrue(Host.idleUntil { list.adapter != null })
        // Using library row 1 puts its name on the select label and closes the dialog.
        click(list.row(1).findViewById(R.id.use))
        assertEquals("明快", f.binding.select.text.toString())
        assertFalse(g.isAdded)
    }
}
