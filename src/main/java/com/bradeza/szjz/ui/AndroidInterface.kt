/*
 * Exposes native actions to pages in the X5 WebView and calls back into them. The page calls the
 * annotated methods to get a location, close the screen, log out, start a face check or download a
 * file. A download goes through getFilePermissionAndDownload, which asks for permissions, then
 * downFile on a worker thread, which checks the target path and hands off to DownloadUtil, whose
 * listener returns to the UI thread to close the loading dialog and open the file. Location is
 * shared through MyApplication.lon and latu rather than this instance's own fields.
 */
package com.bradeza.szjz.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.webkit.JavascriptInterface
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.orhanobut.hawk.Hawk
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.common.LogUtil
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.ui.activity.LoginActivity
import com.bradeza.szjz.ui.activity.X5Activity
import com.bradeza.szjz.ui.vm.X5ActivityVM
import com.bradeza.szjz.utils.DownloadUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.LocationUtils
import com.bradeza.szjz.utils.VideoUtils
import org.json.JSONObject
import java.io.File

/**
 * Holds the hosting activity as a plain Activity for permissions, dialogs, UI-thread posts and
 * starting screens, and the view model for face matching.
 */
class AndroidInterface(context: X5Activity, web: WebView, mViewModel: X5ActivityVM) {
    private val context:Activity = context
    private val webView:WebView = web
    private val vm = mViewModel
    /**
     * validateFace sets this to the page's id before the face check starts, so anything reading it
     * later sees the id of the latest request.
     */
    var messageId = ""
    var lon = "0.0"
    var latu = "0.0"
    /**
     * JSONObject.quote turns dto into a quoted, escaped JavaScript string literal, so a value such
     * as a"b reaches zxCallJs as "a\"b" and does not break the script.
     */
    fun testJS(dto: String) {
        //2.runUiThread执行主线程
        context.runOnUiThread {
            //3.回调js的方法调用，zxCallJs(cjson)是js端回调方法
            webView.loadUrl("javascript:zxCallJs(" + JSONObject.quote(dto) + ")")
        }
    }

    @JavascriptInterface
    fun getLonLat():String{
        var locationUtils: LocationUtils = LocationUtils.getInstance(context)
        locationUtils.start()
        locationUtils.setAddressCallback(object :LocationUtils.AddressCallback{
            override fun onGetAddress(address: Address) {
            }

            override fun onGetLocation(lat: Double, lng: Double) {
               MyApplication.lon = lng.toString()
               MyApplication.latu = lat.toString()
            }

        })
        // Builds "longitude,latitude" from the shared MyApplication fields as they stand when this
        // line runs, e.g. "116.4,39.9"; onGetLocation overwrites those fields whenever it is given
        // a fix.
        return MyApplication.lon + "," + MyApplication.latu
    }
    @JavascriptInterface
    fun finishWebView(){
        context.finish()
    }
    @JavascriptInterface
    fun toLogin(){
        // Clears all Hawk storage before LoginActivity starts, so the login screen finds no values
        // saved by the previous session.
        Hawk.deleteAll()
        MyApplication.instance.exitActivity()
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }
    @JavascriptInterface
    fun validateFace(messageId:String){
        this.messageId = messageId
        VideoUtils.goCheckFace(context,{
            vm.matchFace2(it, context)
        })
    }

    @JavascriptInterface
    fun downloadByUrl(url:String,name:String){
        getFilePermissionAndDownload(url, name)
    }
    @JavascriptInterface
    fun getFilePermissionAndDownload(fileUrl:String, fileName:String){
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // The download starts only if every requested permission is granted; downFile
                    // runs off the UI thread, and its listener closes the loading dialog shown
                    // here.
                    if (allGranted){
                        LoadingDialogUtil.showLoadingProgressDialog(context)
                        Thread {
                            downFile(fileUrl, fileName)
                        }.start()
                    }else{
                        ToastUtils.showShort("请打开文件权限再使用该功能，否则无法使用")
                        // If any permission is missing, the app's system settings page opens so
                        // the user can grant it by hand.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        context.startActivity(intent)
                    }
                }
            })
    }
    @JavascriptInterface
    fun downFile(url:String,fileName:String){
        LogUtil.i("qs", Environment.getExternalStorageDirectory().absolutePath + File.separator +"szjz" +File.separator + System.currentTimeMillis()+ File.separator)
        var saveDir = ""
        // From Android Q the file goes under the app's own external files directory; older
        // versions write under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
           saveDir = MyApplication.instance.getExternalFilesDir(null)?.absolutePath + File.separator + "szjz" +File.separator +"h5" + File.separator
        }else {
            saveDir = Environment.getExternalStorageDirectory().absolutePath + File.separator +"szjz" +File.separator + "h5" + File.separator
        }
        val baseDir = File(saveDir)
        // Refuses any fileName whose resolved path leaves saveDir, such as "../a.pdf", and closes
        // the dialog through runOnUiThread because this method runs on a worker thread.
        if (!isInsideFolder(baseDir, File(baseDir, fileName))) {
            context.runOnUiThread{
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtils.showShort("下载失败")
            }
            return
        }
        DownloadUtil.get().download(url, saveDir, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file:File) {
                context.runOnUiThread{
                    LoadingDialogUtil.cancelProgressDialog()
                    // Opens the saved file in the X5 file reader; the empty callback ignores its
                    // result.
                    QbSdk.openFileReader(context,file.absolutePath,null, ValueCallback<String> { })
                }
            }

            override fun onDownloading(progress:Int) {

            }
            override fun onDownloadFailed(e: Exception) {
                context.runOnUiThread{
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtils.showShort("下载失败")
                }
            }

        })
    }

    private fun isInsideFolder(base: File, target: File): Boolean {
        return try {
            // Appending the separator stops a sibling such as ".../h5x/a" from matching the base
            // ".../h5". A target equal to the base also fails, and an IOException counts as
            // outside.
            target.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Answers a picker's uri-to-file request by copying srcPath into the sandbox and passing back
     * the copy's path, keyed by srcPath.
     */
    private class MeSandboxFileEngine: UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            call.onCallback(
                srcPath, SandboxTransformUtils.copyPathToSandbox(
                    context, srcPath, mineType
                )
            )
        }

    }
}
