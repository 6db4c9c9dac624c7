// Stand-in for the uCrop fork that PictureSelector v3 pairs with (com.yalantis.ucrop): how a crop
// screen loads pictures.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image loading for a crop screen. The stand-in crops without a screen and decodes the pictures
 * itself, so it calls neither method.
 */
public interface UCropImageEngine {

    /** Shows the picture at url in imageView. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the picture at url, at most maxWidth by maxHeight, and hands it to call (null on failure). */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
