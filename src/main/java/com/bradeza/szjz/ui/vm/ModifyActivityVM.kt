/*
 * Sends a password reset through the repository, publishes the response in data and reports
 * progress through the inherited loadState.
 */
package com.bradeza.szjz.ui.vm

import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.ResetPasswordDto
import com.bradeza.szjz.net.Repository

class ModifyActivityVM : BaseViewModel() {
    val data: MutableLiveData<BaseBean> = MutableLiveData()

    fun resetPassword(dto: ResetPasswordDto){
        launch({
            loadState.value = LoadState.Loading()
            // Success is set only after data is assigned, so observers see the response first.
            data.value = Repository.resetPassword(dto)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
