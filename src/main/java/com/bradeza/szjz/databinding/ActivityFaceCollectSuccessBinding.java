/*
 * Holds typed references to the views of the activity_face_collect_success layout: an image, two
 * text views and a nested title bar bound through TitleLayoutBinding. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each required child by ID in a fixed
 * order and builds the holder through the private constructor. A missing child stops the lookup
 * and ends in a NullPointerException naming that ID, so an instance only exists with every field
 * set.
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

public final class ActivityFaceCollectSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView next;

  /**
   * Wraps the included title layout: bind passes the child found under ID top to
   * TitleLayoutBinding.bind instead of storing the raw view.
   */
  @NonNull
  public final TitleLayoutBinding top;

  private ActivityFaceCollectSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView msg1, @NonNull TextView next, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.img = img;
    this.msg1 = msg1;
    this.next = next;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCollectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCollectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, while parent, when given, still supplies layout parameters. Attaching is done
    // separately below, so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_face_collect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCollectSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      return new ActivityFaceCollectSuccessBinding((LinearLayout) rootView, img, msg1, next,
          binding_top);
    }
    // Produces a name such as "com.bradeza.szjz:id/img" when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
