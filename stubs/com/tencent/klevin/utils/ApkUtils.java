// Stand-in for the Klevin ad SDK's apk installer (not available outside the SDK): it only logs.
package com.tencent.klevin.utils;

import com.tencent.klevin.base.log.ARMLog;

public class ApkUtils {
    public static void install(String filepath) {
        ARMLog.i("KLEVINSDK_install", "install " + filepath);
    }
}
