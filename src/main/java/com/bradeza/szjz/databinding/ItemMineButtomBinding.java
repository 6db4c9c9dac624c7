/*
 * Holds typed references to the children of the item_mine_buttom layout: an ImageView and two
 * TextViews under a RelativeLayout root. inflate creates the layout from resources and delegates
 * to bind; bind can also wrap an existing view of the same layout. The views are looked up in a
 * fixed order and the object is built only once all three are found, so every public field is
 * non-null once an instance exists.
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

public final class ItemMineButtomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView functionImg;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final TextView functionNum;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private ItemMineButtomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView functionImg,
      @NonNull TextView functionName, @NonNull TextView functionNum) {
    this.rootView = rootView;
    this.functionImg = functionImg;
    this.functionName = functionName;
    this.functionNum = functionNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineButtomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no container, so the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineButtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied by hand below, so the value
    // handed to bind is the inflated root and never the parent. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_mine_buttom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineButtomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still holding the
    // ID that failed; for example, a layout lacking function_num reports that ID after
    // function_img and function_name are found.
    missingId: {
      id = R.id.function_img;
      ImageView functionImg = ViewBindings.findChildViewById(rootView, id);
      if (functionImg == null) {
        break missingId;
      }

      id = R.id.function_name;
      TextView functionName = ViewBindings.findChildViewById(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.function_num;
      TextView functionNum = ViewBindings.findChildViewById(rootView, id);
      if (functionNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMineButtomBinding((RelativeLayout) rootView, functionImg, functionName,
          functionNum);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
