// Stand-in for the YouTu SDK framework (com.tencent.youtu.sdkkitframework.common): its MP4 video
// encoder. The encoder is the device's (a hardware codec) and there is none here, so it never
// starts: startEncoding reports the failure and writes no file, and frames handed to it are dropped.
package com.tencent.youtu.sdkkitframework.common;

import android.graphics.YuvImage;
import android.util.Log;

import java.io.File;

public class YtVideoEncoder {

    private static final String TAG = "YtVideoEncoder";

    /** listener and flag are settings of the SDK's encoder; unused here. */
    public YtVideoEncoder(Object listener, boolean flag) {
    }

    /** Always false: encoding never starts. */
    public boolean isEncodingStarted() {
        return false;
    }

    /** Reports that no video can be encoded, and removes an older file at out so it isn't taken for this one. */
    public void startEncoding(int width, int height, File out, int bitRate, int frameRate, int iFrameInterval) {
        out.delete();
        Log.e(TAG, "cannot encode " + width + "x" + height + " to " + out + ": no video encoder here");
    }

    public void queueFrame(YuvImage frame) {
    }

    public void encode(int frameRate) {
    }

    public void abortEncoding() {
    }

    public void stopEncoding() {
    }
}
