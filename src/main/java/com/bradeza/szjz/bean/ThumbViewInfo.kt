package com.bradeza.szjz.bean

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.previewlibrary.enitity.IThumbViewInfo

/**
 * One picture for the preview screen. The view a caller may name (the thumbnail tapped) is not
 * needed: the preview does not open from the thumbnail's place.
 */
class ThumbViewInfo(private val path: String?, view: View? = null) : IThumbViewInfo {
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun getUrl(): String? = path

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThumbViewInfo> {
        override fun createFromParcel(parcel: Parcel) = ThumbViewInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ThumbViewInfo>(size)
    }
}
