// Part of the stand-in for the PDF-signing SDK's services: the certificate authority behind them,
// which checks a device's PKCS#10 request and issues an X.509 certificate for its key (BouncyCastle).
package backend;

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.*;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.*;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.*;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;

final class SignCa {
    /** A certificate issued to a device: its Base64 DER and its serial number in hex. */
    record Issued(String certificate, String serial) {}

    static final Provider BC = new BouncyCastleProvider();
    private static final long YEAR_MS = 365L * 24 * 3600 * 1000;

    private SignCa() {}

    /**
     * Issues a certificate for the key of a P10 (Base64 DER) whose signature verifies and whose key
     * is of the algorithm asked ("RSA" or "SM2"), to the subject name and serial number given.
     */
    static Issued issue(JsonObject ca, String p10, String algorithm, String name, String serialNumber) {
        PKCS10CertificationRequest req;
        try {
            req = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(p10 == null ? "" : p10.trim()));
        } catch (Exception e) {
            throw new Backend.ApiError(400, "P10格式错误");
        }
        try {
            if (!req.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(req.getSubjectPublicKeyInfo()))) {
                throw new Backend.ApiError(400, "P10签名验证失败");
            }
        } catch (Backend.ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new Backend.ApiError(400, "P10签名验证失败");
        }
        if (!algorithm.equals(algorithmOf(req.getSubjectPublicKeyInfo().getAlgorithm()))) {
            throw new Backend.ApiError(400, "P10密钥算法与证书算法不符");
        }
        try {
            X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.C, "CN").addRDN(BCStyle.CN, name);
            if (serialNumber != null) subject.addRDN(BCStyle.SERIALNUMBER, serialNumber);
            BigInteger serial = new BigInteger(63, new SecureRandom()).add(BigInteger.ONE);
            long now = System.currentTimeMillis();
            X500Name issuer = org.bouncycastle.asn1.x509.Certificate.getInstance(Base64.getDecoder().decode(Backend.s(ca, "certificate"))).getSubject();
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(Backend.s(ca, "privateKey"))));
            X509v3CertificateBuilder b = new X509v3CertificateBuilder(issuer, serial, new Date(now - 60_000), new Date(now + YEAR_MS),
                    subject.build(), req.getSubjectPublicKeyInfo());
            b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
            byte[] der = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(key)).getEncoded();
            return new Issued(Base64.getEncoder().encodeToString(der), serial.toString(16).toUpperCase());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "RSA", "SM2" or null for the key algorithm of a SubjectPublicKeyInfo. */
    private static String algorithmOf(AlgorithmIdentifier id) {
        if (PKCSObjectIdentifiers.rsaEncryption.equals(id.getAlgorithm())) return "RSA";
        if (X9ObjectIdentifiers.id_ecPublicKey.equals(id.getAlgorithm()) && id.getParameters() instanceof ASN1ObjectIdentifier curve
                && GMObjectIdentifiers.sm2p256v1.equals(curve)) return "SM2";
        return null;
    }
}
