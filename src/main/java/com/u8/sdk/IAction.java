/*
 * Declares the tracking calls a plugin receives: one per game event such as register, login, buy
 * or level-up with its SDK params, plus custom events.
 */
package com.u8.sdk;

import java.util.Map;

/**
 * Action (tracking) plugin, plugin type 8.
 */
public interface IAction extends IPlugin {
    void register(SDKParams params);

    void login(SDKParams params);

    void buy(SDKParams params);

    void purchase(SDKParams params);

    void createRole(SDKParams params);

    void enterGame(SDKParams params);

    void levelUp(SDKParams params);

    void task(SDKParams params);

    void customEvent(String eventName, SDKParams params);

    void onEvent(String name);

    void onEvent(String eventID, String value);

    void onEvent(String eventID, Map<String, Object> map);

    String actionName();
}
