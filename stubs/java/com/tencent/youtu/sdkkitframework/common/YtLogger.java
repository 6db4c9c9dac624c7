// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): its logger,
// which writes to the Android log.
package com.tencent.youtu.sdkkitframework.common;

import android.util.Log;

/** The SDK's log, at the levels its callers use. */
public final class YtLogger {

    private YtLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
