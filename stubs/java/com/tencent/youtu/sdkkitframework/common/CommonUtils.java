// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): the helper that
// builds the message of a failure event.
package com.tencent.youtu.sdkkitframework.common;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** {"code": code, "message": msgKey, "detail": detail} as a JSON string. */
    public static String makeMessageJson(int code, String msgKey, String detail) {
        Map<String, Object> message = new HashMap<>();
        message.put("code", code);
        message.put("message", msgKey);
        message.put("detail", detail);
        return new JSONObject(message).toString();
    }
}
