/*
 * Binds the activity_company_seal layout to a RecyclerView and a nested TitleLayoutBinding for the
 * title bar, under a RelativeLayout root. inflate creates the tree and calls bind, which resolves
 * list_recycle and then top. It either builds the binding or throws, naming the first id it could
 * not find.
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

public final class ActivityCompanySealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRecycle;

  /**
   * A binding for the included title bar, built from the view at R.id.top, not that view itself.
   */
  @NonNull
  public final TitleLayoutBinding top;

  private ActivityCompanySealBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRecycle, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.listRecycle = listRecycle;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately below, so
    // inflate keeps returning this layout's own root.
    View root = inflater.inflate(R.layout.activity_company_seal, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_recycle;
      RecyclerView listRecycle = ViewBindings.findChildViewById(rootView, id);
      if (listRecycle == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      // The root is cast only after both lookups pass; a non-RelativeLayout root then throws
      // ClassCastException.
      return new ActivityCompanySealBinding((RelativeLayout) rootView, listRecycle, binding_top);
    }
    // id holds whichever of R.id.list_recycle or R.id.top failed last, so the message names
    // exactly that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
