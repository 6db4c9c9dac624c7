/*
 * Wraps a face liveness SDK. The object's init runs once, on first use: it loads native libraries,
 * runs license auth, reads two JSON config assets and initializes the kit. goCheckFace then starts
 * silent liveness detection and posts the result to the main thread. Init failures are only
 * logged, so goCheckFace is still callable afterwards.
 */
package com.bradeza.szjz.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.tencent.youtu.sdkkit.YtSDKKit
import com.tencent.youtu.sdkkitframework.common.FileUtils
import com.tencent.ytcommon.util.YTCommonInterface
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.common.ToastUtils

object VideoUtils {


    init {
        FileUtils.loadLibrary("opencv_tinyworld")
        FileUtils.loadLibrary("YTCommon")
        val authResultCode: Int =
            YTCommonInterface.initAuth(
                MyApplication.instance,
                "YTFaceSDK.license",
                0
            )
        // A nonzero code is only logged, and setup goes on to read the configs.
        if (authResultCode != 0) {
            Log.e("qs", "Auth failed$authResultCode")
        }
        var SDKConfig: String
        var SDKUIConfig: String
        // An exception from either asset read or from initWithConfig lands here, but only the
        // settings path is logged, even when the UI config failed.
        try {
            SDKConfig =
                FileUtils.readAssetFile(
                    MyApplication.instance,
                    "configs/YtSDKSettings.json"
                ).toString()
            SDKUIConfig =
                FileUtils.readAssetFile(
                    MyApplication.instance,
                    "configs/YtSDKUIConfig.json"
                ).toString()
            YtSDKKit.getInstance().initWithConfig(SDKConfig, SDKUIConfig)
        } catch (e: Exception) {
            Log.e("qs", "SDKPath:" + "configs/YtSDKSettings.json")
            Log.e("qs", e.message!!)
        }
    }


    fun goCheckFace(context: Context, callback: (msg:String) -> Unit) {


        YtSDKKit.getInstance().startProcesssWith(
            context,
            YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS,
            object : YtSDKKit.IYtSDKKitResultListener {
                // If the result has no "file" entry, the callback receives the text "null".
                override fun onProcessSucceed(resultDict: java.util.HashMap<String, Any>) {
                    //返回数据的集合
                    val msg = resultDict["file"].toString()
//活体检测成功
                    Handler(Looper.getMainLooper()).post {
                        // The post runs the callback on the UI thread, whatever thread the
                        // listener is called on.
                        callback(msg)
                    }

                }

                // Failure has no file for callback, so its message is shown to the user instead.
                override fun onProcessFailed(errorCode: Int, message: String) {
                    Log.d("qs", "on Process failed code:$errorCode msg:$message")
                    Handler(Looper.getMainLooper()).post {
                        ToastUtils.showShort(message)
                    }
                }
            })

    }


}
