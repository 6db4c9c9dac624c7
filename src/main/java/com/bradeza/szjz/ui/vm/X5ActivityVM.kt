/*
 * Reads a JSON text file from filePath, takes its action_video string and sends it to
 * Repository.matchFace2. The result is stored in data while loadState moves from Loading to
 * Success, or to Fail from launch's second block.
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

class X5ActivityVM : BaseViewModel() {

    val data = MutableLiveData<FaceUploadBean>()

    fun matchFace2(filePath: String, context: Context?=null) {
        launch({
            loadState.value = LoadState.Loading()
            val file = File(filePath)
            // The file must hold a JSON object with a string action_video. Otherwise JSONObject or
            // getString throws JSONException, the block stops before Success, and data is not
            // updated.
            val obj =JSONObject(FileSizeUtil.toString(file))
            val videoStr =obj.getString("action_video");

            data.value = Repository.matchFace2(videoStr,context)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail()
        })
    }
    var msId=""
}
