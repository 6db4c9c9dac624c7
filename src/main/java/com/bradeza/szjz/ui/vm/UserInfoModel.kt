/*
 * Fetches a person's certificate info and a face attachment file, and submits a certificate add,
 * each through Repository inside launch, publishing the result to its own LiveData. All three
 * methods share loadState: it is set to Loading first, then to Success after the result is stored,
 * or to Fail from the second block passed to launch.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddCertData
import com.bradeza.szjz.bean.FileBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.PersonInfoData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.net.Repository

class UserInfoModel : BaseViewModel() {


    var fileBean = MutableLiveData<FileBean>()
    var addData = MutableLiveData<AddCertData>()


    var data1 = MutableLiveData<PersonInfoData>()
    fun getPersonCertByAccount(context: Context?=null) {
        launch({
            loadState.value = LoadState.Loading()
            data1.value = Repository.getPersonCertByAccount(true,false, context = context)
            // Success is set only after data1 is assigned, so an observer of loadState finds the
            // new data already in place.
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getFile(businessId: String, context: Context?=null) {
        launch({
            loadState.value = LoadState.Loading()
            // Request parameters: attachment type FACEURL for this businessId under document type
            // ACCOUNT, with previewUrl set true.
            var map = HashMap<String,Any>()
            map["attachmentTypes"]="FACEURL"
            map["businessId"]=businessId
            map["documentType"]="ACCOUNT"
            map["previewUrl"]=true

            fileBean.value = Repository.getFile(map, context = context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }


    fun addCert(certAddDto: CertAddDto, context: Context?=null) {
        launch({
            loadState.value = LoadState.Loading()
            addData.value = Repository.addCert(certAddDto, context = context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }


}
