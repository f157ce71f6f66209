/*
 * Single callback fired when the user accepts the protocol.
 */
package com.u8.sdk.permission;

public interface IProtocolListener {
    void onAgreed();
}
