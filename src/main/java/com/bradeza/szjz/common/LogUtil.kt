/*
 * Wraps android.util.Log: e logs errors under tag szjz, i under the caller's own tag.
 */
package com.bradeza.szjz.common

import android.util.Log

object LogUtil {
    private const val TAG = "szjz"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
