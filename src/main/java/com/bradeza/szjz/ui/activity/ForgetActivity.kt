/*
 * Handles the forgotten-password step: the user enters a phone number, requests a verification
 * code and submits it. When validation succeeds, the screen opens ModifyActivity. Two text
 * watchers keep the mobileIsError and isNext flags and the button backgrounds in step with the
 * inputs, and the click handlers check those flags before calling the ForgetActivityVM methods.
 * Results come back as LiveData: a code of 0 means success, and loadState shows or hides a loading
 * dialog around requests.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradeza.szjz.R
import com.bradeza.szjz.bean.ArticleData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityForgetBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.ForgetActivityVM
import com.bradeza.szjz.utils.CountDownTimerUtils
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.RegexUtil
import com.bradeza.szjz.utils.StatusBarUtils

class ForgetActivity : AppCompatActivity() {
    private lateinit var mViewModel: ForgetActivityVM
    private lateinit var binding: ActivityForgetBinding
    /**
     * Starts true, so the send-code button refuses to act until the phone watcher has seen a
     * number that RegexUtil accepts.
     */
    var mobileIsError = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        binding = ActivityForgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mViewModel = ViewModelProviders.of(this).get(ForgetActivityVM::class.java)
        mViewModel.vCode.observe(this,
            Observer {
                // Any nonzero code is ignored here, so a failed send shows no message from this
                // observer.
                if (!(it.code == 0)) return@Observer
                ToastUtils.showShort("验证码发送成功")
            })
        mViewModel.validateVerifyCode.observe(this,
            Observer {
                // The extras below are read from the input fields when the result arrives, not
                // from the values that were submitted.
                if (!(it.code == 0)) return@Observer
                val intent = Intent(this, ModifyActivity::class.java)
                // The entered code and phone are passed on as "vCode" and "phone". Finishing keeps
                // Back from returning to this screen.
                startActivity(intent.putExtra("vCode", binding.yzm.text.toString())
                    .putExtra("phone", binding.user.text.toString()))
                finish()
            })
        mViewModel.loadState.observe(this,
            Observer<LoadState> { t -> changeLoadState(t) })
        initListener()
    }

    private fun initListener() {
        binding.top.leftBack.setOnClickListener { finish() }
        binding.showHide.setOnClickListener {
            // isFast drops rapid repeat taps.
            if (it.isFast()) return@setOnClickListener
            if (mobileIsError) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            mViewModel.getVCode(binding.user.text.toString())
            // Counts down 60000 ms in 1000 ms steps on the send button, giving 60 ticks. The
            // countdown starts as soon as the request is made, whatever its result.
            val timerUtils = CountDownTimerUtils(binding.showHide, 60000, 1000)
            timerUtils.start()
        }
        val phoneWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A phone field that is blank after trimming (for example three spaces) sets the error
            // flag and the grey background. Otherwise the regex decides between the blue
            // background with the flag cleared and the grey background with the flag set.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.showHide.setBackgroundResource(
                    if (!TextUtils.isEmpty(binding.user.text.toString().trim { it <= ' ' })) {
                        if (RegexUtil.isChinaPhoneLegal(binding.user.text.toString())) {
                            mobileIsError = false
                            R.drawable.login_btn_blue
                        } else {
                            mobileIsError = true
                            R.drawable.login_btn
                        }
                    } else {
                        mobileIsError = true
                        R.drawable.login_btn
                    }
                )
            }

            override fun afterTextChanged(s: Editable) {}
        }
        val codeWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // This watcher is attached only to the code field, so isNext is recomputed only when
            // the code text changes. It reads the phone field's current text at that moment.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.next.setBackgroundResource(
                    if (!TextUtils.isEmpty(binding.user.text.toString().trim { it <= ' ' })) {
                        if (!TextUtils.isEmpty(binding.yzm.text.toString().trim { it <= ' ' })) {
                            isNext = true
                            R.drawable.login_btn_blue
                        } else {
                            isNext = false
                            R.drawable.login_btn
                        }
                    } else {
                        isNext = false
                        R.drawable.login_btn
                    }
                )
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.next.setOnClickListener {
            if (it.isFast()) return@setOnClickListener
            // When isNext is false, the tap does nothing and no message is shown.
            if (isNext) mViewModel.validateCode(
                binding.user.text.toString(),
                binding.yzm.text.toString()
            )
        }
        binding.yzm.addTextChangedListener(codeWatcher)
        // The watchers are attached last, so the flags keep their initial values until the first
        // edit.
        binding.user.addTextChangedListener(phoneWatcher)
    }

    /**
     * Starts false, so the next button does nothing until the code watcher has seen both fields
     * non-blank.
     */
    var isNext = false
    private fun changeLoadState(state: LoadState) {
        // Any state other than Loading cancels the dialog, so both success and error states hide
        // it.
        if (state is LoadState.Loading) {
            LoadingDialogUtil.showLoadingProgressDialog(this)
        } else {
            LoadingDialogUtil.cancelProgressDialog()
        }
    }

    private fun showData(data: ArticleData) {
    }
}
