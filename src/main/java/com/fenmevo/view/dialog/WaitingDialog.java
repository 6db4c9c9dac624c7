/*
 * Fills a Dialog supplied by the caller with the waiting layout and blocks both ways of cancelling
 * it; showing the dialog is left to the caller.
 */
package com.fenmevo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenmevo.pdfsignsdk.R;

/**
 * 等待框：给 loading_dialog 样式的对话框放上进度圈和“加载中”，点外面和返回键都不关闭。
 */
public class WaitingDialog {

    public static void createCustomDialog(Context context, Dialog dialog) {
        dialog.setContentView(R.layout.azt_waiting_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
