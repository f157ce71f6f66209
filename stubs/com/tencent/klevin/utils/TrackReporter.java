// Stand-in for the Klevin ad SDK's tracking-URL reporter (not available outside the SDK): URLs are logged, not fetched.
package com.tencent.klevin.utils;

import android.content.Context;

import com.tencent.klevin.base.log.ARMLog;

import java.util.List;

public class TrackReporter {
    private static final TrackReporter INSTANCE = new TrackReporter();

    public static TrackReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void report(List<String> urls, String event, String macro) {
        for (String url : urls) {
            ARMLog.i("KLEVINSDK_track", url.replace(macro, event));
        }
    }
}
