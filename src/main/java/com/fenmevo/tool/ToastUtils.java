/*
 * Shows short or long toasts centered on screen from text, a short toast at the default position
 * from a string resource id, and hides the soft keyboard for an Activity's focused view.
 */
package com.fenmevo.tool;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Toast提示工具类
 *
 */
public class ToastUtils {

    /**
     * 提示消息(短时间)
     *
     * @param context 上下文
     * @param msg     消息
     */
    public static void showToast(Context context, String msg) {
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Centered with zero offsets, unlike the resource-id overload, which keeps the system's
        // default position.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast mToastLong = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToastLong.setGravity(Gravity.CENTER, 0, 0);
        mToastLong.show();
    }


    /**
     * The int is handed to Toast.makeText as a string resource id, so it must name an existing
     * resource, not a number to display.
     */
    public static void showToast(Context context, int msg) {
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 关闭键盘
     */
    public static void hintKeyBoard(Activity mContext) {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                // 表示软件盘表示何时隐藏,用于隐藏软件盘
                imm.hideSoftInputFromWindow(mContext
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
