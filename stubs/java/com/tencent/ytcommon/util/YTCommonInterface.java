// Stand-in for the YouTu face SDK (com.tencent.ytcommon): its licence check. No licence ships and
// the check lives in the SDK's native library, which does not ship either, so it always refuses.
package com.tencent.ytcommon.util;

import android.content.Context;
import android.util.Log;

/** The SDK's licence check. */
public final class YTCommonInterface {

    /** initAuth's answer: the licence could not be verified. */
    public static final int AUTH_REFUSED = 1;

    private YTCommonInterface() {
    }

    /** Checks the licence asset licenseName; always refuses (returns AUTH_REFUSED, never 0). */
    public static int initAuth(Context context, String licenseName, int mode) {
        Log.e("YTCommonInterface", "licence " + licenseName + " cannot be verified: no licence check ships");
        return AUTH_REFUSED;
    }
}
