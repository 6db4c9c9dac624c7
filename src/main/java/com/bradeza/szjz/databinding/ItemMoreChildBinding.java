/*
 * Gives direct access to the four children of the item_more_child layout: two ImageViews and two
 * TextViews inside a RelativeLayout root. Both inflate overloads end in bind, which can also be
 * called on a view already inflated from this layout. bind checks the children one by one in a set
 * order and builds the object only when none is missing, so no public field is ever null.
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

public final class ItemMoreChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView functionImg;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final TextView functionNum;

  @NonNull
  public final ImageView moreTake;

  /**
   * Only bind calls this, and only after all four lookups returned non-null views.
   */
  private ItemMoreChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView functionImg,
      @NonNull TextView functionName, @NonNull TextView functionNum, @NonNull ImageView moreTake) {
    this.rootView = rootView;
    this.functionImg = functionImg;
    this.functionName = functionName;
    this.functionNum = functionNum;
    this.moreTake = moreTake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater's false argument plus the explicit addView, so inflate
    // returns the layout root for bind to read. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_more_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search only beneath rootView, in the order function_img, function_name,
    // function_num, more_take; the first one missing stops the search and its ID is what id holds
    // at the break.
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

      // Checked last, so a layout missing both function_name and more_take reports function_name.
      id = R.id.more_take;
      ImageView moreTake = ViewBindings.findChildViewById(rootView, id);
      if (moreTake == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemMoreChildBinding((RelativeLayout) rootView, functionImg, functionName,
          functionNum, moreTake);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
