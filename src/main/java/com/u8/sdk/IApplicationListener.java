package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application proxy named in the SDK params; U8SDK calls it from the host Application lifecycle,
 * highest priority first.
 */
public interface IApplicationListener extends IPriority {
    /**
     * Runs inside attachBaseContext, before onCreate. The SDK params are already loaded by then.
     */
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
