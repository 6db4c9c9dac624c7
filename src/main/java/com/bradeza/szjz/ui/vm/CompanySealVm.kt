/*
 * Requests the project's company electronic seal list through Repository.getOwerStampPgList and
 * stores it in data1, with progress on the inherited loadState.
 */
package com.bradeza.szjz.ui.vm

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.SealData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil

/**
 * 单位电子印章管理
 */

class CompanySealVm : BaseViewModel() {
    private val data1 = MutableLiveData<SealData>()

    fun getData1(): MutableLiveData<SealData> {
        return data1
    }

    fun signatureManager() {
        launch({
            // The query is fixed to page 1 with up to 100 entries, so seals beyond the first 100
            // are not loaded; the project code is read from HawkUtil on each call.
            val map = mapOf(
                "pageNo" to "1",
                "pageSize" to "100",
                "projectCode" to HawkUtil.getProjectCode(),
                "stampType" to "2",
                "stampUseType" to "4"
            )
            loadState.value = LoadState.Loading()
            data1.value = Repository.getOwerStampPgList(map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
