// Stand-in for the face liveness SDK (com.megvii.meglive_sdk): starts a liveness detection. There is
// no camera or face server here; the detection screen (FmpColorfulActivity) takes a clip recorded
// beforehand as the camera's recording.
package com.megvii.meglive_sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.megvii.meglive_sdk.detect.color.FmpColorfulActivity;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    /** The code of success. */
    public static final int SUCCESS = 1000;
    /** preDetect's code for a missing business token. */
    public static final int NO_TOKEN = 1001;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private Context context;
    private String token;
    private DetectCallback detectCallback;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gets ready to detect for bizToken (the host and the language aren't needed here). Answers on
     * the calling thread: onPreStart, then onPreFinish with SUCCESS, or NO_TOKEN for an empty token.
     */
    public void preDetect(Context context, String bizToken, String lang, String host, PreCallback callback) {
        callback.onPreStart();
        if (bizToken == null || bizToken.isEmpty()) {
            callback.onPreFinish(bizToken, NO_TOKEN, "业务凭证为空");
            return;
        }
        this.context = context;
        this.token = bizToken;
        callback.onPreFinish(bizToken, SUCCESS, "");
    }

    /** The screen is portrait only; every type detects the same way. */
    public void setVerticalDetectionType(int type) {
    }

    /**
     * Opens the detection screen from the context preDetect got ready with; the callback gets the
     * screen's answer (on the main thread).
     */
    public void startDetect(DetectCallback callback) {
        detectCallback = callback;
        Intent intent = new Intent(context, FmpColorfulActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The detection screen's answer, handed to the pending DetectCallback (once). */
    public void finishDetect(int code, String message, String data) {
        DetectCallback callback = detectCallback;
        detectCallback = null;
        if (callback != null) {
            callback.onDetectFinish(token, code, message, data);
        }
    }
}
