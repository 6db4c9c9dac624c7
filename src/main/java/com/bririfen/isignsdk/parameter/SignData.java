/*
 * Holds one sample's points together with the fakePressure flag; it only stores what the setters
 * give it.
 */
package com.bririfen.isignsdk.parameter;

import java.util.List;

/**
 * One handwriting sample: its points in drawing order.
 */
public class SignData {

    private boolean fakePressure;

    /**
     * The list's order is the drawing order of the points.
     */
    private List<SignPointInfo> handWritingList;

    public void setFakePressure(boolean fakePressure) {
        this.fakePressure = fakePressure;
    }

    public void setHandWritingList(List<SignPointInfo> handWritingList) {
        this.handWritingList = handWritingList;
    }

}
