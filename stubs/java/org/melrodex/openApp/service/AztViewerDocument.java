// Stand-in for the PDF viewer library (org.melrodex.openApp.service), a renderer: the open document
// and the signatures and annotations made in it.
package org.melrodex.openApp.service;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;
import org.melrodex.pdfdroid.analysis.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A saved document is the PDF's own bytes, then one comment line a record ("%AZT-RECORD " and the
 * Base64 of the record's JSON), then "%%EOF". A signature records its signer, seal picture type,
 * page, time, picture, the certificate's subject and issuer and the SHA-256 of the PDF's bytes;
 * an annotation its author, type, page, time and picture.
 */
class AztViewerDocument {
    private static final String MARK = "\n%AZT-RECORD ";

    final String path;
    private final byte[] pdf;
    private final List<JSONObject> records = new ArrayList<>();

    /** Reads the document at path with the records saved in it; IOException when it can't be read. */
    AztViewerDocument(String path) throws IOException {
        this.path = path;
        byte[] data = FileUtils.getPDFFileData(new File(path));
        if (data == null) {
            throw new IOException("文件无法读取");
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(MARK);
        pdf = at < 0 ? data : Arrays.copyOf(data, at + 1);
        for (int start = at; start >= 0; start = text.indexOf(MARK, start + 1)) {
            int end = text.indexOf('\n', start + 1);
            String record = text.substring(start + MARK.length(), end < 0 ? text.length() : end);
            try {
                records.add(new JSONObject(new String(Base64.decode(record, Base64.DEFAULT), StandardCharsets.UTF_8)));
            } catch (JSONException | IllegalArgumentException e) {
                throw new IOException("文件记录无法读取");
            }
        }
    }

    void sign(int type, String signer, int page, byte[] picture, X509Certificate certificate) {
        JSONObject record = record("signature", type, signer, page, picture);
        put(record, "cert_subject", certificate.getSubjectX500Principal().getName());
        put(record, "cert_issuer", certificate.getIssuerX500Principal().getName());
        put(record, "digest", digest());
        records.add(record);
    }

    void annotate(int type, String author, int page, byte[] picture) {
        records.add(record("annotation", type, author, page, picture));
    }

    /**
     * The batch validation report of the signatures, in the order they were made: result "0" when
     * the PDF's bytes are still those the signature was made over, else "1".
     */
    String validation() {
        StringBuilder xml = new StringBuilder("<SEAL>");
        int id = 0;
        for (JSONObject record : records) {
            if (record.optString("kind").equals("signature")) {
                xml.append("<SIG id=\"").append(++id)
                        .append("\" result=\"").append(record.optString("digest").equals(digest()) ? "0" : "1")
                        .append("\" type=\"").append(record.optInt("type"))
                        .append("\" datetime=\"").append(escape(record.optString("time")))
                        .append("\" cert_subject=\"").append(escape(record.optString("cert_subject")))
                        .append("\" cert_issuer=\"").append(escape(record.optString("cert_issuer"))).append("\"/>");
            }
        }
        return xml.append("</SEAL>").toString();
    }

    /** Writes the PDF with the records back to its path. */
    void save() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(pdf);
        if (pdf.length > 0 && pdf[pdf.length - 1] != '\n') {
            out.write('\n');
        }
        for (JSONObject record : records) {
            out.write((MARK.substring(1) + Base64.encodeToString(record.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
        }
        out.write("%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        try (OutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        }
    }

    private static JSONObject record(String kind, int type, String signer, int page, byte[] picture) {
        JSONObject record = new JSONObject();
        put(record, "kind", kind);
        put(record, "type", type);
        put(record, "signer", signer);
        put(record, "page", page);
        put(record, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        put(record, "picture", picture == null ? "" : Base64.encodeToString(picture, Base64.NO_WRAP));
        return record;
    }

    private static void put(JSONObject record, String name, Object value) {
        try {
            record.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String digest() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pdf)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
