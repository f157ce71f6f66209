package com.u8.sdk.log;

/**
 * Thin wrapper over android.util.Log; the one-argument form logs under the "U8SDK" tag.
 */
public class Log {

    private static final String DEFAULT_TAG = "U8SDK";

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }
}
