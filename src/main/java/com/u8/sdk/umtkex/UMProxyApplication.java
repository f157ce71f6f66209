/*
 * Hooks into the application lifecycle to set up analytics and remote config when the app is
 * created. The GooglePlay channel, compared case-insensitively, starts analytics at once. Every
 * other channel waits for the agreement-agreed result from the SDK listener, and the isInit flag
 * makes sure that start happens once. The other lifecycle hooks do nothing.
 */
package com.u8.sdk.umtkex;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.Priority;
import com.u8.sdk.U8SDK;
import com.u8.sdk.base.AbsIU8SDKListener;

public class UMProxyApplication implements IApplicationListener {

    boolean isInit = false;

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        // This application-level setup runs for every channel before the channel check.
        UMAnalyticsSDK.getInstance().initSDKInApplication(U8SDK.getInstance().getApplication(), U8SDK.getInstance().getSDKParams());
        UMRemoteConfigImpl.getInstance().initUMConfig();

        if ("GooglePlay".equalsIgnoreCase(U8SDK.getInstance().getChannel())) {
            UMAnalyticsSDK.getInstance().initSDK(U8SDK.getInstance().getApplication());
        } else {
            // 等到 code 6000 回调后只初始化一次
            U8SDK.getInstance().setSDKListener(new AbsIU8SDKListener() {
                @Override
                public void onResult(int code, String msg) {

                    // isInit stops repeated agreed callbacks from starting analytics a second
                    // time.
                    if (code == U8SDK.CODE_AGREEMENT_AGREED && !isInit) {
                        isInit = true;
                        UMAnalyticsSDK.getInstance().initSDK(U8SDK.getInstance().getApplication());
                    }

                }
            });
        }
    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public Priority priority() {
        return Priority.HEIGHT_PRIORITY;
    }
}
