/*
 * Wraps UM analytics as a lazily created singleton that is started in two steps and also serves as
 * an action plugin. initSDKInApplication reads the app key and channel from the SDK params and
 * pre-initialises UM. initSDK later completes init with those same two values, so it must come
 * after that first call. Of the action methods, only the event ones forward to UM, using the U8SDK
 * application as context. The account, payment, role and level hooks do nothing.
 */
package com.u8.sdk.umtkex;

import android.app.Application;

import com.u8.sdk.IAction;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.umeng.analytics.UMAnalyticsAgent;

import java.util.Map;

/**
 * UM analytics: started from the application proxy, and the action plugin (type 8) that hands the
 * game's events to UM.
 */
public class UMAnalyticsSDK implements IAction {

    private static UMAnalyticsSDK instance;
    /**
     * Both are set only by initSDKInApplication and stay null until then, so an earlier initSDK
     * passes nulls to UM.
     */
    private String appKey;
    private String channel;

    public static UMAnalyticsSDK getInstance() {
        if (instance == null) {
            instance = new UMAnalyticsSDK();
        }
        return instance;
    }

    private UMAnalyticsSDK() {
    }

    public void initSDKInApplication(Application application, SDKParams params) {
        appKey = params.getString("UMENG_APPKEY");
        channel = params.getString("U8_CHANNEL");
        UMAnalyticsAgent.preInit(application, appKey, channel);
    }

    public void initSDK(Application application) {
        UMAnalyticsAgent.init(application, appKey, channel);
    }

    /**
     * Only events go to UM; the account and payment actions are not reported.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // The single name "onEvent" stands for all three onEvent overloads below.
        return "onEvent".equals(methodName) || "customEvent".equals(methodName);
    }

    @Override
    public void register(SDKParams params) {
    }

    @Override
    public void login(SDKParams params) {
    }

    @Override
    public void buy(SDKParams params) {
    }

    @Override
    public void purchase(SDKParams params) {
    }

    @Override
    public void createRole(SDKParams params) {
    }

    @Override
    public void enterGame(SDKParams params) {
    }

    @Override
    public void levelUp(SDKParams params) {
    }

    @Override
    public void task(SDKParams params) {
    }

    @Override
    public void customEvent(String eventName, SDKParams params) {
        // String.valueOf flattens the params into one string value, so null params arrive at UM as
        // the text "null".
        UMAnalyticsAgent.onEvent(U8SDK.getInstance().getApplication(), eventName, String.valueOf(params));
    }

    @Override
    public void onEvent(String name) {
        UMAnalyticsAgent.onEvent(U8SDK.getInstance().getApplication(), name);
    }

    @Override
    public void onEvent(String eventID, String value) {
        UMAnalyticsAgent.onEvent(U8SDK.getInstance().getApplication(), eventID, value);
    }

    @Override
    public void onEvent(String eventID, Map<String, Object> map) {
        // The map goes to UM as an object event, keeping its keys and values apart instead of
        // joining them into one string.
        UMAnalyticsAgent.onEventObject(U8SDK.getInstance().getApplication(), eventID, map);
    }

    @Override
    public String actionName() {
        return "UM";
    }
}
