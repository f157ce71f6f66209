/*
 * Forwards each application lifecycle call to U8SDK right after the framework's own handling.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Host Application: hands its lifecycle to U8SDK, which runs the application proxies.
 */
public class U8Application extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because U8SDK reads its params asset through
        // this application.
        super.attachBaseContext(base);
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // U8SDK runs the proxies' onProxyCreate and only then registers activity lifecycle
        // callbacks.
        U8SDK.getInstance().onAppCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        U8SDK.getInstance().onTerminate();
    }
}
