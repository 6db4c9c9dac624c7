package com.bradeza.szjz.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical LinearLayoutManager that never scrolls by itself, for lists placed inside a scroll
 * view: the outer view does all the scrolling and the list shows every row.
 */
class ScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
