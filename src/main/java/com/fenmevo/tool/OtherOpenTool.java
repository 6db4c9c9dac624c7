/*
 * Turns a Uri handed over by another app into a local file path. File URIs give their path
 * directly, while content URIs are copied into an "open" folder under the cache directory and the
 * copy's path is returned. Any other scheme, a missing name, or a failed copy gives null;
 * dataString is not read.
 */
package com.fenmevo.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 第三方“打开方式”传入的文件路径。
 */
public class OtherOpenTool {

    /**
     * file:// 取其路径；content:// 的内容复制到本应用缓存中，按其显示名保存，返回副本的路径。
     * 取不到时返回 null。
     */
    public static String getOpenFilePath(Context context, Uri uri, String dataString) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // The last path segment serves as the fallback name when the DISPLAY_NAME query fails or
        // returns no value.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // The provider gives no name; the last path segment stays.
        }
        if (NormalUtils.checkIsEmpty(name)) {
            return null;
        }
        // new File(name).getName() strips any directory part from the display name, so "x/y.pdf"
        // becomes "y.pdf". A later file with the same name overwrites the earlier copy.
        File copy = new File(new File(context.getCacheDir(), "open"), new File(name).getName());
        copy.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
