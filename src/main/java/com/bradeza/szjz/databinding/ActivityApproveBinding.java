/*
 * Binds the activity_approve layout, whose root is a RelativeLayout, to eight typed fields.
 * inflate builds the tree and forwards it to bind. bind checks each required child in turn, turns
 * the included title bar into a TitleLayoutBinding, and only when all are found calls the private
 * constructor. A missing child ends binding with a NullPointerException that names it, so no
 * caller ever sees a binding with null fields.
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

public final class ActivityApproveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusReason;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTips;

  @NonNull
  public final TextView statusTips1;

  /**
   * A nested binding rather than a view, so callers reach the title bar's own children through it.
   */
  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final ImageView topImg;

  private ActivityApproveBinding(@NonNull RelativeLayout rootView, @NonNull TextView next,
      @NonNull TextView status, @NonNull TextView statusReason, @NonNull TextView statusText,
      @NonNull TextView statusTips, @NonNull TextView statusTips1, @NonNull TitleLayoutBinding top,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.next = next;
    this.status = status;
    this.statusReason = statusReason;
    this.statusText = statusText;
    this.statusTips = statusTips;
    this.statusTips1 = statusTips1;
    this.top = top;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because the addView
    // call below does that step; a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.activity_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApproveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The block ends only by return or by break, so falling out of it always means a lookup came
    // back null.
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_reason;
      TextView statusReason = ViewBindings.findChildViewById(rootView, id);
      if (statusReason == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_tips;
      TextView statusTips = ViewBindings.findChildViewById(rootView, id);
      if (statusTips == null) {
        break missingId;
      }

      id = R.id.status_tips1;
      TextView statusTips1 = ViewBindings.findChildViewById(rootView, id);
      if (statusTips1 == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The title bar is checked for presence first and only then bound, so a missing include is
      // reported under the top id rather than failing inside TitleLayoutBinding.bind.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order, with the title binding before topImg;
      // swapping two TextViews here would compile but bind them to the wrong fields.
      return new ActivityApproveBinding((RelativeLayout) rootView, next, status, statusReason,
          statusText, statusTips, statusTips1, binding_top, topImg);
    }
    // The failed id is turned into its resource name, so the message shows a readable name and not
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
