/*
 * Fetches the app logo info for the main screen: getLogoData runs inside launch, marks the
 * inherited loadState Loading, puts the Repository result in logoData, then marks Success, while
 * the second block given to launch marks Fail.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class MainActivityVM : BaseViewModel() {

    val logoData = MutableLiveData<AddFileData>()
    /**
     * 获取应用Logo信息
     */
    fun getLogoData(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            logoData.value = Repository.getAppLogoInfo(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
