/*
 * Stand-in for the device-info library's string helper (not served by any registry): only the
 * member the app calls.
 */
package com.devicelib.core.common.util;

public class StringUtils {

    /** True for null and for a string of length 0. */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
