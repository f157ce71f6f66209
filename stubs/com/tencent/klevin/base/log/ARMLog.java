// Stand-in for the Klevin ad SDK's logger (not available outside the SDK): android.util.Log behind an on/off switch and a level.
package com.tencent.klevin.base.log;

import android.util.Log;

public class ARMLog {
    private static volatile boolean enabled;
    private static volatile int level = Log.VERBOSE;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    private static void log(int priority, String tag, String msg) {
        if (enabled && priority >= level) {
            Log.println(priority, tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /** Status lines of the SDK itself: always logged. */
    public static void s(String tag, String msg) {
        Log.i(tag, msg);
    }
}
