/*
 * Gates entry to LoginActivity on the stored agreement flag. When the "Agreement" key exists and
 * HawkUtil.getAgreement() is true, the screen waits one second and then opens login. Otherwise it
 * shows the agreement dialog, and the user's answer decides between login and closing. Any
 * exception shows its message and falls back to the delayed login.
 */
package com.bradeza.szjz.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.orhanobut.hawk.Hawk
import com.bradeza.szjz.R
import com.bradeza.szjz.common.ToastUtils
import com.bradeza.szjz.utils.DialogUtils
import com.bradeza.szjz.utils.HawkUtil
import com.bradeza.szjz.utils.StatusBarUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 欢迎界面
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, resources.getColor(R.color.baseTitleBarColor))
        StatusBarUtils.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_welcome)
        try {
            if (Hawk.contains("Agreement")){
                // Comparing with == true sends both false and null to the dialog.
                if (HawkUtil.getAgreement() == true) {
                    GlobalScope.launch {
                        // The 1000 ms wait suspends the coroutine instead of blocking the thread
                        // that runs onCreate.
                        delay(1000)
                        startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
                        finish()
                    }
                }else{
                    // Refusing (function1) only closes this screen; accepting (function) opens login.
                    DialogUtils.showAgreementDialog(
                        this,
                        function1 = {
                            finish()
                        },
                        function = {
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        }
                    )
                }

            }else{
                // With no stored Agreement key, the same accept or refuse dialog is shown.
                DialogUtils.showAgreementDialog(
                    this,
                    function1 = {
                        finish()
                    },
                    function = {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                )
            }
        }catch (e:Exception){
            // If anything in the check throws, the user sees the message and still reaches login
            // after the same one-second delay.
            ToastUtils.showShort("${e.message}")
            GlobalScope.launch {
                delay(1000)
                startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
                finish()
            }
        }

    }



}
