// Stand-in for the UM remote-config service (its servers are not reachable here): serves only the
// online values that have been set on it, none by default.
package com.umeng.cconfig;

import java.util.concurrent.ConcurrentHashMap;

public class UMRemoteConfig {

    private static UMRemoteConfig instance;
    private final ConcurrentHashMap<String, String> onlineValues = new ConcurrentHashMap<>();

    public static synchronized UMRemoteConfig getInstance() {
        if (instance == null) {
            instance = new UMRemoteConfig();
        }
        return instance;
    }

    /**
     * The online value of the key, or null when the service has none.
     */
    public String getConfigValue(String key) {
        return onlineValues.get(key);
    }

    /**
     * Stands for a value arriving from the service.
     */
    public void setOnlineValue(String key, String value) {
        onlineValues.put(key, value);
    }
}
