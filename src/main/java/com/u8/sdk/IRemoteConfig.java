package com.u8.sdk;

/**
 * Remote config source registered with U8RemoteConfig. get answers the online value as text, or
 * an empty value when there is none; getNotLocal answers the online value or defaultVal.
 */
public interface IRemoteConfig {
    Object get(String key, Object defaultVal);

    Object getNotLocal(String key, Object defaultVal);
}
