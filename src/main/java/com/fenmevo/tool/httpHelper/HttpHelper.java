package com.fenmevo.tool.httpHelper;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's HTTP calls. Each returns the reply's body as text, or null when the request fails or
 * the server doesn't answer 200.
 */
public class HttpHelper {
    /** What a task returns when the server gave no reply. */
    public static final String NETWORK_ERROR = "NETWORK_ERROR";

    /** GET when body is null, else POST of the body as a form. */
    public static String request(String url, String body) {
        return send(url, body, "application/x-www-form-urlencoded; charset=utf-8");
    }

    /** POST of a form (the document conversion gateway). */
    public static String requestX(String url, String body) {
        return send(url, body, "application/x-www-form-urlencoded; charset=utf-8");
    }

    /** POST of plain text: the mobile services take the Base64 of their JSON request. */
    public static String requestString(String url, String body) {
        return send(url, body, "text/plain; charset=utf-8");
    }

    /** POST of a signed query as a form body. */
    public static String requestBody(String url, String body) {
        return send(url, body, "application/x-www-form-urlencoded; charset=utf-8");
    }

    private static String send(String url, String body, String type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("HttpHelper", url + ": " + e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
