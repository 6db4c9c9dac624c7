// Stand-in for the YouTu face SDK (com.tencent.youtu.sdkkitframework): its file helpers.
package com.tencent.youtu.sdkkitframework.common;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Loading the SDK's native libraries, and reading its asset files. */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** The SDK's native libraries do not ship, so nothing is loaded; this only logs. */
    public static void loadLibrary(String name) {
        Log.i(TAG, "lib" + name + ".so is not shipped; not loaded");
    }

    /** The text of an asset, line by line. */
    public static StringBuilder readAssetFile(Context context, String path) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text;
    }
}
