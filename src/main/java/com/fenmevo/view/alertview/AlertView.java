/*
 * Wraps an AlertDialog.Builder. Destructive and other button labels are merged into one list,
 * destructive first, and that list decides the dialog's shape. Cancel reports -1, a single button
 * reports 0, and two or more buttons replace the message with a list that reports the tapped
 * index. Construct it, optionally call setCancelable, then call show.
 */
package com.fenmevo.view.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示框：标题、内容、取消按钮和其他按钮（一个时为确定按钮，多个时列出）。点击后关闭，并把按钮序号交给
 * OnItemClickListener。
 */
public class AlertView {
    public enum Style {
        Alert
    }

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        final List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            for (String button : destructive) buttons.add(button);
        }
        if (others != null) {
            for (String button : others) buttons.add(button);
        }
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> listener.onItemClick(this, -1));
        }
        // For example, destructive {"Delete"} plus others {"Copy"} makes a two-item list in which
        // tapping Copy reports 1.
        if (buttons.size() == 1) {
            builder.setPositiveButton(buttons.get(0), (d, which) -> listener.onItemClick(this, 0));
        } else if (buttons.size() > 1) {
            // The message is cleared here because the item list takes its place in the dialog.
            builder.setMessage(null).setItems(buttons.toArray(new String[0]), (d, which) -> listener.onItemClick(this, which));
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        builder.show();
    }
}
