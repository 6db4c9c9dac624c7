/*
 * Maps the activity_login layout, whose root is a RelativeLayout, to sixteen typed fields: a check
 * box, eight text views, two plain edit fields, a CleanableEditText for user, two LinearLayouts, a
 * RelativeLayout and an image. inflate creates the tree and passes its root to bind. bind resolves
 * each ID in field order and returns a fully populated instance through the private constructor.
 * Any absent ID ends the lookup early with a NullPointerException carrying that resource's name,
 * so callers get every reference or none. Unlike the LinearLayout-rooted bindings, getRoot here
 * returns RelativeLayout.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;
import com.bradeza.szjz.utils.CleanableEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The RelativeLayout produced by the cast in bind, so getRoot returns the same view that was
   * inflated or bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView loginHintBottom;

  @NonNull
  public final TextView loginHintBottomAgreement;

  @NonNull
  public final TextView loginWay;

  @NonNull
  public final TextView loginbtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout paswll;

  @NonNull
  public final TextView register;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final TextView title;

  /**
   * Typed as the app's CleanableEditText, so the child with ID user must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CleanableEditText user;

  @NonNull
  public final EditText yzm;

  @NonNull
  public final LinearLayout yzmLl;

  @NonNull
  public final TextView yzmbtn;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull TextView forget, @NonNull TextView loginHintBottom,
      @NonNull TextView loginHintBottomAgreement, @NonNull TextView loginWay,
      @NonNull TextView loginbtn, @NonNull EditText password, @NonNull LinearLayout paswll,
      @NonNull TextView register, @NonNull RelativeLayout rlAgreement, @NonNull ImageView showHide,
      @NonNull TextView title, @NonNull CleanableEditText user, @NonNull EditText yzm,
      @NonNull LinearLayout yzmLl, @NonNull TextView yzmbtn) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.forget = forget;
    this.loginHintBottom = loginHintBottom;
    this.loginHintBottomAgreement = loginHintBottomAgreement;
    this.loginWay = loginWay;
    this.loginbtn = loginbtn;
    this.password = password;
    this.paswll = paswll;
    this.register = register;
    this.rlAgreement = rlAgreement;
    this.showHide = showHide;
    this.title = title;
    this.user = user;
    this.yzm = yzm;
    this.yzmLl = yzmLl;
    this.yzmbtn = yzmbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent until the
    // caller gives it one, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the RelativeLayout root rather than
    // parent; parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed check leave with break while id keeps the value just
    // tried. Control cannot fall off the end of the block, because its last statement returns.
    missingId: {
      // Resource IDs keep the layout's underscored names such as cb_check, while the matching
      // fields are camelCase, such as cbCheck.
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_hint_bottom;
      TextView loginHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (loginHintBottom == null) {
        break missingId;
      }

      id = R.id.login_hint_bottom_agreement;
      TextView loginHintBottomAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginHintBottomAgreement == null) {
        break missingId;
      }

      id = R.id.login_way;
      TextView loginWay = ViewBindings.findChildViewById(rootView, id);
      if (loginWay == null) {
        break missingId;
      }

      id = R.id.loginbtn;
      TextView loginbtn = ViewBindings.findChildViewById(rootView, id);
      if (loginbtn == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.paswll;
      LinearLayout paswll = ViewBindings.findChildViewById(rootView, id);
      if (paswll == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.rlAgreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.showHide;
      ImageView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user;
      // The generic findChildViewById result is cast to CleanableEditText on assignment, so a view
      // of another class under ID user throws ClassCastException instead of yielding null.
      CleanableEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.yzm;
      EditText yzm = ViewBindings.findChildViewById(rootView, id);
      if (yzm == null) {
        break missingId;
      }

      id = R.id.yzm_ll;
      LinearLayout yzmLl = ViewBindings.findChildViewById(rootView, id);
      if (yzmLl == null) {
        break missingId;
      }

      id = R.id.yzmbtn;
      TextView yzmbtn = ViewBindings.findChildViewById(rootView, id);
      if (yzmbtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share the type
      // TextView, so a swapped pair would still compile but bind the wrong views.
      return new ActivityLoginBinding((RelativeLayout) rootView, cbCheck, forget, loginHintBottom,
          loginHintBottomAgreement, loginWay, loginbtn, password, paswll, register, rlAgreement,
          showHide, title, user, yzm, yzmLl, yzmbtn);
    }
    // Reached only through break, so id is one of the 16 IDs above, for example
    // "com.bradeza.szjz:id/cb_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
