/*
 * Binds the item_project_info_cjf layout, whose LinearLayout root contains the TextViews content8
 * and content9. inflate builds the tree and calls bind, which resolves both children and
 * constructs the object only if both exist. Otherwise bind throws a NullPointerException naming
 * the first ID it could not find.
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

public final class ItemProjectInfoCjfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content8;

  @NonNull
  public final TextView content9;

  /**
   * Private, so instances come only from bind with both views already verified non-null.
   */
  private ItemProjectInfoCjfBinding(@NonNull LinearLayout rootView, @NonNull TextView content8,
      @NonNull TextView content9) {
    this.rootView = rootView;
    this.content8 = content8;
    this.content9 = content9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectInfoCjfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectInfoCjfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching, when
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_project_info_cjf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectInfoCjfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The same content8 ID appears in other layouts, but each lookup searches only the views
    // beneath rootView, so it finds this layout's view; if content8 is found and content9 is not,
    // the message names content9.
    missingId: {
      id = R.id.content8;
      TextView content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      id = R.id.content9;
      TextView content9 = ViewBindings.findChildViewById(rootView, id);
      if (content9 == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new ItemProjectInfoCjfBinding((LinearLayout) rootView, content8, content9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
