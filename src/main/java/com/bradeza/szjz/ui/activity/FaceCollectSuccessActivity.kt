/*
 * Makes the user pass a face match before a face update. Confirming a tip dialog starts
 * VideoUtils.goCheckFace, and its result goes to the view model's matchFace2. When data emits,
 * this screen opens FaceCollectActivity in update mode and closes. The view model's loadState
 * drives the same loading dialog used by the capture screen.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityFaceCollectSuccessBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.FaceCollectSuccessActivityVM
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils
import com.bradeza.szjz.utils.VideoUtils

class FaceCollectSuccessActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaceCollectSuccessBinding
    lateinit var mViewModel: FaceCollectSuccessActivityVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityFaceCollectSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.top.title.text="人脸信息采集成功"
        mViewModel = ViewModelProviders.of(this)[FaceCollectSuccessActivityVM::class.java]
        // The match passed, so the capture screen opens in update mode (type 1). This screen
        // finishes so that Back skips it, and hands its caller's request on, so the update's
        // result reaches the caller.
        mViewModel.data.observe(this, Observer {
            ToastUtils.showShort("人像信息采集成功")
            startActivity(Intent(this,FaceCollectActivity::class.java)
                .putExtra("type", 1).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            )
            // Finishing right after startActivity is required for FLAG_ACTIVITY_FORWARD_RESULT,
            // since the started screen takes over this screen's pending result.
            finish()

        })
        mViewModel.loadState.observe(this) {
            changeLoadState(it)
        }
        binding.next.setOnClickListener{
            // Dropping taps for which isFast() is true keeps a second dialog and capture from
            // stacking up.
            if (it.isFast())
                return@setOnClickListener
            // Face capture starts only from the dialog's callback, never straight from the button.
            DialogUtils.showTipDialog(this,"为保护帐户安全,更新人脸前需要进行人脸识别","取消","确定"){
                VideoUtils.goCheckFace(this){
                    mViewModel.matchFace2(it,this)
                }
            }

        }

    }
    /**
     * Only the Loading state shows the dialog; any other state, including one that follows a
     * failed match, hides it.
     */
    private fun changeLoadState(it: LoadState) {
        if (it is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }
}
