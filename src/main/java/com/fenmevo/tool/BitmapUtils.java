/*
 * Builds QR code bitmaps with ZXing, stamps a centred logo over them and turns a bitmap into PNG
 * bytes. A null from createBarcode passes straight through addLogo, so the two can be chained
 * without a check in between; convertBitmap2Bytes then serialises the final image.
 */
package com.fenmevo.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码与图片数据。
 */
public class BitmapUtils {

    /** 内容的二维码（UTF-8，纠错等级 H，以便盖上标志后仍可识别）；生成失败时为 null。 */
    public static Bitmap createBarcode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone keeps the code close to the bitmap edge while still leaving a
        // border.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // ZXing can return a matrix larger than width × height when the code needs more
            // modules, and the loop reads only the requested area. Empty content or a negative
            // size raises IllegalArgumentException, which is caught below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: pixel (x, y) is stored at y * width + x, so (3, 2) in a
                    // 100-wide image lands at index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** 把标志缩到二维码宽度的五分之一，画在中央。 */
    public static Bitmap addLogo(Bitmap code, Bitmap logo) {
        if (code == null) {
            return null;
        }
        // Drawing happens on a mutable copy, so the caller's code bitmap stays unchanged.
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The scale makes the logo's width a fifth of the code's width: a 500 px code and a 200 px
        // logo give 500 / 5 / 200 = 0.5, drawing the logo 100 px wide, with its height scaled by
        // the same factor.
        float scale = code.getWidth() / 5f / logo.getWidth();
        canvas.translate(code.getWidth() / 2f, code.getHeight() / 2f);
        canvas.scale(scale, scale);
        // The origin is already at the centre and scaled, so offsetting by minus half the logo's
        // size centres the logo.
        canvas.drawBitmap(logo, -logo.getWidth() / 2f, -logo.getHeight() / 2f, null);
        return result;
    }

    /** 图片的 PNG 数据。 */
    public static byte[] convertBitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so 100 only fills the parameter.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
