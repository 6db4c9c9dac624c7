/*
 * Runs a two-step password change screen. Step one sends the stored mobile number and the old
 * password to the view model's checkPwd; any value emitted by getData then swaps the old-password
 * panel for the new-password panel. Step two checks that both new-password fields match, then
 * sends a ResetOldPasswordDto through resetPwd. A getData1 result with code 0 closes the screen.
 * The watcher-maintained flags isOK and isOldOK gate the two buttons, and loadState drives a
 * shared loading dialog.
 */
package com.bradeza.szjz.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityChangePasswordBinding
import com.bradeza.szjz.dto.ResetOldPasswordDto
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.ChangePwdActivityVM
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

class ChangePasswordActivity : AppCompatActivity() {
    private lateinit var mViewModel: ChangePwdActivityVM

    /**
     * True only while both new-password fields hold non-blank text; the watcher sets it, and the
     * submit handler reads it.
     */
    private  var isOK = false
    /**
     * True only while the old-password field holds non-blank text; it gates the next button.
     */
    private  var isOldOK = false


    private lateinit var binding:ActivityChangePasswordBinding

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(this,resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)

        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // All three fields start masked, so the first eye-icon tap in passShowOrHide reveals them.
        binding.oldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.password1.transformationMethod = PasswordTransformationMethod.getInstance()

        // Highlights step one as the current step; the getData observer moves the highlight to
        // step two.
        binding.step1.setTextColor(resources.getColor(R.color.textBlue))

        // Listeners are attached before mViewModel is assigned. This works because mViewModel is
        // only read inside click handlers, which cannot run before onCreate returns.
        initListener()

        mViewModel = ViewModelProviders.of(this).get(ChangePwdActivityVM::class.java)
        // Only a zero code ends the screen; any other code leaves the user on step two with no
        // message from this observer.
        mViewModel.getData1().observe(this, Observer {
            if(it.code==0){
                ToastUtils.showShort("密码修改成功")
                finish()
            }
        })

        // Old password verified: move on to step two (enter the new password)
        mViewModel.getData().observe(this, Observer {
            binding.step1.setTextColor(resources.getColor(R.color.textColor))
            binding.step2.setTextColor(resources.getColor(R.color.textBlue))
            binding.oldLL.visibility = View.GONE
            binding.newLL.visibility = View.VISIBLE
            binding.tips.visibility = View.GONE
        })



        mViewModel.loadState.observe(this, Observer{ uiState ->
            changeLoadState(uiState)
        })
   }

    /**
     * Only the Loading state shows the dialog; every other state, including null, cancels it.
     */
    private fun changeLoadState(uiState: LoadState?) {
        when (uiState) {

            is LoadState.Loading -> {
                LoadingDialogUtil.showLoadingProgressDialog(this)
            }
            else -> {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }
    }



    @SuppressLint("ResourceAsColor")
    private fun initListener() {
        binding.top.leftBack.setOnClickListener {
            finish()
        }
        binding.forget.setOnClickListener {
            // isFast filters repeated taps so the forgot-password screen is not pushed twice.
            if (it.isFast()) return@setOnClickListener
            startActivity(Intent(this, ForgetActivity::class.java))
        }

        // Shared by both new-password fields, so editing either one re-evaluates both. For
        // example, text "ab" plus a field holding only spaces gives isOK false and the grey
        // button.
        val textWatcher = object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            @SuppressLint("ResourceAsColor")
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                binding.submit.setBackgroundResource(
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
            @SuppressLint("ResourceAsColor")
            override fun afterTextChanged(s: Editable) {

            }

        }

        val textWatcher1 = object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Mirrors the new-password watcher for the single old-password field, toggling
                // isOldOK and the next button's background.
                binding.next.setBackgroundResource(
                    if (!TextUtils.isEmpty(binding.oldPassword.text.toString().trim { it <= ' ' })
                    ) {
                        isOldOK = true
                        R.drawable.login_btn_blue
                    } else {
                        isOldOK = false
                        R.drawable.login_btn
                    }
                )



            }

            override fun afterTextChanged(s: Editable) {

            }

        }

        binding.showHide0.setOnClickListener{
            passShowOrHide(binding.oldPassword,binding.showHide0)
        }

        binding.showHide.setOnClickListener{
            passShowOrHide(binding.password,binding.showHide)
        }

        binding.showHide1.setOnClickListener{
            passShowOrHide(binding.password1,binding.showHide1)
        }

        binding.oldPassword.addTextChangedListener(textWatcher1)

        binding.password.addTextChangedListener(textWatcher)
        binding.password1.addTextChangedListener(textWatcher)

        binding.next.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            if(!isOldOK) return@setOnClickListener

            // Reads the mobile number that Hawk stored under "MOBILE", and sends the old password
            // untrimmed.
            mViewModel.checkPwd(Hawk.get("MOBILE"),binding.oldPassword.text.toString())
        }

        binding.submit.setOnClickListener {
            // Unlike next, this handler has no isFast check; it relies only on the isOK flag.
            if(!isOK) return@setOnClickListener

            val password = binding.password.text.toString()
            val verify = binding.password1.text.toString()

            // The comparison uses the raw text, so trailing spaces count. "abc" and "abc " are
            // treated as different passwords.
            if(password!=verify){
                ToastUtils.showShort("两次密码输入不一致")
                // Clearing the fields fires the shared watcher, which resets isOK to false and
                // greys the submit button until both fields are filled again.
                binding.password1.setText("")
                binding.password.setText("")
                return@setOnClickListener
            }

            if(binding.password.text.toString().isEmpty()){
                ToastUtils.showShort("请输入新密码")
                return@setOnClickListener
            }

            if(binding.password1.text.toString().isEmpty()){
                ToastUtils.showShort("请再次输入新密码")
                return@setOnClickListener
            }

            val dto = ResetOldPasswordDto()
            dto.newPwd = binding.password.text.toString()
            dto.oldPwd = binding.oldPassword.text.toString()
            // The username comes from the Hawk key "USERNAME", not from the "MOBILE" key used for
            // the check in step one.
            dto.username = Hawk.get("USERNAME")
            mViewModel.resetPwd(dto,this)

        }
    }

    /**
     * Decides the current mode by an identity check against the HideReturnsTransformationMethod
     * singleton. Any other method, including the initial password mask, is treated as hidden, so
     * the tap switches to visible and shows the login_show icon.
     */
    private fun passShowOrHide(edit: EditText, eyeoff: ImageView){
        if (edit.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            edit.transformationMethod = PasswordTransformationMethod.getInstance()
            eyeoff.setImageResource(R.drawable.login_hide)
        } else {
            edit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            eyeoff.setImageResource(R.drawable.login_show)
        }
    }
}
