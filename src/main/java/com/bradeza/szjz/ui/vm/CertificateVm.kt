/*
 * Fetches and submits a person's certificate data through Repository calls and publishes each
 * result on its own LiveData. Each method runs its work inside launch, sets the inherited
 * loadState to Loading before its Repository call, stores the result, then sets Success. Any
 * exception goes to the error block, which sets Fail and leaves that method's LiveData unchanged.
 * All methods share one loadState, so two overlapping calls interleave their Loading, Success and
 * Fail states.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddCertData
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.CertTypeData
import com.bradeza.szjz.bean.CertiticationInfoData
import com.bradeza.szjz.bean.FileBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.UnitData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.dto.CertAddDto
import com.bradeza.szjz.net.Repository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CertificateVm : BaseViewModel() {

    val dataInfo = MutableLiveData<CertiticationInfoData>()
    val certType = MutableLiveData<CertTypeData>()
    val unit = MutableLiveData<UnitData>()
    val addData = MutableLiveData<AddCertData>()
    /**
     * Receives the result of uploadPic; imgCert receives uploadCertPic's result, though both come
     * from Repository.uploadPic.
     */
    var img = MutableLiveData<AddFileData>()
    var imgCert = MutableLiveData<AddFileData>()
    /**
     * Holds the attachment lookup made by getFile.
     */
    var fileBean = MutableLiveData<FileBean>()
    fun getPersonAndCert(personId: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // The result is assigned before Success is set, so an observer reacting to Success can
            // already read dataInfo.
            dataInfo.value = Repository.getPersonAndCert(personId, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun addCert(certAddDto: CertAddDto, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            addData.value = Repository.addCert(certAddDto,context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getUnit(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            unit.value = Repository.orgMaintainHeadPage(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getByDictCode(context: Context? = null) {
        launch({
            val map = mutableMapOf<String, Any>()
            // The dictionary code is fixed, and a single page of up to 100 entries is requested,
            // so entries past the hundredth are never fetched.
            map["dictCode"] = "G00023"
            map["pageNo"] = 1
            map["pageSize"] = 100
            loadState.value = LoadState.Loading()
            certType.value = Repository.getByDictCode(map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }


    fun uploadPic(businessId: String? = null, file: File, type: String, fileRemoveId: String? = null, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // The file is always labelled image/png, whatever its real format, and sent as the
            // multipart field "file" under its own file name.
            val mFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, mFile)
            val map = HashMap<String, Any>()
            // businessId and fileId are sent only when non-null and non-empty; the !! cannot throw
            // here because the check has just ruled out null.
            if (businessId.isNullOrEmpty().not()) {
                map["businessId"] = businessId!!
            }
            map["type"] = type
            if (fileRemoveId.isNullOrEmpty().not()) {
                map["fileId"] = fileRemoveId!!
            }
            // isPreviewUrl is always sent as 1.
            map["isPreviewUrl"] = 1
            img.value = Repository.uploadPic(filePart, map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun uploadCertPic(file: File, fileRemoveId: String? = null, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val mFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, mFile)
            val map = HashMap<String, Any>()
            // Unlike uploadPic, the type is fixed to OTHER and no businessId is ever sent.
            map["type"] = "OTHER"
            if (fileRemoveId.isNullOrEmpty().not()) {
                map["fileId"] = fileRemoveId!!
            }
            map["isPreviewUrl"] = 1
            imgCert.value = Repository.uploadPic(filePart, map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    fun getFile(businessId: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val map = HashMap<String, Any>()
            // The attachment type, document type and preview flag are fixed, so only businessId
            // varies between calls.
            map["attachmentTypes"] = "FACEURL"
            map["businessId"] = businessId
            map["documentType"] = "ACCOUNT"
            map["previewUrl"] = true
            fileBean.value = Repository.getFile(map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

}
