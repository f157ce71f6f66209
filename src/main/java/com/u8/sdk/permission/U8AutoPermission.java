package com.u8.sdk.permission;

import com.u8.sdk.U8SDK;

public class U8AutoPermission {

    private static U8AutoPermission instance;

    /**
     * Created on the first call and kept for the life of the process.
     */
    public static U8AutoPermission getInstance() {
        if (instance == null) {
            instance = new U8AutoPermission();
        }
        return instance;
    }

    /**
     * The comma-separated protocol links from the SDK params: user agreement, then privacy policy.
     */
    public String getProtocolUrl() {
        // Returned as stored; splitting on the comma and handling a missing value are up to the
        // caller.
        return U8SDK.getInstance().getSDKParams().getString("U8_PROTOCOL_URL");
    }
}
