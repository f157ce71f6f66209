// Stand-in for the MMKV key-value store (its native library does not load on a JVM): keeps the
// values in the application's SharedPreferences, so they last across starts like MMKV's.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.u8.sdk.U8SDK;

public class MMKV {

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Works once the application exists.
     */
    public static MMKV defaultMMKV() {
        return new MMKV(U8SDK.getInstance().getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean putInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean putLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
