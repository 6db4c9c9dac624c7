package com.bradeza.szjz.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * File helpers for the cache screen and for reading saved files back as text.
 */
object FileSizeUtil {

    /**
     * Size of the app's internal and external cache folders together, formatted by
     * [getFormatSize]. A null context counts as empty.
     */
    fun getTotalCacheSize(context: Context?): String {
        var size = 0L
        if (context != null) {
            size += getFolderSize(context.cacheDir)
            context.externalCacheDir?.let { size += getFolderSize(it) }
        }
        return getFormatSize(size.toDouble())
    }

    /**
     * Empties the internal and external cache folders; the folders themselves stay.
     */
    fun clearAllCache(context: Context?) {
        if (context == null) return
        deleteChildren(context.cacheDir)
        context.externalCacheDir?.let { deleteChildren(it) }
    }

    /**
     * Deletes [file], and when it is a folder everything inside it first. A missing file is
     * ignored.
     */
    fun deleteFile(file: File) {
        if (file.isDirectory) {
            deleteChildren(file)
        }
        file.delete()
    }

    /**
     * Creates the folder at [path] together with any missing parents.
     */
    fun createDir(path: String) {
        File(path).mkdirs()
    }

    /**
     * The whole content of [file] as UTF-8 text.
     */
    fun toString(file: File): String {
        return file.readText(Charsets.UTF_8)
    }

    private fun deleteChildren(dir: File) {
        dir.listFiles()?.forEach { deleteFile(it) }
    }

    private fun getFolderSize(file: File): Long {
        if (!file.isDirectory) {
            return file.length()
        }
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * Under 1 KB the plain byte count with one decimal ("0.0Byte"); above that KB, MB, GB or TB
     * with two decimals, rounded half up.
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "${size}Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return scale(kiloByte) + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return scale(megaByte) + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB"
        }
        return scale(teraBytes) + "TB"
    }

    private fun scale(value: Double): String {
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
