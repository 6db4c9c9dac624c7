/*
 * Binds the activity_main layout, rooted in a RelativeLayout, to eight typed views: a
 * RelativeLayout, a FrameLayout, a text view, two LinearLayouts and three image views. inflate
 * creates the tree, detached or attached, and passes its root to bind. bind finds each child by ID
 * in declaration order and returns an instance only when all eight are present. The first missing
 * ID is turned into its resource name and thrown inside a NullPointerException.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMainBtn;

  /**
   * A FrameLayout held by reference only; this class does nothing with its contents, so anything
   * placed inside it is the caller's concern.
   */
  @NonNull
  public final FrameLayout activityMainFragment;

  @NonNull
  public final TextView center;

  @NonNull
  public final ImageView centerLogo;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeImg;

  @NonNull
  public final LinearLayout mine;

  @NonNull
  public final ImageView mineImg;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainBtn, @NonNull FrameLayout activityMainFragment,
      @NonNull TextView center, @NonNull ImageView centerLogo, @NonNull LinearLayout home,
      @NonNull ImageView homeImg, @NonNull LinearLayout mine, @NonNull ImageView mineImg) {
    this.rootView = rootView;
    this.activityMainBtn = activityMainBtn;
    this.activityMainFragment = activityMainFragment;
    this.center = center;
    this.centerLogo = centerLogo;
    this.home = home;
    this.homeImg = homeImg;
    this.mine = mine;
    this.mineImg = mineImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result is unattached and the layout root gets
    // no layout parameters from a parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the root is already in parent's hierarchy when the lookups
      // happen; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.activity_main_btn;
      // Each lookup is typed by its assignment target, so a child with this ID that is not a
      // RelativeLayout raises ClassCastException instead of reaching the null check.
      RelativeLayout activityMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBtn == null) {
        break missingId;
      }

      id = R.id.activity_main_fragment;
      FrameLayout activityMainFragment = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFragment == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.centerLogo;
      ImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_img;
      ImageView homeImg = ViewBindings.findChildViewById(rootView, id);
      if (homeImg == null) {
        break missingId;
      }

      id = R.id.mine;
      LinearLayout mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.mine_img;
      ImageView mineImg = ViewBindings.findChildViewById(rootView, id);
      if (mineImg == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned non-null; the cast of rootView assumes the
      // layout root is a RelativeLayout, matching getRoot's return type.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMainBtn,
          activityMainFragment, center, centerLogo, home, homeImg, mine, mineImg);
    }
    // The message names the first missing ID, for example "com.bradeza.szjz:id/home_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
