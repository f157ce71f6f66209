/*
 * Receives the impression revenue data that U8BX forwards from the ad plugin.
 */
package com.game.x6.sdk.bx;

public interface IECPMListener {
    void onECPMInfo(ECPMData data);
}
