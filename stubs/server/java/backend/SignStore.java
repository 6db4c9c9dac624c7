// Part of the stand-in for the PDF-signing SDK's services: the data loaded from sign-data.json plus
// what the services learn while running (login tokens, face sessions, issued certificates, what the
// PC side received), and the AES and Base64 layers the SDK wraps its requests in. All in memory.
package backend;

import com.google.gson.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.cert.*;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.*;

final class SignStore {
    /** The viewer library's built-in AES key (stubs/java/org/melrodex/pdfdroid/analysis/AES.java). */
    static final String LIBRARY_KEY = "pdfdroid-aes-key";
    static final String ESEAL = "/eseal/gateway", MOBILE = "/mobile", AUTH = "/auth";

    final String base;
    final JsonObject data;
    /** Mobile server login token -> userId. */
    final Map<String, String> tokens = new HashMap<>();
    /** Face session biz_token -> userId, until its result is sent. */
    final Map<String, String> faceSessions = new HashMap<>();
    /** QR token or PC request key -> what the PC side received. */
    final Map<String, JsonObject> pcReceived = new LinkedHashMap<>();

    private SignStore(String base, JsonObject data) {
        this.base = base;
        this.data = data;
    }

    static SignStore load(Path path, String base) {
        try {
            return new SignStore(base, JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(key)) if (value.equals(s(o, field))) return o;
        return null;
    }

    List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(key)) if (value != null && value.equals(s(o, field))) out.add(o);
        return out;
    }

    /** The licence an integrator of the app gets (the first when null): DeployServicLicense's fields, serviceType 1 plus the mobile and auth services. */
    JsonObject license(String appId) {
        JsonObject lic = appId == null ? list("licences").get(0) : find("licences", "appId", appId);
        if (lic == null) throw new IllegalArgumentException("no licence of " + appId);
        JsonObject app = find("apps", "appId", s(lic, "appId"));
        return obj("serviceType", 1, "serviceUrl", base + ESEAL, "aesSecretkey", s(app, "aesKey"), "appId", s(app, "appId"),
                "appToken", s(app, "appToken"), "platPubkey", caPublicKey(),
                "userPrikey", s(lic, "userPrikey"), "signType", s(app, "signType"), "mobileSever", base + MOBILE,
                "authServiceUrl", base + AUTH);
    }

    /** The stand-in CA's public key (X.509 SubjectPublicKeyInfo, Base64): the platform key of the licence. */
    String caPublicKey() {
        try {
            byte[] der = Base64.getDecoder().decode(s(data.getAsJsonObject("ca"), "certificate"));
            return Base64.getEncoder().encodeToString(CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der)).getPublicKey().getEncoded());
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mobile seal's state for the device asking: 1 not applied, 2 applied on another device, 3 applied on this one. */
    static String state(JsonObject seal, String deviceId) {
        String bound = s(seal, "deviceId");
        return bound == null ? "1" : bound.equals(deviceId) ? "3" : "2";
    }

    /** A seal's picture: a small PNG in its colour, as Base64. */
    static String picture(JsonObject seal) {
        return Base64.getEncoder().encodeToString(Store.png(64, 64, Integer.parseInt(s(seal, "color").substring(1), 16)));
    }

    // ---------------------------------------------------------------- the SDK's layers

    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes, as Base64 (the SDK's AESSignESAUtils). */
    static String aes(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts what aes made; null when the text or the key doesn't fit. */
    static String unaes(String cipherText, String key) {
        try {
            if (cipherText == null || key == null) return null;
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The UTF-8 text in Base64; null when it isn't Base64. */
    static String unbase64(String text) {
        try {
            return text == null ? null : new String(Base64.getMimeDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A JSON object from text; null when the text is no object. */
    static JsonObject json(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- what tests ask

    /** The QR code the PC side shows for a token it issued (scan type 1): the token under the app's key. */
    String qrCode(String token) {
        JsonObject app = find("apps", "appId", s(list("licences").get(0), "appId"));
        return "<softsign>" + aes("<azt>" + token, s(app, "aesKey"));
    }

    /**
     * The QR code the PC side shows for a pending request (scan type 2): SIGN or DELE, its key and the auth account;
     * for a request opened through a cloud account, that account and its password under the library key.
     */
    String pcQrCode(String key) {
        JsonObject req = find("pcRequests", "key", key);
        JsonObject cloud = req == null ? null : find("authAccounts", "account", s(req, "cloudAccount"));
        if (cloud != null) {
            return "<aztQrSign>" + base64("cloudAccount=" + aes(s(cloud, "account"), LIBRARY_KEY)
                    + "&cloudPassword=" + aes(s(cloud, "password"), LIBRARY_KEY));
        }
        JsonObject auth = list("authAccounts").get(0);
        String op = req != null && "delete".equals(s(req, "operate")) ? "DELE:" : "SIGN:";
        return "<softsign>" + aes("<azt>" + op + key + ";" + s(auth, "account") + ";" + s(auth, "password"), LIBRARY_KEY);
    }

    /** Binds an applied mobile seal to a device, as changeDevice does. */
    void bind(String applyId, String deviceId) {
        JsonObject seal = find("mobileSeals", "applyId", applyId);
        if (seal == null || !seal.has("certificate")) throw new IllegalArgumentException("no applied mobile seal " + applyId);
        seal.addProperty("deviceId", deviceId);
    }
}
