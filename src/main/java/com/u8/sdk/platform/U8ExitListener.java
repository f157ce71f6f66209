/*
 * Callback through which the SDK tells the game to exit.
 */
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
