// Part of the stand-in for the PDF-signing SDK's services: the mobile server's
// {mobileSever}/Mobile/callingInterface. The body is the Base64 of a JSON request {method, token,
// userId, req}; the answer is the Base64 of {status ("0000" ok), msg, data}. Tokens, passwords and
// the signing password travel under the viewer library's built-in AES key.
package backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static backend.Backend.*;

final class MobileApi {
    private MobileApi() {}

    static void register() {
        Backend.raw(SignStore.MOBILE + "/Mobile/callingInterface", MobileApi::serve);
    }

    private static Backend.Raw serve(Backend.Req r) {
        JsonObject answer;
        try {
            JsonObject q = SignStore.json(SignStore.unbase64(new String(r.body, StandardCharsets.UTF_8)));
            if (q == null) throw new Backend.ApiError(9001, "请求格式错误");
            JsonElement data = switch (String.valueOf(s(q, "method"))) {
                case "login" -> login(req(q));
                case "setSignPwd" -> setSignPwd(q);
                case "checkSignPwd" -> checkSignPwd(q);
                case "saveScanQRSignData" -> saveScanQRSignData(req(q));
                default -> throw new Backend.ApiError(9002, "不支持的方法");
            };
            answer = obj("status", "0000", "msg", "成功", "data", data);
        } catch (Backend.ApiError e) {
            answer = obj("status", String.valueOf(e.code), "msg", e.getMessage(), "data", new JsonObject());
        }
        return Backend.Raw.text(200, "text/plain; charset=utf-8", SignStore.base64(GSON.toJson(answer)));
    }

    /** req: an object, or a JSON object written as a string (saveScanQRSignData). */
    private static JsonObject req(JsonObject q) {
        JsonElement e = q.get("req");
        JsonObject req = e == null ? null : e.isJsonObject() ? e.getAsJsonObject() : e.isJsonPrimitive() ? SignStore.json(e.getAsString()) : null;
        if (req == null) throw new Backend.ApiError(9001, "请求格式错误");
        return req;
    }

    private static JsonElement login(JsonObject req) {
        JsonObject u = signStore.find("users", "account", SignStore.unbase64(s(req, "loginName")));
        if (u == null) throw new Backend.ApiError(1001, "账号不存在");
        if (!s(u, "password").equals(SignStore.unaes(s(req, "password"), SignStore.LIBRARY_KEY))) {
            throw new Backend.ApiError(1002, "密码错误");
        }
        String token = "MT-" + UUID.randomUUID();
        signStore.tokens.put(token, s(u, "userId"));
        return obj("token", token, "userId", s(u, "userId"), "name", s(u, "name"), "idCard", s(u, "idCard"));
    }

    /** The user whose login token (under the library key) goes with the userId sent. */
    private static JsonObject user(JsonObject q) {
        String userId = signStore.tokens.get(SignStore.unaes(s(q, "token"), SignStore.LIBRARY_KEY));
        if (userId == null || !userId.equals(s(q, "userId"))) throw new Backend.ApiError(1003, "登录已失效，请重新登录");
        return signStore.find("users", "userId", userId);
    }

    private static String signPwd(JsonObject q) {
        String pwd = SignStore.unaes(s(req(q), "signPwd"), SignStore.LIBRARY_KEY);
        if (pwd == null) throw new Backend.ApiError(9001, "请求格式错误");
        return pwd;
    }

    private static JsonElement setSignPwd(JsonObject q) {
        JsonObject u = user(q);
        String pwd = signPwd(q);
        if (!pwd.matches("\\d{6}")) throw new Backend.ApiError(1005, "签章密码须为6位数字");
        u.addProperty("signPwd", pwd);
        return new JsonObject();
    }

    private static JsonElement checkSignPwd(JsonObject q) {
        JsonObject u = user(q);
        if (!s(u, "signPwd").equals(signPwd(q))) throw new Backend.ApiError(1004, "签章密码错误");
        return new JsonObject();
    }

    /**
     * The phone's answer to a PC request it scanned: uuid "SIGN:key" or "DELE:key", or a cloud code's
     * text (cloudRequest), sign_data the Base64 of {operate, userId, version, ...}; a sign answer names
     * the chosen seal (applyId or sealCode).
     */
    private static JsonElement saveScanQRSignData(JsonObject req) {
        String uuid = String.valueOf(s(req, "uuid"));
        int colon = uuid.indexOf(':');
        JsonObject pc = uuid.startsWith("cloudAccount=") ? cloudRequest(uuid)
                : colon < 0 ? null : signStore.find("pcRequests", "key", uuid.substring(colon + 1));
        if (pc == null) throw new Backend.ApiError(2001, "二维码无效");
        if (pc.has("answered")) throw new Backend.ApiError(2002, "二维码已失效");
        JsonObject sign = SignStore.json(SignStore.unbase64(s(req, "sign_data")));
        if (sign == null) throw new Backend.ApiError(9001, "请求格式错误");
        String operate = s(pc, "operate");
        String prefix = operate.equals("delete") ? "DELE" : "SIGN";
        if (!operate.equals(s(sign, "operate")) || colon >= 0 && !uuid.substring(0, colon).equals(prefix)) {
            throw new Backend.ApiError(2003, "二维码与操作不符");
        }
        if (!s(pc, "userId").equals(s(sign, "userId"))) throw new Backend.ApiError(2004, "该请求不属于当前用户");
        JsonObject got = obj("operate", operate, "userId", s(sign, "userId"), "receiverid", s(req, "receiverid"),
                "version", s(sign, "version"), "at", now());
        if (operate.equals("sign")) {
            // The chosen seal of sealList: a mobile seal applied on a device, or one of the user's e-seals.
            String id = has(s(sign, "applyId")) ? s(sign, "applyId") : s(sign, "sealCode");
            JsonObject m = signStore.find("mobileSeals", "applyId", id), e = signStore.find("eseals", "sealCode", id);
            JsonObject u = signStore.find("users", "userId", s(pc, "userId"));
            JsonObject seal = m != null && s(pc, "userId").equals(s(m, "userId")) ? m
                    : e != null && s(u, "account").equals(s(e, "account")) ? e : null;
            if (seal == null) throw new Backend.ApiError(2005, "印章不存在");
            if (seal == m && !m.has("certificate")) throw new Backend.ApiError(2006, "该印章尚未申请");
            got.addProperty("applyId", id);
            got.addProperty("sealName", s(seal, "sealName"));
            got.addProperty("sealCode", s(sign, "sealCode"));
        }
        pc.addProperty("answered", true);
        signStore.pcReceived.put(s(pc, "key"), got);
        return obj("uuid", uuid, "operate", operate);
    }

    /**
     * The oldest unanswered request opened through the cloud account of a cloud code's text
     * "cloudAccount=AES(account)&cloudPassword=AES(password)", when the password is that account's.
     */
    private static JsonObject cloudRequest(String uuid) {
        int amp = uuid.indexOf("&cloudPassword=");
        if (amp < 0) return null;
        JsonObject auth = signStore.find("authAccounts", "account", SignStore.unaes(uuid.substring(13, amp), SignStore.LIBRARY_KEY));
        if (auth == null || !s(auth, "password").equals(SignStore.unaes(uuid.substring(amp + 15), SignStore.LIBRARY_KEY))) return null;
        for (JsonObject pc : signStore.all("pcRequests", "cloudAccount", s(auth, "account"))) {
            if (!pc.has("answered")) return pc;
        }
        return null;
    }
}
