package com.norvira.tkg

import com.game.x6.sdk.bx.IRewardedAdListener
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import com.u8.sdk.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Full-screen video events of LoadAdEx, handed to the game's video callback.
var onLoadedTask: () -> Unit = { TKGCallbackManager.instance.mVideAdCallback?.onLoaded() }
var onShowTask: () -> Unit = { TKGCallbackManager.instance.mVideAdCallback?.onShow() }
var onClickedTask: () -> Unit = { TKGCallbackManager.instance.mVideAdCallback?.onClicked() }
var onClosedTask: () -> Unit = { TKGCallbackManager.instance.mVideAdCallback?.onClosed() }
var onSkipTask: () -> Unit = { TKGCallbackManager.instance.mVideAdCallback?.onSkip() }

/**
 * Interstitial, reward, full-screen video and banner ads through U8BX, each event handed to the
 * game's callback in TKGCallbackManager.
 */
object LoadAd {

    /**
     * Code of a show that is refused or finds no ad ready.
     */
    const val CODE_SHOW_FAIL = 57

    /**
     * Interstitials and rewarded videos shown in this process.
     */
    var videoAdShowTimes = 0

    /**
     * The callback is looked up at each event, so one set after the load still hears it. true
     * marks a full-screen ad.
     */
    private val interstitialEvents = AdEvents(true) { TKGCallbackManager.instance.mInterstitalAdCallback }
    private val rewardEvents = AdEvents(true) { TKGCallbackManager.instance.mRewardAdCallback }
    private val bannerEvents = AdEvents(false) { TKGCallbackManager.instance.mBannerAdCallback }

    //------------------Interstitial------------------
    fun loadInterstitialAD() {
        U8BX.getInstance().loadPopupAd(interstitialEvents)
    }

    fun isInterstitialAdReady(): Boolean = U8BX.getInstance().isPopupAdReady

    fun showInterstitialAd() {
        showInterstitial(null)
    }

    /**
     * Follows the INTER_AD_RULES item of the type: no show while fewer levels than skipLevel are
     * passed, nor, above overLevel passed levels, within interval seconds of the last full-screen
     * ad. A type without an item shows freely.
     */
    fun showInterstitialAd(tag: String, type: Int) {
        // Only the first rule of the type counts.
        val rule = InterAdRules.mInterRuleList.firstOrNull { it.type == type }
        val passed = LevelEvent.playGameSuccessNum
        val refusal = when {
            rule == null -> null
            passed < rule.skipLevel -> "passed levels $passed < skipLevel ${rule.skipLevel}"
            // Example: with interval 30 and the last close 20 s ago, the show is refused; at 30 s
            // or later the ad shows. When passed equals overLevel, the interval is not applied.
            passed > rule.overLevel && System.currentTimeMillis() - InterAdRules.lastPlayTime < rule.interval * 1000L ->
                "within ${rule.interval}s of the last full-screen ad"
            else -> null
        }
        // The tag prefixes only a refusal message; a null refusal stays null.
        showInterstitial(refusal?.let { "$tag: $it" })
    }

    private fun showInterstitial(refusal: String?) {
        // Both tries are counted before any check, so refused and unready calls count too.
        InterAdRules.upTotalTimes()
        InterAdRules.upTotalShowInterADTimes()
        // A refusal wins over readiness; both end in onShowFail with CODE_SHOW_FAIL.
        if (refusal == null && isInterstitialAdReady()) {
            U8BX.getInstance().showPopupAd()
            return
        }
        Log.d("TKG", "interstitial not shown: ${refusal ?: "not ready"}")
        // The game's callback gets the refusal text, or a fixed message when the ad simply wasn't
        // ready.
        TKGCallbackManager.instance.mInterstitalAdCallback?.onShowFail(CODE_SHOW_FAIL, refusal ?: "interstitial not ready")
    }

    //------------------Reward------------------
    fun loadRewardAD() {
        U8BX.getInstance().loadRewardVideoAd(rewardEvents)
    }

    fun isRewardAdReady(): Boolean = U8BX.getInstance().isRewardVideoReady

    /**
     * The reward comes back as onReward(key, num, true).
     */
    fun showRewardAd(key: String, num: Int) {
        InterAdRules.upTotalTimes()
        InterAdRules.upTotalShowADTimes()
        if (isRewardAdReady()) {
            U8BX.getInstance().showRewardVideoAd(key, num)
        } else {
            TKGCallbackManager.instance.mRewardAdCallback?.onShowFail(CODE_SHOW_FAIL, "reward ad not ready")
        }
    }

    //------------------Full-screen video------------------
    fun loadVideoAD() {
        // LoadAdEx.loadVideoAD runs in a new scope on the main thread; this returns at once.
        CoroutineScope(Dispatchers.Main).launch { LoadAdEx.loadVideoAD() }
    }

    fun isVideoAdReady(): Boolean = U8BX.getInstance().isVideoAdReady

    fun showVideoAd(key: String, num: Int) {
        if (isVideoAdReady()) {
            U8BX.getInstance().showVideoAd()
        } else {
            TKGCallbackManager.instance.mVideAdCallback?.onShowFail(CODE_SHOW_FAIL, "video $key $num not ready")
        }
    }

    //------------------Banner------------------
    fun isBannerAdReady(): Boolean = U8BX.getInstance().isInited

    /**
     * position: 1 top, 2 bottom.
     */
    fun showBannerAd(position: Int) {
        U8BX.getInstance().showBannerAd(position, bannerEvents)
    }

    /**
     * Hands ad events to the callback; a full-screen ad's show is counted and its close time kept.
     */
    private class AdEvents(private val fullScreen: Boolean, private val callback: () -> ITKGAdCallback?) :
        IRewardedAdListener {
        override fun onFailed(code: Int, msg: String?) {
            callback()?.onLoadFail(code, msg)
        }

        override fun onLoaded() {
            callback()?.onLoaded()
        }

        override fun onShow() {
            if (fullScreen) {
                InterAdRules.upTotalShowInterAndRewarADTimes()
                TKGAnalytics.showVideoAD()
            }
            callback()?.onShow()
        }

        override fun onClicked() {
            callback()?.onClicked()
        }

        override fun onClosed() {
            if (fullScreen) {
                // The close, not the show, starts the interval that showInterstitialAd(tag, type)
                // measures.
                InterAdRules.lastPlayTime = System.currentTimeMillis()
            }
            callback()?.onClosed()
        }

        override fun onSkip() {
            callback()?.onSkip()
        }

        /**
         * Reaches the game only when its callback is an ITKGRewardADCallback; otherwise the reward
         * is dropped.
         */
        override fun onReward(itemName: String?, count: Int) {
            (callback() as? ITKGRewardADCallback)?.onReward(itemName, count, true)
        }
    }
}
