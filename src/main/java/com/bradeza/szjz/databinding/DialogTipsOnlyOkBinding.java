/*
 * Binds R.layout.dialog_tips_only_ok, a LinearLayout holding a close image plus confirm and
 * message texts, with no cancel view. bind looks up close, confirm and message in that order. All
 * three must exist, or it throws a NullPointerException naming the first absent id, so a returned
 * binding has every field set.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

/**
 * Binding for R.layout.dialog_tips_only_ok.
 */
public final class DialogTipsOnlyOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  private DialogTipsOnlyOkBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull TextView message) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsOnlyOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsOnlyOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is attached only by the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_tips_only_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsOnlyOkBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still identifies the missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root view is cast to LinearLayout.
      return new DialogTipsOnlyOkBinding((LinearLayout) rootView, close, confirm, message);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
