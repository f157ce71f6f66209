/*
 * Records level starts and ends by counting them in MMKV and sending events through TKGProxy and
 * TKGAnalytics. levelStart stores a start timestamp under game_level_<level>. Either levelEnd
 * overload reads it back to report Level_Time in whole seconds, then sends stage_end and a result
 * event. The Boolean overload always reports success or fail. The Int overload maps eventKey to
 * one of four result codes. Counters have no in-memory copy: each save reads the stored value
 * through its getter and writes one more.
 */
package com.norvira.tkg

import com.tencent.mmkv.MMKV
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.analytics.TrackingInitTiming
import com.u8.sdk.log.Log

/**
 * 等级开始 结束事件
 */
object LevelEvent {

    /**
     * These are the only eventKey codes the Int overload of levelEnd recognises.
     */
    const val Level_Success = 0   // 成功
    const val Level_Fail = 1      // 失败
    const val Level_Retry = 2     // 等级重来
    const val Level_Back = 3      // 返回

    /**
     * 保存开始游戏的动作
     */
    fun savePlayStartGameNum() {
        MMKV.defaultMMKV().putInt("PlayStartGameNum", playStartGameNum + 1)
    }

    /**
     * 获取开始游戏次数
     */
    val playStartGameNum: Int get() {
        return MMKV.defaultMMKV().getInt("PlayStartGameNum", 0)
    }

    /**
     * 保存一次游戏结束的动作
     */
    fun savePlayGameNum() {
        // Both levelEnd overloads call this on every end, whatever the result.
        MMKV.defaultMMKV().putInt("PlayGameLevelNum", playGameNum + 1)
    }

    /**
     * 获取游戏结束的次数
     */
    val playGameNum: Int get() {
        return MMKV.defaultMMKV().getInt("PlayGameLevelNum", 0)
    }


    /**
     * 保存游戏通关次数
     */
    private fun savePlayGameSuccessNum() {
        val playGameNum = playGameSuccessNum
        Log.d("TrackingInitTiming", "通关次数保存前: $playGameNum ,保存后 ${playGameNum + 1}")
        // Only a success in either overload reaches this count.
        MMKV.defaultMMKV().putInt("PlayGameSuccessNum", playGameNum + 1)
    }

    /**
     * 获取游戏通关次数
     */
    val playGameSuccessNum: Int get() {
        return MMKV.defaultMMKV().getInt("PlayGameSuccessNum", 0)
    }

    /**
     * 记录第几关开始
     */
    @JvmStatic
    fun levelStart(level: String) {
        savePlayStartGameNum()
        // Starting the same level again overwrites the timestamp, so Level_Time measures from the
        // latest start.
        val key = "game_level_$level"
        MMKV.defaultMMKV().putLong(key, System.currentTimeMillis())
        // Level_Enter
        TKGProxy.onEvent("Level_Enter", mapOf("Level" to level))
        // 初始化优化
        TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_START_N)
    }

    /**
     * 记录第几关的结束状态与结果
     */
    @JvmStatic
    fun levelEnd(level: String?, success: Boolean) {
        // 记录次数
        savePlayGameNum()
        // 通关次数加一
        if (success) {
            savePlayGameSuccessNum()
            TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_PASS_M)
        }

        // savePlayGameNum has just run, so the count is 1 only on the first level end ever stored,
        // and the one-finish timing is sent then.
        if (playGameNum == 1) {
            TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_ONE_FINISH)
        }
        TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_FINISH_Y)

        // stage_end
        val key = "game_level_$level"

        // With no stored start, the default is the current time, so Time is 0. A start at 10000 ms
        // and an end at 72500 ms give 62, because integer division drops the 0.5.
        val effectiveTime =
            (System.currentTimeMillis() - MMKV.defaultMMKV().getLong(key, System.currentTimeMillis())) / 1000
        TKGProxy.onEvent(
            "Level_Time",
            mapOf("Level" to level, "Time" to effectiveTime.toString())
        )
        TKGProxy.onEvent("stage_end", mapOf("Level" to level))

        // Unlike the Int overload, this overload always sends exactly one of Level_Success or
        // Level_Fail.
        TKGProxy.onEvent(
            if (success) "Level_Success" else "Level_Fail",
            mapOf("Level" to level)
        )

    }

    /**
     *
     * @param level 属性关卡名称
     * @param eventKey  属性参数
     */

    @JvmStatic
    fun levelEnd(level: String?, eventKey: Int?) {
        // 记录次数
        savePlayGameNum()
        // Same first-finish check as the Boolean overload, made right after the count is saved.
        if (playGameNum == 1) {
            TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_ONE_FINISH)
        }
        TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_FINISH_Y)
        // stage_end
        val key = "game_level_$level"
        val effectiveTime =
            (System.currentTimeMillis() - MMKV.defaultMMKV().getLong(key, System.currentTimeMillis())) / 1000
        TKGProxy.onEvent(
            "Level_Time",
            mapOf("Level" to level, "Time" to effectiveTime.toString())
        )
        TKGProxy.onEvent("stage_end", mapOf("Level" to level))

        // A null or unknown eventKey leaves this string empty, and no result event is sent.
        var eventKeyStr = ""
        if (null != eventKey) {
            when (eventKey) {
                // Only a success code updates the success count and the pass timing; the other
                // codes just name the event.
                Level_Success -> {
                    eventKeyStr = "Level_Success"
                    savePlayGameSuccessNum()
                    TKGAnalytics.setInitOnTime(TrackingInitTiming.TIMING_LEVEL_PASS_M)
                }

                Level_Fail -> {
                    eventKeyStr = "Level_Fail"
                }

                Level_Retry -> {
                    eventKeyStr = "Level_Retry"
                }

                Level_Back -> {
                    eventKeyStr = "Level_Back"
                }
            }
        }

        Log.d("TKG_DEBUG_LOG", "Invoke levelStart() --> level: $level result: $eventKey($eventKeyStr)")
        if (eventKeyStr.isNotEmpty()) {
            TKGProxy.onEvent(eventKeyStr, mapOf("Level" to level))
        }
    }
}
