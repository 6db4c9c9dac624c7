package com.bradeza.szjz.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard helpers for activities' dispatchTouchEvent.
 */
object KeyboardUtil {

    /**
     * Hides the soft keyboard when [focus] is an EditText and the touch [ev] lands outside it.
     * Touches inside the field, or with no field focused, leave the keyboard as it is.
     */
    fun hideKeyboard(ev: MotionEvent?, focus: View?, activity: Activity) {
        if (ev == null || focus !is EditText) return
        val location = IntArray(2)
        focus.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val inside = ev.rawX >= left && ev.rawX < left + focus.width &&
                ev.rawY >= top && ev.rawY < top + focus.height
        if (!inside) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
