/*
 * Binds the photo row layout: a RelativeLayout root with a RoundImageView, two ImageViews and a
 * TextView. inflate builds the view tree and delegates to bind, the one place instances are made.
 * bind resolves img, iv_delete, takePhoto and takePhotoTxt in that order and either returns a
 * binding holding all four or throws NullPointerException for the first one not found.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;
import com.bradeza.szjz.utils.RoundImageView;

public final class ListItemShowPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView takePhotoTxt;

  /**
   * Private; every field is set once here and never reassigned, so the references stay the ones
   * bind found.
   */
  private ListItemShowPhotoBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView img,
      @NonNull ImageView ivDelete, @NonNull ImageView takePhoto, @NonNull TextView takePhotoTxt) {
    this.rootView = rootView;
    this.img = img;
    this.ivDelete = ivDelete;
    this.takePhoto = takePhoto;
    this.takePhotoTxt = takePhotoTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created with no container and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the new row; with true it would return parent and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.list_item_show_photo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShowPhotoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.img;
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      // ivDelete and takePhoto share the ImageView type and differ only by id, so swapping the ids
      // in the layout would swap the fields without any error.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.takePhotoTxt;
      TextView takePhotoTxt = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTxt == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another class throws ClassCastException
      // only after all four children were found.
      return new ListItemShowPhotoBinding((RelativeLayout) rootView, img, ivDelete, takePhoto,
          takePhotoTxt);
    }
    // getResourceName gives the package:type/name form, for example
    // "com.bradeza.szjz:id/iv_delete", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
