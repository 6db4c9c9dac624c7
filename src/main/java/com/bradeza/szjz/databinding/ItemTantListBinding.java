/*
 * Exposes the views of the item_tant_list layout: an ImageView and a TextView found by ID, plus
 * rlChild, which is the RelativeLayout root itself. inflate builds the layout and passes its root
 * to bind, or bind can wrap an existing view of this layout. Only the two children are checked; if
 * either is missing, bind throws instead of returning.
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

public final class ItemTantListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  /**
   * Refers to the same object as rootView, so changes made through it affect the whole row.
   */
  @NonNull
  public final RelativeLayout rlChild;

  private ItemTantListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull TextView name, @NonNull RelativeLayout rlChild) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
    this.rlChild = rlChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, reaches bind; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_tant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTantListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // check is searched before name, so if both are missing the exception names check.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Not looked up by ID: the root view is cast and reused, so this step can never break to the
      // error path, though a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlChild = (RelativeLayout) rootView;

      // rootView and rlChild are passed the same object.
      return new ItemTantListBinding((RelativeLayout) rootView, check, name, rlChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
