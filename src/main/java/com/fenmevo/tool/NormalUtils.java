/*
 * Small helpers: a blank check over any number of strings, and a random id of 32 hex digits (a
 * 36-character UUID with its 4 hyphens removed).
 */
package com.fenmevo.tool;

import java.util.UUID;

/**
 * 参数检查与编号。
 */
public class NormalUtils {

    /** 任一参数为 null 或空串（去掉首尾空白后）时为 true。 */
    public static boolean checkIsEmpty(String... values) {
        // Called with no arguments, the loop never runs and the result is false.
        for (String value : values) {
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** 新的随机编号（不带连字符）。 */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
