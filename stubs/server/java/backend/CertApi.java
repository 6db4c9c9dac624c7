// Part of the stand-in for the app's backend: a person's certificates (list with paging, detail,
// add, edit, delete) and the certificate saved with a certification.
package backend;

import com.google.gson.*;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class CertApi {
    private static final String CERT = "person-mgr-svc-acdb86ce6fdfcdcc/certificateinfo/";
    private static final String MENU = "common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/";
    private static final String[] FIELDS = {"certificatName", "certificatNo", "certificatType", "certificatValidityPeriod"};

    private CertApi() {}

    static void register() {
        api("POST", MENU + "pageByPersonCode", PROJECT, CertApi::page);
        api("POST", MENU + "getCertDetail", PROJECT, CertApi::detail);
        api("POST", CERT + "save", PROJECT, r -> {
            JsonObject b = r.json();
            JsonObject person = has(s(b, "personCode")) ? store.personByCode(s(b, "personCode")) : store.person(s(b, "refPersonId"));
            if (person == null) throw fail("人员不存在");
            own(r, person);
            return obj("id", s(add(person, b), "id"));
        });
        api("POST", CERT + "edit", PROJECT, r -> {
            JsonObject c = live(s(r.json(), "id"));
            own(r, store.personByCode(s(c, "personCode")));
            apply(c, r.json(), false);
            return obj("id", s(c, "id"));
        });
        api("POST", CERT + "batchDeleteById", PROJECT, CertApi::delete);
    }

    // ---------------------------------------------------------------- shared with PersonApi

    /** Live certificates of a person, oldest first. */
    static List<JsonObject> certsOf(String personCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("certificates")) {
            if (s(c, "personCode") != null && s(c, "personCode").equals(personCode) && Backend.num(s(c, "isDelete"), 0) == 0) out.add(c);
        }
        return out;
    }

    static String typeName(String type) {
        JsonObject item = store.dictItem("G00023", type);
        return item == null ? null : s(item, "geDictInfoDecs");
    }

    /** The holder's picture: the one named, else the first attached file. */
    static String pictureId(JsonObject c) {
        if (has(s(c, "certificatPicture"))) return s(c, "certificatPicture");
        List<String> ids = fileIds(s(c, "fileIdList"));
        return ids.isEmpty() ? null : ids.get(0);
    }

    /** fileIdList as the app sends it: a JSON string array, or ids separated by commas. */
    static List<String> fileIds(String list) {
        List<String> out = new ArrayList<>();
        if (!has(list)) return out;
        if (list.trim().startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                    if (!e.isJsonNull() && has(e.getAsString()) && !e.getAsString().equals("null")) out.add(e.getAsString());
                }
            } catch (RuntimeException e) { throw new Backend.ApiError(500, "请求参数错误"); }
        } else {
            for (String id : list.split(",")) if (has(id) && !id.trim().equals("null")) out.add(id.trim());
        }
        return out;
    }

    /** A certificate sent in a certification's certList: updated when its id or number is known, else added. */
    static void saveFromPerson(JsonObject person, JsonObject in) {
        JsonObject c = null;
        for (JsonObject old : certsOf(s(person, "personCode"))) {
            if ((s(in, "id") != null && s(in, "id").equals(s(old, "id")))
                    || (has(s(in, "certificatNo")) && s(in, "certificatNo").equals(s(old, "certificatNo")))) c = old;
        }
        if (c == null) add(person, in);
        else apply(c, in, false);
    }

    // ---------------------------------------------------------------- handlers

    private static void own(Backend.Req r, JsonObject person) {
        if (person == null || !r.account.equals(s(person, "accountNum"))) throw fail("无权操作其他人员的证书");
    }

    /** A new certificate of the person, with the fields sent. */
    private static JsonObject add(JsonObject person, JsonObject in) {
        JsonObject c = obj("id", store.nextId("C"), "personCode", s(person, "personCode"), "refPersonId", s(person, "id"),
                "isDelete", 0, "createTime", Backend.now());
        apply(c, in, true);
        store.array("certificates").add(c);
        return c;
    }

    private static JsonObject live(String id) {
        for (JsonObject c : store.list("certificates")) {
            if (s(c, "id").equals(id) && num(s(c, "isDelete"), 0) == 0) return c;
        }
        throw fail("证书不存在");
    }

    /** Copies the sent fields, checking type, date and files; a new certificate needs all of them. */
    private static void apply(JsonObject c, JsonObject in, boolean isNew) {
        for (String k : FIELDS) {
            String v = s(in, k);
            if (isNew && !has(v)) throw fail(switch (k) {
                case "certificatName" -> "请输入证书名称";
                case "certificatNo" -> "请输入证书编号";
                case "certificatType" -> "请选择证书类型";
                default -> "请选择证书有效期";
            });
            if (!has(v)) continue;
            if (k.equals("certificatType") && store.dictItem("G00023", v) == null) throw fail("证书类型不存在");
            if (k.equals("certificatValidityPeriod")) {
                try { LocalDate.parse(v.trim()); } catch (DateTimeParseException e) { throw fail("证书有效期格式错误"); }
            }
            c.addProperty(k, v.trim());
        }
        List<String> ids = new ArrayList<>();
        for (String id : fileIds(s(in, "fileIdList"))) if (store.files.containsKey(id)) ids.add(id);
        if (!ids.isEmpty()) c.addProperty("fileIdList", Backend.GSON.toJson(ids));
        else if (isNew) throw fail("请选择证书图片");
        String pic = s(in, "certificatPicture");
        if (has(pic) && store.files.containsKey(pic)) c.addProperty("certificatPicture", pic);
        c.addProperty("updateTime", Backend.now());
    }

    static boolean isValid(JsonObject c) {
        try {
            return !LocalDate.parse(s(c, "certificatValidityPeriod")).isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static JsonElement page(Backend.Req r) {
        JsonObject b = r.json();
        String personCode = has(s(b, "personCode")) ? s(b, "personCode") : s(store.personOf(r.account), "personCode");
        if (!has(personCode)) throw fail("请先完成实名认证");
        String kw = s(b, "keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : certsOf(personCode)) {
            if (!has(kw) || (s(c, "certificatName") + " " + s(c, "certificatNo")).contains(kw.trim())) hits.add(c);
        }
        hits.sort(Comparator.comparing((JsonObject c) -> s(c, "createTime")).thenComparing(c -> s(c, "id")).reversed());
        int pageNo = Math.max(1, num(s(b, "pageNo"), 1)), pageSize = num(s(b, "pageSize"), 20);
        JsonArray list = new JsonArray();
        for (JsonObject c : Backend.page(hits, pageNo, pageSize)) {
            JsonObject item = c.deepCopy();
            item.addProperty("isValid", isValid(c));
            list.add(item);
        }
        return obj("total", hits.size(), "pageNo", pageNo, "pageSize", pageSize, "dataList", list);
    }

    private static JsonElement detail(Backend.Req r) {
        JsonObject c = live(s(r.json(), "id"));
        boolean preview = !"false".equals(s(r.json(), "isPreviewUrl"));
        JsonObject out = c.deepCopy();
        out.addProperty("isDelete", String.valueOf(num(s(c, "isDelete"), 0)));
        out.addProperty("certificatTypeName", typeName(s(c, "certificatType")));
        out.addProperty("isValid", isValid(c));
        String pic = pictureId(c);
        if (pic != null) out.addProperty("certificatPicture", preview ? store.previewUrl(pic) : pic);
        JsonArray urls = new JsonArray();
        for (String id : fileIds(s(c, "fileIdList"))) {
            urls.add(obj("fileId", id, "fileUrl", preview ? store.previewUrl(id) : null));
        }
        out.add("fileUrlList", urls);
        return out;
    }

    private static JsonElement delete(Backend.Req r) {
        JsonObject b = r.json();
        List<String> ids = new ArrayList<>();
        if (b.has("idList") && b.get("idList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("idList")) if (!e.isJsonNull()) ids.add(e.getAsString());
        }
        if (ids.isEmpty()) throw fail("请选择要删除的证书");
        String personCode = s(b, "personCode");
        List<JsonObject> hits = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = live(id);
            if (has(personCode) && !personCode.equals(s(c, "personCode"))) throw fail("证书不属于该人员");
            own(r, store.personByCode(s(c, "personCode")));
            hits.add(c);
        }
        for (JsonObject c : hits) {
            c.addProperty("isDelete", 1);
            c.addProperty("deleteTime", Backend.now());
        }
        return obj("count", hits.size());
    }
}
