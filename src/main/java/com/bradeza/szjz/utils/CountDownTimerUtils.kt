package com.bradeza.szjz.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown for a "send verification code" button: while it runs the view is disabled and shows
 * the seconds left; when it ends the view reads "重新获取" and can be clicked again.
 */
class CountDownTimerUtils(
    private val textView: TextView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        textView.isEnabled = false
        // Rounded up, so a 60 s countdown starts at "60s" and never shows "0s".
        textView.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        textView.text = "重新获取"
        textView.isClickable = true
        textView.isEnabled = true
    }
}
