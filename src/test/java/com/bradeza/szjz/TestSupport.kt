package com.bradeza.szjz

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until value() gives non-null, while network threads and coroutines work,
 * for up to timeoutMs.
 */
fun <T> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}
