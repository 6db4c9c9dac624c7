// Stand-in for the PDF viewer library's text helpers (org.melrodex.pdfdroid.analysis): Base64 in and
// out of UTF-8 text, and the reading of a batch validation report.
package org.melrodex.pdfdroid.analysis;

import android.util.Base64;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Xmlread {

    /** Base64 text to the UTF-8 text it holds; null for null or text that isn't Base64. */
    public static String getFromBASE64StringUft(String base64) {
        byte[] bytes = getFromBASE64Byte(base64);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The UTF-8 bytes of the text, as Base64 text. */
    public static String getFromBASE64ByteEncode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The bytes, as the ASCII bytes of their Base64 text. */
    public static byte[] getFromBASE64ByteEncode(byte[] data) {
        return data == null ? null : Base64.encode(data, Base64.NO_WRAP);
    }

    /** Base64 text (line breaks allowed) to its bytes; null for null or text that isn't Base64. */
    public static byte[] getFromBASE64Byte(String base64) {
        if (base64 == null) return null;
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The bytes as Base64 text. */
    public static String getFromBASE64StringEncode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Reads a batch validation report, {@code <SEAL><SIG id=".." result="0|1" type=".." datetime=".."
     * cert_subject=".." cert_issuer=".."/>...</SEAL>}: one map of the attributes a signature, in
     * document order (result "0": the signature verified). Null when the text is no such report.
     */
    public static List<Map<String, String>> batchValidationAnalysis(String xml) {
        if (xml == null) return null;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            if (!root.getTagName().equals("SEAL")) return null;
            List<Map<String, String>> signatures = new ArrayList<>();
            NodeList sigs = root.getElementsByTagName("SIG");
            for (int i = 0; i < sigs.getLength(); i++) {
                Element sig = (Element) sigs.item(i);
                Map<String, String> values = new LinkedHashMap<>();
                for (int a = 0; a < sig.getAttributes().getLength(); a++) {
                    values.put(sig.getAttributes().item(a).getNodeName(), sig.getAttributes().item(a).getNodeValue());
                }
                signatures.add(values);
            }
            return signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
