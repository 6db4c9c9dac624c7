/*
 * One-method callback that receives the dialog button choice as a boolean.
 */
package com.fenmevo.functioninterface;

/**
 * 阅读器提示框的结果：true 为确定。
 */
public interface GetShowDialogResult {
    void onDialogClick(boolean isOk);
}
