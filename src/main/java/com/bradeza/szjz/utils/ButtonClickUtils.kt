package com.bradeza.szjz.utils

import android.os.SystemClock

/**
 * Guards against double taps: a click counts as too fast when the same view id was clicked less
 * than [MIN_CLICK_INTERVAL] ms before.
 */
object ButtonClickUtils {
    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    // Null until the first click, so the first click on a view without an id (View.NO_ID) is not
    // taken for a repeat.
    private var lastViewId: Int? = null

    /**
     * Returns true when [viewId] is the id of the previous click and that click came less than
     * [MIN_CLICK_INTERVAL] ms ago. Every call, fast or not, becomes the new reference click.
     */
    fun isFastClick(viewId: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastViewId == viewId && now - lastClickTime < MIN_CLICK_INTERVAL
        lastClickTime = now
        lastViewId = viewId
        return fast
    }
}
