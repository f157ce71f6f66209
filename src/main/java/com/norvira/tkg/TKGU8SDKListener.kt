/*
 * Receives U8 SDK results and handles each one inside runOnMainThread. Every code is first passed
 * to TKGCallbackManager.callbackTKG; a few codes then trigger local work. Code 27 records an init
 * timing point. Agreement acceptance starts ad SDK init and the online init timer. Codes 990003
 * and 990004 store the user's organic flag and source string in the default MMKV store and notify
 * both user-source callbacks. All the other listener methods have empty bodies.
 */
package com.norvira.tkg

import com.tencent.mmkv.MMKV
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.analytics.TrackingInitTiming
import com.norvira.tkg.util.CampaignNamePaser
import com.u8.sdk.ProductQueryResult
import com.u8.sdk.U8Order
import com.u8.sdk.U8SDK
import com.u8.sdk.base.IU8SDKListener
import com.u8.sdk.log.Log
import com.u8.sdk.verify.URealNameInfo
import com.u8.sdk.verify.UToken

class TKGU8SDKListener : IU8SDKListener {
    override fun onResult(code: Int, msg: String?) {
        U8SDK.getInstance().runOnMainThread {

            Log.d("TKGU8SDKListener u8回调 code:${code} ,msg:${msg}")
            //统一处理通用回调
            TKGCallbackManager.instance.callbackTKG(code, msg)
            // The code-specific handling runs after the generic forward, so for 990003 or 990004
            // the general callback fires before the MMKV writes and user-source callbacks. Codes
            // not listed here get no extra handling.
            when (code) {
                27 -> {
                    TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_FINISH_REALNAME)
                }

                U8SDK.CODE_AGREEMENT_AGREED -> {
                    // The agreement flag is set first, then ad SDK init starts, and only after
                    // that does the init timing begin.
                    TKGProxy.setMIsAgree(true)
                    //初始化广告SDK
                    TKGProxy.initAdSDK()
                    //开始初始化计时
                    TrackingInitTiming.initStartTime = System.currentTimeMillis()
                    // initStartTime is set before initTimer runs, so the timer measures from this
                    // point. The timeout falls back to 60 when the SDK params lack
                    // Initialization_Online_Timeout.
                    TrackingInitTiming.mTimeOut =
                        U8SDK.getInstance().getSDKParams().getInt("Initialization_Online_Timeout", 60)
                    TrackingInitTiming.initTimer()
                }

                990003 -> {
                    MMKV.defaultMMKV().putBoolean("isUserOrganic", false)
                    MMKV.defaultMMKV().putString("UserSource", msg)
                    // Kotlin's String?.plus turns a null msg into the text "null", so the
                    // callbacks get "null" while MMKV receives msg unchanged.
                    TKGCallbackManager.instance.mUserSourceCallback?.onResult(
                        false,
                        msg + ""
                    )
                    // Both user-source callbacks can be registered at once, and each one fires.
                    // This variant also receives the campaign-name type that CampaignNamePaser
                    // reads locally.
                    TKGCallbackManager.instance.mUserSourceCallbackWithType?.onResult(
                        false,
                        msg + "",
                        CampaignNamePaser.getCNTypeByLocal()
                    )
                }

                // Same steps as 990003, but the user is marked organic, so true is stored and
                // passed on.
                990004 -> {
                    MMKV.defaultMMKV().putBoolean("isUserOrganic", true)
                    MMKV.defaultMMKV().putString("UserSource", msg)
                    TKGCallbackManager.instance.mUserSourceCallback?.onResult(
                        true,
                        msg + ""
                    )
                    TKGCallbackManager.instance.mUserSourceCallbackWithType?.onResult(
                        true,
                        msg + "",
                        CampaignNamePaser.getCNTypeByLocal()
                    )
                }
            }
        }
    }

    override fun onAuthResult(authResult: UToken?) {
    }

    override fun onRealNameResult(realNameInfo: URealNameInfo?) {

    }

    override fun onProductQueryResult(result: MutableList<ProductQueryResult>?) {

    }

    override fun onSinglePayResult(code: Int, order: U8Order?) {

    }

    override fun onLoginResult(data: String?) {

    }

    override fun onLogout() {

    }

    override fun onSwitchAccount() {

    }

    override fun onSwitchAccount(data: String?) {

    }
}
