// Stand-in for the Klevin ad SDK's string helpers (not available outside the SDK).
package com.tencent.klevin.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
