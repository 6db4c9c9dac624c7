package com.bradeza.szjz.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Watches an activity's window and reports when the soft keyboard appears or goes away.
 * The keyboard counts as shown when it covers more than a quarter of the window's height.
 */
class KeyboardStateObserver(activity: Activity) {

    private val decorView: View = activity.window.decorView
    private var listener: OnKeyboardVisibilityListener? = null
    private var keyboardShown = false

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener { checkKeyboard() }
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener) {
        this.listener = listener
    }

    /**
     * Compares the bottom of the visible window area with the full height of the window; the
     * listener hears only changes, not every layout pass.
     */
    private fun checkKeyboard() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val windowHeight = decorView.height
        if (windowHeight == 0) return
        val covered = windowHeight - rect.bottom
        val shown = covered > windowHeight / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            if (shown) {
                listener?.onKeyboardShow()
            } else {
                listener?.onKeyboardHide()
            }
        }
    }

    interface OnKeyboardVisibilityListener {
        fun onKeyboardShow()

        fun onKeyboardHide()
    }
}
