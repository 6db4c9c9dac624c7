/*
 * Gives typed access to the submit text, the tenantList RecyclerView and the included title bar of
 * R.layout.activity_tant. inflate inflates the layout and passes the root to bind. bind finds each
 * child by id in order and builds the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import androidx.recyclerview.widget.RecyclerView;
import com.bradeza.szjz.R;

/**
 * Binding for R.layout.activity_tant, the tenant choice screen.
 */
public final class ActivityTantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submit;

  /**
   * The list view alone; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView tenantList;

  @NonNull
  public final TitleLayoutBinding top;

  private ActivityTantBinding(@NonNull LinearLayout rootView, @NonNull TextView submit,
      @NonNull RecyclerView tenantList, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.submit = submit;
    this.tenantList = tenantList;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent's layout params without adding the view; the addView below
    // does the adding when asked.
    View root = inflater.inflate(R.layout.activity_tant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tenantList;
      RecyclerView tenantList = ViewBindings.findChildViewById(rootView, id);
      if (tenantList == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Binds the included title bar through its own class, which checks for left_back and title.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityTantBinding((LinearLayout) rootView, submit, tenantList, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
