/*
 * Serializable toolbar setup for the reader: the ordered buttons and how many of them sit directly
 * on the bar.
 */
package com.fenmevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读器工具栏：按钮按顺序排列，前 showNumber 个显示在栏上，其余收在“更多”里；点击时回传按钮的序号。
 */
public class AztReaderBeans implements Serializable {
    private List<AztReaderUiBean> uiBeans;
    /**
     * An int, so it is 0 until set.
     */
    private int showNumber;

    public List<AztReaderUiBean> getUiBeans() {
        return uiBeans;
    }

    public void setUiBeans(List<AztReaderUiBean> uiBeans) {
        this.uiBeans = uiBeans;
    }

    public int getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }
}
