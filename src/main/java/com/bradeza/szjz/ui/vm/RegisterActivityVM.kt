/*
 * Drives the network calls of a registration screen. Each public method starts work through
 * launch, sets the shared loadState to Loading, awaits one Repository call, posts the response to
 * its own LiveData and then sets Success. The second block passed to launch sets Fail. The four
 * LiveData fields are separate, so an observer must watch the one that matches the call it made.
 * loadState is shared by every call and shows whichever call wrote it last.
 */
package com.bradeza.szjz.ui.vm

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.RegisterDto
import com.bradeza.szjz.net.Repository

class RegisterActivityVM : BaseViewModel() {
    val data = MutableLiveData<BaseBean>()
    val vCode = MutableLiveData<BaseBean>()
    val validateVerifyCode = MutableLiveData<BaseBean>()
    val isPhoneNumberUsed = MutableLiveData<AllMenuData>()
    fun getData(registerDto:RegisterDto) {
        launch(
            {
                loadState.value = LoadState.Loading()
                val response = Repository.register(registerDto)
                // The response is posted before Success, so an observer reacting to Success can
                // already read data.
                data.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }

    fun getVCode(mobile:String){
        launch(
            {
                loadState.value = LoadState.Loading()
                val map:MutableMap<String, String> = mutableMapOf()
                map["phoneNumber"] = mobile
                val response = Repository.getVerifyCode(map)
                vCode.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }

    fun isPhoneNumberUsed(mobile: String) {
        launch(
            {
                loadState.value = LoadState.Loading()
                // Unlike the other calls here, the number is passed straight to the repository
                // rather than inside a parameter map.
                val response = Repository.getIsPhoneNumberUsed(mobile)
                isPhoneNumberUsed.value = response

                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
    fun validateCode(mobile:String,vCode:String){
        launch(
            {
                loadState.value = LoadState.Loading()
                val map:MutableMap<String, String> = mutableMapOf()
                map["phoneNumber"] = mobile
                // Here vCode is the String parameter, which shadows the vCode LiveData property of
                // the class.
                map["code"] = vCode
                val response = Repository.validateVerifyCode(map)
                validateVerifyCode.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
}
