package com.norvira.tkg.autoad

import android.os.Handler
import android.os.Looper
import com.norvira.tkg.InterAdRules
import com.norvira.tkg.LevelEvent
import com.norvira.tkg.LoadAd

/**
 * Shows an interstitial every AUTO_INTER_AD_RULES interval seconds while the rule is open, once
 * at least skipLevel levels are passed.
 */
object AutoInterAd {

    private val handler = Handler(Looper.getMainLooper())
    private val showTask = object : Runnable {
        override fun run() {
            val rule = InterAdRules.mAutoInterAdRule
            if (LevelEvent.playGameSuccessNum >= rule.skipLevel) {
                LoadAd.showInterstitialAd()
            }
            // The rule is reread on each tick, and the task reposts even when no show happens;
            // only cancelTimer stops it.
            handler.postDelayed(this, rule.interval * 1000)
        }
    }

    fun startTimer() {
        cancelTimer()
        val rule = InterAdRules.mAutoInterAdRule
        if (rule.open) {
            // Example: interval 60 gives a first try 60 s after start.
            handler.postDelayed(showTask, rule.interval * 1000)
        }
    }

    fun cancelTimer() {
        handler.removeCallbacks(showTask)
    }
}
