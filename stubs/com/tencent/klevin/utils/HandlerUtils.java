// Stand-in for the Klevin ad SDK's main-thread handler helper (not available outside the SDK).
package com.tencent.klevin.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
