/*
 * Runs a face-check screen with two buttons: one starts a silent liveness check through YtSDKKit,
 * and the other asks for confirmation and then opens SelectPictureActivity. onCreate loads the
 * native libraries, calls the YTCommon license check, attaches the button listeners and then
 * initialises YtSDKKit from two JSON asset files. Liveness results come back through a listener
 * and are shown with popTip. The isShowedActivity flag lets only one of the two flows start at a
 * time; it is cleared when starting fails or when the activity resumes.
 */
package com.bradeza.szjz.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView

import com.tencent.youtu.sdkkit.YtSDKKit
import com.tencent.youtu.sdkkit.ytselectimage.SelectPictureActivity
import com.tencent.youtu.sdkkitframework.common.FileUtils
import com.tencent.ytcommon.util.YTCommonInterface
import com.bradeza.szjz.databinding.ActivityFaceToolBinding

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

class FaceToolActivity : Activity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    var count = 0

    private lateinit var lightLiveCheckBtn: TextView
    lateinit var binding: ActivityFaceToolBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceToolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //OpenCV Load
        FileUtils.loadLibrary("opencv_tinyworld")
        //YTCommon Load
        FileUtils.loadLibrary("YTCommon")

        // A nonzero result is only logged, so the listeners and the SDK setup below still run.
        val ret = YTCommonInterface.initAuth(applicationContext, "YTFaceSDK.license", 0)
        if (ret != 0) {
            Log.e("qs", "Auth failed" + ret)
        }
        init()

        // 获取SDK设置配置文件
        val SDKPath: String = "configs/YtSDKSettings.json"
        // Both asset reads and initWithConfig share one try block, so if either read throws, the
        // SDK is never initialised with config and the failure is only logged.
        try {
            val strDefaultSetting =
                FileUtils.readAssetFile(baseContext, SDKPath).toString()

            // 获取UI配置文件
            val SDKUIPath: String = "configs/YtSDKUIConfig.json"
            val strDefaultUISetting =
                FileUtils.readAssetFile(baseContext, SDKUIPath).toString()

            // 以设置配置文件和UI配置文件进行初始化
            YtSDKKit.getInstance().initWithConfig(strDefaultSetting, strDefaultUISetting)
        } catch (e: java.lang.Exception) {
            Log.e("qs", "SDKPath:$SDKPath")
            Log.e("qs", e.message!!)
        }

    }


    /**
     * Posting to the main looper lets the SDK result callbacks call this from any thread; the
     * dialog is built with this activity as its context.
     */
    fun popTip(msg: String, title: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(title).setMessage(msg).show()
        })
    }

    /**
     * Shared guard for both buttons: set when a flow starts and cleared in onResume or when
     * startProcesssWith throws.
     */
    private var isShowedActivity = false
    private fun init() {
        binding.silentDetectBtn.setOnClickListener(View.OnClickListener {
            if (!isShowedActivity) {
                isShowedActivity = true

                try {
                    YtSDKKit.getInstance().startProcesssWith(
                        this.applicationContext,
                        YtSDKKit.YtSDKKitWorkMode.YT_SDK_WM_SILENT_LIVENESS,
                        object : YtSDKKit.IYtSDKKitResultListener {
                            // The image fields are removed from the info JSON before display. For
                            // example, info holding keys score and best_image is shown as just the
                            // score entry, then five dashes, then extra or an empty string. If
                            // info does not parse as JSON, the JSONException is caught and the raw
                            // string is shown unchanged.
                            override fun onProcessSucceed(resultDict: HashMap<String, Any>) {
                                val extra = resultDict["extra"] as String?

                                var info = resultDict["info"] as String?
                                try {
                                    val obj: JSONObject = JSONObject(info)
                                    if (obj.has("best_image")) {
                                        obj.remove("best_image")
                                    }
                                    if (obj.has("compare_image")) {
                                        obj.remove("compare_image")
                                    }
                                    info = obj.toString()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                popTip(info + "-----" + (extra ?: ""), "识别通过")
                            }

                            override fun onProcessFailed(errorCode: Int, message: String) {
                                Log.d(
                                    "qs", "on Process failed code:" + errorCode + " msg:" + message
                                )
                                popTip(message, "识别失败")
                            }
                        })
                } catch (e: Exception) {
                    // Clearing the guard here lets the button be pressed again when the process
                    // could not be started.
                    e.printStackTrace()
                    isShowedActivity = false
                }
            }
        })

        // Only the positive button of the prompt opens the picker, and only if no other flow is
        // already active.
        binding.selectPictureBtn.setOnClickListener(View.OnClickListener {
            AlertDialog.Builder(this).setTitle("提示").setMessage("请选择\"单人、高清、无遮挡的正面人脸\"照片作为比对源")
                .setPositiveButton("确定",
                    DialogInterface.OnClickListener { dialog, which ->
                        if (!isShowedActivity) {
                            isShowedActivity = true

                            val intent: Intent = Intent()
                            intent.setClass(
                                this,
                                SelectPictureActivity::class.java
                            )
                            startActivity(intent)
                        }
                    }).show()
        })
    }

    /**
     * Coming back from a launched screen, or from the background, re-enables both buttons.
     */
    override fun onResume() {
        super.onResume()
        isShowedActivity = false
    }
}
