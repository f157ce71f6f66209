/*
 * Maps a remote config value for a key to the value to use.
 */
package com.u8.sdk;

public interface IU8RemoteConfigFilter {
    Object filter(String key, Object value);
}
