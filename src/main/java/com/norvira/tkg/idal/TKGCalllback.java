package com.norvira.tkg.idal;

/**
 * Receives the SDK result codes listed in TKG_CALLBACK_CODE.
 */
public interface TKGCalllback {
    /**
     * code is one of TKG_CALLBACK_CODE, and msg is the text sent with it.
     */
    void onCall(int code, String msg);
}
