// Stand-in for the ZoomPreviewPicture library (com.previewlibrary; the package is spelled
// "enitity" there): one picture handed to the preview screen.
package com.previewlibrary.enitity;

import android.os.Parcelable;

/** One picture of a preview. It travels in the intent, so it is Parcelable. */
public interface IThumbViewInfo extends Parcelable {

    /** Where the picture is: a URL, a file path or a content URI. */
    String getUrl();
}
