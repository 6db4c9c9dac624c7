/*
 * Uploads a signature image, then records an uploaded file's id as a signature for the current
 * project. uploadPic sends the file as a PNG multipart part with form fields and publishes the
 * result to img. saveSign wraps the id and HawkUtil's project code in an AddSignDto and publishes
 * the reply to data.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.AddSignDto
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState.Fail
import com.bradeza.szjz.bean.LoadState.Loading
import com.bradeza.szjz.bean.LoadState.Success
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.HawkUtil
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddSignatureVM : BaseViewModel() {

    val img = MutableLiveData<AddFileData>()
    val data = MutableLiveData<BaseBean>()

    fun uploadPic(file: File,type: String, fileRemoveId: String? = null, context: Context? = null) {
        launch({
            loadState.setValue(Loading())
            val image =
                RequestBody.create("image/png".toMediaTypeOrNull(), file)
            // The part is named "file" and carries the file's own name, and its body is typed
            // image/png whatever the file's real format.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, image);
            val map = HashMap<String,Any>()
            map["type"] = type
            // fileId is sent only when fileRemoveId is neither null nor empty, so an empty string
            // behaves like no id.
            if (!fileRemoveId.isNullOrEmpty()) {
                map["fileId"] = fileRemoveId
            }
            map["isPreviewUrl"] = 1
            img.value = Repository.uploadPic(body,map,context)
            loadState.setValue(Success())
        },{
            loadState.setValue(Fail())
        })
    }

    fun saveSign(id: String?, context: Context? = null) {
        launch({
            // The same projectCode and fileId are set both on the DTO itself and on its single
            // list entry.
            val dto = AddSignDto()
            val list = ArrayList<AddSignDto.ListBean>()
            val itemBean = AddSignDto.ListBean()
            itemBean.projectCode = HawkUtil.getProjectCode()
            itemBean.fileId = id
            list.add(itemBean)
            dto.projectCode = HawkUtil.getProjectCode()
            dto.fileId = id
            dto.list = list
            data.value = Repository.saveSign(dto,context)
            loadState.setValue(Success())
        },{
            loadState.setValue(Fail())
        })
    }
}
