/*
 * Loads full-screen video ads through U8BX with retries and relays each ad event to the game on
 * the Unity UI thread. loadVideoAD refuses to start while isLoadingVideoAD is set, then hands
 * loadVideoADSyn to a RetryTemplateEx. loadVideoADSyn suspends until its listener resumes it with
 * false for the retryable failure code or true on a successful load. The flag is cleared by the
 * template's stopTask hook or on success. Closing an ad stamps InterAdRules.lastPlayTime and
 * starts the next load through TKGProxy.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.IAdListener
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.util.RetryImp
import com.norvira.tkg.util.RetryTemplateEx
import com.norvira.tkg.util.UIThread
import com.u8.sdk.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

object LoadAdEx {

    var mShowInterstitalAdPosition = ""
    var mShowRewardAdPosition = ""
    var mShowRewardAdEventID = ""

    /**
     * Read again on each loadVideoAD call, so changes apply only to later load cycles;
     * retryDelayTime goes to setRetryTime unchanged.
     */
    var retryMaxNum = 6
    var retryDelayTime = 2000L

    var isLoadingInterstitialAD = false
    var isLoadingRewardAD = false
    /**
     * Set when a video load cycle starts; while it is true, further loadVideoAD calls return at
     * once without loading.
     */
    var isLoadingVideoAD = false

    @JvmStatic
    suspend fun loadVideoAD() {
        if (isLoadingVideoAD) {
            return
        }
        isLoadingVideoAD = true
        // A fresh retry template per call, picking up the current retry settings
        val retryBlock: RetryTemplateEx by lazy {
            RetryTemplateEx().apply {
                setMaxNum(retryMaxNum)
                setRetryTime(retryDelayTime)
            }
        }
        // Each attempt runs loadVideoADSyn, and its Boolean tells the template whether the load
        // succeeded (true) or should be tried again (false).
        retryBlock.recursionRetry({ loadVideoADSyn() }, object : RetryImp {
            override fun stopTask() {
                isLoadingVideoAD = false
            }
        })
    }

    private suspend fun loadVideoADSyn(): Boolean = suspendCoroutine { continuation ->
        Log.d("TKG", "RetryTemplate loadVideoAD")
        U8BX.getInstance().loadVideoAd(object : IAdListener {
            override fun onFailed(code: Int, msg: String?) {
                // Only this failure code hands false back to the retry loop; the game is still
                // told of each such load failure.
                if(code == 56){
                    continuation.resume(false) //重试
                    Log.d("LoadAdEx","全屏视频加载失败[重试] code:$code   msg:$msg")
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.instance.mVideAdCallback?.onLoadFail(
                            code,
                            msg
                        )
                    }
                }
                // A show failure arrives through this load listener and is reported to the game as
                // onShowFail, not as a load failure.
                if(code == LoadAd.CODE_SHOW_FAIL){
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.instance.mVideAdCallback?.onShowFail(
                            code,
                            msg
                        )
                    }
                }
            }

            override fun onLoaded() {
                // Clearing the flag here lets a later loadVideoAD call start a new cycle.
                continuation.resume(true)
                isLoadingVideoAD = false
                Log.d("LoadAdEx","全屏视频加载成功")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    onLoadedTask.invoke()
                }
            }

            override fun onShow() {
                TKGAnalytics.showVideoAD()
                AutoInterAd.cancelTimer() //停止定时
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    onShowTask.invoke()
                }
            }

            override fun onClicked() {
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    onClickedTask.invoke()
                }
            }

            override fun onClosed() {
                // The close time goes to InterAdRules, and a new video load is launched on the
                // main dispatcher so the next ad is preloaded as soon as one closes.
                InterAdRules.lastPlayTime = System.currentTimeMillis()
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    onClosedTask.invoke()
                }

                CoroutineScope(Dispatchers.Main).launch {
                    TKGProxy.loadVideoAD()
                }
            }

            override fun onSkip() {
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    onSkipTask.invoke()
                }
            }
        })
    }
}
