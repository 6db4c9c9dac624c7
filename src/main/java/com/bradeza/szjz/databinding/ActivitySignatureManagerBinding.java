/*
 * Holds typed references to the views of R.layout.activity_signature_manager: a LinearLayout with
 * seal and signature images, their captions, a sealInpt text and an included title bar. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up every required
 * child by id and, if all are present, passes them to the private constructor. Any missing id ends
 * binding with a NullPointerException naming that id's resource, so a caller never receives a
 * half-filled binding.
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
 * Binding for R.layout.activity_signature_manager.
 */
public final class ActivitySignatureManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seal;

  @NonNull
  public final TextView sealInpt;

  @NonNull
  public final ImageView sealPhoto;

  @NonNull
  public final TextView sealTxt;

  @NonNull
  public final ImageView signature;

  @NonNull
  public final ImageView signaturePhoto;

  @NonNull
  public final TextView signatureTxt;

  /**
   * The included title bar, bound separately, so its back arrow and title are reached as
   * top.leftBack and top.title.
   */
  @NonNull
  public final TitleLayoutBinding top;

  private ActivitySignatureManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView seal,
      @NonNull TextView sealInpt, @NonNull ImageView sealPhoto, @NonNull TextView sealTxt,
      @NonNull ImageView signature, @NonNull ImageView signaturePhoto,
      @NonNull TextView signatureTxt, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.seal = seal;
    this.sealInpt = sealInpt;
    this.sealPhoto = sealPhoto;
    this.sealTxt = sealTxt;
    this.signature = signature;
    this.signaturePhoto = signaturePhoto;
    this.signatureTxt = signatureTxt;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only lends its layout params, then adds the root
   * itself when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ActivitySignatureManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signature_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureManagerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.seal;
      ImageView seal = ViewBindings.findChildViewById(rootView, id);
      if (seal == null) {
        break missingId;
      }

      id = R.id.seal_inpt;
      TextView sealInpt = ViewBindings.findChildViewById(rootView, id);
      if (sealInpt == null) {
        break missingId;
      }

      id = R.id.sealPhoto;
      ImageView sealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sealPhoto == null) {
        break missingId;
      }

      id = R.id.sealTxt;
      TextView sealTxt = ViewBindings.findChildViewById(rootView, id);
      if (sealTxt == null) {
        break missingId;
      }

      id = R.id.signature;
      ImageView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.signaturePhoto;
      ImageView signaturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (signaturePhoto == null) {
        break missingId;
      }

      id = R.id.signatureTxt;
      TextView signatureTxt = ViewBindings.findChildViewById(rootView, id);
      if (signatureTxt == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if the title bar lacks left_back or title.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      // The cast assumes the layout's outermost view is a LinearLayout; anything else throws
      // ClassCastException here.
      return new ActivitySignatureManagerBinding((LinearLayout) rootView, seal, sealInpt, sealPhoto,
          sealTxt, signature, signaturePhoto, signatureTxt, binding_top);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
