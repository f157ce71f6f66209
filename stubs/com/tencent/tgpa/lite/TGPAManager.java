// Stand-in for TGPA lite's entry point (not available outside the TGPA SDK): it has no device ids to give, so the callback is never called.
package com.tencent.tgpa.lite;

import android.content.Context;

public class TGPAManager {
    public static void init(String appId, Context context, Callback callback) {
    }
}
