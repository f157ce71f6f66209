/*
 * Ties the host activity's lifecycle to the SDK layer: creation starts ad loading through
 * TKGProxy. Pause and resume flip TKGProxy.mMainActivityResume, notify the game's proxy callback
 * and stop or start the analytics timer. Resume also passes the current activity to
 * NormalPopLibUtil and opens the TKG activity when the MMKV flag test_mode is set. The remaining
 * callbacks do nothing.
 */
package com.norvira.tkg

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.tencent.mmkv.MMKV
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.fbcase.NormalPopLibUtil
import com.norvira.tkg.util.TKG
import com.u8.sdk.U8SDK
import com.u8.sdk.base.IActivityCallback

class TKGActivityCallback:IActivityCallback {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreate() {
        TKGProxy.loadAds()
    }

    override fun onStart() {
    }

    override fun onPause() {
        TKGProxy.mMainActivityResume = false

        TKGCallbackManager.instance.mTKGProxyCallback?.onPause()

        TKGAnalytics.stopTimeTask()
    }

    override fun onResume() {
        TKGProxy.mMainActivityResume = true

        TKGCallbackManager.instance.mTKGProxyCallback?.onResume()

        NormalPopLibUtil.onResume(U8SDK.getInstance().currentActivity())

        TKGAnalytics.startTimeTask()

        // test_mode defaults to false, so the TKG screen opens only after true has been stored,
        // and it opens again on every resume while the flag stays set.
        val m = MMKV.defaultMMKV()
        val isTestMode = m.getBoolean("test_mode", false)
        if(isTestMode){
            U8SDK.getInstance().currentActivity().startActivity(Intent(U8SDK.getInstance().currentActivity(), TKG::class.java))
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onRestart() {
    }

    override fun onBackPressed() {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }

    override fun attachBaseContext(newBase: Context?) {
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
    }
}
