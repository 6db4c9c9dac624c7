package com.fenmevo.wisdomseal.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 备份文件的 Base64 读写。
 */
public class Base64Utils {

    /** 文本（UTF-8）的 Base64 数据。 */
    public static byte[] getFromBASE64ByteEncodeByte(String text) {
        return Base64.encode(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Base64 文本所含的 UTF-8 文本；不是 Base64 时为 null。 */
    public static String getFromBASE64StringUtf(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
