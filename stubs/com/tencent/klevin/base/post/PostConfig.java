// Stand-in for the Klevin ad SDK's remote posting settings (not available outside the SDK): fixed values.
package com.tencent.klevin.base.post;

import android.util.Log;

public class PostConfig {
    private static final PostConfig INSTANCE = new PostConfig();

    public static PostConfig getInstance() {
        return INSTANCE;
    }

    public int getLogLevel() {
        return Log.INFO;
    }

    /** Seconds between two posting passes; positive so the loop never spins. */
    public long getIntervalSeconds() {
        return 60;
    }
}
