package com.bradeza.szjz.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats dates as the strings the backend expects. A new SimpleDateFormat is made per call,
 * because the class is not thread-safe.
 */
object DateUtil {

    fun date2yyyy_MM_dd_hh_mm_ss(date: Date): String {
        return format(date, "yyyy-MM-dd HH:mm:ss")
    }

    fun date2yyyy_MM_dd_hh(date: Date): String {
        return format(date, "yyyy-MM-dd HH")
    }

    fun date2yyyy_MM_dd(date: Date): String {
        return format(date, "yyyy-MM-dd")
    }

    fun date2yyyy_MM(date: Date): String {
        return format(date, "yyyy-MM")
    }

    /**
     * HH is the 24-hour clock. Locale.CHINA keeps the digits ASCII whatever the device locale.
     */
    private fun format(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }
}
