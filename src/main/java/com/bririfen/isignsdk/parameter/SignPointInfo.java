package com.bririfen.isignsdk.parameter;

/**
 * One point of a sample as the sign board page sends it: position in CSS pixels, pressure (0 where
 * the pen lifts) and time in milliseconds since the sample began.
 */
public class SignPointInfo {

    private float x;

    private float y;

    private float p;

    private long t;

}
