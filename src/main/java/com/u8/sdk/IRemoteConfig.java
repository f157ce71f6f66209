package com.u8.sdk;

/**
 * Remote config source registered with U8RemoteConfig. get and getNotLocal answer the online
 * value as text, or an empty value when there is none.
 */
public interface IRemoteConfig {
    Object get(String key, Object defaultVal);

    Object getNotLocal(String key, Object defaultVal);
}
