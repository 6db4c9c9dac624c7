package com.bradeza.szjz.utils

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadFilePartUtil {
    fun getPart(fileList: MutableList<String>): MutableMap<String, MutableList<MultipartBody.Part>> {
//核心代码，对文件进行标识
        val map = mutableMapOf<String, MutableList<MultipartBody.Part>>()
        fileList.mapIndexed { _, path ->
            val file = RequestBody.create("multipart/form-data".toMediaTypeOrNull(),  File(path))

            // Every file adds its parts under the same "actionVideo" key, in list order; an empty
            // list gives an empty map.
            map.getOrPut("actionVideo") { mutableListOf() } += MultipartBody.Builder()
                .addFormDataPart("actionVideo", File(path).name,file)
                .setType(MultipartBody.FORM)
                .build().parts
        }
        return map
    }
}
