// Stand-in for the Klevin ad SDK's base-module initializer (not available outside the SDK): nothing to set up here.
package com.tencent.klevin.base.core;

import android.content.Context;

public class BaseInitializer {
    public static void init(Context context) {
    }
}
