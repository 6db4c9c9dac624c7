// Stand-in for the AppUpdate library (com.azhon.appupdate): downloads the new APK of the app.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * download() fetches the APK at the URL with HttpURLConnection on a background thread and writes
 * it as getExternalFilesDir(null)/&lt;apkName&gt;, or filesDir/&lt;apkName&gt; when there is no
 * external files dir (getApkFile() names it). The file appears only once complete: the bytes go
 * to &lt;apkName&gt;.part first and are renamed at the end. Installing it is the device's work: this
 * stand-in only logs that the install would start.
 */
public final class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;

    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;

    private DownloadManager() {
    }

    /** The one manager, now working for the application of context. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Icon of the progress notification, which this stand-in does not show. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    /** Where download() writes the APK. */
    public File getApkFile() {
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), apkName);
    }

    public void download() {
        String url = apkUrl;
        File target = getApkFile();
        if (url == null || url.isEmpty()) {
            Log.e(TAG, "no APK URL set");
            return;
        }
        new Thread(() -> {
            try {
                fetch(url, target);
                Log.i(TAG, "downloaded " + url + " to " + target + "; the install of it would start now");
            } catch (IOException e) {
                Log.e(TAG, "download of " + url + " failed", e);
            }
        }, TAG).start();
    }

    private static void fetch(String url, File target) throws IOException {
        File part = new File(target.getPath() + ".part");
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part + " to " + target);
        }
    }
}
