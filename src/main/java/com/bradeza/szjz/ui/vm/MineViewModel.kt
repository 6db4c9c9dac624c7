/*
 * Keeps the state for a user's own account screen: logging out, closing the account, reading the
 * user's details and module status, and uploading or querying a profile picture. Each method
 * starts a request through launch and stores the result in its own MutableLiveData. While that
 * runs, it moves the shared loadState from Loading to Success. The second block given to launch
 * only sets Fail. logOut and destroyAccount both write to data, so an observer of data alone
 * cannot tell which call produced a value.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.AddFileData
import com.bradeza.szjz.bean.AllMenuData
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.FileBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.bean.PersonInfoData
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MineViewModel : BaseViewModel() {
    var data = MutableLiveData<BaseBean>()
    var data1 = MutableLiveData<PersonInfoData>()

    var img = MutableLiveData<AddFileData>()
    var fileBean = MutableLiveData<FileBean>()

    var approvedStatus = MutableLiveData<AllMenuData>()

    //退出登录
    fun logOut(context: Context? = null) {
        launch({
            // Success is set only after the result has been assigned, so observers of the result
            // see it before loadState changes.
            loadState.value = LoadState.Loading()
            data.value = Repository.logOut(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    //获取开通模块状态
    fun getApprovedByPerson(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            approvedStatus.value = Repository.getApprovedByPerson(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    //获取个人信息
    fun getPersonCertByAccount(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            data1.value = Repository.getPersonCertByAccount(false, true, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    //上传头像图片
    fun uploadPic(
        businessId: String,
        file: File,
        fileRemoveId: String? = null,
        context: Context? = null
    ) {
        launch({
            loadState.value = LoadState.Loading()
            // The content type is always image/png whatever the file is, and the part is named
            // "file" and carries the file's own name.
            val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
            val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val map = HashMap<String, Any>()
            map["businessId"] = businessId
            map["type"] = "FACEURL"
            // A null or empty fileRemoveId leaves fileId out of the map entirely, so the request
            // carries no fileId key.
            if (!fileRemoveId.isNullOrEmpty()) {
                map["fileId"] = fileRemoveId
            }
            // The upload uses the key isPreviewUrl, while getFile sends previewUrl.
            map["isPreviewUrl"] = true

            img.value = Repository.uploadPic(filePart, map, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    //文件查询
    fun getFile(businessId: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val map = HashMap<String, Any>()
            // The FACEURL attachment type here matches the type that uploadPic sends for the same
            // businessId.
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

    //注销账号
    fun destroyAccount(context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            data.value = Repository.updateAccount(context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
}
