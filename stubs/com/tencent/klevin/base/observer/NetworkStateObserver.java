// Stand-in for the Klevin ad SDK's network-state observer (not available outside the SDK): it observes nothing.
package com.tencent.klevin.base.observer;

import android.content.Context;

public class NetworkStateObserver {
    private static final NetworkStateObserver INSTANCE = new NetworkStateObserver();

    public static NetworkStateObserver getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
    }
}
