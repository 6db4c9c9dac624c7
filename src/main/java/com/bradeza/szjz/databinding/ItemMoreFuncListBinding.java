/*
 * Wraps the item_more_func_list layout, a LinearLayout root with a TextView and a RecyclerView.
 * inflate builds the view tree and passes its root to bind; bind also serves callers that already
 * hold an inflated view. The instance is created only after both children are found, so its fields
 * are never null.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ItemMoreFuncListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Only the reference is kept here; nothing in this class sets an adapter or layout manager on
   * it, so callers must configure it before it can show items.
   */
  @NonNull
  public final RecyclerView totalList;

  private ItemMoreFuncListBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView totalList) {
    this.rootView = rootView;
    this.title = title;
    this.totalList = totalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFuncListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFuncListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root, not the parent; parent only
    // supplies layout parameters. addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_more_func_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFuncListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // title is checked before total_list, so if both are absent the exception names title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_list;
      RecyclerView totalList = ViewBindings.findChildViewById(rootView, id);
      if (totalList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMoreFuncListBinding((LinearLayout) rootView, title, totalList);
    }
    // Reached only by a break, when id holds the ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
