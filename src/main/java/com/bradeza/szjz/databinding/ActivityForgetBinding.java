/*
 * Gives typed access to the activity_forget layout: three text views, two edit fields and a nested
 * title bar held as a TitleLayoutBinding. inflate builds the tree and calls bind, which checks
 * next, showHide, title, top, user and yzm in that order. It stops at the first ID that has no
 * matching child. The shared id variable always holds the ID tried last, so the exception after
 * the labelled block names exactly the view that was missing.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView showHide;

  @NonNull
  public final TextView title;

  /**
   * Built from the child with ID top. TitleLayoutBinding.bind runs before user and yzm are
   * checked, so it is called even when one of those later lookups then fails.
   */
  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final EditText user;

  @NonNull
  public final EditText yzm;

  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull TextView next,
      @NonNull TextView showHide, @NonNull TextView title, @NonNull TitleLayoutBinding top,
      @NonNull EditText user, @NonNull EditText yzm) {
    this.rootView = rootView;
    this.next = next;
    this.showHide = showHide;
    this.title = title;
    this.top = top;
    this.user = user;
    this.yzm = yzm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.next;
      // findChildViewById searches only the children of rootView and returns null when none
      // carries the ID; the null check turns that into a jump out of the labelled block with id
      // still set to this value.
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.showHide;
      TextView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.yzm;
      EditText yzm = ViewBindings.findChildViewById(rootView, id);
      if (yzm == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every constructor argument is non-null, as
      // the @NonNull annotations require.
      return new ActivityForgetBinding((LinearLayout) rootView, next, showHide, title,
          binding_top, user, yzm);
    }
    // getResourceName turns the numeric ID into "package:id/name", for example
    // "com.bradeza.szjz:id/yzm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
