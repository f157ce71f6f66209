package com.norvira.tkg

/**
 * Each field defaults to -1 when the remote JSON omits it.
 */
data class InterAdRuleItem(
    val interval: Int = -1,   //播放间隔
    val overLevel: Int = -1,  //大于 overLevel 才生效
    val skipLevel: Int = -1,   //通关的Level小于xx的关卡不播放
    val type: Int = -1   //广告类型
)
