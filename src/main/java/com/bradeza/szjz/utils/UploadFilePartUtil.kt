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

            // Every file writes the same "actionVideo" key, so the map keeps only the last file's
            // parts; an empty list gives an empty map.
            map["actionVideo"] =MultipartBody.Builder()
                .addFormDataPart("actionVideo", File(path).name,file)
                .setType(MultipartBody.FORM)
                .build().parts.toMutableList()
        }
        return map
    }
}
