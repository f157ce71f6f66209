package com.norvira.tkg.fbcase;

public class TwReflectionUtils {

    private static final String TW_SDK_CLASS = "com.norvira.tw.TwSDK";

    /**
     * Whether the Tw SDK is in the package.
     */
    public static boolean hasTwSDK() {
        try {
            // Loading by name avoids a compile-time tie to the Tw SDK. A class absent from the
            // package gives false.
            Class.forName(TW_SDK_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
