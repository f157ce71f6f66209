/*
 * Loads key-value settings from the tkg_config.ini asset into a static map and serves string
 * lookups from it. getInstance builds the single instance on its first call, and that instance
 * reads the file once; a failed read is only printed, which leaves the map empty or partly filled.
 * getString trims the key, falls back to a default for missing or empty values, and logs each
 * resolved pair under the TKG tag.
 */
package com.u8.sdk.umtkex;

import android.text.TextUtils;

import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.util.HashMap;
import java.util.Set;

public class DefConfig {

    // 配置文件名称
    private static String STR_CONFIG_FILE = "tkg_config.ini";

    // 保存属性的映射表
    private static final HashMap<String, String> mProperties = new HashMap<>();

    // 静态实例
    private static DefConfig sConfigMgr;

    private DefConfig() {
        // 从文件中读取属性配置
        readPro();
    }

    public static synchronized DefConfig getInstance() {

        if ( sConfigMgr == null ) {
            sConfigMgr = new DefConfig();
        }
        return sConfigMgr;
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect every later lookup.
     */
    public HashMap<String, String> getAllProperties() {

        return mProperties;
    }

    private void readPro() {
        try {
            // Reads the asset through the application held by U8SDK; any exception here is caught
            // below.
            mProperties.putAll(SDKTools.getAssetPropConfig(U8SDK.getInstance().getApplication(), STR_CONFIG_FILE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        Set<String> keys = mProperties.keySet();
        for (String key : keys) {
            sb.append(key);
            sb.append("=");
            sb.append(mProperties.get(key));
            sb.append("\n");
        }

        return sb.toString();
    }


    public String getString(String key) {

        return getString(key, "");
    }

    /**
     * 判断key对应的值是否为空，如果为空，则返回缺省值;
     * 否则返回配置中的值
     *
     * @param key
     * @param default_val
     * @return
     */
    public String getString(String key, String default_val) {
        String key1 = checkKey(key);

        String val = mProperties.get(key1);
        // Missing and empty values both give the default; for example, key " a " with a stored
        // value of "" returns default_val.
        if ( TextUtils.isEmpty(val) ) {

            Log.d("TKG", "key: "+ key1+"  value: "+ default_val);
            return default_val;
        }
        Log.d("TKG", "key: "+ key1+"  value: "+ val);
        return val;
    }

    /**
     * 屏蔽 key 字符串前后的空格
     *
     * @param key
     * @return
     */
    private String checkKey(String key) {

        // A null key becomes an empty string, which normally matches no entry and so yields the
        // default.
        return key != null ? key.trim() : "";
    }
}
