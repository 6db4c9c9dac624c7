/*
 * Liveness screen that passes each completion to a static callback before the base class handles
 * it.
 */
package com.fenmevo.activity;

import com.fenmevo.functioninterface.BrushFaceAuthResult;

import cn.unitid.liveness.FaceLivenessActivity;

/**
 * 刷脸认证界面：以 FaceSDKManager 中的活体设置做一次活体检测，结果交给 setYZTFaceResult 设置的回调
 * （成功时 ids 为人脸图片的 Base64），然后关闭。
 */
public class FaceYZTauthActivity extends FaceLivenessActivity {

    /**
     * Static, so one callback is shared by every instance and outlives the screen; the last one
     * set is the one called.
     */
    private static BrushFaceAuthResult faceAuthResult;

    public static void setYZTFaceResult(BrushFaceAuthResult result) {
        faceAuthResult = result;
    }

    @Override
    protected void onLivenessCompletion(boolean success, String message, String faceBase64) {
        // With no callback set, the result is dropped and only the base handling runs.
        if (faceAuthResult != null) {
            faceAuthResult.getResult(success, message, faceBase64);
        }
        super.onLivenessCompletion(success, message, faceBase64);
    }
}
