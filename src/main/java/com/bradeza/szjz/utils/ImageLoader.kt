package com.bradeza.szjz.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.previewlibrary.loader.IZoomMediaLoader

/**
 * The image loader of the picture preview screen, backed by Glide.
 */
class ImageLoader : IZoomMediaLoader {

    /**
     * Glide takes the path as it is: an http(s) URL, an absolute file path or a content URI.
     */
    override fun displayImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(imageView).load(path).into(imageView)
    }

    /**
     * Glide's memory cache must be cleared on the main thread, where the preview screen calls this.
     */
    override fun clearMemory(c: Context) {
        Glide.get(c).clearMemory()
    }
}
