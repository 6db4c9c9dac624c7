// Part of the stand-in for the app's backend: face enrolment and matching, the app version, push
// notifications and their read mark, and the files and plain pages the server serves.
package backend;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.*;
import java.util.zip.*;

import static backend.Backend.*;
import static backend.Backend.Auth.*;

final class MiscApi {
    private static final String FACE = "common-service-ce5a8ba1ba9fb4d1/userfacecollectrecord/";
    static final String READ_PATH = "message-center-service-ce5a8ba1ba9fb4d1/receivingstaff/readNotification";
    private static final long FACE_PASS_VALID_MS = 10 * 60_000;
    private static final String HTML = "text/html; charset=utf-8";

    private MiscApi() {}

    static void register() {
        api("POST", FACE + "faceCollect", PROJECT, r -> {
            store.faces.put(r.account, digest(clip(r)));
            store.facePassed.remove(r.account);
            return null;
        });
        api("POST", FACE + "matchFace", PROJECT, r -> {
            String enrolled = store.faces.get(r.account);
            if (enrolled == null) throw fail("尚未采集人脸信息");
            boolean passed = enrolled.equals(digest(clip(r)));
            if (passed) store.facePassed.put(r.account, System.currentTimeMillis());
            return obj("passed", passed, "ticket", passed ? "TK-" + UUID.randomUUID() : null);
        });
        api("POST", FACE + "updateFace", PROJECT, r -> {
            Long at = store.facePassed.get(r.account);
            if (at == null || System.currentTimeMillis() - at > FACE_PASS_VALID_MS) throw fail("请先完成人脸验证");
            store.faces.put(r.account, digest(clip(r)));
            store.facePassed.remove(r.account);
            return null;
        });
        api("GET", "common-server-c332fa174a77c1e3/appversionmanage/getLatestVersion", NONE, MiscApi::latestVersion);
        api("POST", READ_PATH, PROJECT, r -> {
            JsonObject n = store.find("notifications", "id", s(r.json(), "id"));
            if (n == null || !r.account.equals(s(n, "account"))) throw fail("通知不存在");
            n.addProperty("read", true);
            return null;
        });
        Backend.raw("/files/", r -> {
            Store.StoredFile f = store.files.get(r.path.substring("/files/".length()));
            return f == null ? Backend.Raw.notFound() : new Backend.Raw(200, f.contentType, f.bytes);
        });
        Backend.raw("/download/", MiscApi::download);
        Backend.raw("/pages/", MiscApi::page);
    }

    // ---------------------------------------------------------------- face

    /** The clip, sent as JSON {"actionVideo": base64}. */
    private static byte[] clip(Backend.Req r) {
        String text = s(r.json(), "actionVideo");
        if (!has(text)) throw fail("人脸视频为空");
        String t = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        if (!t.matches("[A-Za-z0-9+/]*={0,2}")) throw fail("人脸视频格式错误");
        try {
            byte[] b = Base64.getDecoder().decode(t);
            if (b.length == 0) throw fail("人脸视频为空");
            return b;
        } catch (IllegalArgumentException e) { throw fail("人脸视频格式错误"); }
    }

    private static String digest(byte[] b) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b)); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- version

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static JsonElement latestVersion(Backend.Req r) {
        int client = num(r.q("client"), 1);
        JsonObject newest = null;
        for (JsonObject v : store.list("versions")) {
            if (num(s(v, "client"), 1) != client) continue;
            if (newest == null || compareVersions(s(v, "version"), s(newest, "version")) > 0) newest = v;
        }
        if (store.latestVersion != null) {
            JsonObject same = null;
            for (JsonObject v : store.list("versions")) if (store.latestVersion.equals(s(v, "version"))) same = v;
            newest = obj("version", store.latestVersion, "type", store.latestType,
                    "prompt", same != null ? s(same, "prompt") : "发现新版本 " + store.latestVersion);
        }
        if (newest == null) throw fail("暂无版本信息");
        String version = s(newest, "version");
        return obj("version", version, "type", s(newest, "type"), "prompt", s(newest, "prompt"),
                "url", store.base + "/download/szjz-" + version + ".apk");
    }

    // ---------------------------------------------------------------- notifications

    static List<JsonObject> notificationsOf(Store.Session session) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.list("notifications")) {
            if (session.account().equals(s(n, "account")) && session.tenant().equals(s(n, "tenant"))) out.add(n);
        }
        return out;
    }

    /** What a push for this notification carries in its extras, or null for an unknown id. */
    static String notificationExtras(String id) {
        JsonObject n = store.find("notifications", "id", id);
        if (n == null) return null;
        return Backend.GSON.toJson(obj("url", store.base + "/pages/notice/" + id + ".html", "type", s(n, "type"),
                "update_status_url", store.base + "/api/" + READ_PATH, "id", id));
    }

    // ---------------------------------------------------------------- files and pages

    private static Backend.Raw download(Backend.Req r) {
        String name = r.path.substring("/download/".length());
        if (name.equals("manual.txt")) {
            StringBuilder sb = new StringBuilder("项目管理平台 操作手册\n\n");
            for (JsonObject g : store.list("menuGroups")) {
                sb.append(s(g, "name")).append("：");
                for (JsonElement m : g.getAsJsonArray("menus")) sb.append(s(m.getAsJsonObject(), "name")).append(" ");
                sb.append("\n");
            }
            return Backend.Raw.text(200, "text/plain; charset=utf-8", sb.toString());
        }
        if (name.matches("szjz-[0-9.]+\\.apk")) {
            String version = name.substring(5, name.length() - 4);
            return new Backend.Raw(200, Store.contentTypeOf(name), zip("assets/version.txt", "stand-in package, version " + version + "\n"));
        }
        return Backend.Raw.notFound();
    }

    private static Backend.Raw page(Backend.Req r) {
        String p = r.path.substring("/pages/".length());
        switch (p) {
            case "todo-center.html": return html("待办中心", "集中查看和处理您在各项目中的待办事项。");
            case "message-center.html": return html("消息中心", "通知公告与系统消息的汇总页面。");
            case "statistics-center.html": return html("统计中心", "按业务类别统计项目的数据记录。");
            default: break;
        }
        if (p.startsWith("menu/")) {
            String code = p.substring(5).replace(".html", "");
            for (JsonObject g : store.list("menuGroups")) {
                for (JsonElement e : g.getAsJsonArray("menus")) {
                    JsonObject m = e.getAsJsonObject();
                    if (code.equals(s(m, "code"))) {
                        return html(s(m, "name"), "所属分组：" + s(g, "name") + "。本页为「" + s(m, "name") + "」业务页面。",
                                "<a href=\"javascript:android.downloadByUrl('" + store.base
                                        + "/download/manual.txt','manual.txt')\">下载操作手册</a>");
                    }
                }
            }
        }
        if (p.startsWith("notice/")) {
            JsonObject n = store.find("notifications", "id", p.substring(7).replace(".html", ""));
            if (n != null) return html(s(n, "title"), "1".equals(s(n, "type")) ? "待办消息" : "通知公告");
        }
        return Backend.Raw.notFound();
    }

    /** A small zip standing in for the APK. */
    private static byte[] zip(String entry, String text) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bos)) {
            z.putNextEntry(new ZipEntry(entry));
            z.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) { throw new IllegalStateException(e); }
        return bos.toByteArray();
    }

    private static Backend.Raw html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
        for (String para : paragraphs) sb.append("<p>").append(para).append("</p>\n");
        return Backend.Raw.text(200, HTML, sb.append("</body></html>\n").toString());
    }
}
