/*
 * Binds the company seal row layout, a RelativeLayout root with one RoundImageView and one
 * TextView, exposed as final fields. inflate builds the row and delegates to bind, which checks
 * img and then txt and throws NullPointerException naming whichever is missing first.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;
import com.bradeza.szjz.utils.RoundImageView;

public final class ListItemCompanySealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final TextView txt;

  /**
   * Private; bind is the only caller, so both fields hold views it has already found.
   */
  private ListItemCompanySealBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView img, @NonNull TextView txt) {
    this.rootView = rootView;
    this.img = img;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompanySealBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no container, so it is not attached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompanySealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row, not parent, because attachToRoot is false; attaching happens just below,
    // and only when asked.
    View root = inflater.inflate(R.layout.list_item_company_seal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompanySealBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.img;
      // Checked first: if img and txt are both absent, only img is named in the exception.
      RoundImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException once both
      // children have been found.
      return new ListItemCompanySealBinding((RelativeLayout) rootView, img, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
