// Stand-in for the signing library's AES helper (com.signverify): AES/ECB/PKCS5Padding with the UTF-8
// bytes of the given key (16, 24 or 32 of them), the cipher text as Base64.
package com.signverify;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESSignESAUtils {

    /** Encrypts UTF-8 text with the key; null for a null text or a key of no AES length. */
    public static String jiami(String text, String key) {
        try {
            if (text == null) return null;
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts what jiami made with the same key; null when the text or the key doesn't fit. */
    public static String jiemi(String cipherText, String key) {
        try {
            if (cipherText == null) return null;
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
