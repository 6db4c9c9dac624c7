/*
 * Binds the activity_signature layout's views to typed fields, including a SignatureView from the
 * app's utils package and a nested TitleLayoutBinding for the top section. Callers reach bind
 * either directly with an inflated root or through the inflate overloads. bind checks eight
 * required children in a fixed order and builds the instance only when all are found. Otherwise it
 * throws with the name of the first missing id.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;
import com.bradeza.szjz.utils.SignatureView;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView colorBlack;

  @NonNull
  public final ImageView colorRed;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView penColorHint;

  @NonNull
  public final TitleLayoutBinding top;

  /**
   * Typed as SignatureView, so the view with id view_signature in the layout must be of that class
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final SignatureView viewSignature;

  /**
   * Private constructor that only stores views bind has already found.
   */
  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnSave, @NonNull ImageView colorBlack, @NonNull ImageView colorRed,
      @NonNull TextView hint, @NonNull TextView penColorHint, @NonNull TitleLayoutBinding top,
      @NonNull SignatureView viewSignature) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.colorBlack = colorBlack;
    this.colorRed = colorRed;
    this.hint = hint;
    this.penColorHint = penColorHint;
    this.top = top;
    this.viewSignature = viewSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are checked first. If btn_clear is missing, no other id is examined and the
      // error names btn_clear.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.color_black;
      ImageView colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.color_red;
      ImageView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.pen_color_hint;
      TextView penColorHint = ViewBindings.findChildViewById(rootView, id);
      if (penColorHint == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built here, after the pen-colour lookups and before view_signature
      // is checked.
      TitleLayoutBinding topBinding = TitleLayoutBinding.bind(top);

      id = R.id.view_signature;
      // Last lookup. When it succeeds, every required view has been found.
      SignatureView viewSignature = ViewBindings.findChildViewById(rootView, id);
      if (viewSignature == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast.
      return new ActivitySignatureBinding((LinearLayout) rootView, btnClear, btnSave, colorBlack,
          colorRed, hint, penColorHint, topBinding, viewSignature);
    }
    // Maps the failed id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
