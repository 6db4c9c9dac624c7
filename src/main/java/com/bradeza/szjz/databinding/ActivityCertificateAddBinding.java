/*
 * Binds the activity_certificate_add layout to typed fields, including two EditText inputs, a
 * RecyclerView and the included title bar. inflate creates the tree from the layout and passes it
 * to bind, which resolves the eight required children by id. It constructs the binding only after
 * all are found, and throws with the missing view's name otherwise. Each field is final, so a
 * binding refers to one view tree for its whole life.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityCertificateAddBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this is the binding's only link to the tree and
   * what getRoot hands to setContentView or a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView certType;

  @NonNull
  public final RecyclerView imags;

  @NonNull
  public final TextView imgTip;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText no;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleLayoutBinding top;

  private ActivityCertificateAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView certType,
      @NonNull RecyclerView imags, @NonNull TextView imgTip, @NonNull EditText name,
      @NonNull TextView next, @NonNull EditText no, @NonNull TextView time,
      @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.certType = certType;
    this.imags = imags;
    this.imgTip = imgTip;
    this.name = name;
    this.next = next;
    this.no = no;
    this.time = time;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens in the next step, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_certificate_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateAddBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block; the order of checks decides which id
    // is reported when several are missing, so with both name and time absent the message names
    // name.
    missingId: {
      id = R.id.cert_type;
      TextView certType = ViewBindings.findChildViewById(rootView, id);
      if (certType == null) {
        break missingId;
      }

      id = R.id.imags;
      // findChildViewById is generic, so the declared type here sets the cast; a view with this id
      // but of a different class raises a ClassCastException, not the missing-view error.
      RecyclerView imags = ViewBindings.findChildViewById(rootView, id);
      if (imags == null) {
        break missingId;
      }

      id = R.id.img_tip;
      TextView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no;
      EditText no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The found view is bound again as its own layout so its children become fields of the
      // nested binding.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      return new ActivityCertificateAddBinding((RelativeLayout) rootView, certType, imags, imgTip,
          name, next, no, time, binding_top);
    }
    // Reached only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
