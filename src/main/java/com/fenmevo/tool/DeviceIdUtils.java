/*
 * Returns ANDROID_ID when it has a value; otherwise it returns a random UUID kept in private
 * preferences, so later calls get the same value back.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备标识：移动盾取不到设备号时的替代。用 ANDROID_ID，取不到时生成一个并保存在本应用中。
 */
public class DeviceIdUtils {

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An ANDROID_ID made only of whitespace also counts as missing.
        if (!NormalUtils.checkIsEmpty(id)) {
            return id;
        }
        android.content.SharedPreferences preferences = context.getSharedPreferences("AZT_PDFSignSDK_Device", Context.MODE_PRIVATE);
        id = preferences.getString("deviceId", null);
        // The UUID is generated only on the first fallback call; apply() writes it in the
        // background, but the value returned is the one stored.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
