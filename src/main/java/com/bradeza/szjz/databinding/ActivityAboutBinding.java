/*
 * Binds the activity_about layout to typed fields so callers reach its seven required views
 * without looking them up again. Either inflate method builds the view tree and hands it to bind.
 * bind finds each child by id in a fixed order, wraps the included title bar in a
 * TitleLayoutBinding, and returns a filled instance; if any view is absent it throws instead of
 * returning a partial binding. The fields are final and are set only in the private constructor.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top-level element has to be
   * one or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutll;

  @NonNull
  public final LinearLayout clearll;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final LinearLayout versionLL;

  @NonNull
  public final TextView versionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutll,
      @NonNull LinearLayout clearll, @NonNull TextView functionName, @NonNull TextView mobile,
      @NonNull TitleLayoutBinding top, @NonNull LinearLayout versionLL,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.aboutll = aboutll;
    this.clearll = clearll;
    this.functionName = functionName;
    this.mobile = mobile;
    this.top = top;
    this.versionLL = versionLL;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets parent supply layout params;
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to just past this block, so the code after it runs only when a
    // view is missing; because views are checked in this order, if clearll and mobile were both
    // absent the message would name clearll.
    missingId: {
      id = R.id.aboutll;
      LinearLayout aboutll = ViewBindings.findChildViewById(rootView, id);
      if (aboutll == null) {
        break missingId;
      }

      id = R.id.clearll;
      LinearLayout clearll = ViewBindings.findChildViewById(rootView, id);
      if (clearll == null) {
        break missingId;
      }

      id = R.id.function_name;
      TextView functionName = ViewBindings.findChildViewById(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.versionLL;
      LinearLayout versionLL = ViewBindings.findChildViewById(rootView, id);
      if (versionLL == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutll, clearll, functionName,
          mobile, binding_top, versionLL, versionName);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
