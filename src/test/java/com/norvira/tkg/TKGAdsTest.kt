/*
 * Tests TKG ad flows under Robolectric through TKGProxyJava and the started screen. The flows are
 * interstitial and reward callbacks and show counters, the interstitial rule's refusals, video
 * retry on code 56, banner positions and the timed auto interstitial. useAdPlugin swaps a dynamic
 * proxy into the private adPlugin field of U8BX, so loads and shows answer on demand. calls
 * records plugin calls and callback names in the order they happen, and each test resets TKG state
 * afterwards.
 */
package com.norvira.tkg

import com.game.x6.sdk.IAd
import com.game.x6.sdk.bx.IAdListener
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import com.tencent.mmkv.MMKV
import com.u8.sdk.TestSupport
import com.umeng.cconfig.UMRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TKGAdsTest {

    /**
     * One ordered log for both sides, e.g. "loadVideoAd" from the plugin and "onReward[msg1, 1,
     * true]" from a callback; tests compare it whole.
     */
    private val calls = mutableListOf<String>()
    private val java = TKGProxyJava.getInstance()

    @After
    fun tearDown() = resetTkg()

    /**
     * An ad plugin whose video fails to load (code 56) the given number of times, then loads; its
     * show reports show and close. Banners report their position.
     */
    private fun useAdPlugin(videoFailures: Int) {
        // Counts down per video load: 1 gives one onFailed(56, "no fill"), then onLoaded on the
        // next load.
        var failuresLeft = videoFailures
        // Kept from the latest load so showVideoAd reports show and close to that same listener; a
        // show before any load throws on the null.
        var videoListener: IAdListener? = null
        val plugin = Proxy.newProxyInstance(IAd::class.java.classLoader, arrayOf(IAd::class.java)) { _, method, args ->
            when (method.name) {
                "loadVideoAd" -> {
                    calls.add("loadVideoAd")
                    videoListener = args[0] as IAdListener
                    // The post-decrement compares first, so once the count is used up it goes
                    // negative and every later load succeeds.
                    if (failuresLeft-- > 0) videoListener!!.onFailed(56, "no fill") else videoListener!!.onLoaded()
                }
                "showVideoAd" -> videoListener!!.run { onShow(); onClosed() }
                "showBannerAd" -> (args[1] as IAdListener).onShow().also { calls.add("banner ${args[0]}") }
            }
            // Every primitive-boolean method answers true, so readiness checks pass; everything
            // else answers null.
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        }
        // Reflection replaces the plugin on the U8BX singleton, so the swap lasts until something
        // resets it.
        val field = U8BX::class.java.getDeclaredField("adPlugin")
        field.isAccessible = true
        field.set(U8BX.getInstance(), plugin)
        // Cleared so the next load starts with no video load marked in progress.
        LoadAdEx.isLoadingVideoAD = false
    }

    @Test
    fun interstitialAndRewardReachTheirCallbacks() {
        val screen = startScreen().get()
        // The screen's own setters get null here; the recorders installed next through
        // TKGProxyJava are what the assertions see.
        screen.setInterstitalAdCallback(null)
        screen.setRewardAdCallback(null)
        java.setInterstitalAdCallback(recorder(ITKGAdCallback::class.java, calls))
        java.setRewardAdCallback(recorder(ITKGRewardADCallback::class.java, calls))
        java.loadInterstitialAD()
        assertTrue(java.isInterstitialAdReady)
        java.showInterstitialAd()
        assertTrue(java.isRewardAdReady)
        screen.showRewardAd(null)
        // The interstitial gives load, show and close; the reward show puts onReward between its
        // show and close.
        assertEquals(
            listOf("onLoaded[]", "onShow[]", "onClosed[]", "onShow[]", "onReward[msg1, 1, true]", "onClosed[]"), calls
        )
        // Both full-screen shows count: one interstitial plus one reward makes 2.
        assertEquals(2, LoadAd.videoAdShowTimes)
        assertEquals(2, MMKV.defaultMMKV().getInt("TotalShowInterAndRewarADTimes", 0))
    }

    /**
     * The "auto" show follows INTER_AD_RULES type 1: skipLevel 1, overLevel 0, interval 30 s.
     */
    @Test
    fun interstitialRuleRefusesBeforeSkipLevelAndWithinInterval() {
        val screen = startScreen().get()
        java.setInterstitalAdCallback(recorder(ITKGAdCallback::class.java, calls))
        // Refused because no level has ended yet, so 0 passed levels is under skipLevel 1.
        screen.showInterstitialAds(null)
        LevelEvent.levelEnd("1", true)
        // One passed level now meets skipLevel, so this show goes through.
        screen.showInterstitialAds(null)
        // Refused: the ad above closed less than 30 s ago.
        screen.showInterstitialAds(null)
        // The singular handler shows despite the 30 s interval, so the rule here binds only the
        // auto form.
        screen.showInterstitialAd(null)
        assertEquals(
            listOf(
                "onShowFail[57, auto: passed levels 0 < skipLevel 1]", "onShow[]", "onClosed[]",
                "onShowFail[57, auto: within 30s of the last full-screen ad]", "onShow[]", "onClosed[]"
            ), calls
        )
        // 4 matches the number of show calls, refusals included, although only two ads showed.
        assertEquals(4, MMKV.defaultMMKV().getInt("totalShowInterADTimes", 0))
    }

    @Test
    fun videoRetriesOnCode56ThenReloadsAfterClose() {
        val screen = startScreen().get()
        useAdPlugin(videoFailures = 1)
        java.setVideoAdCallback(recorder(ITKGAdCallback::class.java, calls))
        screen.loadVideoAD(null)
        // idle() runs the first load and its code-56 failure; idle(2) then advances the clock so
        // the retry load runs and succeeds.
        idle()
        idle(2)
        assertTrue(java.isVideoAdReady)
        // Closing the video starts a fresh load, seen as the last loadVideoAd and onLoaded.
        screen.showVideoAd(null)
        idle()
        assertEquals(
            listOf("loadVideoAd", "onLoadFail[56, no fill]", "loadVideoAd", "onLoaded[]", "onShow[]", "onClosed[]", "loadVideoAd", "onLoaded[]"),
            calls
        )

        // Retries stop after LoadAdEx.retryMaxNum attempts and a later load starts a new chain.
        calls.clear()
        useAdPlugin(videoFailures = 100)
        screen.loadVideoAD(null)
        idle()
        // Six two-second steps leave room for the whole chain: exactly 6 loads, and afterwards no
        // load is marked in progress.
        repeat(6) { idle(2) }
        assertEquals(6, calls.count { it == "loadVideoAd" })
        assertFalse(LoadAdEx.isLoadingVideoAD)
    }

    @Test
    fun bannerShowsAtTopAndBottom() {
        val screen = startScreen().get()
        useAdPlugin(videoFailures = 0)
        java.setBannerAdCallback(recorder(ITKGAdCallback::class.java, calls))
        // Ready before any show, since the proxy answers true to every boolean method.
        assertTrue(java.isBannerAdReady)
        screen.showBannerAdTop(null)
        screen.showBannerAdBottom(null)
        // The position reaches the plugin as its first argument, 1 for top and 2 for bottom, after
        // the listener's onShow.
        assertEquals(listOf("onShow[]", "banner 1", "onShow[]", "banner 2"), calls)
    }

    @Test
    fun autoInterstitialFollowsItsRuleUntilCancelled() {
        // Online rule: auto interstitial on, checked every 5 s, once one level has passed.
        UMRemoteConfig.getInstance().setOnlineValue("AUTO_INTER_AD_RULES", """{"open":true,"interval":5,"skipLevel":1}""")
        startScreen()
        java.setInterstitalAdCallback(recorder(ITKGAdCallback::class.java, calls))
        // No level has passed yet, so the first 5 s tick shows nothing.
        idle(5)
        assertEquals(listOf<String>(), calls)
        LevelEvent.levelEnd("1", true)
        idle(5)
        assertEquals(listOf("onShow[]", "onClosed[]"), calls)
        AutoInterAd.cancelTimer()
        // With the timer cancelled, two more ticks' worth of time brings no further show.
        idle(10)
        assertEquals(2, calls.size)
    }
}
