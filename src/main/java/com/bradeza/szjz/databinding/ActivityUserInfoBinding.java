/*
 * Collects the views of R.layout.activity_user_info, a LinearLayout with the TextViews birth,
 * idNum, mobile, name, sex, next and title, an editable email, a head image and an imags
 * RecyclerView. Unlike the screens that include the shared title bar, this layout holds leftBack
 * and title directly, and they are bound as plain fields. bind looks the views up in declaration
 * order. It either returns a complete binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.bradeza.szjz.R;

/**
 * Binding for R.layout.activity_user_info; its title bar is inline, not included.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birth;

  /**
   * email is the one EditText here, so its text can be typed by the user as well as set in code.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView idNum;

  @NonNull
  public final RecyclerView imags;

  /**
   * Found directly in this layout, not through a TitleLayoutBinding, so it is leftBack rather than
   * top.leftBack.
   */
  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView title;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView birth,
      @NonNull EditText email, @NonNull ImageView headImg, @NonNull TextView idNum,
      @NonNull RecyclerView imags, @NonNull ImageView leftBack, @NonNull TextView mobile,
      @NonNull TextView name, @NonNull TextView next, @NonNull TextView sex,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.birth = birth;
    this.email = email;
    this.headImg = headImg;
    this.idNum = idNum;
    this.imags = imags;
    this.leftBack = leftBack;
    this.mobile = mobile;
    this.name = name;
    this.next = next;
    this.sex = sex;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate applies parent's layout params without attaching; addView then
    // attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the code after the labeled block knows which id failed.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.birth;
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Field names drop the underscores from ids: head_img becomes headImg and left_back becomes
      // leftBack.
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.idNum;
      TextView idNum = ViewBindings.findChildViewById(rootView, id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.imags;
      RecyclerView imags = ViewBindings.findChildViewById(rootView, id);
      if (imags == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the root is cast to LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, birth, email, headImg, idNum,
          imags, leftBack, mobile, name, next, sex, title);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
