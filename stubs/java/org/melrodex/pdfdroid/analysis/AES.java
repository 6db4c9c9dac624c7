// Stand-in for the PDF viewer library's AES helper (org.melrodex.pdfdroid.analysis): AES with the
// library's own built-in key, as Base64 text. The SDK's mobile server and QR codes use it; the
// services stand-in (stubs/server) holds the same key.
package org.melrodex.pdfdroid.analysis;

import com.signverify.AESSignESAUtils;

public class AES {
    /** The library's built-in key. */
    static final String KEY = "pdfdroid-aes-key";

    /** Encrypts UTF-8 text; null for null. */
    public static String jiami(String text) {
        return AESSignESAUtils.jiami(text, KEY);
    }

    /** Decrypts what jiami made; "" when the text isn't such a cipher text. */
    public static String jiemi(String cipher) {
        String text = AESSignESAUtils.jiemi(cipher, KEY);
        return text == null ? "" : text;
    }
}
