// Stand-in for the mobile-shield SDK (azt.com.aztmobilesslsdk): the device id and the making of a key
// pair with its certification request (P10): RSA, or SM2 through BouncyCastle's provider.
package azt.com.aztmobilesslsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import azt.com.mobile_interface.ApplyMobileSealResult;
import azt.com.mobile_interface.CurrentDeviceIDResult;

import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

/** Both calls answer on the calling thread, before they return. */
public class EasySignSafetyAPI {

    /** certType of an SM2 key (curve sm2p256v1). */
    private static final int CERT_TYPE_SM2 = 0;
    /** certType of an RSA 2048 key. */
    private static final int CERT_TYPE_RSA = 1;

    private static final String PREFERENCES = "AZTMobileShield";
    private static final String DEVICE_ID = "deviceId";

    /** This install's device id: a UUID made on the first call and kept in the app's preferences; code "0000". */
    public static void currentDeviceID(Activity activity, CurrentDeviceIDResult result) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, id).apply();
        }
        result.getResult("0000", "", id);
    }

    /**
     * Makes a key pair of certType (CERT_TYPE_RSA or CERT_TYPE_SM2) and keeps its private key in the
     * app's files, encrypted under a new random key password. keyData: [0] the key alias, [1] the key
     * password (Base64 of 32 random bytes), [2] the P10: Base64 of the DER PKCS#10 request, subject
     * CN=alias, signed SHA256withRSA or SM3withSM2. Another certType or a failure answers ok false, keyData null.
     */
    public static void applyMobileSeal(Activity activity, int certType, ApplyMobileSealResult result) {
        if (certType != CERT_TYPE_RSA && certType != CERT_TYPE_SM2) {
            result.getResult(false, "本设备不支持该证书类型：" + certType, null);
            return;
        }
        try {
            boolean sm2 = certType == CERT_TYPE_SM2;
            KeyPairGenerator generator = KeyPairGenerator.getInstance(sm2 ? "EC" : "RSA", KeyFile.BC);
            if (sm2) {
                generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            } else {
                generator.initialize(2048);
            }
            KeyPair pair = generator.generateKeyPair();

            String alias = "azt" + UUID.randomUUID().toString().replace("-", "");
            byte[] secret = new byte[32];
            new SecureRandom().nextBytes(secret);
            String keyPassword = Base64.encodeToString(secret, Base64.NO_WRAP);

            PKCS10CertificationRequest request = new JcaPKCS10CertificationRequestBuilder(
                    new X500Principal("CN=" + alias), pair.getPublic())
                    .build(new JcaContentSignerBuilder(sm2 ? "SM3withSM2" : "SHA256withRSA").setProvider(KeyFile.BC).build(pair.getPrivate()));

            KeyFile.write(KeyFile.of(activity, alias), pair.getPrivate().getEncoded(), keyPassword);
            result.getResult(true, "", new String[]{alias, keyPassword,
                    Base64.encodeToString(request.getEncoded(), Base64.NO_WRAP)});
        } catch (Exception e) {
            result.getResult(false, "密钥生成失败：" + e.getMessage(), null);
        }
    }
}
