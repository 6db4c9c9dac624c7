package com.bradeza.szjz.bean

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.previewlibrary.enitity.IThumbViewInfo

/**
 * One picture for the preview screen. With a view, its place on screen goes along as the bounds.
 */
class ThumbViewInfo(private val path: String?, view: View? = null) : IThumbViewInfo {
    private val rect: Rect? = view?.let { Rect().apply { it.getGlobalVisibleRect(this) } }

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun getUrl(): String? = path

    override fun getBounds(): Rect? = rect

    override fun getVideoUrl(): String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThumbViewInfo> {
        override fun createFromParcel(parcel: Parcel) = ThumbViewInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ThumbViewInfo>(size)
    }
}
