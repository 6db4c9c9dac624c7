/*
 * Stores and reads a login account, a password and a remember-password flag, each under its own
 * key in the private preferences file "AZT_YQT_PDFSignSDK". Each setter opens its own editor and
 * commits at once. When a key was never saved, the getters return "" or false.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class AztSharedPreferencesTools {
    public static void saveAccount(Context context, String account) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AZT_YQT_PDFSignSDK", Context.MODE_PRIVATE).edit();
        editor.putString("azt_yqt_login_account", account);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    public static String getAccount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("AZT_YQT_PDFSignSDK",
                Context.MODE_PRIVATE);
        // An empty string means no account was ever saved, or an empty one was.
        return pref.getString("azt_yqt_login_account", "");
    }

    public static void saveLoginPS(Context context, String PSW) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AZT_YQT_PDFSignSDK", Context.MODE_PRIVATE).edit();
        editor.putString("azt_yqt_login_password", PSW);
        editor.commit();
    }

    public static String getLoginPS(Context context) {
        SharedPreferences pref = context.getSharedPreferences("AZT_YQT_PDFSignSDK",
                Context.MODE_PRIVATE);
        return pref.getString("azt_yqt_login_password", "");
    }

    public static void saveIsRememberPs(Context context, boolean is) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AZT_YQT_PDFSignSDK", Context.MODE_PRIVATE).edit();
        editor.putBoolean("azt_yqt_login_IsRememberPs", is);
        editor.commit();
    }

    public static boolean getIsRememberPs(Context context) {
        SharedPreferences pref = context.getSharedPreferences("AZT_YQT_PDFSignSDK",
                Context.MODE_PRIVATE);
        return pref.getBoolean("azt_yqt_login_IsRememberPs", false);
    }
}
