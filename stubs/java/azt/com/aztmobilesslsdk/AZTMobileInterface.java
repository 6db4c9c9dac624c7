// Stand-in for the mobile-shield SDK (azt.com.aztmobilesslsdk): signing with a key the SDK made
// (EasySignSafetyAPI.applyMobileSeal), checked against the certificate issued for it.
package azt.com.aztmobilesslsdk;

import android.content.Context;
import android.util.Base64;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;

public class AZTMobileInterface {

    private static Context context;

    /** Opens the key store in the app's files; signData needs it. */
    public static void initKey(Context context) {
        AZTMobileInterface.context = context.getApplicationContext();
    }

    /**
     * Signs data[0..len) with the key named keyAlias. certInfo: [0] the key password that opens it,
     * [1] the Base64 DER X.509 certificate issued for the key, [2] the algorithm name (the stored
     * key says its own, RSA or SM2). The signature (SHA256withRSA, or SM3withSM2 for an SM2 key) is
     * checked with the certificate's public key. Answers ["0", Base64 signature], or [code, message]:
     * "1" initKey not called or arguments missing, "2" no such key, "3" the password doesn't open the
     * key, "4" not a certificate, "5" the key doesn't belong to the certificate, "6" mode other than 1 (sign).
     */
    public static ArrayList<String> signData(String keyAlias, byte[] data, int len, int mode, ArrayList<String> certInfo) {
        if (context == null || keyAlias == null || data == null || len < 0 || len > data.length
                || certInfo == null || certInfo.size() < 2 || certInfo.get(0) == null || certInfo.get(1) == null) {
            return answer("1", "参数有误");
        }
        if (mode != 1) {
            return answer("6", "不支持的签名方式：" + mode);
        }
        File file = KeyFile.of(context, keyAlias);
        if (!file.isFile()) {
            return answer("2", "设备密钥不存在");
        }
        PrivateKey key;
        boolean sm2;
        try {
            byte[] der = KeyFile.read(file, certInfo.get(0));
            sm2 = !PKCSObjectIdentifiers.rsaEncryption.equals(PrivateKeyInfo.getInstance(der).getPrivateKeyAlgorithm().getAlgorithm());
            key = KeyFactory.getInstance(sm2 ? "EC" : "RSA", KeyFile.BC).generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            return answer("3", "设备密钥口令错误");
        }
        String algorithm = sm2 ? "SM3withSM2" : "SHA256withRSA";
        Certificate certificate;
        try {
            certificate = CertificateFactory.getInstance("X.509", KeyFile.BC).generateCertificate(
                    new ByteArrayInputStream(Base64.decode(certInfo.get(1), Base64.DEFAULT)));
        } catch (Exception e) {
            return answer("4", "证书格式有误");
        }
        try {
            Signature signer = Signature.getInstance(algorithm, KeyFile.BC);
            signer.initSign(key);
            signer.update(data, 0, len);
            byte[] signature = signer.sign();
            Signature verifier = Signature.getInstance(algorithm, KeyFile.BC);
            verifier.initVerify(certificate.getPublicKey());
            verifier.update(data, 0, len);
            if (verifier.verify(signature)) {
                return answer("0", Base64.encodeToString(signature, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // A certificate of another key type: the key doesn't belong to it.
        }
        return answer("5", "设备密钥与证书不匹配");
    }

    private static ArrayList<String> answer(String code, String value) {
        return new ArrayList<>(Arrays.asList(code, value));
    }
}
