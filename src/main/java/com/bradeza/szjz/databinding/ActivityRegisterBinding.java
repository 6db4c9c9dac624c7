/*
 * Binds the views of the activity_register layout to typed fields. Both inflate overloads inflate
 * the layout without letting the inflater attach it, then call bind. bind finds ten required
 * children in declaration order, wraps the top section in a TitleLayoutBinding, and builds the
 * instance only when all of them are present. Otherwise it throws, naming the first missing id.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getV;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password1;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final ImageView showHide1;

  @NonNull
  public final TextView title;

  /**
   * The title area is a nested TitleLayoutBinding, so its own views come through that binding
   * rather than through separate fields here.
   */
  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final EditText user;

  @NonNull
  public final EditText yzm;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView getV,
      @NonNull TextView next, @NonNull EditText password, @NonNull EditText password1,
      @NonNull ImageView showHide, @NonNull ImageView showHide1, @NonNull TextView title,
      @NonNull TitleLayoutBinding top, @NonNull EditText user, @NonNull EditText yzm) {
    this.rootView = rootView;
    this.getV = getV;
    this.next = next;
    this.password = password;
    this.password1 = password1;
    this.showHide = showHide;
    this.showHide1 = showHide1;
    this.title = title;
    this.top = top;
    this.user = user;
    this.yzm = yzm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout root that bind needs. The
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if getV and next exist but password does not, the block is left with id equal
      // to R.id.password and the remaining lookups are skipped.
      id = R.id.getV;
      TextView getV = ViewBindings.findChildViewById(rootView, id);
      if (getV == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      id = R.id.showHide1;
      ImageView showHide1 = ViewBindings.findChildViewById(rootView, id);
      if (showHide1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      // Looked up as a plain View. The typed title views live in the nested binding made from it.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is created before user and yzm are checked.
      TitleLayoutBinding topBinding = TitleLayoutBinding.bind(top);

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.yzm;
      EditText yzm = ViewBindings.findChildViewById(rootView, id);
      if (yzm == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root element must be a
      // LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, getV, next, password, password1,
          showHide, showHide1, title, topBinding, user, yzm);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
