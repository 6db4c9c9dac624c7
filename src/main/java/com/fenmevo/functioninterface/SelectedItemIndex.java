package com.fenmevo.functioninterface;

/**
 * 阅读器工具栏的事件：messageType 1 为按钮点击（position 为按钮序号），2 为关闭文档（message 为结果）。
 */
public interface SelectedItemIndex {
    void onItemClick(int messageType, int position, String message);
}
