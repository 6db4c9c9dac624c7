/*
 * Binds the activity_company_info layout: a RecyclerView, the title bar as a nested
 * TitleLayoutBinding, and the root itself, exposed a second time as the public field parent.
 * inflate builds the tree and passes its root to bind, which checks the two child ids in order and
 * throws, naming the first one that is missing.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRecycle;

  /**
   * The same object as rootView: bind fills it by casting the root, not by a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TitleLayoutBinding top;

  private ActivityCompanyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRecycle, @NonNull RelativeLayout parent,
      @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.listRecycle = listRecycle;
    this.parent = parent;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind then casts and
    // searches.
    View root = inflater.inflate(R.layout.activity_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_recycle;
      RecyclerView listRecycle = ViewBindings.findChildViewById(rootView, id);
      if (listRecycle == null) {
        break missingId;
      }

      // This cast runs before the top lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when top is also absent.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      return new ActivityCompanyInfoBinding((RelativeLayout) rootView, listRecycle, parent,
          binding_top);
    }
    // If list_recycle is the missing view, id still holds R.id.list_recycle, so that entry name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
