/*
 * Stores and reads strings in one private preferences file; putString applies the edit
 * asynchronously, and getString gives def for a key never written.
 */
package com.tencent.klevin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key/value store over SharedPreferences.
 */
public class SpUtils {

    private static final String NAME = "klevin_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }
}
