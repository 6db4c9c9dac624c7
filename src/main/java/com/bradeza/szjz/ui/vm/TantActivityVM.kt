/*
 * Fetches tenant, token, app-list and basic-info data through Repository and publishes each result
 * to its own LiveData for observers. Every method follows one pattern: inside launch it sets the
 * inherited loadState to Loading, assigns the repository result, then sets Success, while the
 * second block given to launch sets Fail. All four methods write the same loadState, so calls that
 * overlap overwrite each other's state.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.APPListData
import com.bradeza.szjz.bean.BasicInfoData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.TantData
import com.bradeza.szjz.bean.TokenData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.APPListDto
import com.bradeza.szjz.dto.TantDto
import com.bradeza.szjz.dto.TokenDto
import com.bradeza.szjz.net.Repository

class TantActivityVM : BaseViewModel() {
    val data1 = MutableLiveData<TantData>()
    val tokenData = MutableLiveData<TokenData>()
    val appList = MutableLiveData<APPListData>()

    var psersonData = MutableLiveData<BasicInfoData>()

    fun getTant(token: String, userName: String, context: Context? = null) {
        launch({
            val tantDto = TantDto()
            val tenantReq = TantDto.GetTenantReq()
            // The userName argument is sent as the phone number of the tenant request.
            tenantReq.phoneNumber = userName
            tantDto.getTenantReq = tenantReq

            loadState.value = LoadState.Loading()
            data1.value = Repository.listTenantByPhone(token, tantDto, context)
            // Success is set only after data1 has been assigned the repository result.
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail()
        })
    }


    fun getToken(token: String, tokenDto: TokenDto, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            tokenData.value = Repository.geOpenToken(token, tokenDto, context)
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail()
        })
    }


    /**
     * Unlike the other methods, this takes no token or context and passes only the DTO to
     * Repository.
     */
    fun getAppList(appListDto:APPListDto) {
        launch({
            loadState.value = LoadState.Loading()
            appList.value = Repository.getAppList(appListDto)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getPersonCertByAccount(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            psersonData.value = Repository.getByAccountBasic(false, false, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
