package com.u8.sdk.umtkex;

import com.u8.sdk.IRemoteConfig;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.umeng.cconfig.UMRemoteConfig;

/**
 * Remote config from UM, registered with U8RemoteConfig.
 */
public class UMRemoteConfigImpl implements IRemoteConfig {

    private static UMRemoteConfigImpl instance;

    public static UMRemoteConfigImpl getInstance() {
        if (instance == null) {
            instance = new UMRemoteConfigImpl();
        }
        return instance;
    }

    private UMRemoteConfigImpl() {
    }

    public void initUMConfig() {
        // Registers this one shared instance with U8RemoteConfig.
        U8RemoteConfig.getInstance().registerPlugin(this);
    }

    /**
     * The online value as text, or "" when there is none, so the local config applies.
     */
    @Override
    public Object get(String key, Object defaultVal) {
        // Read from UM on each call, so values that arrive online later are seen.
        String value = UMRemoteConfig.getInstance().getConfigValue(key);
        return value == null ? "" : value;
    }

    @Override
    public Object getNotLocal(String key, Object defaultVal) {
        // Same as get: only online values are read here, so there is no local layer to skip.
        return get(key, defaultVal);
    }
}
