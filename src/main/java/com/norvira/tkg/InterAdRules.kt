/*
 * Keeps interstitial ad rules loaded from remote config, and ad and play counters that are saved
 * in MMKV. getRemoteData reloads the three counters from storage. It parses INTER_AD_RULES into
 * the rule list and AUTO_INTER_AD_RULES into the auto rule, and uses the built-in JSON when config
 * gives none. Call getRemoteData before the first three up* methods: they add one to the in-memory
 * value and write it back, so calling them earlier would start from 0 and overwrite the stored
 * count. upTotalShowInterAndRewarADTimes keeps no field and works on storage directly.
 */
package com.norvira.tkg

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log

/**
 * 远程参数
 *
 */

object InterAdRules {
    /**
     * Replaced wholesale on each getRemoteData call.
     */
    var mInterRuleList: ArrayList<InterAdRuleItem> = ArrayList()
    var mAutoInterAdRule: AutoInterAdRule = AutoInterAdRule()

    fun upTotalTimes() {
        totalTimes++
        MMKV.defaultMMKV().putInt("totalTimes", totalTimes)
    }

    fun upTotalShowADTimes() {
        totalShowADTimes++
        MMKV.defaultMMKV().putInt("totalShowADTimes", totalShowADTimes)
    }

    fun upTotalShowInterADTimes() {
        totalShowInterADTimes++
        MMKV.defaultMMKV().putInt("totalShowInterADTimes", totalShowInterADTimes)
    }

    /**
     * 在广告激励、插屏广告展示后触发
     */
    fun upTotalShowInterAndRewarADTimes() {
        // Reads the count from storage on each call, so it carries across restarts without
        // getRemoteData.
        var totalShowInterAndRewarADTimes = MMKV.defaultMMKV().getInt("TotalShowInterAndRewarADTimes", 0)
        totalShowInterAndRewarADTimes++
        if (U8SDK.getInstance().isNewLocalUser) {
            // The equality check fires only on the call that reaches the configured count (default
            // 15), and only for new local users.
            if (totalShowInterAndRewarADTimes == TKGProxy.getConfigInt("NewUserAdsCount", 15)) {
                TKGProxy.onEvent("new_user_ads_count")
            }
        }

        MMKV.defaultMMKV().putInt("TotalShowInterAndRewarADTimes", totalShowInterAndRewarADTimes)
    }

    var totalTimes = 0
    var totalShowADTimes = 0 //用于记录激励广告触发次数
    var totalShowInterADTimes = 0 //用于记录全屏广告触发次数
    var lastPlayTime = 0L
    var thisTotalTimes = 0
    var overTimes = 0
    var isFirstOpenOverTimes: Boolean = true


    fun getRemoteData() {
        Log.d("getRemoteData()")


        totalTimes = MMKV.defaultMMKV().getInt("totalTimes", 0)
        totalShowADTimes = MMKV.defaultMMKV().getInt("totalShowADTimes", 0)
        totalShowInterADTimes = MMKV.defaultMMKV().getInt("totalShowInterADTimes", 0)

        val type = object : TypeToken<ArrayList<InterAdRuleItem?>?>() {}.type
        val listStr = TKGProxy.getConfigString("INTER_AD_RULES", defaultInterAdRuleJson)
        mInterRuleList = Gson().fromJson(listStr, type) as ArrayList<InterAdRuleItem>


        mAutoInterAdRule =
            Gson().fromJson(
                TKGProxy.getConfigString(
                    "AUTO_INTER_AD_RULES",
                    defaultAutoInterAdRuleJson
                ), AutoInterAdRule::class.java
            )

        //小于0 表示永远不播放
        if(mAutoInterAdRule.interval < 0){
            // A negative remote value, such as an interval of -1, becomes 2147483647, the same as
            // the default.
            mAutoInterAdRule.interval = Int.MAX_VALUE.toLong()
        }
        if(mAutoInterAdRule.skipLevel < 0){
            mAutoInterAdRule.skipLevel = Int.MAX_VALUE
        }

        Log.d("mAutoInterAdRule:$mAutoInterAdRule")

    }

    /**
     * Matches the data class defaults: closed, with interval and skipLevel at Int.MAX_VALUE.
     */
    private const val defaultAutoInterAdRuleJson = """{"open":false,"interval":2147483647,"skipLevel":2147483647}"""

    /**
     * Gives types 0 and 1 the same thresholds.
     */
    private const val defaultInterAdRuleJson =
        "[{\"type\":0,\"overLevel\":0,\"interval\":30,\"skipLevel\":1},{\"type\":1,\"overLevel\":0,\"interval\":30,\"skipLevel\":1}]"

}
