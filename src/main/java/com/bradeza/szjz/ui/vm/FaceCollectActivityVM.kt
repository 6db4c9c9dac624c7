/*
 * Sends captured face video to the server through Repository and publishes the outcome as
 * LiveData. Each method sets loadState to Loading, builds a request from a file on disk, stores
 * the Repository result in data, then sets Success. Fail is set in the second block passed to
 * launch. All three methods write the same data field, so the last call to finish overwrites the
 * others.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.BaseBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.FileSizeUtil

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

/*-------------------------------------------------------------------------
概述描述：人脸采集的ViewModel
-------------------------------------------------------------------------*/
class FaceCollectActivityVM : BaseViewModel() {

    /**
     * Holds the latest BaseBean from any of the three calls; observers cannot tell which call
     * produced it.
     */
    val data = MutableLiveData<BaseBean>()

    // 人脸采集
    fun faceCollect(fileList: List<String>, type: Int, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            // Only the first path is used and any others are ignored; an empty list makes first()
            // throw NoSuchElementException.
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), File(fileList.first()))
            val param = MultipartBody.Part.createFormData("actionVideo", File(fileList.first()).name, requestBody)
            data.value = Repository.faceCollect(param, type, context)
            // Success is set after data, so an observer reacting to Success already sees the new
            // result.
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    // 人脸采集2
    fun faceCollect2(filePath: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val file = File(filePath)
            // The file must hold a JSON object as text; JSONObject throws if it does not parse,
            // and getString throws if "action_video" is missing.
            val jsonObj = JSONObject(FileSizeUtil.toString(file))
            val base64Str = jsonObj.getString("action_video")
            data.value = Repository.faceCollect2(base64Str, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

    // 更新底库
    fun updateFace2(filePath: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val file = File(filePath)
            // Reads the same file format as faceCollect2; only the Repository call differs.
            val jsonObj = JSONObject(FileSizeUtil.toString(file))
            val base64Str = jsonObj.getString("action_video")
            data.value = Repository.updateFace2(base64Str, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

}
