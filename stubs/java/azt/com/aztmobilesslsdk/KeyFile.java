// Stand-in for the mobile-shield SDK (azt.com.aztmobilesslsdk): its key store, one file a key in the
// app's files dir, the PKCS#8 private key encrypted with AES-GCM under its key password.
package azt.com.aztmobilesslsdk;

import android.content.Context;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A stored key: the file holds a 12-byte IV, then the cipher text; the AES key is SHA-256(password). */
final class KeyFile {

    private static final int IV_LENGTH = 12;

    /** BouncyCastle's provider, for SM2 keys and SM3withSM2 signatures. */
    static final Provider BC = new BouncyCastleProvider();

    private KeyFile() {
    }

    /** The file of the key named alias. */
    static File of(Context context, String alias) {
        return new File(new File(context.getFilesDir(), "azt_keys"), alias + ".key");
    }

    static void write(File file, byte[] privateKey, String password) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(privateKey);
        byte[] content = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, content, IV_LENGTH, sealed.length);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot make " + dir);
        }
        Files.write(file.toPath(), content);
    }

    /** The PKCS#8 private key; throws GeneralSecurityException when the password doesn't open it. */
    static byte[] read(File file, String password) throws Exception {
        byte[] content = Files.readAllBytes(file.toPath());
        if (content.length <= IV_LENGTH) {
            throw new GeneralSecurityException("key file too short");
        }
        return cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(content, IV_LENGTH))
                .doFinal(content, IV_LENGTH, content.length - IV_LENGTH);
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
