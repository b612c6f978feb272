/*
 * Covers the consent flow around simple mode. Declining in TabActivity leads to
 * SimpleModeActivityV2, and closing or loading more in simple mode asks for consent again.
 * Agreeing stores agree=true in AppConfig and opens TabActivity. click taps a view in the most
 * recently shown dialog and idles so posted dismissals and starts complete, and simpleMode idles
 * after setup so the first load finishes. Started activities are read from Robolectric's records,
 * so nothing actually launches.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.TabActivity
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SimpleModeTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun simpleMode() = Robolectric.buildActivity(SimpleModeActivityV2::class.java).setup().get().also { idle() }

    private fun click(id: Int) {
        // Always acts on the latest dialog, so a test must expect the dialog it targets to be the
        // last one shown.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun decliningConsentAndClosingLandsInSimpleModeWithTheChannelsItems() {
        // Seeded before TabActivity starts, so the simple-mode screen opened later lists this
        // item.
        NativeCPUManager.setContent(1022, listOf(BasicCPUData("news", "简易模式的第一条新闻", "https://news.example/1")))
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        // Declining puts the consent dialog in a second state: back_agree shows and the policy
        // scroll view hides.
        click(R.id.disagree)
        val consent = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, consent.findViewById<View>(R.id.back_agree).visibility)
        assertEquals(View.GONE, consent.findViewById<View>(R.id.scrollView).visibility)
        // finishA ends TabActivity with agree still false, and the next started activity is simple
        // mode.
        click(R.id.finishA)

        assertTrue(tab.isFinishing)
        assertFalse(AppConfig.getInstance().getBoolean("agree", false))
        val next = shadowOf(tab).nextStartedActivity
        assertEquals(SimpleModeActivityV2::class.java.name, next.component!!.className)
        // The recorded intent is replayed to build the simple-mode page.
        val simple = Robolectric.buildActivity(SimpleModeActivityV2::class.java, next).setup().get()
        idle()
        assertTrue(texts(simple.findViewById(R.id.frame_container)).contains("简易模式的第一条新闻"))
    }

    @Test
    fun closeAsksForConsentAndAgreeingOpensTheFullApp() {
        val simple = simpleMode()
        simple.findViewById<View>(R.id.tv_close).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_policy_links)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        val privacy = shadowOf(simple).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name to "privacy", privacy.component!!.className to privacy.getStringExtra("type"))
        click(R.id.disagree)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Declining here dismisses the dialog and starts nothing.
        assertNull(shadowOf(simple).nextStartedActivity)

        simple.findViewById<View>(R.id.tv_close).performClick()
        click(R.id.agree)
        assertTrue(AppConfig.getInstance().getBoolean("agree", false))
        assertEquals(TabActivity::class.java.name, shadowOf(simple).nextStartedActivity.component!!.className)
        assertTrue(simple.isFinishing)
    }

    @Test
    fun loadingMoreAsksForConsent() {
        NativeCPUManager.setContent(1022, listOf(BasicCPUData("news", "第一条", "https://news.example/1")))
        simpleMode()
        // Only one item is served, and the test expects the consent dialog to be showing right
        // after the first load.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theOlderSimpleModeShowsItsPagesAndAsksForConsent() {
        val simple: Activity = Robolectric.buildActivity(SimpleModeActivity::class.java).setup().get()
        idle()
        assertTrue(simple.findViewById<ViewPager>(R.id.view_pager).adapter!!.count > 0)
        // In the older screen, a tap on the mask view opens the consent dialog.
        simple.findViewById<View>(R.id.view_mask).performClick()
        click(R.id.agree)
        assertTrue(AppConfig.getInstance().getBoolean("agree", false))
    }
}
