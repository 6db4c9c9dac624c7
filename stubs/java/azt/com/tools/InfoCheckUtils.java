// Stand-in for the mobile-shield SDK's input checks (azt.com.tools).
package azt.com.tools;

public class InfoCheckUtils {

    /** True when any of the texts is null or empty. */
    public static boolean checkEmpty(String... texts) {
        for (String text : texts) {
            if (text == null || text.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
