/*
 * Fixes the init failures the SDK reports, each pairing a numeric code with a short English
 * message through public final fields.
 */
package com.tencent.klevin.ads.error;

/**
 * Error codes reported through the SDK's listeners.
 */
public enum AdErrorCode {
    SDK_INIT_ERROR(1001, "sdk init error"),
    SDK_INIT_CONFIG_ERROR(1002, "sdk config invalid"),
    SDK_INIT_EXCEPTION(1003, "sdk init exception");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
