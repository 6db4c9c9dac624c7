package com.fenmevo.data;

import com.fenmevo.AZTPDFSignSDK;
import com.signverify.aztSignVerify;

import org.melrodex.pdfdroid.analysis.Xmlread;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The query of a request to the e-seal service at the licence's serviceUrl:
 * app_id, method, timestamp, version and the AES-encrypted biz_content, then sign, the signature
 * with the licence's userPrikey over the Base64 of everything before it.
 */
public class PostInfoUtils {

    /** The unsigned query for method with the encrypted business content (none when null). */
    public static String getPostUrlInfo(String method, String biz) {
        DeployServicLicense license = AZTPDFSignSDK.getServicLicense();
        String query = "app_id=" + encode(license.getAppId())
                + "&method=" + encode(method)
                + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                + "&version=1.0";
        if (biz != null) {
            query += "&biz_content=" + encode(biz);
        }
        return query;
    }

    /** The query with its signature appended; "0001" when it can't be signed. */
    public static String getPostInfoSign(String query) {
        DeployServicLicense license = AZTPDFSignSDK.getServicLicense();
        if (query == null || license == null || license.getUserPrikey() == null) {
            return "0001";
        }
        boolean rsa = "RSA".equals(license.getSignType());
        String sign = aztSignVerify.getSign(Xmlread.getFromBASE64ByteEncode(query), license.getUserPrikey().getBytes(), rsa ? 0 : 3, rsa ? 0 : 1);
        return sign == null ? "0001" : query + "&sign=" + encode(sign);
    }

    /** The conversion gateway's form body around the URL-encoded request JSON. */
    public static String getAnyToPdfPostInfo(String requestJson) {
        return "method=anyToPdf&reqData=" + requestJson;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
