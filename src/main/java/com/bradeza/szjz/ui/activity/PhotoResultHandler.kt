/*
 * Receives picker results for the certification screen and routes each picked file according to
 * the activity's putFileType. Type 0 uploads the file through the view model, passing the picture
 * id of the last entry in the loaded certificate list, or null when that list is missing or empty.
 * Types 1 and 2 store the path and show it in the matching image slot.
 */
package com.bradeza.szjz.ui.activity

import android.os.Build
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class PhotoResultHandler(private val activity: CertificationActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // Above Android Q the sandbox path is used; on Q and below the media's available path
            // is used.
            val path = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                media.sandboxPath
            } else {
                media.availablePath
            }
            // 0 uploads the picture, 1 and 2 fill the Z and F image slots
            when (activity.putFileType) {
                0 -> activity.mViewModel.uploadCertPic(
                    File(path),
                    activity.infoData?.result?.certList?.lastOrNull()?.certificatPictureId,
                    activity
                )
                1 -> {
                    activity.imgZPath = path
                    activity.intoImg(
                        activity.imgZPath,
                        activity.binding.imgZ,
                        activity.binding.ivDeleteZ,
                        activity.binding.takePhotoTxtZ
                    )
                }
                2 -> {
                    activity.imgFPath = path
                    activity.intoImg(
                        activity.imgFPath,
                        activity.binding.imgF,
                        activity.binding.ivDeleteF,
                        activity.binding.takePhotoTxtF
                    )
                }
            }
        }
    }

    override fun onCancel() {}
}
