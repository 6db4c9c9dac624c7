// Stand-in for the YouTu OCR engine (com.youtu.ocr.api): the Java face of its native library
// libYoutuOcrJniApi, which does not ship. No model loads, and no card is ever found.
package com.youtu.ocr.api;

import android.util.Log;

public final class YoutuOcrJniApi {

    /** init_model's answer: no model could be loaded. */
    public static final int NO_MODEL = -1;
    /** recognize's answer: no card in the frame. */
    public static final int CARD_NOT_FOUND = 1101;

    private YoutuOcrJniApi() {
    }

    public static int init_model(byte[] modelDir, int cardType, int threads) {
        Log.e("YoutuOcrJniApi", "no OCR model: libYoutuOcrJniApi is not shipped");
        return NO_MODEL;
    }

    /** Always CARD_NOT_FOUND. */
    public static int recognize(byte[] yuv, int length, int height, int width, int cardType,
                                String timestamp, boolean flagA, boolean flagB) {
        return CARD_NOT_FOUND;
    }

    /** Rotation is the native library's; the frame is handed back as it came, unrotated. */
    public static byte[] RotateYUV(byte[] yuv, int height, int width, int rotate) {
        return yuv;
    }

    public static void destroy() {
    }
}
