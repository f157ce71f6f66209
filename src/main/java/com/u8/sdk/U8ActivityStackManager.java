/*
 * Keeps activities in push order in one process-wide stack, so the most recently pushed one can be
 * found.
 */
package com.u8.sdk;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the living activities, kept by U8ActivityLifecycleCallbacks; the top is the current one.
 */
public class U8ActivityStackManager {

    private static U8ActivityStackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized U8ActivityStackManager getAppManager() {
        if (instance == null) {
            instance = new U8ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void finishActivity(Activity activity) {
        // Removes the first match anywhere in the stack without finishing the activity; an absent
        // activity is ignored.
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Null when nothing is on the stack.
        return activityStack.isEmpty() ? null : activityStack.peek();
    }
}
