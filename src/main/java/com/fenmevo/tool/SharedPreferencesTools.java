/*
 * Keeps a device ID string and a one-time init flag in one private SharedPreferences file.
 * saveDeviceID writes the ID to preferences and to a backup through FileSaveTools. getDeviceID
 * reads preferences first and falls back to that backup when the stored value is empty. The flag
 * reads false until setUmeng stores true.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesTools {

    // deviceid
    /**
     * 保存OnlyId
     */
    public static boolean saveDeviceID(Context context, String deviceId) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                "AZTWisdomSeal",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("AZTWisdomSeal_OnlyId", deviceId);
        // The preferences commit result is ignored, so the returned value reflects only whether
        // the backup write succeeded.
        editor.commit();
        if (!FileSaveTools.saveKeyBackUp(
                "AZTWisdomSeal_OnlyId", deviceId)) {
            return false;
        }
        return true;
    }

    /**
     * 读取OnlyId
     */
    public static String getDeviceID(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                "AZTWisdomSeal",
                Context.MODE_PRIVATE);
        String name = mSharedPreferences.getString(
                "AZTWisdomSeal_OnlyId", "");
        // An empty value, whether never saved or saved as "", triggers the backup lookup under the
        // same key.
        if (TextUtils.isEmpty(name)) {
            String resultString = FileSaveTools
                    .getKeyBackUp("AZTWisdomSeal_OnlyId");
            // A null backup is mapped to "", so this method never returns null.
            if (resultString == null)
                return "";
            else
                return resultString;
        }
        return name;
    }

    public static Boolean getUmeng(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                "AZTWisdomSeal",
                Context.MODE_PRIVATE);
        // Returns false until setUmeng has been called.
        return mSharedPreferences.getBoolean(
                "uminit", false);
    }

    public static void setUmeng(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                "AZTWisdomSeal",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Only true is ever written, and none of these methods clears the flag.
        editor.putBoolean("uminit", true);
        editor.commit();
    }

}
