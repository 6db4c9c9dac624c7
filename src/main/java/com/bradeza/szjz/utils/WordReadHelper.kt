package com.bradeza.szjz.utils

import android.content.Context
import com.bradeza.szjz.MyApplication
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk

/**
 * Prepares the Tencent X5 (TBS) core that the web pages and QbSdk.openFileReader use for office
 * documents and PDFs.
 */
object WordReadHelper {

    /**
     * Starts the X5 set-up in the background. MyApplication.isX5 becomes true once the X5 core is
     * loaded; it stays false when the system WebView is used instead.
     */
    fun init(context: Context) {
        // Loading the core through the speedy class loader and dex loader service shortens the
        // first start.
        QbSdk.initTbsSettings(
            hashMapOf<String, Any>(
                TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER to true,
                TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE to true
            )
        )
        // The file reader needs the core, so it may be fetched over mobile data too.
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(context.applicationContext, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                // Only the view result below tells whether X5 is usable.
            }

            override fun onViewInitFinished(isX5: Boolean) {
                MyApplication.isX5 = isX5
            }
        })
    }
}
