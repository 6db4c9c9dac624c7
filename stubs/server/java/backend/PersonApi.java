// Part of the stand-in for the app's backend: the person (real-name certification) of an account,
// uploaded files and avatars, and the dictionary and org-unit look-ups the certification form uses.
package backend;

import com.google.gson.*;

import java.util.*;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class PersonApi {
    static final String PENDING = "G00005TY002", APPROVED = "G00005TY003", REJECTED = "G00005TY004";
    private static final String MENU = "common-service-ce5a8ba1ba9fb4d1/usercontrolmenu/";
    /** Fields of a person handled apart; the others are stored as sent and echoed as stored. */
    private static final List<String> SPECIAL = List.of("id", "accountNum", "employmentInformationList", "certList",
            "certificatePictureFront", "certificatePictureBack");

    private PersonApi() {}

    static void register() {
        api("GET", "person-mgr-svc-acdb86ce6fdfcdcc/person/getByAccountBasic", PROJECT, r -> {
            JsonObject p = store.personOf(has(r.q("account")) ? r.q("account") : r.account);
            return obj("personRes", p == null ? null
                    : obj("id", s(p, "id"), "approvalStatus", s(p, "approvalStatus"), "personCode", s(p, "personCode")));
        });
        api("POST", "person-mgr-svc-acdb86ce6fdfcdcc/person/addEditPersonWithCert", PROJECT, PersonApi::addEdit);
        api("POST", MENU + "getPersonAndCert", PROJECT, PersonApi::personAndCert);
        api("POST", MENU + "getPersonCertByAccount", PROJECT, PersonApi::personCertByAccount);
        api("GET", "approve-manager-service-ce5a8ba1ba9fb4d1/builderapprovelog/getApprovedByPerson", PROJECT, r -> {
            JsonObject p = store.personOf(r.account);
            String status = p == null ? null : s(p, "approvalStatus");
            int n = p == null ? 1 : PENDING.equals(status) ? 2 : APPROVED.equals(status) ? 3 : REJECTED.equals(status) ? 4 : 1;
            return obj("auditStatusCode", "PERSON_APPROVE_STATUS_CODE_" + n);
        });
        api("POST", MENU + "fileUpload", PROJECT, PersonApi::upload);
        api("GET", "file-mgr-svc-acdb86ce6fdfcdcc/filebaseinfo/list/file", PROJECT, PersonApi::fileList);
        api("POST", "dict-mgr-svc-acdb86ce6fdfcdcc/dictiteminformation/getByDictCode", PROJECT, PersonApi::dictionary);
        api("GET", "org-maintain-mgr-svc-acdb86ce6fdfcdcc/orgmaintainhead/orgMaintainHeadPage", PROJECT, PersonApi::orgs);
    }

    // ---------------------------------------------------------------- person

    /** Creates the account's person or updates it; only the fields sent change. */
    private static JsonElement addEdit(Backend.Req r) {
        JsonObject b = r.json();
        String account = has(s(b, "accountNum")) ? s(b, "accountNum") : r.account;
        if (!account.equals(r.account)) throw fail("无权修改其他账号的人员信息");
        JsonObject person = store.person(s(b, "id"));
        if (person != null && !account.equals(s(person, "accountNum"))) throw fail("无权修改其他账号的人员信息");
        if (person == null) person = store.personOf(account);
        if (person == null) {
            if (!has(s(b, "personName")) || !has(s(b, "idNum"))) throw fail("姓名和身份证号不能为空");
            String id = store.nextId("P");
            person = obj("id", id, "personCode", "RY" + id.substring(1), "accountNum", account, "approvalStatus", PENDING,
                    "phoneNum", s(store.account(account), "phone"), "createTime", Backend.now());
            store.array("persons").add(person);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String v = s(b, e.getKey());
            if (!SPECIAL.contains(e.getKey()) && e.getValue().isJsonPrimitive() && v != null) person.addProperty(e.getKey(), v);
        }
        for (String side : new String[]{"certificatePictureFront", "certificatePictureBack"}) {
            String fileId = s(b, side);
            if (has(fileId)) {
                if (!store.files.containsKey(fileId)) throw fail("证件照片文件不存在");
                person.addProperty(side, fileId);
            }
        }
        if (b.has("employmentInformationList") && b.get("employmentInformationList").isJsonArray()) {
            JsonArray jobs = person.has("employmentInformationList") ? person.getAsJsonArray("employmentInformationList") : new JsonArray();
            for (JsonElement e : b.getAsJsonArray("employmentInformationList")) {
                JsonObject in = e.getAsJsonObject(), job = null;
                for (JsonElement old : jobs) if (s(in, "id") != null && s(in, "id").equals(s(old.getAsJsonObject(), "id"))) job = old.getAsJsonObject();
                if (job == null) jobs.add(job = obj("id", store.nextId("E")));
                for (String k : new String[]{"orgHeaderId", "orgCode", "orgName", "startDate", "finishDate"}) {
                    if (s(in, k) != null) job.addProperty(k, s(in, k));
                }
            }
            person.add("employmentInformationList", jobs);
        }
        if (b.has("certList") && b.get("certList").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("certList")) CertApi.saveFromPerson(person, e.getAsJsonObject());
        }
        return obj("personId", s(person, "id"));
    }

    /** The person as the detail beans read it: pictures as preview URLs (or ids), sex as a number. */
    static JsonObject detail(JsonObject p, boolean previewUrls) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!SPECIAL.contains(e.getKey()) && !e.getKey().equals("personMale") && e.getValue().isJsonPrimitive()) d.add(e.getKey(), e.getValue());
        }
        d.addProperty("id", s(p, "id"));
        d.addProperty("accountNum", s(p, "accountNum"));
        d.addProperty("personId", s(p, "id"));
        int male = num(s(p, "personMale"), -1);
        if (male >= 0) {
            d.addProperty("personMale", male);
            d.addProperty("personMaleDesc", male == 0 ? "男" : "女");
        }
        for (String side : new String[]{"certificatePictureFront", "certificatePictureBack"}) {
            String fileId = s(p, side);
            if (fileId == null) continue;
            d.addProperty(side + "Id", fileId);
            d.addProperty(side, previewUrls ? store.previewUrl(fileId) : fileId);
        }
        d.addProperty("isFaceCollect", store.faces.containsKey(s(p, "accountNum")));
        return d;
    }

    private static JsonElement personAndCert(Backend.Req r) {
        JsonObject p = store.person(s(r.json(), "personId"));
        if (p == null) throw fail("人员不存在");
        JsonArray certs = new JsonArray();
        for (JsonObject c : CertApi.certsOf(s(p, "personCode"))) {
            String pic = CertApi.pictureId(c);
            certs.add(obj("id", s(c, "id"), "personCode", s(c, "personCode"), "certificatName", s(c, "certificatName"),
                    "certificatNo", s(c, "certificatNo"), "certificatType", s(c, "certificatType"),
                    "certificatTypeName", CertApi.typeName(s(c, "certificatType")), "certificatPictureId", pic,
                    "certificatPicture", store.previewUrl(pic), "certificatValidityPeriod", s(c, "certificatValidityPeriod")));
        }
        return obj("personDetail", detail(p, true), "certList", certs,
                "employmentInformationList", p.has("employmentInformationList") ? p.get("employmentInformationList") : new JsonArray());
    }

    private static JsonElement personCertByAccount(Backend.Req r) {
        JsonObject b = r.json();
        String name = has(s(b, "account")) ? s(b, "account") : r.account;
        JsonObject account = store.account(name);
        if (account == null) throw fail("账号不存在");
        boolean preview = !b.has("isPreviewUrl") || !"false".equals(s(b, "isPreviewUrl"));
        JsonObject p = store.personOf(name);
        JsonObject detail = p != null ? detail(p, preview)
                : obj("phoneNum", s(account, "phone"), "accountNum", name, "isFaceCollect", store.faces.containsKey(name));
        JsonArray certs = new JsonArray();
        if (p != null) {
            for (JsonObject c : CertApi.certsOf(s(p, "personCode"))) {
                String pic = preview ? store.previewUrl(CertApi.pictureId(c)) : CertApi.pictureId(c);
                certs.add(obj("id", s(c, "id"), "personCode", s(c, "personCode"),
                        "certificatName", s(c, "certificatName"), "certName", s(c, "certificatName"),
                        "certificatNo", s(c, "certificatNo"), "certNum", s(c, "certificatNo"),
                        "certificatType", s(c, "certificatType"), "certType", CertApi.typeName(s(c, "certificatType")),
                        "certificatPicture", pic, "certPic", pic,
                        "certificatValidityPeriod", s(c, "certificatValidityPeriod"),
                        "certValidPeriod", s(c, "certificatValidityPeriod"), "certVaildPeriod", s(c, "certificatValidityPeriod")));
            }
        }
        JsonObject accountDetail = obj("id", name, "username", name, "displayName", s(account, "displayName"),
                "phoneNumber", s(account, "phone"), "personId", p == null ? null : s(p, "id"), "status", 1, "type", 1,
                "createTime", s(account, "createTime"), "updateTime", s(account, "createTime"));
        return obj("accountDetail", accountDetail, "personDetail", detail, "certList", certs);
    }

    // ---------------------------------------------------------------- files

    private static JsonElement upload(Backend.Req r) {
        if (!r.isMultipart()) throw new Backend.ApiError(500, "请求参数错误");
        Backend.Part part = r.filePart("file");
        if (part == null) throw fail("请选择上传文件");
        if (part.data().length == 0) throw fail("上传文件为空");
        String type = has(r.q("type")) ? r.q("type").toUpperCase() : "OTHER";
        String businessId = r.q("businessId");
        JsonObject person = store.person(businessId);
        if (type.startsWith("CARD") && has(businessId) && person == null) throw fail("人员不存在");
        if (person != null && !r.account.equals(s(person, "accountNum"))) throw fail("无权修改其他账号的人员信息");
        Store.StoredFile f = store.files.get(r.q("fileId"));
        if (f != null && !"SEED".equals(f.type)) {
            // Replace in place: same id, new content and a new preview URL.
            f.bytes = part.data();
            f.name = has(part.filename()) ? part.filename() : f.name;
            f.contentType = Store.contentTypeOf(f.name);
            f.type = type;
            f.version++;
        } else {
            f = store.putFile(null, part.filename(), type, part.data());
        }
        switch (type) {
            // An avatar belongs to the caller's account.
            case "FACEURL" -> store.account(r.account).addProperty("avatarFileId", f.id);
            case "CARDFRONT" -> { if (person != null) person.addProperty("certificatePictureFront", f.id); }
            case "CARDBACK" -> { if (person != null) person.addProperty("certificatePictureBack", f.id); }
            default -> { }
        }
        return obj("id", f.id, "name", f.name, "previewUrl", store.previewUrl(f.id));
    }

    /** Attachment headers per requested type; FACEURL holds the account's avatar (or nothing). */
    private static JsonElement fileList(Backend.Req r) {
        JsonObject person = store.person(r.q("businessId"));
        JsonObject account = store.account(person != null ? s(person, "accountNum") : r.account);
        String types = has(r.q("attachmentTypes")) ? r.q("attachmentTypes") : "FACEURL";
        JsonArray headers = new JsonArray();
        int total = 0;
        for (String type : types.split(",")) {
            JsonArray files = new JsonArray();
            String fileId = type.trim().equals("FACEURL") ? s(account, "avatarFileId") : null;
            Store.StoredFile f = fileId == null ? null : store.files.get(fileId);
            if (f != null) {
                files.add(obj("id", f.id, "name", f.name, "businessId", r.q("businessId"), "size", String.valueOf(f.bytes.length),
                        "previewUrl", "false".equals(r.q("previewUrl")) ? null : store.previewUrl(f.id), "fileKey", f.id,
                        "description", "头像", "refFileTypeConfigId", "FT-" + type.trim()));
                total++;
            }
            headers.add(obj("id", "FT-" + type.trim(), "attachmentType", type.trim(), "attachmentDesc", type.trim().equals("FACEURL") ? "头像" : type.trim(),
                    "documentType", has(r.q("documentType")) ? r.q("documentType") : "ACCOUNT", "docFormat", "png,jpg,jpeg",
                    "docSizeLimit", "10", "required", "0", "fileList", files));
        }
        return obj("totalCount", total, "fileHeaderList", headers);
    }

    // ---------------------------------------------------------------- look-ups

    private static JsonElement dictionary(Backend.Req r) {
        JsonObject b = r.json();
        String code = s(b, "dictCode");
        if (!has(code)) throw fail("字典编码不能为空");
        JsonObject dicts = store.data.getAsJsonObject("dictionaries");
        List<JsonElement> items = new ArrayList<>();
        if (dicts.has(code)) dicts.getAsJsonArray(code).forEach(items::add);
        JsonArray out = new JsonArray();
        Backend.page(items, num(s(b, "pageNo"), 1), num(s(b, "pageSize"), 100)).forEach(out::add);
        return obj("totalCount", items.size(), "dictItemInfoList", out);
    }

    private static JsonElement orgs(Backend.Req r) {
        String kw = r.q("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : store.list("orgs")) {
            if (!has(kw) || (s(o, "orgName") + " " + s(o, "abbreviationName") + " " + s(o, "orgCode")).contains(kw.trim())) hits.add(o);
        }
        JsonArray out = new JsonArray();
        Backend.page(hits, num(r.q("pageNo"), 1), num(r.q("pageSize"), 100)).forEach(out::add);
        return obj("orgMaintainHeadInfoResponse", out, "total", hits.size());
    }
}
