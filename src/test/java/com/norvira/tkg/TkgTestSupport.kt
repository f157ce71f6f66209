/*
 * Shared helpers for Robolectric tests of the TKG screen. resetTkg puts the SDK's singletons,
 * timers, counters and callbacks back to their first-start values, and a test calls it before
 * startScreen so the screen starts from fresh state. startScreen builds the TKG activity and can
 * accept the protocol dialog, while click and idle press dialog buttons and run the paused main
 * looper.
 */
package com.norvira.tkg

import android.app.Dialog
import android.os.Looper
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.analytics.TrackingInitTiming
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.fbcase.NormalFBConfig
import com.norvira.tkg.util.TKG
import com.u8.sdk.TestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Timer

/**
 * Robolectric keeps static state between tests: this puts the TKG objects back as a new process
 * would have them.
 */
fun resetTkg() {
    TestSupport.resetSingletons()
    TestSupport.setStatic(NormalFBConfig::class.java, "mFBConfig", null)
    TrackingInitTiming.cancelTimer()
    // A cancelled java.util.Timer cannot schedule again, so a new Timer replaces the one cancelled
    // just above.
    TrackingInitTiming.timer = Timer()
    TrackingInitTiming.timerCancel = false
    TrackingInitTiming.time = 0
    TKGAnalytics.mIsSDKInit = false
    TKGAnalytics.totalAdRevenue = 0.0
    TKGAnalytics.stopTimeTask()
    AutoInterAd.cancelTimer()
    LoadAd.videoAdShowTimes = 0
    LoadAdEx.isLoadingVideoAD = false
    InterAdRules.lastPlayTime = 0
    TKGProxy.mMainActivityResume = false
    with(TKGCallbackManager.instance) {
        mInterstitalAdCallback = null
        mRewardAdCallback = null
        mVideAdCallback = null
        mBannerAdCallback = null
        mTKGCalllback = null
        mUserSourceCallback = null
        mUserSourceCallbackWithType = null
    }
}

fun idle(seconds: Long = 0) {
    // With the default of 0, only tasks already due run; a positive value also advances the clock
    // and runs tasks posted that far ahead.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

/**
 * Starts the TKG screen; with agree, presses the protocol dialog's agree button and waits the 3 s
 * the ad SDK takes to come up.
 */
fun startScreen(agree: Boolean = true): ActivityController<TKG> {
    val controller = Robolectric.buildActivity(TKG::class.java).setup()
    idle()
    if (agree) {
        click(ShadowDialog.getLatestDialog(), "u8_protocol_ok")
        idle(3)
    }
    return controller
}

fun click(dialog: Dialog, idName: String) {
    // The id is looked up by name in the com.norvira.tkg resources, and !! throws if the dialog
    // has no such view.
    dialog.findViewById<android.view.View>(dialog.context.resources.getIdentifier(idName, "id", "com.norvira.tkg"))!!.performClick()
    idle()
}

fun <T> recorder(type: Class<T>, calls: MutableList<String>): T = TestSupport.recorder(type, calls)
