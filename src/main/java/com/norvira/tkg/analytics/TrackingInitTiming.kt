/*
 * Decides when analytics initialization may run, using a timing mode from the remote config key
 * "Initialization" or, if no remote value has arrived, from local config through TKGProxy.
 * initTimer polls the remote value once a second. When a value arrives it is handed to
 * TKGAnalytics.setInitOnTime. After mTimeOut ticks the local value is used instead, and the shared
 * timer is cancelled. Callers pass their trigger point's constant to canInitAnalytics, which
 * returns true only when that constant equals the configured mode and the mode's counter condition
 * holds; every success also cancels the timer. getDefaultValue reports the threshold each mode
 * compares against.
 */
package com.norvira.tkg.analytics

import com.norvira.tkg.LevelEvent
import com.norvira.tkg.LoadAd
import com.norvira.tkg.TKGProxy
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8RemoteConfig
import java.util.Timer
import java.util.TimerTask

/**
 * 初始化埋点配置类
 */
object TrackingInitTiming {
    const val TAG = "TrackingInitTiming"

    /////////////////////////////////////////配置对应字段//////////////////////////////////////////////

    //开启游戏时初始化埋点
    const val TIMING_OPEN_GAME = 0
    /**
     * Equal to TIMING_OPEN_GAME, so when neither remote nor local config supplies a mode, the
     * fallback is to initialize when the game opens.
     */
    const val DEF_INITIALIZATION: Int = 0

    //游戏内实名成功之后初始化埋点
    const val TIMING_FINISH_REALNAME = 1

    //开启开始值为N的局时初始化数据埋点  接口ANALYTICS_INIT_LEVEL_START_NUM
    const val TIMING_LEVEL_START_N = 2
    /**
     * These numeric thresholds are read through TKGProxy.getConfigInt, with the matching DEF_
     * constant passed as the fallback.
     */
    const val KEY_ANALYTICS_INIT_LEVEL_START_NUM = "ANALYTICS_INIT_LEVEL_START_NUM"
    const val DEF_ANALYTICS_INIT_LEVEL_START_NUM = 1

    //游戏内展示成功一次游戏内插屏广告或者激励视频广告时初始化埋点
    const val TIMING_SHOW_ONE_AD = 3

    //开启游戏内展示成功x次后激励视频广告时初始化数据埋点  接口ANALYTICS_INIT_SHOW_AD_NUM
    const val TIMING_SHOW_X_VIDEO_AD = 4
    const val KEY_ANALYTICS_INIT_SHOW_AD_NUM = "ANALYTICS_INIT_SHOW_AD_NUM"
    const val DEF_ANALYTICS_INIT_SHOW_AD_NUM = 8

    //广告收入累计达到X时初始化数据埋点
    const val TIMING_AD_REVENUE = 5
    const val KEY_ANALYTICS_INIT_REVENUE = "ANALYTICS_INIT_REVENUE"
    /**
     * The revenue threshold is a Float. Unlike the other thresholds, canInitAnalytics reads it
     * from U8RemoteConfig rather than TKGProxy.
     */
    const val DEF_ANALYTICS_INIT_REVENUE = 0.005f

    //游戏累计过关M次时初始化数据埋点  接口ANALYTICS_INIT_PASS_LEVEL_NUM
    const val TIMING_LEVEL_PASS_M = 6
    const val KEY_ANALYTICS_INIT_PASS_LEVEL_NUM = "ANALYTICS_INIT_PASS_LEVEL_NUM"
    const val DEF_ANALYTICS_INIT_PASS_LEVEL_NUM = 8

    //游戏完成Y局时初始化数据埋点 接口ANALYTICS_INIT_FINISH_LEVEL_NUM
    const val TIMING_LEVEL_FINISH_Y = 7
    const val KEY_ANALYTICS_INIT_FINISH_LEVEL_NUM = "ANALYTICS_INIT_FINISH_LEVEL_NUM"
    const val DEF_ANALYTICS_INIT_FINISH_LEVEL_NUM = 10

    //游戏第一局完成之后初始化
    const val TIMING_LEVEL_ONE_FINISH = 8

    //初始化时机的在线参数key
    const val KEY_INITIALIZATION = "Initialization"

    //获取初始化时机在线参数超时
    const val TIMING_GET_ONLINE_TIMEOUT = 9

    var initStartTime: Long = 0L

    // 全局变量
    var time: Int = 0 // 记录计时器运行的秒数
    /**
     * Counted in timer ticks rather than milliseconds, so 60 ticks at one per second gives about
     * 60 seconds before the local fallback is used.
     */
    var mTimeOut: Int = 60// 超时时间,超时后不再获取配置
    /**
     * One shared Timer. A java.util.Timer cannot be scheduled again once cancelled, which is why
     * timerCancel exists.
     */
    var timer: Timer = Timer()
    /**
     * Only cancelTimer sets this, and nothing shown resets it. After the first cancel, initTimer
     * does nothing.
     */
    var timerCancel = false//是否结束计时


    /**
     * 初始化计时器
     */
    fun initTimer() {
        // Scheduling on a cancelled java.util.Timer throws IllegalStateException, and this guard
        // avoids that.
        if (timerCancel) {
            return
        }

        // The first run comes after 1000 ms, then it repeats every 1000 ms on the Timer's own
        // background thread, not the caller's.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // time counts completed ticks, so the 60th run happens about 60 seconds after
                // scheduling.
                time += 1
                // -1 is passed as the fallback and is read as "no remote value yet".
                val timing =
                    U8RemoteConfig.getInstance().getIntNotLocal(
                        KEY_INITIALIZATION,
                        -1
                    )
                // Cancelling here stops later runs, but this run still reaches the timeout check
                // below. If this tick is also the timeout tick, the re-read value is not -1, so
                // setInitOnTime is not called a second time.
                if (timing != -1) {
                    //在线参数返回以后，清除计时器
                    cancelTimer()
                    //在线参数有返回值就直接初始化
                    TKGAnalytics.setInitOnTime(timing)
                }
                // Equality means the fallback fires only on the one tick where time equals
                // mTimeOut, for example the 60th.
                if (time == mTimeOut) {
                    //获取在线参数，没有就采用配置的默认时机
                    var tmpTiming =
                        U8RemoteConfig.getInstance().getIntNotLocal(
                            KEY_INITIALIZATION,
                            -1
                        )
                    // The local fallback applies only when the remote value is still missing at
                    // timeout. It reads the same key from local config, with default 0 (open
                    // game).
                    if (tmpTiming == -1) {
                        tmpTiming = TKGProxy.getConfigInt(KEY_INITIALIZATION, DEF_INITIALIZATION)
                        //超时以后还没返回结果的就采用默认初始化时机
                        TKGAnalytics.setInitOnTime(tmpTiming)
                    }
                    // Cancels whether or not a value was found, so polling never goes past
                    // mTimeOut ticks.
                    cancelTimer()

                }
            }
        }, 1000, 1000) // 每1000毫秒（1秒）执行一次
    }

    /**
     * 清除计时器
     */
    fun cancelTimer() {
        // The flag makes repeated calls do nothing extra. That matters because every success
        // branch of canInitAnalytics calls this again.
        if (!timerCancel) {
            timer.cancel()
            timerCancel = true
        }
    }

    /**
     * 检查是否可以进行初始化埋点
     * @param gameTiming 游戏的触发点时机0:游戏打开时 TIMING_LEVEL_START_N:开始值N局
     * @return 当前条件是否满足
     */
    fun canInitAnalytics(gameTiming: Int): Boolean {
        // When the SDK is flagged as already initialized, every trigger point gets false. This
        // check runs before analyticsInited.
        if (TKGAnalytics.mIsSDKInit) {
            Log.d(TAG, "Analytics inited  false")
            return false
        }
        // When analyticsInited is set, the result is true for any gameTiming, and config reading
        // and events are skipped.
        if (TKGAnalytics.analyticsInited) {
            Log.d(TAG, "已初始化过,本次直接初始化")
            //取消时间计时器
            cancelTimer()
            return true
        }
        // The mode is read again on each call, so a remote value that arrives later changes which
        // trigger points can succeed from then on.
        var timing =
            U8RemoteConfig.getInstance().getIntNotLocal(KEY_INITIALIZATION, -1)
        // The Initialization_Online event records whether this call used the remote value ("True")
        // or the local fallback ("False").
        if (timing == -1) {
            timing = TKGProxy.getConfigInt(KEY_INITIALIZATION, DEF_INITIALIZATION)
            Log.d(TAG, "未获取到的在线参数初始化时机采用默认值时机: $timing")
            TKGProxy.onEvent("Initialization_Online", "Initialization_State", "False")
        } else {
            Log.d(TAG, "获取到的在线参数初始化时机: $timing")
            TKGProxy.onEvent("Initialization_Online", "Initialization_State", "True")
        }
        // This event is sent on every call that gets this far, including calls that end up
        // returning false.
        TKGProxy.onEvent("Initialization_Event", "Initialization", timing.toString())
        // A caller whose constant differs from the configured mode gets false at once. For
        // example, configured mode 2 with gameTiming 0 returns false without checking any counter.
        return if (gameTiming == timing) {
            // Modes 0, 1 and 9 succeed as soon as they match. The other modes also compare a
            // counter owned by LevelEvent, LoadAd or TKGAnalytics.
            when (timing) {

                //游戏打开时初始化
                TIMING_OPEN_GAME -> {
                    Log.d(
                        TAG,
                        "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",打开游戏初始化" + "   true"
                    )
                    //取消时间计时器
                    cancelTimer()
                    true
                }

                //实名认证完成后
                TIMING_FINISH_REALNAME -> {
                    Log.d(
                        TAG,
                        "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",实名认证后初始化" + "   true"
                    )
                    //取消时间计时器
                    cancelTimer()
                    true
                }

                //开始第N局时
                TIMING_LEVEL_START_N -> {
                    val needPlayNum =
                        TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_LEVEL_START_NUM, DEF_ANALYTICS_INIT_LEVEL_START_NUM)
                    // This is an exact match, not at-least. With the default N=1 it is true only
                    // while playStartGameNum is 1; at 2 the result is false.
                    if (LevelEvent.playStartGameNum == needPlayNum) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",条件第 " + needPlayNum + " 局开局则上报" + " ,当前第 " + LevelEvent.playStartGameNum + " 局开局" + " true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",条件第 " + needPlayNum + " 局开局则上报" + " ,当前第 " + LevelEvent.playStartGameNum + " 局开局" + " false"
                        )
                        false
                    }


                }

                //游戏内展示成功一次游戏内插屏广告或者激励视频广告时初始化
                TIMING_SHOW_ONE_AD -> {
                    // True only while the show count is exactly 1, so a check made after the
                    // second show returns false.
                    if (LoadAd.videoAdShowTimes == 1) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",条件展示过1次游戏内插屏广告或者激励视频广告广告则上报" + " ,当前第 " + LoadAd.videoAdShowTimes + " 次展示" + " true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",条件展示过1次游戏内插屏广告或者激励视频广告广告则上报" + " ,当前第 " + LoadAd.videoAdShowTimes + " 次展示" + " false"
                        )
                        false
                    }
                }

                //游戏内展示X次激励视频广告后
                TIMING_SHOW_X_VIDEO_AD -> {
                    val needShowAdNum =
                        TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_SHOW_AD_NUM, DEF_ANALYTICS_INIT_SHOW_AD_NUM)
                    // Exact equality with the threshold (default 8): 7 or 9 shows return false.
                    if (LoadAd.videoAdShowTimes == needShowAdNum) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",展示过 " + needShowAdNum + " 次视频广告则上报" + " ,当前第 " + LoadAd.videoAdShowTimes + " 次展示" + " true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",展示过 " + needShowAdNum + " 次视频广告则上报" + " ,当前第 " + LoadAd.videoAdShowTimes + " 次展示" + " false"
                        )
                        false
                    }
                }

                //广告收入达到X时
                TIMING_AD_REVENUE -> {
                    val nowGetFloat =
                        U8RemoteConfig.getInstance().getFloatNotLocal(KEY_ANALYTICS_INIT_REVENUE, DEF_ANALYTICS_INIT_REVENUE)
                    // This uses >=, so unlike the count modes it stays true after the threshold is
                    // crossed. With the default 0.005, revenue 0.004 gives false and 0.006 gives
                    // true.
                    if (TKGAnalytics.totalAdRevenue >= nowGetFloat) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",广告展示收入达到 " + nowGetFloat + " 值则上报" + " ,当前 " + TKGAnalytics.totalAdRevenue + "  true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",广告展示收入达到 " + nowGetFloat + " 值则上报" + " ,当前 " + TKGAnalytics.totalAdRevenue + "  false"
                        )
                        false
                    }

                }

                //游戏累计过关M次时
                TIMING_LEVEL_PASS_M -> {
                    val nowGetInt =
                        TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_PASS_LEVEL_NUM, DEF_ANALYTICS_INIT_PASS_LEVEL_NUM)
                    val nowPassInt = LevelEvent.playGameSuccessNum
                    // The level-pass count must equal the threshold exactly, with a default of 8.
                    if (nowPassInt == nowGetInt) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",游戏通关次数达到 " + nowGetInt + " 关则上报" + " ,当前游戏通关次数 " + nowPassInt + "  true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",游戏通关次数达到 " + nowGetInt + " 关则上报" + " ,当前游戏通关次数 " + nowPassInt + "  false"
                        )
                        false
                    }

                }

                //游戏完成Y局时
                TIMING_LEVEL_FINISH_Y -> {
                    val nowGetInt =
                        TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_FINISH_LEVEL_NUM, DEF_ANALYTICS_INIT_FINISH_LEVEL_NUM)
                    // Compares completed games (playGameNum), not starts, against a threshold that
                    // defaults to 10.
                    if (LevelEvent.playGameNum == nowGetInt) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",游戏完成局数达到 " + nowGetInt + " 次则上报" + " ,当前游戏完成局数 " + LevelEvent.playGameNum + "  true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",游戏完成局数达到 " + nowGetInt + " 次则上报" + " ,当前游戏完成局数 " + LevelEvent.playGameNum + "  false"
                        )
                        false
                    }

                }

                //游戏内完成第一局时
                TIMING_LEVEL_ONE_FINISH -> {
                    // True only while exactly one game has been completed.
                    if (LevelEvent.playGameNum == 1) {
                        Log.d(
                            TAG,
                            "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + ",第1局完成则上报" + " ,当前游戏完成局数 " + LevelEvent.playGameNum + "  true"
                        )
                        //取消时间计时器
                        cancelTimer()
                        true
                    } else {
                        Log.d(TAG, "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + " 均不满足 false")
                        false
                    }
                }

                //获取在线参数超时时
                TIMING_GET_ONLINE_TIMEOUT -> {
                    // The timeout mode has no counter, so a matching trigger point always
                    // succeeds.
                    Log.d(TAG, "获取初始化时机在线参数超时,使用默认值时机初始化 " + timing)
                    //取消时间计时器
                    cancelTimer()
                    true
                }

                else -> {
                    // A configured value outside 0..9 can still equal gameTiming, but it falls
                    // through here and returns false.
                    Log.d(TAG, "游戏触发点时机 " + gameTiming + " ,配置时机" + timing + " 均不满足 false")
                    false
                }

            }
        } else {
            Log.d(TAG, "游戏触发点时机 " + gameTiming + " ,非配置时机" + timing + ",该触发点不触发初始化  false")
            false
        }
    }

    /**
     * 当前接口对应的默认值是什么
     * @param key Int 接口ID
     * @return Any 默认值
     */
    fun getDefaultValue(key: Int): Any {
        // Returns an Int or a Float boxed as Any. Modes 4 to 7 read config at call time, so the
        // result can change once config changes.
        return when (key) {
            // The open-game and real-name modes have no threshold and report DEF_INITIALIZATION
            // (0).
            TIMING_OPEN_GAME -> {
                //打开游戏时
                DEF_INITIALIZATION
            }

            TIMING_FINISH_REALNAME -> {
                //实名认证完成
                DEF_INITIALIZATION
            }

            // This is the literal 1, not the configured KEY_ANALYTICS_INIT_LEVEL_START_NUM value
            // that canInitAnalytics compares against.
            TIMING_LEVEL_START_N -> {
                //开始值为N的局时
                1
            }

            TIMING_SHOW_ONE_AD -> {
                //游戏内展示成功一次游戏内插屏广告或者激励视频广告
                1
            }

            TIMING_SHOW_X_VIDEO_AD -> {
                //游戏内展示成功x次后激励视频广告
                TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_SHOW_AD_NUM, DEF_ANALYTICS_INIT_SHOW_AD_NUM)
            }

            // Reads through TKGProxy.getConfigFloat, while canInitAnalytics takes this threshold
            // from U8RemoteConfig.getFloatNotLocal.
            TIMING_AD_REVENUE -> {
                //广告收入达到X时
                TKGProxy.getConfigFloat(KEY_ANALYTICS_INIT_REVENUE, DEF_ANALYTICS_INIT_REVENUE)
            }

            TIMING_LEVEL_PASS_M -> {
                //游戏累计过关M次时
                TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_PASS_LEVEL_NUM, DEF_ANALYTICS_INIT_PASS_LEVEL_NUM)

            }

            TIMING_LEVEL_FINISH_Y -> {
                //游戏完成Y局时
                TKGProxy.getConfigInt(KEY_ANALYTICS_INIT_FINISH_LEVEL_NUM, DEF_ANALYTICS_INIT_FINISH_LEVEL_NUM)
            }

            // TIMING_GET_ONLINE_TIMEOUT has no case of its own, so it and any unknown key fall to
            // the else branch and give -1.
            TIMING_LEVEL_ONE_FINISH -> {
                //游戏内完成第一局时
                1
            }


            else -> {
                -1
            }
        }
    }

}
