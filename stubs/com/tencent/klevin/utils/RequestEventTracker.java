// Stand-in for the Klevin ad SDK's per-request event tracker (not available outside the SDK): it only logs.
package com.tencent.klevin.utils;

import com.tencent.klevin.base.log.ARMLog;

public class RequestEventTracker {
    public static void track(String requestId, String event) {
        ARMLog.i("KLEVINSDK_request", requestId + ": " + event);
    }
}
