/*
 * Lazily created singleton that loads key/value pairs from the asset file tkg_config.ini into a
 * static map when first built. Lookups trim the key and fall back to a default when the value is
 * missing or empty.
 */
package com.u8.sdk;

import android.text.TextUtils;

import com.u8.sdk.log.Log;

import java.util.HashMap;

public class DefConfig {
    /**
     * Static, and filled only by the constructor's readPro; getAllProperties returns this same
     * live map.
     */
    private static final HashMap<String, String> mProperties;
    private static String STR_CONFIG_FILE = "tkg_config.ini";
    private static DefConfig sConfigMgr;

    static {
        mProperties = new HashMap<>();
    }

    private DefConfig() {
        readPro();
    }

    /**
     * Synchronized so that concurrent first calls build one instance and read the file once.
     */
    public static synchronized DefConfig getInstance() {
        if (sConfigMgr == null) {
            sConfigMgr = new DefConfig();
        }
        return sConfigMgr;
    }

    public HashMap<String, String> getAllProperties() {
        return mProperties;
    }

    /**
     * If reading fails, the error is printed and the map stays empty, so every getString returns
     * its default.
     */
    private void readPro() {
        try {
            mProperties.putAll(SDKTools.getAssetPropConfig(U8SDK.getInstance().getApplication(), STR_CONFIG_FILE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        for (String key : mProperties.keySet()) {
            s.append(key).append("=").append(mProperties.get(key)).append("\n");
        }
        return s.toString();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * Example: key " appid " becomes "appid"; a missing or "" value returns defaultValue. A null
     * key becomes "" rather than failing.
     */
    public String getString(String key, String defaultValue) {
        key = checkKey(key);
        String value = mProperties.get(key);
        if (TextUtils.isEmpty(value)) {
            Log.d("TKG", "key: " + key + "  value: " + defaultValue);
            return defaultValue;
        }
        Log.d("TKG", "key: " + key + "  value: " + value);
        return value;
    }

    private String checkKey(String key) {
        return key != null ? key.trim() : "";
    }
}
