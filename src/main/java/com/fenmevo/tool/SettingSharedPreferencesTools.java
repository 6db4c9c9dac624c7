/*
 * Saves and reads two integer settings, the font size and font colour for custom stamps, in one
 * private SharedPreferences file. Each save and get pair uses the same file name and key. When
 * nothing has been saved, the getters return 4 for the size and 0 for the colour.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用来保存读取配置文件
 */
public class SettingSharedPreferencesTools {
    /**
     * 保存电子文档自定义盖章的字体大小
     */
    public static void saveTxtSize(Context context, int textSize) {
        // The file and key names must match getTxtSize. commit writes
        // synchronously and its result is ignored.
        SharedPreferences sf = context.getSharedPreferences("AZT_PDFSignSDK_Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putInt("azt_PDFSignSDK_setting_txt_size", textSize);
        editor.commit();
    }

    /**
     * 获取电子文档自定义盖章的字体大小
     */
    public static int getTxtSize(Context context) {
        SharedPreferences read = context.getSharedPreferences("AZT_PDFSignSDK_Setting", Context.MODE_PRIVATE);
        // The default of 4 is returned until saveTxtSize has been called.
        return read.getInt("azt_PDFSignSDK_setting_txt_size", 4);
    }

    /**
     * 保存自定义盖章的字体颜色
     */
    public static void saveTxtColor(Context context, int txttype) {
        SharedPreferences sf = context.getSharedPreferences("AZT_PDFSignSDK_Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putInt("azt_PDFSignSDK_setting_txt_color", txttype);
        // The commit result is ignored, as in saveTxtSize.
        editor.commit();
    }

    /**
     * 获取自定义盖章的字体颜色
     */
    public static int getTxtColor(Context context) {
        SharedPreferences read = context.getSharedPreferences("AZT_PDFSignSDK_Setting", Context.MODE_PRIVATE);
        // The default of 0 is returned until saveTxtColor has been called.
        return read.getInt("azt_PDFSignSDK_setting_txt_color", 0);
    }

}
