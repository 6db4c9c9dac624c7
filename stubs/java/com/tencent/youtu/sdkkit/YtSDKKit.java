// Stand-in for the YouTu face SDK (com.tencent.youtu.sdkkit): the liveness check. There is no
// camera or face model here, so a clip recorded beforehand stands for the camera: the file named
// by the Java system property "youtu.clip".
package com.tencent.youtu.sdkkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.HashMap;

/**
 * startProcesssWith answers on the calling thread, before it returns. Only silent liveness can be
 * checked here; any other mode (the other liveness checks, OCR) calls onProcessFailed with
 * ERROR_MODE. For silent liveness: with a readable file at
 * System.getProperty("youtu.clip") it writes a new file in the context's cache dir holding
 * {"action_video": "&lt;Base64 of the clip's bytes&gt;"} and calls onProcessSucceed with "file" =
 * that file's path and "info" = a JSON string about the clip; otherwise it calls onProcessFailed.
 */
public final class YtSDKKit {

    /** The system property naming the clip that stands for the camera's recording. */
    public static final String CLIP_PROPERTY = "youtu.clip";
    public static final int ERROR_CONFIG = 1;
    public static final int ERROR_NO_CLIP = 2;
    public static final int ERROR_IO = 3;
    public static final int ERROR_MODE = 4;

    private static final String TAG = "YtSDKKit";
    private static final YtSDKKit INSTANCE = new YtSDKKit();

    private final EnumMap<YtSDKKitWorkMode, JSONObject> configs = new EnumMap<>(YtSDKKitWorkMode.class);

    /** What the SDK is asked to check. */
    public enum YtSDKKitWorkMode {
        YT_SDK_WM_SILENT_LIVENESS,
        YT_SDK_WM_REFLECT_LIVENESS,
        YT_SDK_WM_ACTION_LIVENESS,
        YT_SDK_WM_ACTREFLECT_LIVENESS,
        YT_SDK_WM_OCR,
        YT_SDK_WM_LIP_READ,
        YT_SDK_WM_OCR_VIID
    }

    /** The answer of a check. */
    public interface IYtSDKKitResultListener {
        void onProcessSucceed(HashMap<String, Object> result);

        void onProcessFailed(int code, String message);
    }

    private YtSDKKit() {
    }

    public static YtSDKKit getInstance() {
        return INSTANCE;
    }

    /** This stand-in's version. */
    public String getVersion() {
        return "stand-in";
    }

    /** Reads the SDK and UI settings (JSON); returns 0, or ERROR_CONFIG when either is not JSON. */
    public int initWithConfig(String settings, String uiConfig) {
        try {
            new JSONObject(settings);
            new JSONObject(uiConfig);
            return 0;
        } catch (JSONException e) {
            Log.e(TAG, "bad config: " + e.getMessage());
            return ERROR_CONFIG;
        }
    }

    /** The mode's settings, kept per mode (empty at first); changes to the object are kept. */
    public synchronized JSONObject getSDKConfig(YtSDKKitWorkMode mode) {
        JSONObject config = configs.get(mode);
        if (config == null) {
            config = new JSONObject();
            configs.put(mode, config);
        }
        return config;
    }

    public synchronized void setSDKConfig(YtSDKKitWorkMode mode, JSONObject config) {
        configs.put(mode, config);
    }

    /** The photo to compare the face with; unused, as no face is compared here. */
    public void setCompareImage(Bitmap image) {
    }

    public void startProcesssWith(Context context, YtSDKKitWorkMode mode, IYtSDKKitResultListener listener) {
        if (mode != YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS) {
            listener.onProcessFailed(ERROR_MODE, mode + " needs the device SDK; only silent liveness is stood in for");
            return;
        }
        String clipPath = System.getProperty(CLIP_PROPERTY);
        File clip = clipPath == null ? null : new File(clipPath);
        if (clip == null || !clip.isFile()) {
            listener.onProcessFailed(ERROR_NO_CLIP, "no recording: set " + CLIP_PROPERTY + " to a video file");
            return;
        }
        File result;
        JSONObject info = new JSONObject();
        try {
            byte[] bytes = Files.readAllBytes(clip.toPath());
            String json = new JSONObject()
                    .put("action_video", Base64.encodeToString(bytes, Base64.NO_WRAP))
                    .toString();
            result = File.createTempFile("liveness", ".json", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(result)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            info.put("mode", mode.name()).put("clip", clip.getPath()).put("clip_bytes", bytes.length);
        } catch (IOException | JSONException e) {
            listener.onProcessFailed(ERROR_IO, "cannot read " + clip + ": " + e.getMessage());
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("file", result.getPath());
        map.put("info", info.toString());
        listener.onProcessSucceed(map);
    }
}
