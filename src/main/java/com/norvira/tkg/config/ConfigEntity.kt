package com.norvira.tkg.config

/**
 * One remote config value as last read; isRemote is false when the local config or default
 * answered.
 */
data class ConfigEntity(val key: String, val value: Any?, val isRemote: Boolean)
