/*
 * Binds the activity_face_collect layout under a LinearLayout root: one ImageView, a RecyclerView,
 * six TextView fields and the title bar as a nested TitleLayoutBinding. Either inflate overload
 * builds the tree and passes its root to bind. bind checks nine ids in a fixed order and either
 * hands all the views to the private constructor or throws, naming the first id it could not find.
 * Fields are final and set once per binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityFaceCollectBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot after bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView imgDefault;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final TextView msg3;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  /**
   * Built by TitleLayoutBinding.bind from the view at R.id.top, so callers reach the title bar's
   * children through this object.
   */
  @NonNull
  public final TitleLayoutBinding top;

  /**
   * Private, so only bind creates instances; it stores the references it is given and checks
   * nothing.
   */
  private ActivityFaceCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull RecyclerView imgDefault, @NonNull TextView msg, @NonNull TextView msg1,
      @NonNull TextView msg2, @NonNull TextView msg3, @NonNull TextView next,
      @NonNull TextView title, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.img = img;
    this.imgDefault = imgDefault;
    this.msg = msg;
    this.msg1 = msg1;
    this.msg2 = msg2;
    this.msg3 = msg3;
    this.next = next;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent, which is
    // what bind must cast and search.
    View root = inflater.inflate(R.layout.activity_face_collect, parent, false);
    // A true flag with a null parent fails on addView before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes the reported id: if msg1 and title are both missing, the message names
   * msg1, because it is checked first.
   */
  @NonNull
  public static ActivityFaceCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      // findChildViewById is generic, so this assignment casts to ImageView; a view of another
      // type under this id throws ClassCastException instead of the missing-view exception.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_default;
      RecyclerView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.msg3;
      TextView msg3 = ViewBindings.findChildViewById(rootView, id);
      if (msg3 == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is created before the constructor call, so the top field is complete
      // once the outer binding exists.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityFaceCollectBinding((LinearLayout) rootView, img, imgDefault, msg, msg1,
          msg2, msg3, next, title, binding_top);
    }
    // The resource name has the form package:type/entry, e.g. "com.bradeza.szjz:id/msg2" when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
