/*
 * Keeps the SDK's activity stack in step with the app and passes every Activity lifecycle event on
 * to the callbacks held in the U8SDKEx singleton's list, in the order they were registered. A
 * created activity is pushed to U8ActivityStackManager before the listeners run, and a destroyed
 * one is handed to finishActivity before they run. The other five events are forwarded unchanged.
 * A callback registered after an event has fired never receives that event.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.u8.sdk.log.Log;

/**
 * Activity生命周期回调：维护Activity栈，
 * 并将各生命周期事件转发给已注册的回调
 */
public class U8ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("TKG", "U8ActivityLifecycleCallbacks onActivityCreated()");
        // The push comes before forwarding, so registered listeners running for this creation
        // already find the activity in the stack manager.
        U8ActivityStackManager.getAppManager().pushActivity(activity);
        // The list is an ArrayList walked with for-each, so a listener must not register another
        // callback during dispatch, or the iteration fails.
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // finishActivity runs before forwarding, so the stack manager has handled this activity
        // before any listener's onActivityDestroyed sees it.
        U8ActivityStackManager.getAppManager().finishActivity(activity);
        for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : U8SDKEx.getInstance().mLifecycleCallbacksList) {
            activityLifecycleCallbacks.onActivityDestroyed(activity);
        }
    }

}
