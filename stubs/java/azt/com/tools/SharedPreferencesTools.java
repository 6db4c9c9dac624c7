// Stand-in for the mobile-shield SDK's preferences helper (azt.com.tools): the key aliases the SDK
// files under its own names.
package azt.com.tools;

import android.content.Context;

public class SharedPreferencesTools {

    private static final String PREFERENCES = "AZTMobileShieldKeys";

    /** The value saved under key; "" when there is none. */
    public static String getFirstPrivateKey(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Saves value under key; true when it was written. */
    public static boolean saveFirstPrivateKey(Context context, String key, String value) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
