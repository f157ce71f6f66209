/*
 * Keeps every remote config value that U8 reports in the top-level keyConfigMap, then reports it
 * as an analytics event whose id combines the key and the value. Values that look like JSON
 * produce an event only for INTER_AD_RULES, parsed as a list of rules, and AUTO_INTER_AD_RULES,
 * parsed as a single rule. Any other value becomes key_value, with every dot replaced by an
 * underscore. The map entry is written before parsing, so it survives when later steps throw. All
 * exceptions are caught and logged instead of reaching the caller.
 */
@file:JvmName("U8RemoteConfigListenerKt")

package com.norvira.tkg

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.config.ConfigEntity
import com.u8.sdk.IU8RemoteConfigListener
import com.u8.sdk.log.Log

//远程参数
val keyConfigMap: MutableMap<String, ConfigEntity> = mutableMapOf()

class U8RemoteConfigListener : IU8RemoteConfigListener {

    override fun onGetValue(key: String?, value: Any?, isLocalDefaultValue: Boolean) {
        try {
            // The third argument is true when the value came from the remote side rather than the
            // local default. A null key is not stored, and a repeated key replaces the earlier
            // entry.
            key?.let{ keyConfigMap.put(key, ConfigEntity(key, value, !isLocalDefaultValue)) }

            Log.d("U8RemoteConfigListener", "收到U8RemoteConfig获取在线参数回传: key: ${key} value: $value isLocalDefaultValue: $isLocalDefaultValue")

            // Kotlin's Any?.toString() gives "null" for a null value, so it is not empty and is
            // reported as key_null.
            var configValue = value.toString()
            if (!TextUtils.isEmpty(configValue)){
                // JSON is detected only by the first and last characters. A value such as "{x}"
                // passes this check and then fails in Gson, and that failure lands in the catch
                // below.
                if ((configValue.startsWith("{") && configValue.endsWith("}")) || (configValue.startsWith("[") && configValue.endsWith("]"))) {
                    Log.d("U8RemoteConfigListener", "json类型参数")
                    //进行统计上报 json类型只进行插屏参数统计上报
                    if ("INTER_AD_RULES" == key ){
                        Log.d("U8RemoteConfigListener", "插屏参数")
                        val typeToken = object : TypeToken<ArrayList<InterAdRuleItem?>?>() {}.type
                        val mInterRuleList: ArrayList<InterAdRuleItem> = Gson().fromJson(configValue, typeToken)

                        // Example: one rule with type 1, overLevel 3, interval 30 and skipLevel 2
                        // gives INTER_AD_RULES_1_3_30_2. An empty list gives just the key.
                        val eventId = StringBuilder()
                        eventId.append(key)
                        if (mInterRuleList.size > 0){
                            for (interAdRuleItem in mInterRuleList) {
                                eventId.append("_")
                                    .append(interAdRuleItem.type)
                                    .append("_")
                                    .append(interAdRuleItem.overLevel)
                                    .append("_")
                                    .append(interAdRuleItem.interval)
                                    .append("_")
                                    .append(interAdRuleItem.skipLevel)
                            }
                        }
                        TKGAnalytics.onUmEvent(eventId.toString())
                    }

                    if ("AUTO_INTER_AD_RULES" == key ){
                        Log.d("U8RemoteConfigListener", "自动插屏参数")
                        val mAutoInterAdRule =
                            Gson().fromJson(configValue, AutoInterAdRule::class.java)

                        // Example: open true, interval 60 and skipLevel 2 give
                        // AUTO_INTER_AD_RULES_true_60_2.
                        TKGAnalytics.onUmEvent("${key}_${mAutoInterAdRule.open}_${mAutoInterAdRule.interval}_${mAutoInterAdRule.skipLevel}")
                    }

                }else{
                    Log.d("U8RemoteConfigListener", "普通类型参数")
                    // replace changes every dot, so version 1.2.3 under key VER is reported as
                    // VER_1_2_3.
                    if (configValue.contains(".")){
                        configValue = configValue.replace(".", "_")
                    }
                    TKGAnalytics.onUmEvent("${key}_${configValue}")
                }
            }else{
                Log.d("U8RemoteConfigListener", "在线参数:${key} 值为空,不处理")
            }

        }catch (ex: Exception){
            // Gson parse errors land here as well, after keyConfigMap has already been updated for
            // this key.
            Log.d("U8RemoteConfigListener", "U8RemoteConfigListener 在线参数获取解析失败:${ex}")
        }

    }

}
