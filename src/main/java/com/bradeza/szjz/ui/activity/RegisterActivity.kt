/*
 * Registers a new account from a phone number, a verification code and a password typed twice.
 * Text watchers on the fields set two flags, mobileIsError and isOK, which the click handlers for
 * getV and next read before calling the view model. Tapping getV checks whether the number is
 * taken; if it is free, the isPhoneNumberUsed observer asks for a code and starts the countdown.
 * Tapping next validates the code, the validateVerifyCode observer then sends the registration
 * request, and the data observer closes the screen on success.
 */
package com.bradeza.szjz.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.LogUtil
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityRegisterBinding
import com.bradeza.szjz.dto.RegisterDto
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.RegisterActivityVM
import com.bradeza.szjz.utils.CountDownTimerUtils
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.StatusBarUtils

/**
 *
 *@description:注册新用户
 */
class RegisterActivity : AppCompatActivity() {
    private lateinit var binding : ActivityRegisterBinding
    /**
     * Assigned in onCreate before initListener runs, because every observer and click handler goes
     * through it.
     */
    private lateinit var mViewModel : RegisterActivityVM
    /**手机号是否明显有错误*/
    var mobileIsError = true
    /**保存信息是否完整*/
    var isOK = false

    /**
     * Observers are attached before initListener, so any result the view model posts reaches a
     * handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this,resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.top.title.text = "注册新用户"
        //初始化viewmodel
        mViewModel = ViewModelProviders.of(this).get(RegisterActivityVM::class.java)
        //监听
        mViewModel.data.observe(this, Observer {t : BaseBean ->showData(t) })
        // The code request's result is only logged. The countdown is started by the
        // isPhoneNumberUsed observer, not here.
        mViewModel.vCode.observe(this, Observer { s: BaseBean ->
            LogUtil.e(s.code.toString()) })
        // A free number leads to a code request and the countdown, so getV does both only after
        // the lookup comes back.
        mViewModel.isPhoneNumberUsed.observe(this, Observer {s: AllMenuData ->
            if (s.result.isPhoneNumberUsed!!)
            {
                ToastUtils.showShort("当前手机号已使用")
            }else
            {
                mViewModel.getVCode(binding.user.text.toString())
                // The countdown runs on the getV button with a span of 60000 ms and a step of 1000
                // ms, which is sixty ticks.
                CountDownTimerUtils(binding.getV, 60000, 1000).start()
            }
        })
        // The request is built from the field text when the validation result arrives, so edits
        // made after tapping next are the ones sent.
        mViewModel.validateVerifyCode.observe(this,Observer{
            s: BaseBean ->
            val registerDtoBean = RegisterDto.RegisterDtoBean()
            registerDtoBean.password=binding.password.text.toString()
            registerDtoBean.verifyCode=binding.yzm.text.toString()
            registerDtoBean.phoneNumber = binding.user.text.toString()
            val registerDto= RegisterDto()
            registerDto.registerDto=registerDtoBean
            mViewModel.getData(registerDto)
        })

        // Every load state the view model posts shows or hides the shared loading dialog.
        mViewModel.loadState.observe(this, Observer { s: LoadState ->
             changeLoadState(s) })
        initListener()
    }

    private fun initListener() {
        //返回
        binding.top.leftBack.setOnClickListener { finish() }

        //电话输入框的变化监听
        val userWatcher = object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Only the trimmed emptiness check and the raw length are tested. For example, 10
            // characters leaves mobileIsError true and a grey button, while exactly 11 sets it
            // false and the button turns blue.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var b = true
                //如果用户名为空时，button颜色
                if (TextUtils.isEmpty(binding.user.text.toString().trim())){
                    b=true
                    binding.getV.setBackgroundResource(R.drawable.login_btn)
                }else {
                    if (binding.user.text.toString().length==11) {
                        binding.getV.setBackgroundResource(R.drawable.login_btn_blue)
                        b=false
                    }
                    else {
                        b=true
                        binding.getV.setBackgroundResource(R.drawable.login_btn)
                    }
                }
                mobileIsError = b
            }

            override fun afterTextChanged(s: Editable) {
            }

        }
        //控制登录输入框的实时监听
        val pwdWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // isOK becomes true only when password, user, yzm and password1 are all non-blank
            // after trimming. This watcher is attached to password, password1 and yzm but not to
            // user, so editing only the phone field does not recompute isOK.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var b = false
                //任一输入框为空时，button颜色
                if (TextUtils.isEmpty(binding.password.text.toString().trim())){
                    binding.next.setBackgroundResource(R.drawable.login_btn)
                    b=false
                }else {
                    if (TextUtils.isEmpty(binding.user.text.toString().trim())){
                        binding.next.setBackgroundResource(R.drawable.login_btn)
                    }else {
                        if (TextUtils.isEmpty(binding.yzm.text.toString().trim())){
                            binding.next.setBackgroundResource(R.drawable.login_btn)
                        }else {
                            if (TextUtils.isEmpty(binding.password1.text.toString().trim())){
                                binding.next.setBackgroundResource(R.drawable.login_btn)
                            }else {
                                binding.next.setBackgroundResource(R.drawable.login_btn_blue)
                                b=true
                            }
                        }
                    }
                }
                isOK = b
            }

            override fun afterTextChanged(s: Editable) {
            }

        }
        //显示密码
        binding.showHide.setOnClickListener{
            // The check compares against the shared HideReturns instance, so any other
            // transformation counts as hidden and the first tap reveals the text.
            if (binding.password.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_hide)
            }else {
                binding.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_show)
            }
        }
        // Same toggle as above, for the confirmation field.
        binding.showHide1.setOnClickListener{
            if (binding.password1.transformationMethod == HideReturnsTransformationMethod.getInstance()){
                binding.password1.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showHide1.setImageResource(R.drawable.login_hide)
            }else {
                binding.password1.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.showHide1.setImageResource(R.drawable.login_show)
            }
        }
        //监听EditText框中的文本变化
        binding.password.addTextChangedListener(pwdWatcher)
        binding.password1.addTextChangedListener(pwdWatcher)
        binding.yzm.addTextChangedListener(pwdWatcher)
        // Tapping getV runs a lookup of the number rather than sending a code directly. The code
        // is requested only once the lookup says the number is free.
        binding.getV.setOnClickListener { v ->
            //防止快速点击
            if (v.isFast())return@setOnClickListener
            // mobileIsError starts true, so getV does nothing useful until the user field has
            // changed to exactly 11 characters.
            if (mobileIsError){
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }

                mViewModel.isPhoneNumberUsed(binding.user.text.toString())
        }
        // The user field gets its own watcher, which drives only getV and mobileIsError.
        binding.user.addTextChangedListener(userWatcher)

        //保存完成
        binding.next.setOnClickListener { v->
            if (!isOK){
                return@setOnClickListener
            }
            //都输入完之后，再判断两次密码是否一致
            val s1 = binding.password.text.toString()
            // A mismatch clears both password fields. That change fires pwdWatcher, which sets
            // isOK back to false until the user types them again.
            if (s1!=binding.password1.text.toString()){
                ToastUtils.showShort("两次密码输入不一致")
                binding.password1.setText("")
                binding.password.setText("")
                return@setOnClickListener
            }
            // These empty checks follow the comparison, so they only run when both passwords are
            // equal.
            if (binding.password.text.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请输入新密码")
                return@setOnClickListener}
            if (binding.password1.text.toString().isNullOrEmpty()) {
                ToastUtils.showShort("请再次输入新密码")
                return@setOnClickListener}
            // A successful check comes back through the validateVerifyCode observer, which then
            // sends the registration.
            mViewModel.validateCode(binding.user.text.toString(),
                binding.yzm.text.toString())
        }
    }


    /**
     * loading加载状态
     */
    private fun changeLoadState(it: LoadState) {
        // Any state other than Loading, success or failure alike, dismisses the dialog.
        when (it) {
            is LoadState.Loading ->  LoadingDialogUtil.showLoadingProgressDialog(this)
            else -> LoadingDialogUtil.cancelProgressDialog()
        }
    }

    /**
     * Only code 0 counts as success. Any other code returns silently and leaves the screen open
     * with its input intact.
     */
    private fun showData(t:BaseBean) {
        if (t.code!=0)
            return
        ToastUtils.showShort("注册成功!")
        finish()
    }
}
