/*
 * Debounces clicks with one shared timestamp of the last call, and checks whether a touch falls
 * outside an EditText.
 */
package com.fenmevo.tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class BtnClikTimeUtil {
	private static long lastClickTime;
	private static final int MIN_CLICK_DELAY_TIME = 1000;

	// returns true when enough time has passed since the previous click
	public static boolean isFastClick() {
		boolean flag = false;
		long currentClickTime = System.currentTimeMillis();
		// lastClickTime is updated on every call, even rejected ones. The first call passes
		// because the gap is measured from 0, but taps every 500 ms keep failing.
		if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = currentClickTime;
		return flag;
	}

	/**
	 * This version shares lastClickTime with the no-argument version, so calls to either one reset
	 * the gap for both.
	 */
	public static boolean isFastClick(int dTime) {
		boolean flag = false;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) >= dTime) {
			flag = true;
		}
		lastClickTime = currentClickTime;
		return flag;
	}

	// returns true when the touch lies outside the given EditText
	public static boolean isClickEt(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] i = { 0, 0 };
			v.getLocationInWindow(i);
			int left = i[0], top = i[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			// The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
			// A null view or a non-EditText returns false.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
}
