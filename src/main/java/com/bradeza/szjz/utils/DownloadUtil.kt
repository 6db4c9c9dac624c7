package com.bradeza.szjz.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a file with OkHttp into a given folder. The request runs on OkHttp's own threads and
 * the listener is called there too, so callers post UI work back themselves.
 */
class DownloadUtil private constructor() {

    private val okHttpClient = OkHttpClient()

    /**
     * Saves [url] as [saveDir]/[fileName], creating the folder when missing and replacing an
     * existing file of that name. Progress is reported in whole percent, and only when the server
     * sends the length. Any network error, non-2xx reply or write error ends in
     * [OnDownloadListener.onDownloadFailed].
     */
    fun download(url: String, saveDir: String, fileName: String, listener: OnDownloadListener) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // Not an http(s) url.
            listener.onDownloadFailed(e)
            return
        }
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val file = File(saveDir, fileName)
                try {
                    response.use {
                        if (!it.isSuccessful) {
                            throw IOException("HTTP ${it.code}")
                        }
                        val body = it.body ?: throw IOException("empty body")
                        val total = body.contentLength()
                        File(saveDir).mkdirs()
                        body.byteStream().use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(8192)
                                var sum = 0L
                                var lastPercent = -1
                                while (true) {
                                    val len = input.read(buffer)
                                    if (len == -1) break
                                    output.write(buffer, 0, len)
                                    sum += len
                                    if (total > 0) {
                                        val percent = (sum * 100 / total).toInt()
                                        if (percent != lastPercent) {
                                            lastPercent = percent
                                            listener.onDownloading(percent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A half-written file is not kept.
                    file.delete()
                    listener.onDownloadFailed(e)
                    return
                }
                listener.onDownloadSuccess(file)
            }
        })
    }

    interface OnDownloadListener {
        /** Called once the whole file is written. */
        fun onDownloadSuccess(file: File)

        /** Called with the percent downloaded so far, 0 to 100. */
        fun onDownloading(progress: Int)

        fun onDownloadFailed(e: Exception)
    }

    companion object {
        private val downloadUtil by lazy { DownloadUtil() }

        fun get(): DownloadUtil {
            return downloadUtil
        }
    }
}
