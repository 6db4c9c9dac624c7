/*
 * Fetches one page of personal application certificates through Repository into data1, signalling
 * progress via the inherited loadState.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.CertListData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

/**
 * 个人应聘证书列表接口
 */
class CertListVm : BaseViewModel() {
    var data1 = MutableLiveData<CertListData>()


    fun pageEmploymentInformation(pageNo: Int, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // Set before Success, so an observer of loadState that reads data1 on Success sees the
            // new page.
            data1.value = Repository.pageEmploymentInformation(pageNo, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
