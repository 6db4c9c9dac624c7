/*
 * Serializable description of one reader toolbar button: a drawable resource id for its icon and
 * its label text.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 阅读器工具栏的一个按钮：图片（drawable 资源）和文字。
 */
public class AztReaderUiBean implements Serializable {
    /**
     * A drawable resource id, and 0 while unset.
     */
    private int functionImg;
    private String functionTxt;

    public int getFunctionImg() {
        return functionImg;
    }

    public void setFunctionImg(int functionImg) {
        this.functionImg = functionImg;
    }

    public String getFunctionTxt() {
        return functionTxt;
    }

    public void setFunctionTxt(String functionTxt) {
        this.functionTxt = functionTxt;
    }
}
