/*
 * Carries one share type, its setter marked with ShareType.
 */
package com.u8.sdk.share;

public class ShareParams {

    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(@ShareType int shareType) {
        this.shareType = shareType;
    }
}
