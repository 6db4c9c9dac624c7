/*
 * Reads a stored face video from a JSON file, sends it to Repository for matching, and publishes
 * the FaceUploadBean result in data while loadState moves from Loading to Success, or to Fail.
 */
package com.bradeza.szjz.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bradeza.szjz.base.BaseViewModel
import com.bradeza.szjz.bean.FaceUploadBean
import com.bradeza.szjz.bean.LoadState
import com.bradeza.szjz.common.launch
import com.bradeza.szjz.net.Repository
import com.bradeza.szjz.utils.FileSizeUtil

import java.io.File

import org.json.JSONObject

/*-------------------------------------------------------------------------
概述描述：人脸采集成功的ViewModel
-------------------------------------------------------------------------*/
class FaceCollectSuccessActivityVM : BaseViewModel() {

    /**
     * Set only by matchFace2 and overwritten by each call.
     */
    val data = MutableLiveData<FaceUploadBean>()

    // 人脸比对
    fun matchFace2(filePath: String, context: Context? = null) {
        launch({
            loadState.value = LoadState.Loading()
            val file = File(filePath)
            // The file text must parse as a JSON object with an "action_video" string, or
            // JSONObject or getString throws before Repository is called.
            val jsonObj = JSONObject(FileSizeUtil.toString(file))
            val base64Str = jsonObj.getString("action_video")
            data.value = Repository.matchFace2(base64Str, context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }

}
