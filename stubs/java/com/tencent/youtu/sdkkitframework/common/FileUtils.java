// Stand-in for the YouTu face SDK (com.tencent.youtu.sdkkitframework): its file helpers.
package com.tencent.youtu.sdkkitframework.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Loading the SDK's native libraries, and reading and copying its files. */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** The SDK's native libraries do not ship, so nothing is loaded; this only logs. */
    public static void loadLibrary(String name) {
        Log.i(TAG, "lib" + name + ".so is not shipped; not loaded");
    }

    /** The text of an asset, line by line; an unreadable asset throws UncheckedIOException. */
    public static StringBuilder readAssetFile(Context context, String path) {
        try {
            return read(context.getAssets().open(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e.getMessage(), e);
        }
    }

    /** The text of a file, line by line; null when there is no such file. */
    public static StringBuilder readFile(String path) throws IOException {
        File file = new File(path);
        return file.isFile() ? read(new FileInputStream(file)) : null;
    }

    /** Copies the asset src to the file dst; a failure is only logged. */
    public static void copyAsset(AssetManager assets, String src, String dst) {
        try (InputStream in = assets.open(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot copy asset " + src + " to " + dst + ": " + e.getMessage());
        }
    }

    private static StringBuilder read(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text;
    }
}
