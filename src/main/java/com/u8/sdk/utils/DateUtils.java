/*
 * Builds a new formatter on each call. Locale.US keeps the digits ASCII whatever the device
 * locale.
 */
package com.u8.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today's local date as yyyyMMdd, e.g. 20261213.
     */
    public static String getTodayDateStr() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
