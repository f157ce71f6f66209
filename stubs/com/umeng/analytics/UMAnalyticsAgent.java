// Stand-in for the UM analytics service (its SDK and servers are not part of this build): logs
// each event and keeps it in memory instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMAnalyticsAgent {

    private static final String TAG = "UMAnalytics";
    private static final List<String> events = new CopyOnWriteArrayList<>();
    private static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d(TAG, "preInit appKey:" + appKey + " channel:" + channel);
    }

    public static void init(Context context, String appKey, String channel) {
        initialized = true;
        Log.d(TAG, "init appKey:" + appKey + " channel:" + channel);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void onEvent(Context context, String eventId) {
        keep(eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        keep(eventId + " " + value);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        keep(eventId + " " + params);
    }

    /**
     * Every event received so far, oldest first; events may come from any thread.
     */
    public static List<String> getEvents() {
        return events;
    }

    private static void keep(String event) {
        Log.d(TAG, "event: " + event);
        events.add(event);
    }
}
