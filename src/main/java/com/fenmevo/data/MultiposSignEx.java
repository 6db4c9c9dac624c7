/*
 * Holds one cross-page seal placement. Only page can be read back; position, size and image bytes
 * have setters only.
 */
package com.fenmevo.data;

/**
 * 交给阅读器的一处骑缝章：坐标、页码、宽高和图片数据（MultiposSignExConfig 生成）。
 */
public class MultiposSignEx {
    private int x;
    private int y;
    private int page;
    private int width;
    private int height;
    /**
     * Stored as given, not copied, so later changes to the passed array show here.
     */
    private byte[] buffer;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }
}
