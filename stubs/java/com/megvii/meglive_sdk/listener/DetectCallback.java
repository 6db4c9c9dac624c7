// Stand-in for the face liveness SDK (com.megvii.meglive_sdk): the answer of a detection.
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {

    /** code 1000: data is the recorded liveness data; otherwise message says why there is none. */
    void onDetectFinish(String token, int code, String message, String data);
}
