/*
 * Requests a verification code for a phone number, checks whether the number is already used, and
 * validates a number and code pair. Each method runs its request through launch and sets loadState
 * to Loading. It then stores the repository result in its own LiveData and sets Success. The
 * second block passed to launch sets Fail instead.
 */
package com.bradeza.szjz.ui.vm

import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class ForgetActivityVM:BaseViewModel(){

    val vCode = MutableLiveData<BaseBean>()
    val isUse = MutableLiveData<AllMenuData>()
    val validateVerifyCode = MutableLiveData<BaseBean>()

    /**
     * 获取验证码
     */
    fun getVCode(mobile : String){
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String,String>()
            map["phoneNumber"] = mobile
            // The result is set before Success, so anything reacting to Success already sees the
            // new vCode value.
            vCode.value = Repository.getVerifyCode(map)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * 查询手机号是否已被使用
     */
    fun getIsUse(mobile : String){
        launch({
            loadState.value = LoadState.Loading()
            // Unlike the other two requests, the number is passed directly rather than in a map.
            isUse.value = Repository.getIsPhoneNumberUsed(mobile)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }

    /**
     * 校验手机号和验证码
     */
    fun validateCode(mobile:String, vCode : String){
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String,String>()
            map["phoneNumber"] = mobile
            // The vCode parameter shadows the vCode field, so this puts the entered code in the
            // map, not the earlier response.
            map["code"] = vCode
            validateVerifyCode.value = Repository.validateVerifyCode(map)
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail()
        })
    }
}
