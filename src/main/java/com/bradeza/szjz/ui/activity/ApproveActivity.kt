/*
 * Shows the user's real-name verification status, chosen by the "type" intent extra, and lets a
 * rejected user resubmit. onCreate sets up the status bar and title, then fills the status views
 * for type 2 (pending) or 4 (rejected). The next button opens CertificationActivity for the stored
 * person id, and a RESULT_OK coming back switches the screen to the pending look.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bradeza.szjz.R
import com.bradeza.szjz.databinding.ActivityApproveBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.StatusBarUtils

class ApproveActivity : AppCompatActivity() {
    private lateinit var binding: ActivityApproveBinding
    /**
     * Status code read from the intent: 2 selects the pending views and 4 the rejected views; any
     * other value leaves the layout as inflated.
     */
    var type = 2 //待审批

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityApproveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text = "实名认证"
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        if (intent != null) {
            // Falls back to 2 when the extra is missing, so a launch without it shows the pending
            // state.
            type = intent.getIntExtra("type", 2)
        }
        if (type == 2) {
            binding.status.text = "待审批"
            binding.topImg.setImageResource(R.drawable.approve_loading)
            binding.status.setTextColor(resources.getColor(R.color.textBlue))
            binding.statusText.text = "请等待项目管理员进行审批"
            // There is nothing to resubmit while waiting, so the button is hidden; the rejected
            // branch leaves its visibility as the layout sets it.
            binding.next.visibility = View.GONE
        } else if (type == 4) {
            binding.status.text = "被驳回"
            binding.topImg.setImageResource(R.drawable.approve_error)
            binding.status.setTextColor(resources.getColor(R.color.textColorOrange))
            binding.statusText.text = "抱歉，您提交的认证信息被驳回，请重新修改"
        }
        binding.next.setOnClickListener {
            if (it.isFast()) {
                return@setOnClickListener
            }
            //认证信息
            startActivityForResult(Intent(this, CertificationActivity::class.java).putExtra("personId", HawkUtil.getPersonId()), 17)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any successful result switches to pending and hides
        // the button.
        if (resultCode == RESULT_OK) {
            binding.status.text = "待审批"
            binding.status.setTextColor(resources.getColor(R.color.textBlue))
            binding.statusText.text = "请等待项目管理员进行审批"
            binding.next.visibility = View.GONE
        }
    }
}
