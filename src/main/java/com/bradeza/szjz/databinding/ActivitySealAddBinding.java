/*
 * Binds the activity_seal_add layout's views to typed fields, with the top section wrapped in a
 * TitleLayoutBinding. The inflate overloads produce the root and pass it to bind. bind checks
 * seven required children in turn and throws on the first one it cannot find, so every instance
 * has all fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivitySealAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgHint;

  @NonNull
  public final TextView imgTip;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText noEt;

  @NonNull
  public final TextView noHint;

  @NonNull
  public final RecyclerView sealImg;

  /**
   * Nested binding for the included title area rather than a raw View.
   */
  @NonNull
  public final TitleLayoutBinding top;

  private ActivitySealAddBinding(@NonNull LinearLayout rootView, @NonNull TextView imgHint,
      @NonNull TextView imgTip, @NonNull TextView next, @NonNull EditText noEt,
      @NonNull TextView noHint, @NonNull RecyclerView sealImg, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.imgHint = imgHint;
    this.imgTip = imgTip;
    this.next = next;
    this.noEt = noEt;
    this.noHint = noHint;
    this.sealImg = sealImg;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, when asked, is a separate addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.activity_seal_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_hint is checked first, so a layout lacking it reports img_hint even if other ids are
      // missing too.
      id = R.id.img_hint;
      TextView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.img_tip;
      TextView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_et;
      EditText noEt = ViewBindings.findChildViewById(rootView, id);
      if (noEt == null) {
        break missingId;
      }

      id = R.id.no_hint;
      TextView noHint = ViewBindings.findChildViewById(rootView, id);
      if (noHint == null) {
        break missingId;
      }

      id = R.id.sealImg;
      // sealImg is only found and stored; nothing here configures the RecyclerView.
      RecyclerView sealImg = ViewBindings.findChildViewById(rootView, id);
      if (sealImg == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // top is the last lookup, so its nested binding is created right before the instance is
      // built.
      TitleLayoutBinding topBinding = TitleLayoutBinding.bind(top);

      // Casting the root requires the layout's root element to be a LinearLayout.
      return new ActivitySealAddBinding((LinearLayout) rootView, imgHint, imgTip, next, noEt,
          noHint, sealImg, topBinding);
    }
    // Recovers the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
