/*
 * Shows a set-new-password screen with two password fields, show/hide toggles and a submit button.
 * One TextWatcher on both fields keeps isOK and the button background current, and the submit
 * handler reads isOK before doing anything. When the two entries match, it builds a
 * ResetPasswordDto from the new password and the launching intent's extras and passes it to
 * ModifyActivityVM. The result comes back only through the view model's LiveData: loadState shows
 * or hides the loading dialog, and any data emission shows a toast and closes the screen.
 */
package com.bradeza.szjz.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.ArticleData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityModifyBinding
import com.bradeza.szjz.dto.ResetPasswordDto
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.ModifyActivityVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class ModifyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityModifyBinding

    private lateinit var mViewModel: ModifyActivityVM
    /**
     * True only while both fields hold text that is non-empty after trimming characters up to ' ',
     * such as spaces and control characters. Only the shared watcher changes it.
     */
    private var isOK = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text="设置新密码"
        initVm()
        initListener()
    }

    private fun initVm() {
        // Scopes the view model to this activity. The observers below are registered before any
        // request can be sent, so no result is missed.
        mViewModel = ViewModelProviders.of(this).get(ModifyActivityVM::class.java)
        // Any emitted value counts as success, because the payload is never inspected.
        mViewModel.data.observe(this, Observer { data ->
            ToastUtils.showShort("修改成功")
            finish()

        })
        mViewModel.loadState.observe(this, Observer {
            changeLoadState(it)
        })
    }

    private fun initListener() {
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Both fields share this watcher, so each edit rechecks both fields. For example,
            // "abc" and "  " give a trimmed second field that is empty, so isOK is false and the
            // plain background is set.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.next.setBackgroundResource(
                    if (!TextUtils.isEmpty(binding.password.text.toString().trim { it <= ' ' })
                        && !TextUtils.isEmpty(binding.password1.text.toString().trim { it <= ' ' })
                    ) {
                        isOK = true
                        R.drawable.login_btn_blue
                    } else {
                        isOK = false
                        R.drawable.login_btn
                    }
                )
            }

            override fun afterTextChanged(s: Editable) {
            }

        }
        binding.showHide.setOnClickListener {
            // Compares against the shared singleton. Any other transformation, including none,
            // counts as hidden, so a tap then reveals the text.
            if (binding.password.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_hide)
            } else {
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_show)
            }
        }
        binding.showHide1.setOnClickListener {
            if (binding.password1.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                binding.password1.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showHide1.setImageResource(R.drawable.login_hide)
            } else {
                binding.password1.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.showHide1.setImageResource(R.drawable.login_show)
            }
        }
        binding.password.addTextChangedListener(watcher)
        binding.password1.addTextChangedListener(watcher)
        binding.next.setOnClickListener {
            // Returns early on taps that isFast flags, so repeated taps can't send duplicate
            // requests.
            if (it.isFast()){
                return@setOnClickListener
            }
            if (!isOK){
                return@setOnClickListener
            }
            // Compares the untrimmed text, so "abc " and "abc" count as different even though both
            // passed the isOK check.
            if (binding.password.text.toString()!=binding.password1.text.toString()){
                ToastUtils.showShort("两次密码输入不一致")
                // Clearing the fields fires the watcher, which resets isOK to false and restores
                // the plain button.
                binding.password1.setText("")
                binding.password.setText("")
            }else if (binding.password.text.toString().isEmpty()){
                ToastUtils.showShort("请输入新密码")
            }else if (binding.password1.text.toString().isEmpty()){
                ToastUtils.showShort("请再次输入新密码")
            }else{
                var dto:ResetPasswordDto.ResetPwdReq = ResetPasswordDto.ResetPwdReq()
                // The password is sent untrimmed, exactly as typed.
                dto.password=binding.password.text.toString()
                // The code and the phone number come from the launching intent's "vCode" and
                // "phone" extras, as ForgetActivity checked them.
                dto.verifyCode=intent.getStringExtra("vCode")
                // getStringExtra returns null when the extra is absent, so these fields can be
                // null.
                dto.phoneNumber=intent.getStringExtra("phone")
                var body:ResetPasswordDto = ResetPasswordDto()
                body.resetPwdReq=dto
                // Nothing is returned here. Success and progress arrive through the observers set
                // up in initVm.
                mViewModel.resetPassword(body)
            }
        }
    }

    private fun changeLoadState(loadState: LoadState) {
        // Every state other than Loading dismisses the dialog, including failures.
        if (loadState is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun showData(data: ArticleData) {}
}
