// Stand-in for the signing library's signer (com.signverify): signs text with a PKCS#8 private key
// given as the bytes of its Base64 text. Mode 0 is SHA256withRSA, mode 3 SM3withSM2 (BouncyCastle's
// provider) with an SM2 key; other modes sign nothing.
package com.signverify;

import android.util.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class aztSignVerify {

    private static final Provider BC = new BouncyCastleProvider();

    /** The Base64 signature of the text's UTF-8 bytes; null when the key or the mode doesn't fit. */
    public static String getSign(String data, byte[] privateKeyBase64, int signMode, int keyMode) {
        if (signMode != 0 && signMode != 3 || data == null || privateKeyBase64 == null) return null;
        try {
            byte[] der = Base64.decode(new String(privateKeyBase64, StandardCharsets.US_ASCII), Base64.DEFAULT);
            boolean sm2 = signMode == 3;
            Signature signer = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", BC);
            signer.initSign(KeyFactory.getInstance(sm2 ? "EC" : "RSA", BC).generatePrivate(new PKCS8EncodedKeySpec(der)));
            signer.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
