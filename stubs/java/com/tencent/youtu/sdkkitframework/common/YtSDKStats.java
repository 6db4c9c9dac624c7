// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): its error
// statistics; an error reported here goes to the Android log.
package com.tencent.youtu.sdkkitframework.common;

import android.util.Log;

public final class YtSDKStats {

    private static final YtSDKStats INSTANCE = new YtSDKStats();

    private YtSDKStats() {
    }

    public static YtSDKStats getInstance() {
        return INSTANCE;
    }

    public void reportError(int code, String msg) {
        Log.e("YtSDKStats", "error " + code + ": " + msg);
    }
}
