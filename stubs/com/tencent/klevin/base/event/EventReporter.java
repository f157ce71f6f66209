// Stand-in for the Klevin ad SDK's event reporter (not available outside the SDK): events are logged, not sent.
package com.tencent.klevin.base.event;

import com.tencent.klevin.base.log.ARMLog;

public class EventReporter {
    public static void trackEvent(String module, String adType, String event, int errorCode, String errorMsg,
                                  String ext, int state, String requestId, String level, Object adInfo, int count) {
        ARMLog.i("KLEVINSDK_event", "track " + module + "/" + event + " " + ext);
    }

    public static void logEvent(String module, String adType, String event, int errorCode, String errorMsg,
                                String ext, int state, String requestId, String level, Object adInfo, int count) {
        ARMLog.i("KLEVINSDK_event", "log " + module + "/" + event + " " + ext);
    }
}
