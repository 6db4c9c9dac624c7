/*
 * Login screen that signs a user in by phone number, with either a password or an SMS code,
 * through LoginActivityVM. onCreate builds the view and registers the activity with MyApplication.
 * It then has intVm subscribe to the view model's LiveData and request the update check, and has
 * initLisenter wire the buttons and text watchers. Last, it refills saved credentials from Hawk
 * and starts location tracking. The watchers keep isLogin in step with the fields, and the login
 * button calls the view model only while it is true; a successful result stores profile data in
 * Hawk and opens TantActivity with mobile, token and user name extras.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import cn.jpush.android.api.JPushInterface
import com.azhon.appupdate.manager.DownloadManager
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.MyApplication
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.ArticleData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.databinding.ActivityLoginBinding
import com.bradeza.szjz.ktx.isFast
import com.bradeza.szjz.ui.vm.LoginActivityVM
import com.bradeza.szjz.utils.CountDownTimerUtils
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.KeyboardUtil
import com.bradeza.szjz.utils.LoadingDialogUtil
import com.bradeza.szjz.utils.LocationUtils
import com.bradeza.szjz.utils.RegexUtil
import com.bradeza.szjz.utils.StatusBarUtils

class LoginActivity : FragmentActivity() {
    /**
     * Set only by loginWatcher: true while the phone field and either the password or the code
     * field hold non-blank text.
     */
    private var isLogin = false

    private lateinit var mViewModel: LoginActivityVM
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(
            this,
            resources.getColor(R.color.baseTitleBarColor)
        )
        StatusBarUtils.makeStatusBarTransparent(this)
        //获取View对象
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplication.instance.addActivity(this)
        // Observers and listeners are set up before the fields are filled below, so the text
        // watchers react to the refilled text and set isLogin and the button backgrounds.
        intVm()
        initLisenter()
        //获取数据
        val str = intent.getStringExtra("Login")
        if (null != str && !TextUtils.isEmpty(str)) {
            binding.user.setText(str)
        }
        // A stored mobile number overrides the number passed in the "Login" extra, since it is set
        // afterwards.
        if (Hawk.contains("MOBILE")){
            binding.user.setText(HawkUtil.getMobile())
        }
        // A remembered password also ticks the agreement checkbox, so a returning user can press
        // login without ticking it again.
        if (Hawk.contains("password")){
            binding.password.setText(HawkUtil.getPWD())
            binding.cbCheck.isChecked = true
        }
        val mLocationUtils: LocationUtils =
            LocationUtils.getInstance(this)
        mLocationUtils.start()
        // Each fix is written into MyApplication as strings, longitude to lon and latitude to
        // latu; the address callback does nothing.
        mLocationUtils.setAddressCallback(object : LocationUtils.AddressCallback {
            override fun onGetLocation(lat: Double, lng: Double) {
                //保存经纬度
                MyApplication.lon = lng.toString()
                MyApplication.latu = lat.toString()
                Log.e("qs", "onGetLocation: " + MyApplication.lon + "," + MyApplication.latu)
            }

            override fun onGetAddress(address: Address?) {
            }
        })
    }

    private fun intVm() {
        mViewModel = ViewModelProviders.of(this).get(LoginActivityVM::class.java)
        //登录账号密码回调
        mViewModel.data1.observe(this) {
            // Only code 0 counts as success; any other code leaves the screen unchanged with
            // nothing shown here.
            if (it.code == 0) {
                //跳转主页
                HawkUtil.saveMobile(it.result.userProfile.phoneNumber)
                HawkUtil.saveUserName(it.result.userProfile.account)
                JPushInterface.setAlias(applicationContext, 12, it.result.userProfile.account)
                // The label shows this text while password mode is active, so the password is
                // remembered only after a password login; a code login deletes any remembered one,
                // and the next start will not refill it.
                if (binding.loginWay.text.toString() == "短信验证登录") {
                    HawkUtil.savePWD(binding.password.text.toString())
                } else {
                    Hawk.delete("password")
                }

                //登录
                startActivity(
                    Intent(
                        this,
                        TantActivity::class.java
                    ).putExtra("mobile", it.result.userProfile.phoneNumber).putExtra("token", it.result.token).putExtra("userName",it.result.userProfile.account)
                )
            }
        }
        //验证码回调
        mViewModel.vCode.observe(this) {
            if (it.code == 0) {
                ToastUtils.showShort("验证码发送成功")
            }
        }
        // The request is made before its observer is attached; LiveData hands its latest value to
        // an observer that becomes active later, so an early reply still reaches it.
        mViewModel.update(this)
        //版本更新
        mViewModel.update.observe(this) {
            if (it.code == 0) {
                val newVersion = it.result?.version
                // Example: installed 1.2.0 and server 1.3.0 compare as positive and go on; server
                // 1.2 gives 0, since the missing third number counts as 0, and nothing happens.
                if (newVersion != null && compareVersion(
                        newVersion,
                        packageManager.getPackageInfo(packageName, 0).versionName
                    ) > 0
                ) {
                    // UpdateVersion is not written in this class; if the server version is not
                    // newer than it, for example both 1.3.0, the observer returns without a
                    // dialog.
                    if (Hawk.contains("UpdateVersion")) {
                        if (compareVersion(newVersion, HawkUtil.getUpdateVersion()) <= 0) {
                            //如果返回的版本号 小于或等于 之前记录的版本号 不需要再执行更新操作
                            return@observe
                        }
                    }
                    //是否记录过更新时间戳
                    val flag = Hawk.contains("UpdateTime")

                    // && binds tighter than ||, so type 1 always shows the dialog, type 2 only
                    // when more than 60000 ms have passed since the stored update time, and type 3
                    // only if no update time has been stored.
                    if (it.result?.type == "APP_VERSION_UPDATE_TYPE_1" ||
                        it.result?.type == "APP_VERSION_UPDATE_TYPE_2" && System.currentTimeMillis() - HawkUtil.getUpdateTime() > 60 * 1000 ||
                        it.result?.type == "APP_VERSION_UPDATE_TYPE_3" && !flag
                    ) {
                        // The lambda runs the download; a null or empty url stops with a toast
                        // before DownloadManager is called, and otherwise the file is saved under
                        // the fixed name given here.
                        DialogUtils.showUpdateDialog(this, it) {
                            if (it.result?.url.isNullOrEmpty()) {
                                ToastUtils.showShort("未获取到下载路径")
                                return@showUpdateDialog
                            }
                            DownloadManager.getInstance(this)
                                .setApkName("txsj.apk")
                                .setApkUrl(
                                    it.result?.url
                                )
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .download()
                        }
                    }

                }
            }
        }
        mViewModel.loadState.observe(this) {
            // Loading shows the progress dialog; every other state cancels it.
            changeLoadState(it)
        }

    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hiding the keyboard on each touch down, before the event is passed on, lets a tap
        // outside a field close it while the tap still reaches its target.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(ev, currentFocus, this)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initLisenter() {
        // The label names the mode a tap switches to. While it shows the text compared here, the
        // password row is visible, and a tap shows the code row, clears the password and relabels;
        // the other branch does the reverse and clears the code. Clearing fires loginWatcher, so
        // isLogin is recomputed for the new mode.
        binding.loginWay.setOnClickListener {
            if (binding.loginWay.text.toString() == "短信验证登录") {
                binding.yzmLl.visibility = View.VISIBLE
                binding.paswll.visibility = View.GONE
                binding.password.setText("")
                binding.loginWay.setText("账号密码登录")
            } else {
                binding.yzmLl.visibility = View.GONE
                binding.paswll.visibility = View.VISIBLE
                binding.yzm.setText("")
                binding.loginWay.setText("短信验证登录")
            }
        }
        binding.yzmbtn.setOnClickListener {
            kotlin.run {
                // isFast drops quick repeated taps, so a burst sends one code request and starts
                // one countdown.
                if (it.isFast()) return@setOnClickListener
                // Only the length is checked here; the button colour set by companyWatcher comes
                // from RegexUtil, so a grey button still sends when the text has 11 characters.
                if (binding.user.text.toString().length == 11) {
                    mViewModel.getVCode(binding.user.text.toString())
                    // The timer gets the button, a 60000 ms total and a 1000 ms step.
                    val timer = CountDownTimerUtils(binding.yzmbtn, 60000, 1000)
                    timer.start()
                } else {
                    ToastUtils.showShort("请输入正确的手机号")
                }
            }

        }

        //用户协议和隐私政策(X5)
        binding.loginHintBottomAgreement.setOnClickListener {
            startActivity(Intent(this, X5Activity::class.java))
        }
        binding.register.setOnClickListener {
            kotlin.run {
                if (it.isFast()) return@setOnClickListener
                startActivity(Intent(this, RegisterActivity::class.java))
            }

        }
        binding.forget.setOnClickListener {
            kotlin.run {
                if (it.isFast()) return@setOnClickListener
                startActivity(Intent(this, ForgetActivity::class.java))
            }

        }
        binding.showHide.setOnClickListener {
            // Any state other than the visible singleton is treated as hidden, so a tap on a field
            // in any other state makes its text visible and shows the matching icon.
            if (binding.password.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                binding.password.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_hide)
            } else {
                binding.password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.showHide.setImageResource(R.drawable.login_show)
            }
        }
        binding.loginbtn.setOnClickListener {
            run {
                if (it.isFast()) return@setOnClickListener
                // The agreement box is checked first; if it is not ticked, a toast appears and no
                // request is made.
                if (!binding.cbCheck.isChecked) {
                    Toast.makeText(
                        this,
                        "请先阅读并同意用户协议与隐私政策！",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (isLogin) {
                    //登录接口

                    if (binding.loginWay.text.toString() == "短信验证登录") {
                        mViewModel.login(binding.user.text.toString(), binding.password.text.toString())
                    } else {
                        mViewModel.loginCode(
                            binding.user.text.toString(),
                            binding.yzm.text.toString()
                        )

                    }
                }
            }
        }


        //输入框监听改变登录按键样式
        val loginWatcher: TextWatcher = object : TextWatcher {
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
                // The trim drops every character up to and including space, so a field of only
                // spaces counts as empty. Example: user "abc", password "   " and an empty code
                // field give false.
                if (!TextUtils.isEmpty(binding.user.text.toString().trim { it <= ' ' }) &&
                    (!TextUtils.isEmpty(binding.password.text.toString().trim { it <= ' ' })) ||
                    (!TextUtils.isEmpty(binding.user.text.toString().trim { it <= ' ' })) &&
                    (!TextUtils.isEmpty(binding.yzm.text.toString().trim { it <= ' ' }))
                ) {
                    isLogin = true
                    binding.loginbtn.setBackgroundResource(R.drawable.login_btn_blue)
                } else {
                    isLogin = false
                    binding.loginbtn.setBackgroundResource(R.drawable.login_btn)
                }

            }

            override fun afterTextChanged(s: Editable) {}
        }

        //输入框监听改变获取验证码按钮样式
        val companyWatcher: TextWatcher = object : TextWatcher {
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
                // An empty phone field greys the code button; otherwise it is blue only when
                // RegexUtil accepts the whole number.
                if (!TextUtils.isEmpty(binding.user.text.toString().trim { it <= ' ' })) {
                    binding.yzmbtn.setBackgroundResource(
                        if (RegexUtil.isChinaPhoneLegal(binding.user.text.toString()))
                            R.drawable.login_btn_blue else
                            R.drawable.login_btn
                    )
                } else {
                    binding.yzmbtn.setBackgroundResource(R.drawable.login_btn)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        // The phone field gets both watchers, companyWatcher first; the code and password fields
        // drive only isLogin.
        binding.user.addTextChangedListener(companyWatcher)
        binding.user.addTextChangedListener(loginWatcher)
        binding.yzm.addTextChangedListener(loginWatcher)
        binding.password.addTextChangedListener(loginWatcher)
        binding.register.setOnClickListener {
            run {
                if (it.isFast()) return@setOnClickListener
                startActivity(Intent(this, RegisterActivity::class.java))
            }

        }
    }

    private fun changeLoadState(it: LoadState) {
        when (it) {
            is LoadState.Loading -> LoadingDialogUtil.showLoadingProgressDialog(
                this
            )
            else -> LoadingDialogUtil.cancelProgressDialog()
        }
    }

    fun exit() {
        finish()
    }

    private fun showData(it: ArticleData) {
        // The early return on an empty list means get(0) is reached only when at least one item
        // exists.
        if (it.data.isEmpty()) return
        binding.title.text = "id: ${it.data.get(0).id} name ${it.data.get(0).name}"
    }
}

/**
 * Compares dotted versions number by number, so 1.10.0 is newer than 1.9.0; a missing number counts
 * as 0. AboutActivity compares the same way.
 */
internal fun compareVersion(a: String, b: String): Int {
    // Each dot-separated piece that is not a whole number becomes 0, so "1.2b" reads as [1, 0].
    val x = a.split(".").map { it.toIntOrNull() ?: 0 }
    val y = b.split(".").map { it.toIntOrNull() ?: 0 }
    // The loop runs to the longer list's length, padding the shorter with 0, and the first
    // differing piece decides the sign; for example, 1.3 against 1.2.9 returns a positive value at
    // index 1.
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (d != 0) return d
    }
    return 0
}
