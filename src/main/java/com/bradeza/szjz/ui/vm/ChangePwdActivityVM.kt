/*
 * Backs a password change screen with two independent requests: checkPwd sends the current
 * password through Repository.login, and resetPwd submits a ResetOldPasswordDto. Each request
 * stores its result in its own LiveData, exposed through getData and getData1. Both drive the same
 * inherited loadState, so an observer cannot tell from loadState alone which request it refers to.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.LoginData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.ResetOldPasswordDto
import com.bradeza.szjz.net.Repository

class ChangePwdActivityVM : BaseViewModel() {
    //校验当前密码
    private val data = MutableLiveData<LoginData>()

    fun getData(): MutableLiveData<LoginData> {
        return data
    }

    fun checkPwd(user: String, pwd: String) {
        launch({
            val map = mapOf(
                "phoneNumber" to user,
                "password" to pwd
            )

            loadState.value = LoadState.Loading()
            data.value = Repository.login(map, 1)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * 重置密码
     */
    private val data1 = MutableLiveData<BaseBean>()

    fun getData1(): MutableLiveData<BaseBean> {
        return data1
    }

    fun resetPwd(dto: ResetOldPasswordDto, context: Context) {
        launch({
            loadState.value = LoadState.Loading()
            // Unlike checkPwd, this call requires a non-null Context.
            data1.value = Repository.resetOldPassword(dto, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
