/*
 * Shows the About screen: a title bar with a back button, a version label, and rows for dialing
 * the listed phone number, checking for updates and opening the X5 screen. The view model's update
 * result decides whether the update dialog appears, and that dialog downloads the apk through
 * DownloadManager. The view model's loadState drives the loading dialog. The update check runs
 * once from initVm and again on every tap of the version row.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.azhon.appupdate.manager.DownloadManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.UpdateData
import com.bradeza.szjz.databinding.ActivityAboutBinding
import com.bradeza.szjz.ui.vm.AboutActivityVM
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class AboutActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutBinding
    private lateinit var mViewModel: AboutActivityVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(
            this,
            resources.getColor(R.color.baseTitleBarColor)
        )
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text = "关于我们"
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        initVm()
        initListener()
        // The installed version, which initVm compares against the server's.
        binding.versionName.text = "1.0.0"
    }
    private fun initVm(){
        mViewModel = ViewModelProviders.of(this)[AboutActivityVM::class.java]
        // The request starts before the observers below are added; its outcome reaches the screen
        // only through the update and loadState observers.
        mViewModel.update(this)

        mViewModel.update.observe(this){
            if(it.code == 0){   //可以有升级包
                // Versions are compared number by number against the installed one, as LoginActivity
                // does, so "1.10.0" beats "1.9.0" and "0.12.0" doesn't beat "1.0.0".
                val myversion = it.result?.version
                if(myversion != null && compareVersion(myversion, packageManager.getPackageInfo(packageName, 0).versionName) > 0){  //最新版本大于当前版本
                    if(Hawk.contains("UpdateVersion") && compareVersion(myversion, HawkUtil.getUpdateVersion()) <= 0){   //如果上次点过不再提示，且最新的版本不大于上次设置的不再提示的版本，不提示
                        return@observe
                    }
                    // && binds tighter than ||. Type 1 always prompts. Type 2 prompts once the
                    // saved UpdateTime is more than 60000 ms ago. Type 3 prompts only if
                    // UpdateTime was never saved.
                    if(it.result?.type == "APP_VERSION_UPDATE_TYPE_1"
                        || it.result?.type == "APP_VERSION_UPDATE_TYPE_2" && System.currentTimeMillis() - HawkUtil.getUpdateTime() > 1*60*1000
                        || it.result?.type == "APP_VERSION_UPDATE_TYPE_3" && !Hawk.contains("UpdateTime")){
                        // The dialog's confirm action stops with a toast when the result has no
                        // url; otherwise it downloads the package as txsj.apk with the launcher
                        // icon.
                        DialogUtils.showUpdateDialog(this,it){
                            if(it.result?.url.isNullOrEmpty()) {
                                ToastUtils.showShort("未获取到下载路径")
                                return@showUpdateDialog
                            }
                            DownloadManager.getInstance(this)
                                .setApkName("txsj.apk")
                                .setApkUrl(it.result?.url)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .download()
                        }
                    }
                }
            }
        }
        //观察loadState数据变化
        mViewModel.loadState.observe(this){
            changeLoadState(it)
        }

    }
    private fun changeLoadState(it: LoadState) {
        // Every state other than Loading, success or error alike, closes the loading dialog.
        when(it){
            is LoadState.Loading ->{
                LoadingDialogUtil.showLoadingProgressDialog(this@AboutActivity)
            }
            else ->{
                LoadingDialogUtil.cancelProgressDialog()
            }
        }
    }
    fun initListener(){
        binding.aboutll.setOnClickListener {
            XXPermissions.with(this)
                .permission(Permission.CALL_PHONE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>?,
                        allGranted: Boolean
                    ) {
                        // Opens the dialer only when CALL_PHONE is granted, with "tel:" followed
                        // by whatever binding.mobile shows; a denial does nothing here.
                        if (allGranted) {
                            val intent = Intent( Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:"+binding.mobile.text)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent);
                        }
                    }

                })

        }
        // Each tap sends a new update request, so the observer in initVm applies the same prompt
        // rules again.
        binding.versionLL.setOnClickListener {
            //获取最新版本
            mViewModel.update(this)
        }
        // Tapping this row only starts X5Activity, with no extras.
        binding.clearll.setOnClickListener {
            startActivity(Intent(this, X5Activity::class.java))
        }
    }

}
