/*
 * Receives a remote config value for a key and whether it is the local default.
 */
package com.u8.sdk;

public interface IU8RemoteConfigListener {
    void onGetValue(String key, Object value, boolean isLocalDefaultValue);
}
