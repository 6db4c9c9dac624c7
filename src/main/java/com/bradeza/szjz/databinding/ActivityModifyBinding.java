/*
 * Binds the activity_modify layout: a text view, two edit fields, two image views and a nested
 * title bar wrapped as TitleLayoutBinding. inflate produces the view tree and hands its root to
 * bind, which checks next, password, password1, showHide, showHide1 and top in that order. All six
 * must exist. The first absent ID stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password1;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final ImageView showHide1;

  /**
   * Holds the result of TitleLayoutBinding.bind on the child with ID top, not the child view
   * itself.
   */
  @NonNull
  public final TitleLayoutBinding top;

  private ActivityModifyBinding(@NonNull LinearLayout rootView, @NonNull TextView next,
      @NonNull EditText password, @NonNull EditText password1, @NonNull ImageView showHide,
      @NonNull ImageView showHide1, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.next = next;
    this.password = password;
    this.password1 = password1;
    this.showHide = showHide;
    this.showHide1 = showHide1;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; callers that need the view shown must add
    // getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root. Passing true would make it
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password1;
      EditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.showHide;
      ImageView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.showHide1;
      ImageView showHide1 = ViewBindings.findChildViewById(rootView, id);
      if (showHide1 == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // top is the last lookup here, so TitleLayoutBinding.bind runs only after the other five
      // views have been found.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      return new ActivityModifyBinding((LinearLayout) rootView, next, password, password1,
          showHide, showHide1, binding_top);
    }
    // For example "com.bradeza.szjz:id/password1" when the second password field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
