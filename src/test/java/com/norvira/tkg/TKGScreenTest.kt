/*
 * Tests the TKG screen's buttons and config getters under Robolectric. Covered are analytics
 * events reaching the UM stub, config lookups from online then local then default, and toasts,
 * dialogs and web pages. The browser intent, vibration, the Back key and the FB auto pop are
 * covered too. Dialogs and toasts are read back through Robolectric shadows, and the UM remote
 * config stub feeds online values before or after the screen starts. Each test resets TKG state
 * afterwards.
 */
package com.norvira.tkg

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.config.ConfigEntity
import com.norvira.tkg.fbcase.NormalPopLibUtil
import com.umeng.analytics.UMAnalyticsAgent
import com.umeng.cconfig.UMRemoteConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TKGScreenTest {

    private val java = TKGProxyJava.getInstance()

    @After
    fun tearDown() = resetTkg()

    /**
     * Shadow of the latest AlertDialog, for reading its title and message.
     */
    private fun latestAlert() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())

    private fun latestDialogTitle(): String {
        val dialog = ShadowDialog.getLatestDialog()
        // The title view of the protocol detail dialog, looked up by name in the app package; the
        // page dialogs show their title or URL there.
        val id = dialog.context.resources.getIdentifier("u8_protocol_detail_title", "id", "com.norvira.tkg")
        return dialog.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun eventsAndLevelsReachUmOnceAnalyticsStarted() {
        val screen = startScreen().get()
        // Analytics has not started yet, so this first event never reaches UM; only the repeat
        // after setInitOnTime(0) appears in the list.
        screen.onEvent1(null)
        TKGAnalytics.setInitOnTime(0)
        screen.onEvent1(null)
        screen.onEvent2(null)
        screen.onEvent3(null)
        screen.levelStart(null)
        // A successful end reports Level_Time, stage_end and Level_Success for level 1 in that
        // order; java.levelEnd with Level_Fail reports the same trio for level 2, ending in
        // Level_Fail.
        screen.levelEnd(null)
        java.levelEnd("2", LevelEvent.Level_Fail)
        assertEquals(
            listOf(
                "测试事件1", "测试事件2 value2", "测试事件3 {key1_1=value1_1, key2_2=value2_2}", "Level_Enter {Level=1}",
                "Level_Time {Level=1, Time=0}", "stage_end {Level=1}", "Level_Success {Level=1}",
                "Level_Time {Level=2, Time=0}", "stage_end {Level=2}", "Level_Fail {Level=2}"
            ),
            UMAnalyticsAgent.getEvents().filter { it.startsWith("测试") || it.startsWith("Level") || it.startsWith("stage") }
        )
    }

    @Test
    fun configGettersAnswerOnlineThenLocalThenDefault() {
        val screen = startScreen().get()
        screen.getConfigInt(null)
        // No online value has been set yet when the int button's toast shows -10.
        assertEquals("int 在线参数:-10", ShadowToast.getTextOfLatestToast())
        UMRemoteConfig.getInstance().setOnlineValue("coins", "5")
        assertEquals(5, java.getConfigInt("coins", 0))
        assertEquals("5", java.getConfigString("coins", "none"))
        // keyConfigMap keeps each lookup's key, value and a flag: true for this online value,
        // false for the local one below.
        assertEquals(ConfigEntity("coins", "5", true), keyConfigMap["coins"])
        // No value anywhere for "flag", so the passed default true comes back.
        assertTrue(java.getConfigBool("flag", true))
        // The local config beats the passed default: Initialization answers 0, not 9.
        assertEquals(0, java.getConfigInt("Initialization", 9))
        assertEquals(ConfigEntity("Initialization", "0", false), keyConfigMap["Initialization"])
    }

    @Test
    fun screenButtonsShowToastDialogsPagesBrowserAndVibration() {
        val screen = startScreen().get()
        screen.showToast(null)
        assertEquals("杀手杀手试试撒娃娃", ShadowToast.getTextOfLatestToast())
        screen.showRadTips(null)
        assertEquals(screen.getString(R.string.tkg_reward_load_fail), latestAlert().message)

        screen.OpenUrl(null)
        // The URL page dialog titles itself with the URL it opens.
        assertEquals("http://www.baidu.com", latestDialogTitle())
        screen.openPrivacyDialog(null)
        assertEquals("隐私政策", latestDialogTitle())
        // The privacy page is loaded into the web view that WebViewHelper keeps for this screen.
        val webView = com.u8.sdk.base.web.WebViewHelper.getInstance().getWebView(screen)
        assertEquals("https://www.example.com/privacy_policy.html", shadowOf(webView as WebView).lastLoadedUrl)

        screen.openUrlBrowser(null)
        // The browser button starts an ACTION_VIEW intent for the URL instead of opening a dialog.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://www.baidu.com", browser.dataString)

        val vibrator = shadowOf(screen.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        screen.shake1(null)
        // shake1 is a single 1000 ms vibration; shake2 replaces it with a pattern that keeps
        // vibrating until cancelShake.
        assertEquals(1000, vibrator.milliseconds)
        screen.shake2(null)
        assertArrayEquals(longArrayOf(100, 1000, 3300, 2222, 3300, 2222, 3300, 2222, 3300, 2222, 3300, 2222, 3300, 2222, 1000, 1000), vibrator.pattern)
        assertTrue(vibrator.isVibrating)
        screen.cancelShake(null)
        assertFalse(vibrator.isVibrating)

        screen.popshow(null)
        assertEquals("标题", latestAlert().title)
        assertEquals("内容", latestAlert().message)
        // Back on the screen asks for confirmation through an alert dialog instead of closing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("退出确认", latestAlert().title)
    }

    @Test
    fun fbAutoPopShowsOnResumedGameWithinDailyLimit() {
        // Auto pop is on, with at most one on the first day, after a 3000 ms delay.
        UMRemoteConfig.getInstance().setOnlineValue(
            "FB_CONFIG", """{"FB_AUTO_POP":true,"FB_AUTO_POP_FIRST_DAY_MAXNUM":1,"AUTO_SHOW_FB_DIALOG_DELAY":3000,
                |"POP_TITLE":"VIP","POP_CONTENT":"更新","POP_DOWNLOAD_BTN":"立即体验","FB_DEPUTY_DIALOG_CLOSEABLE":true}""".trimMargin()
        )
        val screen = startScreen().get()
        // The FB case started before the screen resumed, so it looks again 10 s later.
        idle(10)
        // The 3000 ms delay passes, so the VIP pop is now up.
        idle(3)
        assertEquals("VIP", latestAlert().title)
        val shown = ShadowDialog.getShownDialogs().size
        // A second show on the same day is over the daily max of 1, so the dialog count stays the
        // same.
        NormalPopLibUtil.show(screen)
        idle(3)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
