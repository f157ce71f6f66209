/*
 * Holds one shared set of registered callbacks for each ad type, for user-source results and for
 * the general TKG callback, and passes general SDK result codes on to that general callback. Other
 * code reads and assigns the public nullable fields directly; a field stays null until something
 * sets it, and callers invoke it with ?. so unset callbacks are skipped.
 */
package com.norvira.tkg

import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import com.norvira.tkg.idal.TKGCalllback
import com.norvira.tkg.idal.TKG_CALLBACK_CODE
import com.norvira.tkg.idal.UserSourceCallback
import com.norvira.tkg.idal.UserSourceCallbackWithType
import com.u8.sdk.log.Log

import kotlin.LazyThreadSafetyMode

class TKGCallbackManager private constructor(){


    companion object {
        /**
         * The SYNCHRONIZED lazy builds the manager under a lock on first access, so threads that
         * race on that first access still get the same object.
         */
        val instance: TKGCallbackManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TKGCallbackManager()
        }
    }

    var mTKGProxyCallback: ITKGProxyCallback? = null

    var mInterstitalAdCallback: ITKGAdCallback? = null

    var mVideAdCallback: ITKGAdCallback? = null

    var mRewardAdCallback: ITKGRewardADCallback? = null

    var mBannerAdCallback: ITKGAdCallback? = null

    var mNativeAdCallback: ITKGAdCallback? = null

    var mTemplateNativeAdCallback: ITKGAdCallback? = null

    var mRenderNativeAdCallback: ITKGAdCallback? = null

    var mTKGCalllback: TKGCalllback? = null

    var mUserSourceCallback: UserSourceCallback? = null

    var mUserSourceCallbackWithType: UserSourceCallbackWithType? = null

    fun callbackTKG(code: Int, msg: String?) {
        Log.d("统一处理通用回调:callbackTKG()  code: $code  msg: $msg")
        // Only codes listed in TKG_CALLBACK_CODE reach the general callback; every other code is
        // logged and then dropped here.
        if (TKG_CALLBACK_CODE.contains(code)){
            Log.d("统一处理通用回调:callbackTKG()  mTKGCalllback.onCall(): code:$code  msg: $msg")
            // The constructor is private and only this companion calls it, so instance is the same
            // object as this.
            instance.mTKGCalllback?.onCall(code,msg)
        }
    }




}
