// Part of the stand-in for the app's backend: the data loaded from data.json plus everything the
// server learns while running (tokens, SMS codes, uploads, face enrolments). All in memory.
package backend;

import com.google.gson.*;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.zip.*;

import static backend.Backend.*;

final class Store {
    /** A token's owner; for a project token the tenant, for a signature-service token the project. */
    record Session(String account, String tenant) {}

    static final class StoredFile {
        String id, name, type, contentType;
        byte[] bytes;
        int version = 1;
    }

    record Sms(String code, long at) {}

    final String base;
    final JsonObject data;
    final Map<String, String> loginTokens = new HashMap<>();
    final Map<String, Session> projectTokens = new HashMap<>();
    final Map<String, Session> svcTokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** account -> SHA-256 of the enrolled face clip; account -> time of the last passed match. */
    final Map<String, String> faces = new HashMap<>();
    final Map<String, Long> facePassed = new HashMap<>();
    /** Handwriting samples received by the signature service. */
    final List<JsonObject> signSamples = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    String latestVersion, latestType;
    private int seq = 5000;

    private Store(String base, JsonObject data) {
        this.base = base;
        this.data = data;
    }

    static Store load(Path path, String base) {
        String text;
        try { text = Files.readString(path, StandardCharsets.UTF_8); } catch (IOException e) { throw new IllegalStateException("can't read " + path, e); }
        text = text.replace("{base}", base);
        Store st = new Store(base, JsonParser.parseString(text).getAsJsonObject());
        for (JsonObject f : st.list("files")) {
            st.putFile(s(f, "id"), s(f, "name"), "SEED", png(96, 96, Integer.parseInt(s(f, "color").substring(1), 16)));
        }
        for (JsonObject c : st.list("certificates")) {
            JsonObject p = st.find("persons", "personCode", s(c, "personCode"));
            if (p != null) c.addProperty("refPersonId", s(p, "id"));
            if (!c.has("isDelete")) c.addProperty("isDelete", 0);
            if (!c.has("updateTime")) c.addProperty("updateTime", s(c, "createTime"));
        }
        return st;
    }

    // ---------------------------------------------------------------- data lookups

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    JsonArray array(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(key)) if (value.equals(s(o, field))) return o;
        return null;
    }

    JsonObject account(String name) { return find("accounts", "account", name); }
    JsonObject accountByPhone(String phone) { return find("accounts", "phone", phone); }
    JsonObject person(String id) { return find("persons", "id", id); }
    JsonObject personOf(String account) { return find("persons", "accountNum", account); }
    JsonObject personByCode(String code) { return find("persons", "personCode", code); }
    JsonObject tenant(String id) { return find("tenants", "id", id); }
    JsonObject project(String code) { return find("projects", "projectCode", code); }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) if (!e.isJsonNull()) out.add(e.getAsString());
        }
        return out;
    }

    /** Projects of the tenant that list the account as a member, in data order. */
    List<JsonObject> projectsOf(String account, String tenant) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("projects")) {
            if (s(p, "tenant").equals(tenant) && strings(p, "members").contains(account)) out.add(p);
        }
        return out;
    }

    /** The project the home screen shows: the first one listed for the account in the token's tenant. */
    JsonObject currentProject(Session session) {
        List<JsonObject> ps = projectsOf(session.account(), session.tenant());
        return ps.isEmpty() ? null : ps.get(0);
    }

    /** A dictionary item found by its code or by its id (the app sends either). */
    JsonObject dictItem(String dictCode, String codeOrId) {
        if (codeOrId == null || !data.getAsJsonObject("dictionaries").has(dictCode)) return null;
        for (JsonElement e : data.getAsJsonObject("dictionaries").getAsJsonArray(dictCode)) {
            JsonObject it = e.getAsJsonObject();
            if (codeOrId.equals(s(it, "geDictInfoCode")) || codeOrId.equals(s(it, "id"))) return it;
        }
        return null;
    }

    String nextId(String prefix) { return prefix + (++seq); }

    // ---------------------------------------------------------------- tokens

    String newLoginToken(String account) {
        String t = "L-" + UUID.randomUUID();
        loginTokens.put(t, account);
        return t;
    }

    String newProjectToken(String account, String tenant) {
        String t = "P-" + UUID.randomUUID();
        projectTokens.put(t, new Session(account, tenant));
        return t;
    }

    String newSvcToken(String account, String projectCode) {
        String t = "S-" + UUID.randomUUID();
        svcTokens.put(t, new Session(account, projectCode));
        return t;
    }

    String loginAccount(String token) {
        String a = token == null ? null : loginTokens.get(token);
        return a != null && account(a) != null ? a : null;
    }

    Session projectSession(String token) {
        Session se = token == null ? null : projectTokens.get(token);
        return se != null && account(se.account()) != null ? se : null;
    }

    void dropTokens(String account) {
        loginTokens.values().removeIf(account::equals);
        projectTokens.values().removeIf(se -> se.account().equals(account));
        svcTokens.values().removeIf(se -> se.account().equals(account));
    }

    // ---------------------------------------------------------------- SMS

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, System.currentTimeMillis()));
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    String lastSms(String phone) {
        Sms m = sms.get(phone);
        return m == null ? null : m.code();
    }

    /** Checks a code sent to the phone (valid 10 minutes); consume = it can't be used again. */
    void checkSms(String phone, String code, boolean consume) {
        Sms m = phone == null ? null : sms.get(phone);
        if (m == null || code == null || !m.code().equals(code.trim())
                || System.currentTimeMillis() - m.at() > 10 * 60_000) {
            throw new Backend.ApiError(1002, "验证码错误");
        }
        if (consume) sms.remove(phone);
    }

    // ---------------------------------------------------------------- files

    StoredFile putFile(String id, String name, String type, byte[] bytes) {
        StoredFile f = new StoredFile();
        f.id = id == null ? nextId("F") : id;
        f.name = name == null || name.isBlank() ? f.id + ".png" : name;
        f.type = type;
        f.bytes = bytes;
        f.contentType = contentTypeOf(f.name);
        files.put(f.id, f);
        return f;
    }

    String previewUrl(String fileId) {
        StoredFile f = fileId == null ? null : files.get(fileId);
        return f == null ? null : base + "/files/" + f.id + (f.version > 1 ? "?v=" + f.version : "");
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "gif", "image/gif", "pdf", "application/pdf", "txt", "text/plain; charset=utf-8", "mp4", "video/mp4",
            "apk", "application/vnd.android.package-archive");

    static String contentTypeOf(String name) {
        return TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    /** A solid w×h PNG in the given colour with a darker one-pixel frame. */
    static byte[] png(int w, int h, int rgb) {
        int dark = ((rgb >> 17) & 0x7f) << 16 | ((rgb >> 9) & 0x7f) << 8 | ((rgb >> 1) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = x == 0 || y == 0 || x == w - 1 || y == h - 1 ? dark : rgb;
                raw.write(c >> 16 & 0xff); raw.write(c >> 8 & 0xff); raw.write(c & 0xff);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- version

    void setLatestVersion(String version, String type) {
        latestVersion = version;
        latestType = type;
    }
}
