// Part of the stand-in for the PDF-signing SDK's services: the document conversion gateway
// (AsyncTaskTools.gettPDFFile). A form POST method=anyToPdf&reqData=<JSON {orginalFile{fileData,
// filename, sourceType}, transformedFile{saveType, fileName}}>; the answer is {"response": JSON text
// {code ("0" ok), msg, file_base}}, file_base a PDF written here of the upload's text (docx: its
// word/document.xml; plain text) or, where it has none, its name.
package backend;

import com.google.gson.*;

import java.io.*;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.*;
import java.util.*;
import java.util.zip.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.*;

import static backend.Backend.*;

final class PdfGatewayApi {
    static final String PATH = "/iCloudDoc/processesFile/gateway.do";
    /** Characters on a line (a CJK character counts 2, Latin 1) and lines on a page of the PDF. */
    private static final int LINE_WIDTH = 80, PAGE_LINES = 46;

    private PdfGatewayApi() {}

    static void register() {
        Backend.raw(PATH, PdfGatewayApi::serve);
    }

    private static Backend.Raw serve(Backend.Req r) {
        JsonObject answer;
        try {
            answer = obj("code", "0", "msg", "转换成功", "file_base", Base64.getEncoder().encodeToString(convert(r)));
        } catch (Backend.ApiError e) {
            answer = obj("code", String.valueOf(e.code), "msg", e.getMessage());
        }
        return Backend.Raw.text(200, "application/json; charset=utf-8", GSON.toJson(obj("response", GSON.toJson(answer))));
    }

    private static byte[] convert(Backend.Req r) {
        Map<String, String> form = new HashMap<>();
        for (String kv : new String(r.body, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (!"anyToPdf".equals(form.get("method"))) throw new Backend.ApiError(1001, "不支持的方法");
        JsonObject req = SignStore.json(form.get("reqData"));
        JsonObject file = req == null || !req.has("orginalFile") ? null : req.getAsJsonObject("orginalFile");
        String name = s(file, "filename");
        if (!has(name)) throw new Backend.ApiError(1002, "请求参数错误");
        byte[] data = new byte[0];
        try {
            if (has(s(file, "fileData"))) data = Base64.getMimeDecoder().decode(s(file, "fileData"));
        } catch (IllegalArgumentException e) {
            // unreadable, as an empty upload
        }
        if (data.length == 0) throw new Backend.ApiError(1003, "文件数据无法读取");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String text = ext.equals("docx") ? docxText(data) : ext.equals("txt") ? plainText(data) : null;
        return pdf(has(text) ? text : name);
    }

    /** The paragraphs of word/document.xml, one a line. */
    private static String docxText(byte[] docx) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.getName().equals("word/document.xml")) continue;
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(zip.readAllBytes()));
                StringBuilder out = new StringBuilder();
                NodeList ps = doc.getElementsByTagName("w:p");
                for (int i = 0; i < ps.getLength(); i++) {
                    NodeList ts = ((Element) ps.item(i)).getElementsByTagName("w:t");
                    for (int j = 0; j < ts.getLength(); j++) out.append(ts.item(j).getTextContent());
                    out.append('\n');
                }
                return out.toString();
            }
        } catch (Exception e) {
            // not a readable docx: fall through
        }
        throw new Backend.ApiError(1004, "文档无法解析");
    }

    /** UTF-8, else GB18030 (a text file from a Chinese Windows). */
    private static String plainText(byte[] data) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GB18030"));
        }
    }

    /** An A4 PDF of the text in the standard Chinese font STSong-Light (UCS-2 code points, not embedded). */
    private static byte[] pdf(String text) {
        List<String> lines = new ArrayList<>();
        for (String para : text.replace("\r", "").split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int width = 0;
            for (char c : para.toCharArray()) {
                int w = c < 0x80 ? 1 : 2;
                if (width + w > LINE_WIDTH) { lines.add(line.toString()); line.setLength(0); width = 0; }
                line.append(Character.isSurrogate(c) ? '?' : c);
                width += w;
            }
            lines.add(line.toString());
        }
        while (lines.size() > 1 && lines.get(lines.size() - 1).isBlank()) lines.remove(lines.size() - 1);
        int pages = (lines.size() + PAGE_LINES - 1) / PAGE_LINES;
        // 1 catalog, 2 pages, 3 font, 4 CID font, 5 descriptor, then a page and its content for each page.
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(6 + 2 * p).append(" 0 R ");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objs.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >>"
                + " /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>");
        objs.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
            for (String line : lines.subList(p * PAGE_LINES, Math.min(lines.size(), (p + 1) * PAGE_LINES))) {
                content.append('<');
                for (char c : line.toCharArray()) content.append(String.format("%04X", (int) c));
                content.append("> Tj T*\n");
            }
            content.append("ET");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (7 + 2 * p) + " 0 R >>");
            objs.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
