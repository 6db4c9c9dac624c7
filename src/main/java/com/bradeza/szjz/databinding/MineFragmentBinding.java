/*
 * Binds the mine fragment layout, whose root is a NestedScrollView rather than a RelativeLayout,
 * so getRoot() and the root cast in bind use that type. The layout has seventeen required
 * children, including LinearLayout rows, text views, image views, a RelativeLayout and one
 * RecyclerView, each exposed as a final field. inflate creates the tree unattached and passes it
 * to bind. bind checks the children in a fixed order from aboutll to user_img and either builds
 * the binding or throws NullPointerException for the first missing id.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Typed NestedScrollView to match the layout root; getRoot narrows its return type to that
   * class, so callers get the scroll view without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutll;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final LinearLayout clearll;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final LinearLayout forgetPassword;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final TextView goCollect;

  @NonNull
  public final LinearLayout layoutCloseAccount;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView slogin;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final ImageView userHeadImgStatus;

  @NonNull
  public final TextView userHeadTextStatus;

  @NonNull
  public final ImageView userImg;

  /**
   * Private and reached only from bind; four LinearLayouts, four ImageViews and seven TextViews
   * share types here, so argument order must follow the field list, because a swap would still
   * compile.
   */
  private MineFragmentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout aboutll,
      @NonNull ImageView clearImg, @NonNull LinearLayout clearll, @NonNull TextView fileSize,
      @NonNull LinearLayout forgetPassword, @NonNull RecyclerView functionList,
      @NonNull TextView functionName, @NonNull TextView goCollect,
      @NonNull LinearLayout layoutCloseAccount, @NonNull TextView logOut, @NonNull TextView name,
      @NonNull TextView slogin, @NonNull RelativeLayout topRl, @NonNull ImageView userHeadImg,
      @NonNull ImageView userHeadImgStatus, @NonNull TextView userHeadTextStatus,
      @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.aboutll = aboutll;
    this.clearImg = clearImg;
    this.clearll = clearll;
    this.fileSize = fileSize;
    this.forgetPassword = forgetPassword;
    this.functionList = functionList;
    this.functionName = functionName;
    this.goCollect = goCollect;
    this.layoutCloseAccount = layoutCloseAccount;
    this.logOut = logOut;
    this.name = name;
    this.slogin = slogin;
    this.topRl = topRl;
    this.userHeadImg = userHeadImg;
    this.userHeadImgStatus = userHeadImgStatus;
    this.userHeadTextStatus = userHeadTextStatus;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the NestedScrollView itself; with true, inflate would
    // return parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.aboutll;
      // Searches below rootView, so every required id must sit on a view inside the
      // NestedScrollView.
      LinearLayout aboutll = ViewBindings.findChildViewById(rootView, id);
      if (aboutll == null) {
        break missingId;
      }

      id = R.id.clear_img;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.clearll;
      LinearLayout clearll = ViewBindings.findChildViewById(rootView, id);
      if (clearll == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      LinearLayout forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.function_list;
      // R.id.function_list is also looked up by the main fragment binding; each bind searches only
      // the tree it is given, so the two lookups never see each other's views.
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.function_name;
      TextView functionName = ViewBindings.findChildViewById(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.go_collect;
      TextView goCollect = ViewBindings.findChildViewById(rootView, id);
      if (goCollect == null) {
        break missingId;
      }

      id = R.id.layout_closeAccount;
      // The id layout_closeAccount and the field layoutCloseAccount differ in form; callers use
      // the field, while the layout must keep the id spelled exactly as here.
      LinearLayout layoutCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAccount == null) {
        break missingId;
      }

      id = R.id.logOut;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.slogin;
      TextView slogin = ViewBindings.findChildViewById(rootView, id);
      if (slogin == null) {
        break missingId;
      }

      id = R.id.topRl;
      // topRl must be a RelativeLayout; a view of another class under this id throws
      // ClassCastException at this assignment.
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_head_img_status;
      ImageView userHeadImgStatus = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImgStatus == null) {
        break missingId;
      }

      id = R.id.user_head_text_status;
      TextView userHeadTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (userHeadTextStatus == null) {
        break missingId;
      }

      id = R.id.user_img;
      // Final lookup; if it succeeds, all seventeen children were found and the binding is built.
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView, so binding a view whose root is another class throws
      // ClassCastException after all seventeen lookups succeed.
      return new MineFragmentBinding((NestedScrollView) rootView, aboutll, clearImg, clearll,
          fileSize, forgetPassword, functionList, functionName, goCollect, layoutCloseAccount,
          logOut, name, slogin, topRl, userHeadImg, userHeadImgStatus, userHeadTextStatus, userImg);
    }
    // id holds the id that triggered the break. For example, a missing user_img yields "Missing
    // required view with ID: com.bradeza.szjz:id/user_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
