/*
 * Share parameters whose constructor presets the type to LOCAL_SHARE.
 */
package com.u8.sdk.share;

public class LocalShareParams extends ShareParams{

    public LocalShareParams(){
        setShareType(ShareType.LOCAL_SHARE);
    }

}
