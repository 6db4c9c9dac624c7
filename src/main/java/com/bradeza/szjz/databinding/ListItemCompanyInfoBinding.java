/*
 * Binds the company info row layout, a RelativeLayout root holding a RoundImageView and four text
 * views, kept as final fields for direct access. Both inflate overloads build the view tree and
 * pass it to bind, which resolves the five children in declaration order. bind builds the binding
 * only when all five are present; otherwise it throws NullPointerException naming the first
 * missing id.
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

public final class ListItemCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView companyImg;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView personType;

  /**
   * Private and called only from bind; the four TextView parameters share a type, so their order
   * must match the field list, since a swap would still compile.
   */
  private ListItemCompanyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView companyImg, @NonNull TextView companyName,
      @NonNull TextView companyTime, @NonNull TextView name, @NonNull TextView personType) {
    this.rootView = rootView;
    this.companyImg = companyImg;
    this.companyName = companyName;
    this.companyTime = companyTime;
    this.name = name;
    this.personType = personType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container: no layout params come from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind needs as its root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_company_info, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompanyInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.company_img;
      // Typed to RoundImageView, so a view of another class under company_img throws
      // ClassCastException at this assignment.
      RoundImageView companyImg = ViewBindings.findChildViewById(rootView, id);
      if (companyImg == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_time;
      TextView companyTime = ViewBindings.findChildViewById(rootView, id);
      if (companyTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.person_type;
      TextView personType = ViewBindings.findChildViewById(rootView, id);
      if (personType == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new ListItemCompanyInfoBinding((RelativeLayout) rootView, companyImg, companyName,
          companyTime, name, personType);
    }
    // id names the lookup that broke out, for example person_type when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
