/*
 * Binds the activity_more_function layout: two RecyclerViews, a text view and a nested title bar
 * held as TitleLayoutBinding, all under a LinearLayout root. inflate creates the tree and
 * delegates to bind. bind looks up more_func, take, top and total_list in that order and returns
 * an instance only when each is present. A missing child halts the lookups, and its name is thrown
 * in a NullPointerException.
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

public final class ActivityMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView reference only; this class sets neither adapter nor layout manager, so the
   * caller must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView moreFunc;

  @NonNull
  public final TextView take;

  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final RecyclerView totalList;

  private ActivityMoreFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreFunc, @NonNull TextView take, @NonNull TitleLayoutBinding top,
      @NonNull RecyclerView totalList) {
    this.rootView = rootView;
    this.moreFunc = moreFunc;
    this.take = take;
    this.top = top;
    this.totalList = totalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.more_func;
      RecyclerView moreFunc = ViewBindings.findChildViewById(rootView, id);
      if (moreFunc == null) {
        break missingId;
      }

      id = R.id.take;
      TextView take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // TitleLayoutBinding.bind runs before total_list is checked, so it is called even when that
      // later lookup fails.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.total_list;
      RecyclerView totalList = ViewBindings.findChildViewById(rootView, id);
      if (totalList == null) {
        break missingId;
      }

      // Argument order follows the constructor, where two parameters share the type RecyclerView;
      // swapping moreFunc and totalList would compile but bind the lists the other way round.
      return new ActivityMoreFunctionBinding((LinearLayout) rootView, moreFunc, take, binding_top,
          totalList);
    }
    // For example "com.bradeza.szjz:id/total_list" when the second list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
