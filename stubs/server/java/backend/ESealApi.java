// Part of the stand-in for the PDF-signing SDK's services: the e-seal service at the licence's
// serviceUrl. A GET whose query (app_id, method, timestamp, version, biz_content, sign) is signed
// with the app's private key and whose biz_content is AES under the app's key; the answer is
// {"response": AES of the JSON answer}, with code ("0" ok) and sub_msg.
package backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.spec.X509EncodedKeySpec;
import java.util.*;

import static backend.Backend.*;

final class ESealApi {
    private ESealApi() {}

    static void register() {
        Backend.raw(SignStore.ESEAL, ESealApi::serve);
    }

    private static Backend.Raw serve(Backend.Req r) {
        JsonObject app = signStore.find("apps", "appId", r.query.get("app_id"));
        if (app == null) {
            // Without a known app there is no key to answer in.
            return Backend.Raw.text(200, "application/json; charset=utf-8", GSON.toJson(obj("code", "40001", "msg", "app_id无效")));
        }
        JsonObject answer;
        try {
            answer = method(r, app);
            answer.addProperty("code", "0");
            answer.addProperty("msg", "成功");
        } catch (Backend.ApiError e) {
            answer = obj("code", String.valueOf(e.code), "msg", "业务处理失败", "sub_msg", e.getMessage());
        }
        String response = SignStore.aes(GSON.toJson(answer), s(app, "aesKey"));
        return Backend.Raw.text(200, "application/json; charset=utf-8", GSON.toJson(obj("response", response)));
    }

    private static JsonObject method(Backend.Req r, JsonObject app) {
        String raw = r.rawQuery();
        int at = raw.lastIndexOf("&sign=");
        if (at < 0 || !verified(raw.substring(0, at), r.query.get("sign"), app)) {
            throw new Backend.ApiError(40002, "签名验证失败");
        }
        JsonObject biz = SignStore.json(SignStore.unaes(r.query.get("biz_content"), s(app, "aesKey")));
        if (biz == null) throw new Backend.ApiError(40003, "业务参数解密失败");
        String method = String.valueOf(r.query.get("method"));
        return switch (method) {
            case "get.eseal.bycert" -> sealsByCert(biz);
            case "sweep.saveqrcodeTokenAndCheck" -> scanToken(biz, app);
            case "sweep.selectSealAndCheckSignPwd" -> selectSeal(biz, app);
            case "mobileCert.query.allowDownload" -> downloadList(biz);
            case "account.mobileCert.download.cert" -> download(biz);
            default -> throw new Backend.ApiError(40004, "不支持的方法" + method);
        };
    }

    /** The app's signType's signature (SHA256withRSA, or SM3withSM2 for SM2) over the UTF-8 of the Base64 of the query before "&sign=", as sent. */
    private static boolean verified(String query, String sign, JsonObject app) {
        try {
            boolean sm2 = "SM2".equals(s(app, "signType"));
            Signature v = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", SignCa.BC);
            v.initVerify(KeyFactory.getInstance(sm2 ? "EC" : "RSA", SignCa.BC)
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(s(app, "publicKey")))));
            v.update(SignStore.base64(query).getBytes(StandardCharsets.UTF_8));
            return sign != null && v.verify(Base64.getMimeDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static String need(JsonObject biz, String key) {
        String v = s(biz, key);
        if (!has(v)) throw new Backend.ApiError(40005, "缺少参数" + key);
        return v;
    }

    /** The e-seals as SESealBean (snake_case). */
    private static JsonArray seals(List<JsonObject> seals) {
        JsonArray out = new JsonArray();
        for (JsonObject e : seals) {
            String png = SignStore.picture(e);
            JsonObject cert = signStore.find("certificates", "id", s(e, "certId"));
            out.add(obj("seal_id", s(e, "sealCode"), "seal_code", s(e, "sealCode"), "seal_name", s(e, "sealName"),
                    "seal_type", s(e, "sealType"), "seal_format", num(s(e, "format"), 0), "seal_img", png, "img_data", png,
                    "seal_width", 64, "seal_height", 64, "cer_data", cert == null ? null : s(cert, "data")));
        }
        return out;
    }

    /** The seals of a certificate (Base64 DER) in the style asked (seal_type 0 text, 1 picture; none: all). */
    private static JsonObject sealsByCert(JsonObject biz) {
        byte[] der;
        try {
            der = Base64.getMimeDecoder().decode(need(biz, "sign_cert"));
        } catch (IllegalArgumentException e) {
            throw new Backend.ApiError(20001, "证书格式错误");
        }
        JsonObject cert = null;
        for (JsonObject c : signStore.list("certificates")) {
            if (Arrays.equals(der, Base64.getDecoder().decode(s(c, "data")))) cert = c;
        }
        if (cert == null) throw new Backend.ApiError(20002, "证书未登记");
        List<JsonObject> all = signStore.all("eseals", "certId", s(cert, "id")), hits = new ArrayList<>();
        String style = s(biz, "seal_type");
        for (JsonObject e : all) if (!has(style) || style.equals(s(e, "format"))) hits.add(e);
        if (all.isEmpty()) throw new Backend.ApiError(20003, "该证书暂无印章");
        if (hits.isEmpty()) throw new Backend.ApiError(20003, "该证书暂无此样式的印章");
        return obj("sub_msg", "查询成功", "seal_list", seals(hits));
    }

    /** The token a QR code carries: random_key is it under the app's key. */
    private static JsonObject token(JsonObject biz, JsonObject app) {
        JsonObject t = signStore.find("qrTokens", "token", SignStore.unaes(need(biz, "random_key"), s(app, "aesKey")));
        if (t == null) throw new Backend.ApiError(20011, "二维码无效");
        return t;
    }

    private static JsonObject user(JsonObject biz) {
        JsonObject u = signStore.find("users", "account", need(biz, "account"));
        if (u == null) throw new Backend.ApiError(20021, "账号不存在");
        return u;
    }

    /** A PC-issued token scanned with the account and password: the account's seals to choose from. */
    private static JsonObject scanToken(JsonObject biz, JsonObject app) {
        JsonObject t = token(biz, app);
        if (has(s(t, "state"))) throw new Backend.ApiError(20012, "二维码已失效");
        JsonObject u = user(biz);
        if (!s(u, "password").equals(s(biz, "pswd"))) throw new Backend.ApiError(20022, "账号或密码错误");
        t.addProperty("state", "scanned");
        t.addProperty("account", s(u, "account"));
        t.addProperty("uuid", s(biz, "uuid"));
        return obj("sub_msg", "扫码成功", "sealList", seals(signStore.all("eseals", "account", s(u, "account"))));
    }

    /** The seal chosen for a scanned token, with the signing password: the PC side gets the seal. */
    private static JsonObject selectSeal(JsonObject biz, JsonObject app) {
        JsonObject t = token(biz, app);
        JsonObject u = user(biz);
        if (!"scanned".equals(s(t, "state")) || !s(u, "account").equals(s(t, "account"))) {
            throw new Backend.ApiError(20012, "二维码已失效");
        }
        JsonObject seal = signStore.find("eseals", "sealCode", need(biz, "seal_code"));
        if (seal == null || !s(u, "account").equals(s(seal, "account"))) throw new Backend.ApiError(20031, "印章不存在");
        if (!s(u, "signPwd").equals(s(biz, "sign_pswd"))) throw new Backend.ApiError(20032, "签章密码错误");
        t.addProperty("state", "used");
        signStore.pcReceived.put(s(t, "token"), obj("account", s(u, "account"), "seal_code", s(seal, "sealCode"),
                "seal_name", s(seal, "sealName"), "uuid", s(biz, "uuid"), "at", now()));
        return obj("sub_msg", "印章选择成功");
    }

    /** The device certificates the account may download (DownloadMobileCert, snake_case); cert_id once downloaded. */
    private static JsonObject downloadList(JsonObject biz) {
        JsonObject u = user(biz);
        JsonArray list = new JsonArray();
        for (JsonObject c : signStore.all("mobileCerts", "account", s(u, "account"))) {
            list.add(obj("cert_id", has(s(c, "certId")) ? s(c, "certId") : "", "cert_type", s(c, "certType"),
                    "associater_id", s(c, "associaterId"), "associater_name", s(c, "associaterName"), "cert_algm", s(c, "algorithm")));
        }
        return obj("sub_msg", "查询成功", "certList", list);
    }

    /** Issues the certificate of a downloadable entry (orgId = its associater_id) for the device's P10; keeps keyPassword. */
    private static JsonObject download(JsonObject biz) {
        JsonObject u = user(biz);
        String orgId = need(biz, "orgId");
        JsonObject entry = null;
        for (JsonObject c : signStore.all("mobileCerts", "account", s(u, "account"))) {
            if (orgId.equals(s(c, "associaterId"))) entry = c;
        }
        if (entry == null) throw new Backend.ApiError(20041, "无可下载的证书");
        String keyPassword = need(biz, "keyPassword"), deviceId = need(biz, "deviceId");
        SignCa.Issued cert;
        try {
            cert = SignCa.issue(signStore.data.getAsJsonObject("ca"), s(biz, "p10"), s(entry, "algorithm"),
                    s(entry, "associaterName"), s(entry, "associaterId"));
        } catch (Backend.ApiError e) {
            throw new Backend.ApiError(20042, e.getMessage());
        }
        entry.addProperty("certId", cert.serial());
        entry.addProperty("certificate", cert.certificate());
        entry.addProperty("keyPassword", keyPassword);
        entry.addProperty("deviceId", deviceId);
        return obj("sub_msg", "证书下载成功", "dataType", "x509", "signCert", cert.certificate(), "certId", cert.serial(),
                "associaterId", s(entry, "associaterId"));
    }
}
