/*
 * Shows short toasts through the application instance, so callers need no Activity. One variant
 * also anchors the toast to the top of the screen.
 */
package com.bradeza.szjz.common

import android.view.Gravity
import android.widget.Toast
import com.bradeza.szjz.MyApplication

object ToastUtils {
    fun showShort(msg: String) {
        val toast = Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT)
        toast.show()
    }

    fun showTopShort(msg: String) {
        val toast = Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT)
        // Zero x and y offsets leave the toast flush at the top position.
        toast.setGravity( Gravity.TOP, 0, 0)
        toast.show()
    }
}
