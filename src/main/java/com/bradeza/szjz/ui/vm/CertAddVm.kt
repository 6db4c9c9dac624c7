/*
 * View-model for adding or editing a certificate. Each public method starts a coroutine through
 * launch and sets the shared loadState to Loading. It then awaits one Repository call and
 * publishes the result to its own LiveData field before setting Success. The second lambda given
 * to launch sets Fail instead. Because all four methods write the same loadState, an observer
 * cannot tell from it alone which request it refers to.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.CertTypeData
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.SaveCertDto
import com.bradeza.szjz.net.Repository

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CertAddVm : BaseViewModel() {
    /**
     * Receives the saveCert result; editCert results go to data2 so an observer can tell a save
     * from an edit.
     */
    var data1: MutableLiveData<BaseBean> = MutableLiveData()
    var data2: MutableLiveData<BaseBean> = MutableLiveData()
    val certType = MutableLiveData<CertTypeData>()
    val img = MutableLiveData<AddFileData>()
    fun saveCert(saveCertDto: SaveCertDto, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            data1.value = Repository.saveCert(saveCertDto, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun uploadPic(file: File, type: String, fileRemoveId: String? = null, context: Context? = null, ) {
        launch({
            loadState.value = LoadState.Loading()
            // The body is always labelled image/png, whatever the file's real format.
            val reqFile: RequestBody = RequestBody.create(
                "image/png".toMediaTypeOrNull(), file
            )
            // Sent as the multipart part named "file", carrying the file's own name as the
            // filename.
            var iamge = MultipartBody.Part.createFormData("file", file.name, reqFile)
            var param = hashMapOf<String, Any>()
            param["type"] = type
            // fileId is sent only when fileRemoveId is non-null and non-empty; otherwise the key
            // is left out entirely.
            if (!fileRemoveId.isNullOrEmpty()) param["fileId"] = fileRemoveId
            param["isPreviewUrl"] = 1
            img.value = Repository.uploadPic(iamge, param, context)

            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun editCert(saveCertDto: SaveCertDto, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            data2.value = Repository.editCert(saveCertDto, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }



    fun getByDictCode(context: Context? = null) {
        launch({
            // A LinkedHashMap keeps the parameters in insertion order.
            var paramMap = linkedMapOf<String, Any>()
            paramMap["dictCode"] = "G00023"
            // Asks for the first page of up to 100 entries in a single request.
            paramMap["pageNo"] = 1
            paramMap["pageSize"] = 100
            loadState.value = LoadState.Loading()
            certType.value = Repository.getByDictCode(paramMap, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

}
