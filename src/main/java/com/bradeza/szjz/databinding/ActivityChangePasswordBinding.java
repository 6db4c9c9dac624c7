/*
 * Binds the views of the activity_change_password layout. inflate builds the tree, bind resolves
 * seventeen children by id in a fixed order, and the private constructor stores them. The root is
 * a LinearLayout, so getRoot and the final cast in bind use that type. Three EditText and three
 * ImageView fields sit alongside text and container views, all found the same way. The title bar
 * is held as a nested TitleLayoutBinding, and every field is final and set once per binding.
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

import com.bradeza.szjz.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; no lookup finds it, because bind casts the view it
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aganLl;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView newHint;

  @NonNull
  public final LinearLayout newLL;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout oldLL;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password1;

  @NonNull
  public final ImageView showHide;

  /**
   * Bound to the id showHide_0. View binding drops the underscore when it forms the Java name, so
   * searching for the id string finds the lookup in bind, not this field.
   */
  @NonNull
  public final ImageView showHide0;

  @NonNull
  public final ImageView showHide1;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView submit;

  /**
   * A TextView here, while the certification layout binds its own tips id as a LinearLayout; each
   * binding's field types follow its own layout file.
   */
  @NonNull
  public final TextView tips;

  /**
   * Wraps the view at R.id.top, so the title bar's children are reached through this object rather
   * than through a plain View.
   */
  @NonNull
  public final TitleLayoutBinding top;

  /**
   * Private, so only bind creates instances; it assigns the arguments as given and checks nothing.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aganLl, @NonNull TextView forget, @NonNull TextView newHint,
      @NonNull LinearLayout newLL, @NonNull TextView next, @NonNull LinearLayout oldLL,
      @NonNull EditText oldPassword, @NonNull EditText password, @NonNull EditText password1,
      @NonNull ImageView showHide, @NonNull ImageView showHide0, @NonNull ImageView showHide1,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView submit,
      @NonNull TextView tips, @NonNull TitleLayoutBinding top) {
    this.rootView = rootView;
    this.aganLl = aganLl;
    this.forget = forget;
    this.newHint = newHint;
    this.newLL = newLL;
    this.next = next;
    this.oldLL = oldLL;
    this.oldPassword = oldPassword;
    this.password = password;
    this.password1 = password1;
    this.showHide = showHide;
    this.showHide0 = showHide0;
    this.showHide1 = showHide1;
    this.step1 = step1;
    this.step2 = step2;
    this.submit = submit;
    this.tips = tips;
    this.top = top;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument; the return type is narrowed from
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root and not the parent; bind
    // depends on getting that root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // A true flag with a null parent fails here on addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing id stops the lookups at once. If both old_password and submit are absent, only
   * old_password is named, because it is checked first.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agan_ll;
      LinearLayout aganLl = ViewBindings.findChildViewById(rootView, id);
      if (aganLl == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.new_hint;
      TextView newHint = ViewBindings.findChildViewById(rootView, id);
      if (newHint == null) {
        break missingId;
      }

      id = R.id.newLL;
      LinearLayout newLL = ViewBindings.findChildViewById(rootView, id);
      if (newLL == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.oldLL;
      LinearLayout oldLL = ViewBindings.findChildViewById(rootView, id);
      if (oldLL == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password1;
      EditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.showHide;
      ImageView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      // The id spelled showHide_0 is a separate resource from showHide and showHide1, so each of
      // the three lookups can fail on its own.
      id = R.id.showHide_0;
      ImageView showHide0 = ViewBindings.findChildViewById(rootView, id);
      if (showHide0 == null) {
        break missingId;
      }

      id = R.id.showHide1;
      ImageView showHide1 = ViewBindings.findChildViewById(rootView, id);
      if (showHide1 == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Runs before the constructor call, so the nested binding is complete by the time it is
      // stored in the field top.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      // All seventeen lookups have succeeded here; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, aganLl, forget, newHint,
          newLL, next, oldLL, oldPassword, password, password1, showHide, showHide0, showHide1,
          step1, step2, submit, tips, binding_top);
    }
    // The id still holds the value from the lookup that broke out, e.g.
    // "com.bradeza.szjz:id/agan_ll" when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the stack trace shows
    // which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
