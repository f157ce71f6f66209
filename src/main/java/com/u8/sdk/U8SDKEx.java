/*
 * Extends U8SDK with a lazily created singleton holding the callbacks that
 * U8ActivityLifecycleCallbacks forwards each Activity event to.
 */
package com.u8.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class U8SDKEx extends U8SDK {

    private static U8SDKEx instance;

    public static U8SDKEx getInstance() {
        if (instance == null) {
            instance = new U8SDKEx();
        }
        return instance;
    }

    public List<Application.ActivityLifecycleCallbacks> mLifecycleCallbacksList = new ArrayList<>();

    public void setLifecycleCallback(Application.ActivityLifecycleCallbacks lifecycleCallback) {
        // Null is ignored; adding the same callback twice stores it twice, so it is called twice
        // per event.
        if (lifecycleCallback != null) {
            mLifecycleCallbacksList.add(lifecycleCallback);
        }
    }

}
