/*
 * Drives the login screen's network calls: password login, code login, verify-code request and
 * latest-version lookup each run inside launch. Each one sets the shared loadState to Loading,
 * stores the Repository result in its LiveData, then sets Success, while the second block handed
 * to launch sets Fail. Both login methods publish into the same data1, so an observer gets one
 * LoginData stream whatever the sign-in path.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.LoginData
import com.bradeza.szjz.bean.UpdateData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class LoginActivityVM : BaseViewModel() {

    val data1 = MutableLiveData<LoginData>()
    fun login(userName: String, password: String) {
        launch({
            loadState.value = LoadState.Loading()
            // The phone number goes under the key phoneNumber, exactly as typed in userName.
            val map = mutableMapOf<String, String>()
            map["password"] = password
            map["phoneNumber"] = userName
            data1.value = Repository.login(map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
    fun loginCode(userName: String, yzm: String) {
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String, String>()
            map["code"] = yzm
            map["phoneNumber"] = userName
            // Writes the same data1 as password login, so whichever request finishes last is the
            // value observers see.
            data1.value = Repository.loginCode(map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }


    val update = MutableLiveData<UpdateData>()


    /**
     * 获取最新版本
     */
    fun update(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // A context of null, the default, is passed straight through to Repository.
            update.value = Repository.getLatestVersion(context = context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * Holds only the reply to the code request; the code itself reaches loginCode through its yzm
     * argument.
     */
    val vCode = MutableLiveData<BaseBean>()

    /**
     * 获取验证码
     */
    fun getVCode(mobile: String) {
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String, String>()
            map["phoneNumber"] = mobile
            vCode.value = Repository.getVerifyCode(map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
