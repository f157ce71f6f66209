package com.norvira.tkg

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.fbcase.NormalFBConfig
import com.norvira.tkg.idal.ITKGProxyCallback
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.permission.U8AutoPermission
import com.u8.sdk.permission2.U8ProtocolWebDialog
import com.u8.sdk.plugin.U8Action
import com.u8.sdk.plugin.U8RemoteConfig
import com.u8.sdk.utils.ResourceHelper

/**
 * TKG entry: joins the game to the U8 SDK, its ads, remote config, events and the game screen.
 */
object TKGProxy {

    /**
     * Read by NormalPopLibUtil: a pop that comes due while this is false waits for the resume.
     */
    var mMainActivityResume = false

    /**
     * Off until setMIsAgree(true); initAdSDK does nothing while it is false.
     */
    private var mIsAgree = false
    private val sdkListener = TKGU8SDKListener()
    private val remoteConfigListener = U8RemoteConfigListener()
    private val activityCallback = TKGActivityCallback()

    /**
     * Keeps the callback, joins the TKG layer to the U8 SDK (results, remote config values,
     * interstitial rules, FB case, activity lifecycle) and reports onInitSuccess. Needs
     * U8SDK.init(activity) first.
     */
    fun init(callback: ITKGProxyCallback) {
        TKGCallbackManager.instance.mTKGProxyCallback = callback
        U8SDK.getInstance().setSDKListener(sdkListener)
        U8RemoteConfig.getInstance().setU8RemoteConfigListener(remoteConfigListener)
        InterAdRules.getRemoteData()
        NormalFBConfig.get().start()
        // Set last: it hears onCreate at once, which loads the ads with the rules read above.
        U8SDK.getInstance().setActivityCallback(activityCallback)
        callback.onInitSuccess()
    }

    fun setMIsAgree(isAgree: Boolean) {
        mIsAgree = isAgree
    }

    /**
     * Starts the ad SDK once the privacy agreement is given; ECPM reports count as ad revenue.
     */
    fun initAdSDK() {
        // Returns without effect until agreement; a later call after setMIsAgree(true) starts the
        // SDK.
        if (!mIsAgree) {
            Log.d("TKG", "initAdSDK skipped: no agreement yet")
            return
        }
        U8BX.getInstance().init()
        U8BX.getInstance().setEcpmListener { TKGAnalytics.onAdRevenue(it) }
    }

    /**
     * The loads wait in U8BX until the ad SDK is up.
     */
    fun loadAds() {
        LoadAd.loadInterstitialAD()
        LoadAd.loadRewardAD()
        loadVideoAD()
        // The timer starts at once. An auto show before the ad SDK is up finds no ad ready and
        // ends in onShowFail.
        AutoInterAd.startTimer()
    }

    fun loadVideoAD() {
        LoadAd.loadVideoAD()
    }

    //------------------Remote config------------------
    fun getConfigInt(key: String, def: Int): Int = U8RemoteConfig.getInstance().getInt(key, def)

    fun getConfigString(key: String, def: String): String = U8RemoteConfig.getInstance().getString(key, def)

    fun getConfigBool(key: String, def: Boolean): Boolean = U8RemoteConfig.getInstance().getBool(key, def)

    fun getConfigFloat(key: String, def: Float): Float = U8RemoteConfig.getInstance().getFloat(key, def)

    //------------------Events------------------
    fun onEvent(eventId: String) {
        U8Action.getInstance().onEvent(eventId)
    }

    fun onEvent(eventId: String, value: String) {
        U8Action.getInstance().onEvent(eventId, value)
    }

    fun onEvent(eventId: String, params: Map<String, String?>) {
        U8Action.getInstance().onEvent(eventId, HashMap<String, Any?>(params))
    }

    /**
     * keyValues alternate key and value, e.g. ("k1", "v1", "k2", "v2").
     */
    fun onEvent(eventId: String, vararg keyValues: String) {
        // An odd count leaves the last key with a null value, e.g. ("k1", "v1", "k2") maps k2 to
        // null. A repeated key keeps its last value.
        onEvent(eventId, keyValues.toList().chunked(2).associate { it[0] to it.getOrNull(1) })
    }

    //------------------Game screen------------------
    fun toast(msg: String) {
        val activity = U8SDK.getInstance().currentActivity()
        // Toasts and dialogs must be made on the UI thread, so callers may be on any thread.
        activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show() }
    }

    fun dialogTips(msg: String, title: String) {
        val activity = U8SDK.getInstance().currentActivity()
        activity.runOnUiThread {
            AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show()
        }
    }

    /**
     * Opens the page in the in-app web dialog.
     */
    fun openWebUrl(url: String) {
        val activity = U8SDK.getInstance().currentActivity()
        U8ProtocolWebDialog.showDialog(activity, url, url, U8SDK.getInstance().sdkParams.getString("ORIENTATION"))
    }

    /**
     * Opens the privacy policy, the last of the protocol links, in the in-app web dialog.
     */
    fun openPrivacyDialog() {
        val activity = U8SDK.getInstance().currentActivity()
        // protocolUrl holds comma-separated links, and the privacy link is taken as the last one.
        // With no comma, the whole string is used.
        U8ProtocolWebDialog.showDialog(
            activity, ResourceHelper.getString(activity, "R.string.u8_protocol_private_simple"),
            U8AutoPermission.getInstance().protocolUrl.split(",").last(), U8SDK.getInstance().sdkParams.getString("ORIENTATION")
        )
    }

    fun openUrlBrowser(url: String) {
        U8SDK.getInstance().currentActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun shake(milliseconds: Long) {
        // createOneShot needs API 26 and milliseconds above zero; otherwise it throws
        // IllegalArgumentException.
        vibrator().vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * pattern alternates off and on times in milliseconds; repeat is the index to repeat from,
     * -1 for once.
     */
    fun shake(repeat: Int, vararg pattern: Long) {
        // Example: repeat -1 with (0, 200, 100, 200) buzzes twice for 200 ms with a 100 ms gap,
        // once. repeat must be -1 or an index into pattern.
        vibrator().vibrate(VibrationEffect.createWaveform(pattern, repeat))
    }

    fun cancelShake() {
        vibrator().cancel()
    }

    private fun vibrator() = U8SDK.getInstance().application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
