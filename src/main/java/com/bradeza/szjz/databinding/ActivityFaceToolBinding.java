/*
 * Binds the activity_face_tool layout, a LinearLayout root with two text views, to typed fields.
 * inflate creates the view tree and delegates to bind. bind resolves selectPictureBtn and then
 * silentDetectBtn by ID, and fails with a NullPointerException naming the first one not found.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityFaceToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectPictureBtn;

  @NonNull
  public final TextView silentDetectBtn;

  private ActivityFaceToolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectPictureBtn, @NonNull TextView silentDetectBtn) {
    this.rootView = rootView;
    this.selectPictureBtn = selectPictureBtn;
    this.silentDetectBtn = silentDetectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created detached, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_tool, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.selectPictureBtn;
      TextView selectPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPictureBtn == null) {
        break missingId;
      }

      id = R.id.silentDetectBtn;
      TextView silentDetectBtn = ViewBindings.findChildViewById(rootView, id);
      if (silentDetectBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would raise a
      // ClassCastException here.
      return new ActivityFaceToolBinding((LinearLayout) rootView, selectPictureBtn,
          silentDetectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
