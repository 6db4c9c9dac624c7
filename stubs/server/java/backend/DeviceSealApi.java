// Part of the stand-in for the PDF-signing SDK's services: the device-seal service at
// {serverUrl}/deviceSeal/v1 (body the Base64 of a JSON request {method, token, userId, authAccount,
// authPassword, ...}; answer plain JSON {code ("0" ok), message, data}) with its face check, and the
// auth service's {authServiceUrl}/getChannelName (Base64 JSON both ways).
package backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static backend.Backend.*;

final class DeviceSealApi {
    private DeviceSealApi() {}

    static void register() {
        Backend.raw(SignStore.MOBILE + "/deviceSeal/v1", DeviceSealApi::serve);
        Backend.raw(SignStore.AUTH + "/getChannelName", DeviceSealApi::channelName);
    }

    private static JsonObject request(Backend.Req r) {
        JsonObject q = SignStore.json(SignStore.unbase64(new String(r.body, StandardCharsets.UTF_8)));
        if (q == null) throw new Backend.ApiError(400, "请求格式错误");
        return q;
    }

    private static Backend.Raw serve(Backend.Req r) {
        long start = System.currentTimeMillis();
        JsonObject answer;
        String method = null;
        try {
            JsonObject q = request(r);
            method = s(q, "method");
            JsonObject u = user(q);
            JsonElement data = switch (String.valueOf(method)) {
                case "packageList" -> packageList(u, s(q, "deviceId"));
                case "sealList" -> sealList(u, s(q, "deviceId"));
                case "certApply" -> certApply(u, q);
                case "changeDevice" -> changeDevice(u, q);
                case "getCert" -> getCert(u, q);
                case "mobileFaceInit_faceId" -> faceInit(u, start);
                case "mobileFaceResult_faceId" -> faceResult(u, q);
                default -> throw new Backend.ApiError(404, "不支持的方法");
            };
            answer = obj("code", "0", "message", "成功", "data", data);
        } catch (Backend.ApiError e) {
            answer = obj("code", String.valueOf(e.code), "message", e.getMessage());
            // The face result's caller reads data.result_code/result_message for any code but 0 and 1.
            if ("mobileFaceResult_faceId".equals(method)) answer.add("data", obj("result_code", e.code, "result_message", e.getMessage()));
        }
        return Backend.Raw.text(200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    /** The user of the login token sent with its userId, asked through a valid auth account. */
    private static JsonObject user(JsonObject q) {
        String userId = signStore.tokens.get(s(q, "token"));
        if (userId == null || !userId.equals(s(q, "userId"))) throw new Backend.ApiError(401, "登录已失效，请重新登录");
        auth(s(q, "authAccount"), s(q, "authPassword"));
        return signStore.find("users", "userId", userId);
    }

    private static JsonObject auth(String account, String password) {
        JsonObject a = signStore.find("authAccounts", "account", account);
        if (a == null || !s(a, "password").equals(password)) throw new Backend.ApiError(403, "认证账号或密码错误");
        return a;
    }

    private static JsonObject seal(JsonObject u, JsonObject q) {
        JsonObject seal = signStore.find("mobileSeals", "applyId", s(q, "applyId"));
        if (seal == null || !s(u, "userId").equals(s(seal, "userId"))) throw new Backend.ApiError(404, "印章不存在");
        return seal;
    }

    private static String device(JsonObject q) {
        String d = s(q, "deviceId");
        if (!has(d)) throw new Backend.ApiError(400, "设备标识为空");
        return d;
    }

    /** The user's mobile seals (MobileSealBean) with their state for the device asking. */
    private static JsonArray packageList(JsonObject u, String deviceId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : signStore.all("mobileSeals", "userId", s(u, "userId"))) {
            out.add(obj("state", SignStore.state(m, deviceId), "algorithm", s(m, "algorithm"), "applyId", s(m, "applyId"),
                    "sealName", s(m, "sealName"), "sealType", s(m, "sealType")));
        }
        return out;
    }

    /**
     * The seals the user signs with (MobileSealSignBean): the mobile seals applied on this device
     * (userCertType 2, the device's certificate) and the e-seals (userCertType 1, the service's).
     */
    private static JsonArray sealList(JsonObject u, String deviceId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : signStore.all("mobileSeals", "userId", s(u, "userId"))) {
            if (!"3".equals(SignStore.state(m, deviceId))) continue;
            out.add(obj("userCertType", "2", "sealType", s(m, "sealType"), "applyId", s(m, "applyId"),
                    "sealName", s(m, "sealName"), "sealImg", SignStore.picture(m)));
        }
        for (JsonObject e : signStore.all("eseals", "account", s(u, "account"))) {
            out.add(obj("userCertType", "1", "sealType", s(e, "sealType"), "applyId", s(e, "sealCode"),
                    "sealName", s(e, "sealName"), "sealImg", SignStore.picture(e)));
        }
        return out;
    }

    /** Applies a seal on this device (state 1 or 3): issues the certificate for the P10 and binds the seal here. */
    private static JsonElement certApply(JsonObject u, JsonObject q) {
        JsonObject seal = seal(u, q);
        String deviceId = device(q);
        if ("2".equals(SignStore.state(seal, deviceId))) throw new Backend.ApiError(409, "该印章已在其他设备申请，请变更设备");
        String algorithm = "2".equals(s(seal, "algorithm")) ? "SM2" : "RSA";
        if (!algorithm.equals(s(q, "algorithm"))) throw new Backend.ApiError(400, "证书算法与印章不符");
        if (!has(s(q, "privateHalf"))) throw new Backend.ApiError(400, "密钥数据为空");
        SignCa.Issued cert = SignCa.issue(signStore.data.getAsJsonObject("ca"), s(q, "P10"), algorithm, s(u, "name"), s(u, "idCard"));
        seal.addProperty("deviceId", deviceId);
        seal.addProperty("privateHalf", s(q, "privateHalf"));
        seal.addProperty("certificate", cert.certificate());
        return obj("applyId", s(seal, "applyId"), "cerData", cert.certificate());
    }

    /** Moves a seal applied on another device (state 2) to this one; its certificate goes with it. */
    private static JsonElement changeDevice(JsonObject u, JsonObject q) {
        JsonObject seal = seal(u, q);
        String state = SignStore.state(seal, device(q));
        if (state.equals("1")) throw new Backend.ApiError(409, "该印章尚未申请");
        if (state.equals("3")) throw new Backend.ApiError(409, "该印章已在本设备");
        seal.addProperty("deviceId", s(q, "deviceId"));
        return obj("applyId", s(seal, "applyId"));
    }

    /** The certificate of a seal on this device, with the key half kept at its application. */
    private static JsonElement getCert(JsonObject u, JsonObject q) {
        JsonObject seal = seal(u, q);
        if (!"3".equals(SignStore.state(seal, device(q)))) throw new Backend.ApiError(409, "该印章不在本设备");
        return obj("privateHalf", s(seal, "privateHalf"), "cerData", s(seal, "certificate"),
                "algorithm", "2".equals(s(seal, "algorithm")) ? "SM2" : "RSA");
    }

    /** Opens a face session (biz_token) for the user; code 300 when the user needs no face check. */
    private static JsonElement faceInit(JsonObject u, long start) {
        if (u.has("faceCheck") && !u.get("faceCheck").getAsBoolean()) throw new Backend.ApiError(300, "该用户无需人脸核验");
        String bizToken = "BT-" + UUID.randomUUID();
        signStore.faceSessions.put(bizToken, s(u, "userId"));
        return obj("biz_token", bizToken, "request_id", UUID.randomUUID().toString(), "time_used", System.currentTimeMillis() - start);
    }

    /** Matches the liveness data (Base64 of its text) of an open session with the face enrolled for the user. */
    private static JsonElement faceResult(JsonObject u, JsonObject q) {
        String owner = signStore.faceSessions.remove(String.valueOf(s(q, "biz_token")));
        if (!s(u, "userId").equals(owner)) throw new Backend.ApiError(4001, "biz_token无效");
        String face = SignStore.unbase64(s(q, "meglive_data"));
        if (!has(face)) throw new Backend.ApiError(4002, "活体数据无效");
        if (!has(s(u, "face"))) throw new Backend.ApiError(4003, "该用户未采集人脸");
        if (!s(u, "face").equals(face.trim())) throw new Backend.ApiError(1, "人脸比对不通过");
        return obj("userId", s(u, "userId"));
    }

    /** The face channel of an auth account's product (FaceSSLRequestTools.getChannelName). */
    private static Backend.Raw channelName(Backend.Req r) {
        JsonObject answer;
        try {
            JsonObject q = request(r);
            JsonObject a = auth(s(q, "account"), s(q, "password"));
            JsonObject products = a.getAsJsonObject("products");
            String product = String.valueOf(s(q, "productNo"));
            if (!products.has(product)) throw new Backend.ApiError(2, "该账号未开通" + product);
            answer = obj("code", "0", "message", "成功", "data", obj("channelName", products.get(product).getAsString()));
        } catch (Backend.ApiError e) {
            answer = obj("code", String.valueOf(e.code), "message", e.getMessage(), "data", new JsonObject());
        }
        return Backend.Raw.text(200, "text/plain; charset=utf-8", SignStore.base64(GSON.toJson(answer)));
    }
}
