/*
 * View-model for one certificate's detail screen, with methods to fetch it and to delete it. Each
 * method follows the same steps: set loadState to Loading, await the Repository call, publish the
 * result, then set Success, or Fail from launch's second lambda. The fetched details go to
 * dataInfo and the delete response to data1, while loadState is shared by both.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.CertInfoData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository

class CertInfoVm : BaseViewModel() {
    var data1: MutableLiveData<BaseBean> = MutableLiveData()
    var dataInfo: MutableLiveData<CertInfoData> = MutableLiveData()

    fun deleteCert(id: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            data1.value = Repository.deleteCert(id, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getCertDetail(id: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            dataInfo.value = Repository.getCertDetail(id, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
