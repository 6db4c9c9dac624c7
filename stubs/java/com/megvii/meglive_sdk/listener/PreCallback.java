// Stand-in for the face liveness SDK (com.megvii.meglive_sdk): the answer of preDetect.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {

    void onPreStart();

    /** code 1000: ready to detect; otherwise message says why not. */
    void onPreFinish(String token, int code, String message);
}
