/*
 * Plain holder for annotation settings. It isn't Serializable, so it cannot go into an intent
 * extra as it is.
 */
package com.fenmevo.bean;

/**
 * 批注设置：作者，类型（1 全文批注，2 图片批注）和图片批注的图片数据。
 */
public class EditNotation {
    private String annotAuthor;
    private int annotType;
    /**
     * Meaningful for image annotations (type 2). The array is stored as given, not copied.
     */
    private byte[] annotImgData;

    public String getAnnotAuthor() {
        return annotAuthor;
    }

    public void setAnnotAuthor(String annotAuthor) {
        this.annotAuthor = annotAuthor;
    }

    public int getAnnotType() {
        return annotType;
    }

    public void setAnnotType(int annotType) {
        this.annotType = annotType;
    }

    public byte[] getAnnotImgData() {
        return annotImgData;
    }

    public void setAnnotImgData(byte[] annotImgData) {
        this.annotImgData = annotImgData;
    }
}
