/*
 * Wraps the certificate list row layout in an object that holds typed references to its six text
 * views and its RelativeLayout root, so callers reach them without repeated id lookups. Both
 * inflate overloads build the view tree and then pass the new view to bind, which is the only
 * place an instance is created. bind looks up each child in a fixed order, stops at the first one
 * it cannot find and throws with that id's resource name, so a binding is never returned with a
 * field left empty.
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

public final class ListItemCertificateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView certificateName;

  @NonNull
  public final TextView certificateNo;

  @NonNull
  public final TextView certificateStatus;

  @NonNull
  public final TextView certificateTime;

  @NonNull
  public final TextView certificateTimeTitle;

  @NonNull
  public final TextView look;

  /**
   * Same object as rootView, because bind casts the one view it was given for both, so root and
   * getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so bind is the only caller and every field is already checked non-null when it
   * arrives here.
   */
  private ListItemCertificateListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView certificateName, @NonNull TextView certificateNo,
      @NonNull TextView certificateStatus, @NonNull TextView certificateTime,
      @NonNull TextView certificateTimeTitle, @NonNull TextView look,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.certificateName = certificateName;
    this.certificateNo = certificateNo;
    this.certificateStatus = certificateStatus;
    this.certificateTime = certificateTime;
    this.certificateTimeTitle = certificateTimeTitle;
    this.look = look;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the new row, and bind would then search the wrong view; passing parent
    // still lets the root's layout attributes produce matching layout params.
    View root = inflater.inflate(R.layout.list_item_certificate_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCertificateListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.certificate_name;
      // findChildViewById is generic, so a view found under this id that is not a TextView fails
      // this assignment with ClassCastException rather than returning null.
      TextView certificateName = ViewBindings.findChildViewById(rootView, id);
      if (certificateName == null) {
        break missingId;
      }

      id = R.id.certificate_no;
      TextView certificateNo = ViewBindings.findChildViewById(rootView, id);
      if (certificateNo == null) {
        break missingId;
      }

      id = R.id.certificate_status;
      TextView certificateStatus = ViewBindings.findChildViewById(rootView, id);
      if (certificateStatus == null) {
        break missingId;
      }

      id = R.id.certificate_time;
      TextView certificateTime = ViewBindings.findChildViewById(rootView, id);
      if (certificateTime == null) {
        break missingId;
      }

      id = R.id.certificate_time_title;
      TextView certificateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificateTimeTitle == null) {
        break missingId;
      }

      id = R.id.look;
      TextView look = ViewBindings.findChildViewById(rootView, id);
      if (look == null) {
        break missingId;
      }

      // Cast of the same rootView used in the constructor call below, so a root that is not a
      // RelativeLayout throws ClassCastException here, after all six lookups have succeeded.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ListItemCertificateListBinding((RelativeLayout) rootView, certificateName,
          certificateNo, certificateStatus, certificateTime, certificateTimeTitle, look, root);
    }
    // Reached only through a break, so id still holds the lookup that returned null; if
    // certificate_status is absent, its name is reported and the three later lookups are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
