/*
 * Binds the activity_certificate_info layout to typed fields, with a TextView and a matching hint
 * TextView for each shown item, an image RecyclerView, a next button and the included title bar.
 * inflate builds the view tree and passes it to bind. bind resolves all twelve children in a fixed
 * order and calls the private constructor only when every one is present. If a child is missing,
 * bind throws a NullPointerException carrying that child's resource name rather than returning a
 * partial binding, so callers can use every field without null checks.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityCertificateInfoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top-level element must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView img;

  @NonNull
  public final TextView imgHint;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameHint;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView noHint;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeHint;

  /**
   * A nested binding for the included title bar; its own children are reached through it, not
   * through fields here.
   */
  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHint;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; parameters follow
   * the order in which bind checks the views.
   */
  private ActivityCertificateInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView img,
      @NonNull TextView imgHint, @NonNull TextView name, @NonNull TextView nameHint,
      @NonNull TextView next, @NonNull TextView no, @NonNull TextView noHint, @NonNull TextView time,
      @NonNull TextView timeHint, @NonNull TitleLayoutBinding top, @NonNull TextView type,
      @NonNull TextView typeHint) {
    this.rootView = rootView;
    this.img = img;
    this.imgHint = imgHint;
    this.name = name;
    this.nameHint = nameHint;
    this.next = next;
    this.no = no;
    this.noHint = noHint;
    this.time = time;
    this.timeHint = timeHint;
    this.top = top;
    this.type = type;
    this.typeHint = typeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the addView below
    // attaches it, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_certificate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // The only way past this block without returning is a break, so the code after it runs only
    // for a missing view; with both no and type absent, no is found first and is the one reported.
    missingId: {
      id = R.id.img;
      // The declared type drives the generic lookup's cast, so a view with this id of another
      // class fails with ClassCastException, not the missing-view message.
      RecyclerView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_hint;
      TextView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_hint;
      TextView nameHint = ViewBindings.findChildViewById(rootView, id);
      if (nameHint == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.no_hint;
      TextView noHint = ViewBindings.findChildViewById(rootView, id);
      if (noHint == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_hint;
      TextView timeHint = ViewBindings.findChildViewById(rootView, id);
      if (timeHint == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Presence is checked before binding, so a missing include is reported under the top id
      // rather than failing inside the nested bind.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_hint;
      TextView typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; eleven of these are TextViews, so a
      // swap would still compile but would put views in the wrong fields.
      return new ActivityCertificateInfoBinding((LinearLayout) rootView, img, imgHint, name,
          nameHint, next, no, noHint, time, timeHint, binding_top, type, typeHint);
    }
    // id holds the id whose lookup failed; getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
