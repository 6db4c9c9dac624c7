// Stand-in for the ZoomPreviewPicture library (com.previewlibrary): the image loader the preview
// screen shows pictures through.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Loads pictures for the preview screen; the app supplies one through ZoomMediaLoader.init. */
public interface IZoomMediaLoader {

    /** Shows the picture at path (a URL, a file path or a content URI) in imageView. */
    void displayImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView);

    /** Frees the loader's memory cache; called when a preview screen closes. */
    void clearMemory(@NonNull Context c);
}
