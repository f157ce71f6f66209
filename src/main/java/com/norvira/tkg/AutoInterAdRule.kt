/*
 * Plain holder for the automatic interstitial ad rule, whose defaults keep it off and both limits
 * at Int.MAX_VALUE.
 */
package com.norvira.tkg

data class AutoInterAdRule(
    var open: Boolean = false,
    //插页广告开屏时间间隔
    var interval: Long = Int.MAX_VALUE.toLong(),
    //通关Level小于xx的关卡不播放
    var skipLevel: Int = Int.MAX_VALUE
) {
    override fun toString(): String {
        return "open:${open},interval:${interval},skipLevel:${skipLevel}"
    }
}
