// Stand-in for the Klevin ad SDK's connectivity observer (not available outside the SDK): it observes nothing.
package com.tencent.klevin.base.observer;

import android.content.Context;

public class ConnectivityObserver {
    private static final ConnectivityObserver INSTANCE = new ConnectivityObserver();

    public static ConnectivityObserver getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
    }
}
