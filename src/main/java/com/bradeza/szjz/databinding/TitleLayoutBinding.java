/*
 * Binds R.layout.title_layout, a RelativeLayout bar with a leftBack image and a title text.
 * ActivitySignatureManagerBinding and ActivityTantBinding find it under the id top and bind it
 * through this class's bind. bind checks left_back and title and throws a NullPointerException
 * naming the first one missing; the root itself needs no lookup.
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

/**
 * Binding for R.layout.title_layout, the title bar each screen includes as top.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView, exposed again as a named field.
   */
  @NonNull
  public final RelativeLayout titleRl;

  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftBack,
      @NonNull TextView title, @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.leftBack = leftBack;
    this.title = title;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches when asked, and then it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No lookup: titleRl is the root view itself, cast to RelativeLayout, so only left_back and
      // title can be missing.
      RelativeLayout titleRl = (RelativeLayout) rootView;

      return new TitleLayoutBinding((RelativeLayout) rootView, leftBack, title, titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
