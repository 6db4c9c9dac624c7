/*
 * Shows sample face photos in a fixed grid and, when "next" is tapped, requests camera and storage
 * permissions before passing the result of VideoUtils.goCheckFace to the view model. The "type"
 * extra picks the view model call: 0 goes to faceCollect2, and any other value goes to
 * updateFace2. The view model's loadState shows or hides a loading dialog. Any value emitted on
 * its data closes the screen with RESULT_OK. The view model is created in onCreate before the
 * click listener is set, because the capture callback reads it.
 */
package com.bradeza.szjz.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.bradeza.szjz.R
import com.bradeza.szjz.adapter.DefaultFaceImgAdapter
import com.bradeza.szjz.bean.DefaultImgBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityFaceCollectBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.FaceCollectActivityVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import com.bradeza.szjz.utils.VideoUtils

class FaceCollectActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaceCollectBinding
    lateinit var mViewModel: FaceCollectActivityVM
    private lateinit var defaultImgAdapter: DefaultFaceImgAdapter
    var type=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing intent or extra falls back to 0, which selects first-time collection rather than
        // update.
        type=intent?.getIntExtra("type",0)?:0

        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityFaceCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.top.title.text = "人脸采集"

        initAdapter()
        mViewModel = ViewModelProviders.of(this)[FaceCollectActivityVM::class.java]
        // Every emission is treated as success: the payload is ignored and the caller receives
        // RESULT_OK with no data.
        mViewModel.data.observe(this, Observer {
            ToastUtils.showShort("人像信息采集成功")
            setResult(RESULT_OK)
            finish()
        })
        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }

        binding.next.setOnClickListener{
            // Taps for which isFast() reports true are dropped before any permission request is
            // made.
            if (it.isFast())
                return@setOnClickListener
            showSelectVideo()

        }

    }

    /**
     * Only the Loading state shows the dialog; every other state dismisses it.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun initAdapter() {
        // The four samples pair a face picture with a caption (standard shot, face covered,
        // incomplete shot, poor lighting); only the first uses sm_default_s, the other three share
        // sm_default_e.
        val defaultList = mutableListOf<DefaultImgBean>()
        defaultList.add(
            DefaultImgBean(
                R.drawable.default_face_1, "标准拍摄", R.drawable.sm_default_s
            )
        )
        defaultList.add(
            DefaultImgBean(
                R.drawable.default_face_2, "面部遮挡", R.drawable.sm_default_e
            )
        )

        defaultList.add(
            DefaultImgBean(
                R.drawable.default_face_3, "拍摄不全", R.drawable.sm_default_e
            )
        )
        defaultList.add(
            DefaultImgBean(
                R.drawable.default_face_4, "光线不足", R.drawable.sm_default_e
            )
        )
        // Fixed four-column grid that does not scroll on its own
        val layoutManager1 = object : StaggeredGridLayoutManager(4, VERTICAL) {
            // With four items and four spans, the list fills exactly one row, so disabling
            // scrolling hides nothing.
            override fun canScrollVertically() = false
        }
        defaultImgAdapter = DefaultFaceImgAdapter(R.layout.item_default_face_img, defaultList)
        binding.imgDefault.layoutManager = layoutManager1
        binding.imgDefault.adapter = defaultImgAdapter
    }

    private fun showSelectVideo() {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Capture starts only when every requested permission was granted; a partial
                    // grant does nothing.
                    if (all)
                        VideoUtils.goCheckFace(this@FaceCollectActivity){

                            if(type==0)
                                mViewModel.faceCollect2(it,this@FaceCollectActivity)
                            else
                                mViewModel.updateFace2(it,this@FaceCollectActivity)
                        }

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // When denial is permanent, the user is sent to the system permission
                    // settings, since asking again cannot show a prompt.
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予相机和存储权限")
                        XXPermissions.startPermissionActivity(this@FaceCollectActivity, permissions)
                    } else {
                        ToastUtils.showShort("获取权限失败")
                    }
                }
            })
    }
  // Copies a picked file into the app sandbox and reports the new path
  private class  MeSandboxFileEngine:UriToFileTransformEngine{
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            // Reports the original path as the key and the sandbox copy's path as the value, so
            // the caller can map each source to its copy.
            call.onCallback(srcPath,
                SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }

    }
}
