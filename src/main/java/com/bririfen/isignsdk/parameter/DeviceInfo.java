/*
 * Describes the signing device for a request body. Values only go in, through setters; the class
 * gives no way to read them back.
 */
package com.bririfen.isignsdk.parameter;

/**
 * The signing device: model, Android version and the touch bounds.
 */
public class DeviceInfo {

    private String name;

    private String version;

    private int pMax;

    private int xMax;

    private int xMin;

    private int yMax;

    private int yMin;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The setters keep the field's lowercase first letter, as in setpMax and setxMin.
     */
    public void setpMax(int pMax) {
        this.pMax = pMax;
    }

    public void setxMax(int xMax) {
        this.xMax = xMax;
    }

    public void setxMin(int xMin) {
        this.xMin = xMin;
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
    }

    public void setyMin(int yMin) {
        this.yMin = yMin;
    }

}
