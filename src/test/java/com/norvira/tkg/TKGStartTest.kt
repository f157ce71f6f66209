/*
 * Tests TKG start-up: the protocol dialog gating the ad SDK and analytics, the configured start
 * timing of analytics, and user-source and TKG result codes forwarded to the game's callbacks.
 * Online values come through the UM remote config stub and counters through MMKV. The callbacks
 * are recorders writing to calls. Some checks wait in real time because the analytics timing timer
 * runs on its own thread.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.ECPMData
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.analytics.TrackingInitTiming
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.TKGCalllback
import com.norvira.tkg.idal.UserSourceCallback
import com.norvira.tkg.idal.UserSourceCallbackWithType
import com.norvira.tkg.util.TKG
import com.tencent.mmkv.MMKV
import com.u8.sdk.U8SDK
import com.umeng.analytics.UMAnalyticsAgent
import com.umeng.cconfig.UMRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TKGStartTest {

    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = resetTkg()

    @Test
    fun agreementStartsAdSdkAndAnalyticsTimer() {
        // Without agreement the protocol dialog stays up and the ad SDK stays uninitialised.
        startScreen(agree = false)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(U8BX.getInstance().isInited)
        // TKGProxy.init answers onInitSuccess even before agreement.
        TKGProxy.init(recorder(ITKGProxyCallback::class.java, calls))
        assertEquals(listOf("onInitSuccess[]"), calls)

        // The timer polls the online timing once a second on its own thread.
        UMRemoteConfig.getInstance().setOnlineValue("Initialization", "0")
        click(ShadowDialog.getLatestDialog(), "u8_protocol_ok")
        // Agreeing records the init start time at once.
        assertTrue(TrackingInitTiming.initStartTime > 0)
        // Three simulated seconds let the ad SDK init run on the main looper.
        idle(3)
        assertTrue(U8BX.getInstance().isInited)
        // Waits up to 5 s of real time, checking every 50 ms, for the timer thread to read timing
        // 0 and start analytics.
        val deadline = System.currentTimeMillis() + 5000
        while (!TKGAnalytics.mIsSDKInit && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(TKGAnalytics.mIsSDKInit)
        // Once analytics has started, the timer is cancelled.
        assertTrue(TrackingInitTiming.timerCancel)
    }

    /**
     * With no online values the online timing read answers empty and sends no "Initialization_-1"
     * event; only the local config's timing, read next, is reported.
     */
    @Test
    fun withoutOnlineValuesTimingReadSendsNoDefaultEvent() {
        startScreen()
        TrackingInitTiming.canInitAnalytics(2)
        assertEquals(listOf("Initialization_0"), UMAnalyticsAgent.getEvents().filter { it.startsWith("Initialization_") })
    }

    /**
     * Each configured timing starts analytics at its own trigger and only there, once.
     */
    @Test
    fun analyticsStartsAtTheConfiguredTimingOnce() {
        startScreen()
        // With the timer stopped, only the explicit triggers below can start analytics.
        TrackingInitTiming.cancelTimer()
        val online = UMRemoteConfig.getInstance()
        // Resets both started flags and the three MMKV counters, then sets the timing online and
        // fires the triggers in turn; analytics must start at the last trigger and not before.
        fun check(timing: Int, vararg triggers: () -> Unit) {
            TKGAnalytics.mIsSDKInit = false
            TKGAnalytics.analyticsInited = false
            MMKV.defaultMMKV().putInt("PlayStartGameNum", 0)
            MMKV.defaultMMKV().putInt("PlayGameLevelNum", 0)
            MMKV.defaultMMKV().putInt("PlayGameSuccessNum", 0)
            online.setOnlineValue("Initialization", timing.toString())
            triggers.forEachIndexed { i, trigger ->
                trigger()
                assertEquals("timing $timing after trigger ${i + 1}", i == triggers.size - 1, TKGAnalytics.mIsSDKInit)
            }
        }
        // Thresholds of 2 for level starts, passed levels and finished levels, so each count-based
        // timing needs two triggers.
        online.setOnlineValue("ANALYTICS_INIT_LEVEL_START_NUM", "2")
        online.setOnlineValue("ANALYTICS_INIT_PASS_LEVEL_NUM", "2")
        online.setOnlineValue("ANALYTICS_INIT_FINISH_LEVEL_NUM", "2")
        // Timing 0 ignores setInitOnTime(2) and starts on setInitOnTime(0); timing 9 below is the
        // reverse pair.
        check(0, { TKGAnalytics.setInitOnTime(2) }, { TKGAnalytics.setInitOnTime(0) })
        check(2, { LevelEvent.levelStart("1") }, { LevelEvent.levelStart("2") })
        // Timing 6 counts passed levels; timing 7 below counts finished levels, here two failed
        // ones.
        check(6, { LevelEvent.levelEnd("1", true) }, { LevelEvent.levelEnd("2", true) })
        check(7, { LevelEvent.levelEnd("1", false) }, { LevelEvent.levelEnd("2", false) })
        // Timing 8: a level start alone is not enough; the Level_Fail end that follows starts it.
        check(8, { LevelEvent.levelStart("1") }, { LevelEvent.levelEnd("1", LevelEvent.Level_Fail) })
        check(9, { TKGAnalytics.setInitOnTime(0) }, { TKGAnalytics.setInitOnTime(9) })
        // Revenue: each ECPM report adds ecpm / 1000 until it reaches 0.005.
        check(5, { U8BX.getInstance().onECPMInfo(ECPMData().apply { ecpm = "2" }) },
            { U8BX.getInstance().onECPMInfo(ECPMData().apply { ecpm = "4" }) })

        // Started once: later triggers load no second action plugin, so an event reaches UM once.
        LevelEvent.levelStart("3")
        // Level start 3 was another trigger, yet the event still reaches UM only once.
        TKGProxy.onEvent("once")
        assertEquals(1, UMAnalyticsAgent.getEvents().count { it == "once" })

        // A later run of the app starts analytics at its first trigger, whatever the timing.
        TKGAnalytics.mIsSDKInit = false
        // analyticsInited is left true from the earlier start, so timing 6 does not hold back
        // setInitOnTime(7).
        online.setOnlineValue("Initialization", "6")
        TKGAnalytics.setInitOnTime(7)
        assertTrue(TKGAnalytics.mIsSDKInit)
    }

    @Test
    fun userSourceAndTkgCodesReachTheirCallbacksAndTestModeReopensScreen() {
        val screen = startScreen()
        with(TKGCallbackManager.instance) {
            mUserSourceCallback = recorder(UserSourceCallback::class.java, calls)
            mUserSourceCallbackWithType = recorder(UserSourceCallbackWithType::class.java, calls)
            mTKGCalllback = recorder(TKGCalllback::class.java, calls)
        }
        // 990003 marks the user non-organic in MMKV.
        U8SDK.getInstance().onResult(990003, "spring_cn_3")
        idle()
        assertFalse(MMKV.defaultMMKV().getBoolean("isUserOrganic", true))
        U8SDK.getInstance().onResult(990004, "organic")
        // 12345 reaches none of the game's callbacks, as the list below shows.
        U8SDK.getInstance().onResult(12345, "not for the game")
        idle()
        // Each known code gives onCall, then the source result, then the source result with a
        // type: 3 for spring_cn_3 and 0 for organic.
        assertEquals(
            listOf(
                "onCall[990003, spring_cn_3]", "onResult[false, spring_cn_3]", "onResult[false, spring_cn_3, 3]",
                "onCall[990004, organic]", "onResult[true, organic]", "onResult[true, organic, 0]"
            ), calls
        )

        // The foreground timer runs only between resume and pause.
        val seconds = TKGAnalytics.foregroundSeconds
        // Two seconds are counted while resumed; the two after pause add nothing, giving seconds +
        // 2.
        idle(2)
        screen.pause()
        idle(2)
        assertEquals(seconds + 2, TKGAnalytics.foregroundSeconds)

        // With test_mode on, resume starts a fresh TKG activity.
        MMKV.defaultMMKV().putBoolean("test_mode", true)
        screen.resume()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TKG::class.java.name, started.component!!.className)
    }
}
