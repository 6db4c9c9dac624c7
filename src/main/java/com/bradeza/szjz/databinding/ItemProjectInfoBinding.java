/*
 * Binds the item_project_info layout: a LinearLayout root with two TextViews, content8 and hint8.
 * inflate creates the layout and forwards its root to bind; bind may also be used directly on a
 * view inflated from this layout. Both children must be present, or bind throws before any
 * instance is made.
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

public final class ItemProjectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content8;

  @NonNull
  public final TextView hint8;

  /**
   * Private; bind calls it only once both TextViews have been found.
   */
  private ItemProjectInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView content8,
      @NonNull TextView hint8) {
    this.rootView = rootView;
    this.content8 = content8;
    this.hint8 = hint8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root; it is added to parent afterwards
    // only if asked, which fails when parent is null.
    View root = inflater.inflate(R.layout.item_project_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // content8 is looked up first; with content8 missing, hint8 is never searched and the message
    // names content8.
    missingId: {
      id = R.id.content8;
      TextView content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      id = R.id.hint8;
      TextView hint8 = ViewBindings.findChildViewById(rootView, id);
      if (hint8 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemProjectInfoBinding((LinearLayout) rootView, content8, hint8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
