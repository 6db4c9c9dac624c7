// Part of the stand-in for the app's backend: seals and signatures (personal and the company's),
// and the handwriting-signature service the signing SDK talks to.
package backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class SealApi {
    /** stampType: 1 signature, 2 seal. stampUseType: 1 personal, 4 the company's. */
    static final int SIGNATURE = 1, SEAL = 2, PERSONAL = 1;
    private static final String STAMP = "stamp-safekeeping-svc-ce5a8ba1ba9fb4d1/stampsafekeeping/";
    private static final String FACE = "common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/";
    static final String SIGN_SERVICE = "/cq-szh-electronicsignaturesvc/api/service/aoxiong";

    private SealApi() {}

    static void register() {
        api("POST", STAMP + "getOwerStampPgList", PROJECT, SealApi::list);
        api("POST", STAMP + "saveStamp", PROJECT, SealApi::saveSeal);
        api("POST", STAMP + "saveSign", PROJECT, SealApi::saveSignature);
        api("POST", FACE + "getSvcToken", PROJECT, r -> {
            JsonObject p = HomeApi.memberProject(r, s(r.json(), "projectCode"));
            String ts = s(r.json(), "timeStamp");
            if (!has(ts) || !ts.trim().matches("\\d+")) throw fail("时间戳格式错误");
            return obj("token", store.newSvcToken(r.account, s(p, "projectCode")));
        });
        api("GET", FACE + "getSvcBasicInfo", PROJECT, r -> {
            JsonObject svc = HomeApi.memberProject(r, r.q("projectCode")).getAsJsonObject("signService");
            return obj("appId", s(svc, "appId"), "accessCode", s(svc, "accessCode"), "secretKey", s(svc, "secretKey"), "url", store.base);
        });
        Backend.raw(SIGN_SERVICE + "/", SealApi::signService);
    }

    private static List<JsonObject> stampsOf(String projectCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : store.list("stamps")) if (s(st, "projectCode").equals(projectCode)) out.add(st);
        return out;
    }

    private static JsonElement list(Backend.Req r) {
        JsonObject b = r.json();
        JsonObject p = HomeApi.memberProject(r, s(b, "projectCode"));
        int useType = num(s(b, "stampUseType"), -1), type = num(s(b, "stampType"), -1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject st : stampsOf(s(p, "projectCode"))) {
            int u = num(s(st, "stampUseType"), 0);
            if (useType >= 0 && u != useType) continue;
            if (type >= 0 && num(s(st, "stampType"), 0) != type) continue;
            if (u == PERSONAL && !r.account.equals(s(st, "account"))) continue;
            hits.add(st);
        }
        JsonArray list = new JsonArray();
        for (JsonObject st : Backend.page(hits, num(s(b, "pageNo"), 1), num(s(b, "pageSize"), 100))) {
            list.add(obj("id", s(st, "id"), "name", s(st, "name"), "stampUrl", store.previewUrl(s(st, "fileId")),
                    "stampType", num(s(st, "stampType"), 0), "stampUseType", num(s(st, "stampUseType"), 0)));
        }
        return obj("list", list, "total", hits.size());
    }

    /** The account's personal stamp of a type in a project: the one with that id, else its existing one, else a new one. */
    private static JsonObject personalStamp(String account, String projectCode, int type, String stampId) {
        JsonObject found = null;
        for (JsonObject st : stampsOf(projectCode)) {
            if (!account.equals(s(st, "account")) || num(s(st, "stampType"), 0) != type) continue;
            if (found == null || (stampId != null && stampId.equals(s(st, "id")))) found = st;
        }
        if (stampId != null && found != null && !stampId.equals(s(found, "id"))) throw fail("印章不存在");
        if (found == null) {
            found = obj("id", store.nextId("S"), "projectCode", projectCode, "account", account,
                    "stampType", type, "stampUseType", PERSONAL);
            store.array("stamps").add(found);
        }
        return found;
    }

    private static JsonElement saveSeal(Backend.Req r) {
        if (!r.isMultipart()) throw new Backend.ApiError(500, "请求参数错误");
        JsonObject p = HomeApi.memberProject(r, r.part("projectCode"));
        String name = r.part("stampName");
        if (!has(name)) throw fail("请输入印章名称");
        String useType = r.part("stampUseType");
        if (useType != null && num(useType, -1) != PERSONAL) throw fail("只能保存个人印章");
        Backend.Part pic = r.filePart("stampPic");
        if (pic == null || pic.data().length == 0) throw fail("请上传印章图片");
        JsonObject stamp = personalStamp(r.account, s(p, "projectCode"), SEAL, r.part("stampId"));
        Store.StoredFile f = store.putFile(null, pic.filename(), "STAMP", pic.data());
        stamp.addProperty("name", name.trim());
        stamp.addProperty("fileId", f.id);
        return obj("id", s(stamp, "id"), "stampUrl", store.previewUrl(f.id));
    }

    private static JsonElement saveSignature(Backend.Req r) {
        JsonObject b = r.json();
        List<JsonObject> targets = new ArrayList<>();
        if (b.has("list") && b.get("list").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("list")) targets.add(e.getAsJsonObject());
        }
        if (targets.isEmpty()) targets.add(obj("projectCode", s(b, "projectCode"), "fileId", s(b, "fileId")));
        for (JsonObject t : targets) {
            String fileId = has(s(t, "fileId")) ? s(t, "fileId") : s(b, "fileId");
            if (!has(fileId) || !store.files.containsKey(fileId)) throw fail("签名文件不存在");
            JsonObject p = HomeApi.memberProject(r, has(s(t, "projectCode")) ? s(t, "projectCode") : s(b, "projectCode"));
            JsonObject stamp = personalStamp(r.account, s(p, "projectCode"), SIGNATURE, null);
            stamp.addProperty("name", "个人签名");
            stamp.addProperty("fileId", fileId);
        }
        return null;
    }

    /** The signing SDK's service: only uploadList (handwriting samples) is used by the app. */
    private static Backend.Raw signService(Backend.Req r) {
        String op = r.path.substring(SIGN_SERVICE.length());
        if (!op.equals("/aosSign/uploadList")) return Backend.Raw.notFound();
        if (!r.method.equals("POST")) return Backend.Raw.text(405, "text/plain; charset=utf-8", "method not allowed");
        JsonObject reply;
        try {
            reply = obj("code", 0, "message", "成功", "result", obj("data", uploadList(r)));
        } catch (Backend.ApiError e) {
            reply = obj("code", e.code, "message", e.getMessage(), "result", new JsonObject());
        }
        return Backend.Raw.text(200, "application/json; charset=utf-8", Backend.GSON.toJson(reply));
    }

    private static JsonArray uploadList(Backend.Req r) {
        Store.Session svc = store.svcTokens.get(r.header("token"));
        if (svc == null || store.account(svc.account()) == null) throw new Backend.ApiError(401, "签名服务令牌无效");
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.ApiError(500, "请求参数错误");
        }
        JsonObject cred = store.project(svc.tenant()).getAsJsonObject("signService");
        for (String k : new String[]{"appId", "accessCode", "secretKey"}) {
            if (!s(cred, k).equals(s(body, k))) throw fail("应用凭证错误");
        }
        JsonArray items = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
        if (items.isEmpty()) throw fail("签名数据为空");
        JsonArray ids = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject sign = item.has("signData") ? item.getAsJsonObject("signData") : null;
            JsonArray strokes = sign != null && sign.has("handWritingList") && sign.get("handWritingList").isJsonArray()
                    ? sign.getAsJsonArray("handWritingList") : new JsonArray();
            if (strokes.isEmpty()) throw fail("签名笔迹为空");
            String id = store.nextId("HW");
            store.signSamples.add(obj("id", id, "account", svc.account(), "projectCode", svc.tenant(),
                    "idCard", s(body, "idCard"), "points", strokes.size(), "strokes", strokes));
            ids.add(id);
        }
        return ids;
    }
}
