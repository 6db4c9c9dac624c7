/*
 * Binds the activity_certificate_list layout, which holds a RecyclerView inside a
 * SmartRefreshLayout, a next button and the included title bar, to typed fields. inflate builds
 * the tree and passes it to bind. bind checks all four children by id before building the binding,
 * and throws with the missing child's name if any is absent.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradeza.szjz.R;

public final class ActivityCertificateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listRecycle;

  @NonNull
  public final TextView next;

  /**
   * A refresh container from the smartrefresh library, bound like the other views by id and stored
   * with its concrete type.
   */
  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TitleLayoutBinding top;

  private ActivityCertificateListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listRecycle, @NonNull TextView next, @NonNull SmartRefreshLayout smart,
      @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.listRecycle = listRecycle;
    this.next = next;
    this.smart = smart;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the addView step below attaches the root, and it
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_certificate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here, so the first missing view in this order is the one named; with
    // both next and smart absent, next is reported.
    missingId: {
      id = R.id.list_recycle;
      RecyclerView listRecycle = ViewBindings.findChildViewById(rootView, id);
      if (listRecycle == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The top view is confirmed present, then bound as its own layout so its children are
      // reachable through the nested binding.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      return new ActivityCertificateListBinding((RelativeLayout) rootView, listRecycle, next, smart,
          binding_top);
    }
    // id is the id whose lookup returned null, turned into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
