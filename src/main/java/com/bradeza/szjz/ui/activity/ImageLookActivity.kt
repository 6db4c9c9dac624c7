package com.bradeza.szjz.ui.activity

import com.previewlibrary.GPreviewActivity

/**
 * 图片预览: the app's preview screen, as GPreviewActivity shows it.
 */
class ImageLookActivity : GPreviewActivity()
