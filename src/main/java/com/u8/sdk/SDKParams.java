package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value SDK configuration read from developer_config.properties.
 */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        // A null map becomes empty, so every getter still works when the file failed to load.
        this.configs = configs == null ? new HashMap<String, String>() : configs;
    }

    public String getString(String key) {
        // Returns null for a missing key.
        return configs.get(key);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true. A missing key or any other text gives false.
        return Boolean.parseBoolean(configs.get(key));
    }

    /**
     * A missing key or text that is not a whole number gives defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        try {
            // " 12 " gives 12. A missing key (null), bad text, or overflow such as "9999999999"
            // all land in the catch.
            return Integer.parseInt(configs.get(key).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
