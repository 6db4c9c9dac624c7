// Part of the stand-in for the app's backend: the HTTP server, routing, the {code, message, result}
// envelope, token checks and the static hooks tests use.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.*;

public final class Backend {
    static final Gson GSON = new Gson();
    /** Every handler runs under this lock, so the in-memory state needs no other care. */
    static final Object LOCK = new Object();
    static Store store;
    static SignStore signStore;

    private static HttpServer server;
    private static int port;
    private static boolean verbose;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Function<Req, Raw>> RAW = new LinkedHashMap<>();
    private static final String STOP_PATH = "/__stand-in/stop";
    private static final Charset ISO = StandardCharsets.ISO_8859_1;
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    interface Handler { JsonElement handle(Req r); }
    private record Route(String method, Auth auth, Handler handler) {}
    enum Auth { NONE, LOGIN, PROJECT }

    /** A reply that is not an envelope: a file, a page, the signature service's JSON. */
    record Raw(int status, String type, byte[] body) {
        static Raw text(int status, String type, String body) {
            return new Raw(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Raw notFound() {
            return text(404, "text/plain; charset=utf-8", "not found");
        }
    }

    /** A business error: answered as HTTP 200 with this code and message and an empty result. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static {
        AccountApi.register();
        PersonApi.register();
        HomeApi.register();
        CertApi.register();
        SealApi.register();
        MiscApi.register();
        PdfGatewayApi.register();
        ESealApi.register();
        MobileApi.register();
        DeviceSealApi.register();
        raw(STOP_PATH, r -> {
            // Only a copy in this process may take the port over; another process keeps its server.
            if (!String.valueOf(ProcessHandle.current().pid()).equals(r.query.get("pid"))) {
                return Raw.text(403, "text/plain; charset=utf-8", "not this process");
            }
            new Thread(Backend::stop).start();
            return Raw.text(200, "text/plain; charset=utf-8", "stopping");
        });
    }

    private Backend() {}

    static void api(String method, String path, Auth auth, Handler h) {
        ROUTES.put(path, new Route(method, auth, h));
    }

    static void raw(String prefix, Function<Req, Raw> h) {
        RAW.put(prefix, h);
    }

    // ---------------------------------------------------------------- lifecycle

    public static synchronized void start(int port) {
        if (server != null && Backend.port == port) return;
        stop();
        try {
            HttpServer s = bind(port);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", Backend::serve);
            Backend.port = port;
            synchronized (LOCK) { load(); }
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't listen on port " + port, e);
        }
    }

    /**
     * Binds the port. If it is taken, it may be by a copy of this class in another class loader (each
     * Robolectric sandbox loads its own): that copy is asked to stop, and the bind is retried. A
     * server of another process stays, and the bind fails.
     */
    private static HttpServer bind(int port) throws IOException {
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
        try {
            return HttpServer.create(at, 0);
        } catch (BindException busy) {
            try { new URL("http://127.0.0.1:" + port + STOP_PATH + "?pid=" + ProcessHandle.current().pid()).openStream().close(); } catch (IOException ignored) {}
            for (int i = 0; ; i++) {
                try { return HttpServer.create(at, 0); } catch (BindException still) {
                    if (i == 40) throw still;
                    try { Thread.sleep(50); } catch (InterruptedException e) { throw still; }
                }
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String base() {
        return "http://127.0.0.1:" + port;
    }

    /** Reloads data.json and sign-data.json and drops every token, code, upload and enrolment. */
    public static void reset() {
        synchronized (LOCK) { load(); }
    }

    private static void load() {
        store = Store.load(dataPath(), base());
        signStore = SignStore.load(dataPath().resolveSibling("sign-data.json"), base());
    }

    public static String lastSms(String phone) {
        synchronized (LOCK) { return store.lastSms(phone); }
    }

    public static void setLatestVersion(String version, String type) {
        synchronized (LOCK) { store.setLatestVersion(version, type); }
    }

    public static String notificationExtras(String id) {
        synchronized (LOCK) { return MiscApi.notificationExtras(id); }
    }

    /** A handwriting sample the signature service kept (id, account, idCard, strokes), as JSON; null if none. */
    public static String signSample(String id) {
        synchronized (LOCK) {
            for (JsonObject o : store.signSamples) if (o.get("id").getAsString().equals(id)) return GSON.toJson(o);
            return null;
        }
    }

    // ---------------------------------------------------------------- the PDF-signing SDK's services

    /** The licence for the SDK's services here: DeployServicLicense's fields as JSON (serviceType 1, with mobileSever and authServiceUrl). */
    public static String signLicense() {
        return signLicense(null);
    }

    /** The licence of an app of sign-data.json (APP20240002: signType SM2), as signLicense() gives the first. */
    public static String signLicense(String appId) {
        synchronized (LOCK) { return GSON.toJson(signStore.license(appId)); }
    }

    /** The QR code the PC side shows for a QR token of sign-data.json (AZTPDFSignSDK.sweepQrCode, scan type 1). */
    public static String signQrCode(String token) {
        synchronized (LOCK) { return signStore.qrCode(token); }
    }

    /** The QR code the PC side shows for its pending request with this key (scan type 2: SIGN or DELE, or the cloud form). */
    public static String signPcQrCode(String key) {
        synchronized (LOCK) { return signStore.pcQrCode(key); }
    }

    /** What the PC side received for a QR token or a request key, as JSON; null if nothing yet. */
    public static String signPcReceived(String key) {
        synchronized (LOCK) { JsonObject o = signStore.pcReceived.get(key); return o == null ? null : GSON.toJson(o); }
    }

    /** A certificate of sign-data.json (Base64 DER) by id, as get.eseal.bycert takes it. */
    public static String signCertificate(String id) {
        synchronized (LOCK) { return s(signStore.find("certificates", "id", id), "data"); }
    }

    /** Binds an applied mobile seal to a device (the one the device's key store reports), as changeDevice does. */
    public static void bindMobileSeal(String applyId, String deviceId) {
        synchronized (LOCK) { signStore.bind(applyId, deviceId); }
    }

    /** A downloadable device certificate after its download (certId, certificate, keyPassword, deviceId, ...), as JSON; null if none. */
    public static String signMobileCert(String certId) {
        synchronized (LOCK) { JsonObject o = signStore.find("mobileCerts", "certId", certId); return o == null ? null : GSON.toJson(o); }
    }

    private static Path dataPath() {
        return Path.of(System.getProperty("backend.data", "stubs/server/data.json"));
    }

    public static void main(String[] args) {
        verbose = true;
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("Backend stand-in at " + base() + "/api/");
        System.out.println("PDF-signing SDK's services: serviceUrl " + base() + SignStore.ESEAL + ", mobileSever " + base() + SignStore.MOBILE
                + ", authServiceUrl " + base() + SignStore.AUTH + ", conversion " + base() + PdfGatewayApi.PATH);
        synchronized (LOCK) {
            for (JsonObject a : store.list("accounts")) {
                JsonObject p = store.personOf(s(a, "account"));
                String status = p == null ? "no person" : switch (String.valueOf(s(p, "approvalStatus"))) {
                    case PersonApi.PENDING -> "pending"; case PersonApi.APPROVED -> "approved"; case PersonApi.REJECTED -> "rejected";
                    default -> "person " + s(p, "approvalStatus");
                };
                System.out.println("  " + s(a, "phone") + "  " + s(a, "account") + " / " + s(a, "password") + "  (" + status + ")");
            }
        }
        // The server's threads are daemons; keep the process alive.
        try { Thread.currentThread().join(); } catch (InterruptedException ignored) {}
    }

    // ---------------------------------------------------------------- serving

    private static void serve(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            Req r = new Req(ex);
            reply = route(r);
            if (verbose) System.out.println(r.method + " " + r.path + " -> " + reply.status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Raw.text(500, "text/plain; charset=utf-8", "internal error");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // Each answer closes its connection: another copy may take the port over between tests, and
        // a client must not send its next request down a connection to a stopped server.
        ex.getResponseHeaders().set("Connection", "close");
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Raw route(Req r) {
        if (r.path.startsWith("/api/")) {
            Route route = ROUTES.get(r.path.substring("/api/".length()));
            if (route == null) return Raw.notFound();
            if (!route.method.equals(r.method)) return Raw.text(405, "text/plain; charset=utf-8", "method not allowed");
            return envelope(r, route);
        }
        for (Map.Entry<String, Function<Req, Raw>> e : RAW.entrySet()) {
            if (r.path.startsWith(e.getKey())) {
                synchronized (LOCK) { return e.getValue().apply(r); }
            }
        }
        return Raw.notFound();
    }

    private static Raw envelope(Req r, Route route) {
        int code = 0;
        String message = "成功";
        JsonElement result;
        synchronized (LOCK) {
            try {
                String token = r.header("x-sa-token");
                if (route.auth == Auth.LOGIN) {
                    r.account = store.loginAccount(token);
                    if (r.account == null) throw new ApiError(401, "登录已过期，请重新登录");
                } else if (route.auth == Auth.PROJECT) {
                    r.session = store.projectSession(token);
                    if (r.session == null) throw new ApiError(401, "登录已过期，请重新登录");
                    r.account = r.session.account();
                }
                result = route.handler.handle(r);
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
                result = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                message = "服务器内部错误";
                result = null;
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("result", result == null || result.isJsonNull() ? new JsonObject() : result);
        env.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return Raw.text(200, "application/json; charset=utf-8", GSON.toJson(env));
    }

    // ---------------------------------------------------------------- the request

    /** One multipart part. */
    record Part(String name, String filename, byte[] data) {
        /** Text value; a JSON-encoded string (from Retrofit's @PartMap through Gson) is unquoted. */
        String text() {
            String t = new String(data, StandardCharsets.UTF_8).trim();
            if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
                try { return JsonParser.parseString(t).getAsString(); } catch (RuntimeException ignored) {}
            }
            return t;
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        private final HttpExchange ex;
        private JsonObject json;
        private List<Part> parts;
        Store.Session session;
        String account;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath() == null ? "/" : URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The query as sent, still URL-encoded. */
        String rawQuery() { return String.valueOf(ex.getRequestURI().getRawQuery()); }

        /** Query value, with the literal "null" (a Kotlin null.toString()) read as absent. */
        String q(String key) {
            String v = query.get(key);
            return v == null || v.equals("null") ? null : v;
        }

        /** The JSON body; an empty body reads as {}, anything else that isn't an object is refused. */
        JsonObject json() {
            if (json != null) return json;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new ApiError(500, "请求参数错误");
                return json = e.getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiError(500, "请求参数错误");
            }
        }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/form-data");
        }

        /** Parts of a multipart/form-data body, read as ISO-8859-1 so that the bytes survive. */
        List<Part> parts() {
            if (parts != null) return parts;
            String ct = header("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) throw new ApiError(500, "请求参数错误");
            String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
            parts = new ArrayList<>();
            for (String c : new String(body, ISO).split("(\r\n)?--" + Pattern.quote(boundary))) {
                int h = c.indexOf("\r\n\r\n");
                if (h < 0) continue; // the preamble and the closing "--"
                String head = new String(c.substring(0, h).getBytes(ISO), StandardCharsets.UTF_8);
                Matcher n = PART_NAME.matcher(head), f = FILE_NAME.matcher(head);
                if (n.find()) parts.add(new Part(n.group(1), f.find() ? f.group(1) : null, c.substring(h + 4).getBytes(ISO)));
            }
            return parts;
        }

        /** First text part with this name that holds something. */
        String part(String name) {
            for (Part p : parts()) {
                String t = p.filename() == null && p.name().equals(name) ? p.text() : "";
                if (!t.isEmpty() && !t.equals("null")) return t;
            }
            return null;
        }

        Part filePart(String name) {
            for (Part p : parts()) if (p.name().equals(name) && p.filename() != null) return p;
            return null;
        }
    }

    // ---------------------------------------------------------------- small helpers for handlers

    static ApiError fail(String message) { return new ApiError(400, message); }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement e ? e : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A string field, or null when missing, JSON null or the text "null". */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        if (!e.isJsonPrimitive()) return e.toString();
        String v = e.getAsString();
        return v.equals("null") ? null : v;
    }

    static boolean has(String v) { return v != null && !v.isBlank(); }

    static int num(String v, int def) {
        try { return v == null ? def : (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** The pageNo'th slice (from 1; 0 or less reads as 1) of pageSize items. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? all.size() : pageSize;
        int from = Math.min(all.size(), (Math.max(pageNo, 1) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
