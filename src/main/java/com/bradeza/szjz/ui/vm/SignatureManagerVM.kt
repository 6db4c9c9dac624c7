/*
 * Loads signature-management data for the project code that HawkUtil returns. One call fetches a
 * list of stamps, and two others each fetch TokenData, and every result goes into its own
 * LiveData. Each method builds a string parameter map, sets the shared loadState to Loading,
 * awaits one Repository call, stores the response and sets Success. The second block passed to
 * launch sets Fail.
 */
package com.bradeza.szjz.ui.vm

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.SealData
import com.bradeza.szjz.bean.TokenData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil

class SignatureManagerVM : BaseViewModel() {
    val data1 = MutableLiveData<SealData>()
    val data2 = MutableLiveData<TokenData>()
    /**
     * data2 and data3 share the TokenData type, but data2 holds the response from getToken and
     * data3 holds the response from getBaseInfo.
     */
    val data3 = MutableLiveData<TokenData>()


    fun signatureManager() {
        launch(
            {
                val map: MutableMap<String, String> = mutableMapOf()
                // Asks for page 1 with a page size of 100, so one call requests at most 100
                // stamps.
                map["pageNo"] = "1"
                map["pageSize"] = "100"
                map["projectCode"] = HawkUtil.getProjectCode()
                map["stampUseType"] = "1"
                loadState.value = LoadState.Loading()
                val response = Repository.getOwerStampPgList(map)
                data1.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
    fun getToken() {
        launch(
            {
                val map: MutableMap<String, String> = mutableMapOf()
                // The timestamp is the current epoch time in milliseconds as a decimal string,
                // taken fresh on each call.
                map["timeStamp"] = System.currentTimeMillis().toString()
                map["projectCode"] = HawkUtil.getProjectCode()
                loadState.value = LoadState.Loading()
                val response = Repository.getSvcToken(map)
                data2.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }

    fun getBaseInfo(){
        launch(
            {
                val map: MutableMap<String, String> = mutableMapOf()
                map["timeStamp"] = System.currentTimeMillis().toString()
                map["projectCode"] = HawkUtil.getProjectCode()
                loadState.value = LoadState.Loading()
                val response = Repository.getSvcBaseInfo(map)
                data3.value = response
                loadState.value = LoadState.Success()
            },
            {
                loadState.value = LoadState.Fail()
            }
        )
    }
}
