/*
 * Serializable settings for the date text of a cross-page date stamp: a fixed date or a format for
 * the current time, plus font size and colour.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 骑缝时间章的日期：ymdDate 为空时按 ymdDateFormat 取当前时间。
 */
public class SealDate implements Serializable {
    private String ymdDate;
    private String ymdDateFormat;
    /**
     * An int, so an unset size reads as 0, not null.
     */
    private int ymdFontSize;
    /**
     * Text, so an unset colour reads as null.
     */
    private String ymdFontColor;

    public String getYmdDate() {
        return ymdDate;
    }

    public void setYmdDate(String ymdDate) {
        this.ymdDate = ymdDate;
    }

    public String getYmdDateFormat() {
        return ymdDateFormat;
    }

    public void setYmdDateFormat(String ymdDateFormat) {
        this.ymdDateFormat = ymdDateFormat;
    }

    public int getYmdFontSize() {
        return ymdFontSize;
    }

    public void setYmdFontSize(int ymdFontSize) {
        this.ymdFontSize = ymdFontSize;
    }

    public String getYmdFontColor() {
        return ymdFontColor;
    }

    public void setYmdFontColor(String ymdFontColor) {
        this.ymdFontColor = ymdFontColor;
    }
}
