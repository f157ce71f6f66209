@file:JvmName("U8RemoteConfigListenerKt")

package com.norvira.tkg

import com.norvira.tkg.config.ConfigEntity

//远程参数
val keyConfigMap: MutableMap<String, ConfigEntity> = mutableMapOf()
