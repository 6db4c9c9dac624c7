/*
 * Fetches project information for a version and wbs code, publishes it in data1 and reports
 * progress through loadState.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.ProjectInfoData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil

class ProjectInfoVm : BaseViewModel() {
    var data1 = MutableLiveData<ProjectInfoData>()

    fun getProjectByCodes(version: String, wbsConde: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String, Any>()
            // The project code is read from HawkUtil at call time, not passed in by the caller.
            map["projectCode"] = HawkUtil.getProjectCode()
            map["version"] = version
            map["wbsCode"] = wbsConde
            // The parameter wbsConde is stored under the key wbsCode.
            data1.value = Repository.getProjectByCodes(map)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
