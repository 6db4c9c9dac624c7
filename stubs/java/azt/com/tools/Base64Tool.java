// Stand-in for the mobile-shield SDK's Base64 helper (azt.com.tools).
package azt.com.tools;

import org.melrodex.pdfdroid.analysis.Xmlread;

public class Base64Tool {
    /** Base64 text to the UTF-8 text it holds; null when it isn't Base64. */
    public static String getFromBASE64StringUft(String base64) {
        return Xmlread.getFromBASE64StringUft(base64);
    }
}
