package com.norvira.tkg.analytics

import android.os.Handler
import android.os.Looper
import com.game.x6.sdk.bx.ECPMData
import com.norvira.tkg.LoadAd
import com.tencent.mmkv.MMKV
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8Action
import com.umeng.analytics.UMAnalyticsAgent

/**
 * Starts analytics at the timing TrackingInitTiming allows, and keeps what its rules read.
 */
object TKGAnalytics {

    var mIsSDKInit = false

    /**
     * Analytics was started in this or an earlier run.
     */
    var analyticsInited: Boolean
        get() = MMKV.defaultMMKV().getBoolean("analyticsInited", false)
        set(value) {
            // Written through MMKV on each set, so the flag survives restarts.
            MMKV.defaultMMKV().putBoolean("analyticsInited", value)
        }

    /**
     * Ad revenue so far: each ECPM report adds ecpm / 1000, the revenue of one impression.
     */
    var totalAdRevenue = 0.0

    /**
     * Seconds the game has spent in the foreground in this process.
     */
    var foregroundSeconds = 0L

    /**
     * Posting on the main looper runs the counter on the UI thread, so foregroundSeconds needs no
     * lock.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeTask = object : Runnable {
        override fun run() {
            foregroundSeconds++
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Starts analytics (the action plugins) once, when canInitAnalytics allows the timing.
     */
    @Synchronized
    fun setInitOnTime(timing: Int) {
        if (TrackingInitTiming.canInitAnalytics(timing)) {
            mIsSDKInit = true
            analyticsInited = true
            U8Action.getInstance().init()
            Log.d(TrackingInitTiming.TAG, "analytics started at timing $timing")
        }
    }

    fun startTimeTask() {
        // Removing first keeps one chain of ticks even if start is called twice.
        handler.removeCallbacks(timeTask)
        handler.postDelayed(timeTask, 1000)
    }

    fun stopTimeTask() {
        handler.removeCallbacks(timeTask)
    }

    /**
     * A full-screen ad was shown: counts it for the show timings.
     */
    fun showVideoAD() {
        LoadAd.videoAdShowTimes++
        setInitOnTime(TrackingInitTiming.TIMING_SHOW_ONE_AD)
        setInitOnTime(TrackingInitTiming.TIMING_SHOW_X_VIDEO_AD)
    }

    fun onAdRevenue(data: ECPMData?) {
        // Example: ecpm "12.5" adds 0.0125; a null or non-numeric ecpm adds nothing.
        totalAdRevenue += (data?.ecpm?.toDoubleOrNull() ?: 0.0) / 1000
        setInitOnTime(TrackingInitTiming.TIMING_AD_REVENUE)
    }

    fun onUmEvent(eventId: String) {
        UMAnalyticsAgent.onEvent(U8SDK.getInstance().application, eventId)
    }
}
