// Stand-in for the uCrop fork that PictureSelector v3 pairs with (com.yalantis.ucrop): crops the
// picked picture and hands the result to the picker's fragment.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops at once, with no screen: the source picture is decoded with BitmapFactory, centre-cropped
 * to the aspect ratio (none set: kept whole), scaled down to fit the max result size, and written
 * as PNG when the destination ends in ".png", else JPEG. The app crops one picture at a time (its
 * picker allows one), so only source is cropped. The answer is posted to the main thread as
 * fragment.onActivityResult(requestCode, RESULT_OK, data), in the form the picker reads for one
 * picture: the destination Uri as EXTRA_OUTPUT_URI and the size, offsets and aspect ratio as
 * EXTRA_OUTPUT_*. A failure answers RESULT_ERROR with the Throwable as EXTRA_ERROR.
 */
public class UCrop {

    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** Crops source into destination; dataSource, every picked picture, is source alone here. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** The engine a crop screen would show pictures with; this stand-in has no screen. */
    public UCrop setImageEngine(UCropImageEngine engine) {
        return this;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            int[] size = crop(activity, source, destination);
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            putSize(data, size);
        } catch (IOException | RuntimeException e) {
            resultCode = RESULT_ERROR;
            data = new Intent().putExtra(EXTRA_ERROR, e);
        }
        int code = resultCode;
        Intent result = data;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, code, result);
            }
        });
    }

    private static void putSize(Intent data, int[] size) {
        data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
                .putExtra(EXTRA_OUTPUT_OFFSET_X, size[2])
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, size[3])
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) size[0] / size[1]);
    }

    /** Crops one picture; returns {width, height, offsetX, offsetY} of the result. */
    private int[] crop(Context context, Uri from, Uri to) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(from)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + from);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int x = 0;
        int y = 0;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / aspectY;
            if (w > h * ratio) {
                int cw = Math.max(1, Math.round(h * ratio));
                x = (w - cw) / 2;
                w = cw;
            } else {
                int ch = Math.max(1, Math.round(w / ratio));
                y = (h - ch) / 2;
                h = ch;
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && w > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / w);
        }
        if (maxHeight > 0 && h > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / h);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
        }
        String path = to.getPath();
        Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = "file".equals(to.getScheme())
                ? new FileOutputStream(path) : context.getContentResolver().openOutputStream(to)) {
            if (out == null || !cropped.compress(format, 90, out)) {
                throw new FileNotFoundException("cannot write " + to);
            }
        }
        return new int[]{cropped.getWidth(), cropped.getHeight(), x, y};
    }

    /** Settings of the crop screen; the stand-in has no screen, so none are kept. */
    public static class Options {
    }
}
