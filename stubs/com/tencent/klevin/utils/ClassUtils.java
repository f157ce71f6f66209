// Stand-in for the Klevin ad SDK's class lookup helper (not available outside the SDK).
package com.tencent.klevin.utils;

public class ClassUtils {
    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
