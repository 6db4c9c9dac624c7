/*
 * isNull tests for null, and isEmpty treats null, "" and whitespace-only strings as empty; for
 * example, "  " trims to "" and is empty.
 */
package com.fenmevo.tool.net;

public class StringUtils {
    private static final String NULLSTR = "";

    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(String obj) {
        if (isNull(obj)) {
            return true;
        }
        obj = obj.trim();
        if (NULLSTR.equals(obj)) {
            return true;
        } else {
            return false;
        }
    }
}
