/*
 * Serializable description of one cross-page seal position: its page, centre point and image size.
 * Two flags say whether the seal image and the date stamp go there, and dateSetting holds the
 * date's settings. Every field has both a getter and a setter.
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 骑缝章的一处位置：页码、中心坐标和图片宽高；source 为盖印章图片，dateSource 为盖时间章（dateSetting）。
 */
public class SealMultipos implements Serializable {
    /**
     * This is the centre, not a corner. For example, a 100 by 60 image centred at (200, 300) spans
     * x 150 to 250 and y 270 to 330.
     */
    private float centerX;
    private float centerY;
    private int pageNum;
    private int imgW;
    private int imgH;
    private boolean source;
    /**
     * Both flags start false, and dateSetting belongs with dateSource.
     */
    private boolean dateSource;
    private SealDate dateSetting;

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getImgW() {
        return imgW;
    }

    public void setImgW(int imgW) {
        this.imgW = imgW;
    }

    public int getImgH() {
        return imgH;
    }

    public void setImgH(int imgH) {
        this.imgH = imgH;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public boolean isDateSource() {
        return dateSource;
    }

    public void setDateSource(boolean dateSource) {
        this.dateSource = dateSource;
    }

    public SealDate getDateSetting() {
        return dateSetting;
    }

    public void setDateSetting(SealDate dateSetting) {
        this.dateSetting = dateSetting;
    }
}
