/*
 * Holds typed references to the views of the activity_certification layout. Either inflate
 * overload builds the view tree and hands its root to bind, which looks up twenty-five children by
 * id in a fixed order and passes them to the private constructor. bind is also the entry point for
 * a tree inflated elsewhere. Every field is final and set once, so a binding stays tied to the one
 * tree it was built from. The nested title bar is exposed as its own TitleLayoutBinding rather
 * than as a View.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;
import com.bradeza.szjz.utils.RoundImageView;

public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null once an instance exists, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final TextView birth;

  @NonNull
  public final EditText certName;

  @NonNull
  public final EditText certNo;

  @NonNull
  public final TextView certTime;

  @NonNull
  public final TextView certType;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText idCardNum;

  @NonNull
  public final RecyclerView imags;

  @NonNull
  public final RecyclerView imgDefault;

  /**
   * imgF and imgZ use the app's own RoundImageView type, so the layout must hold that class at
   * those ids or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView imgF;

  @NonNull
  public final RoundImageView imgZ;

  @NonNull
  public final ImageView ivDeleteF;

  @NonNull
  public final ImageView ivDeleteZ;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText personName;

  @NonNull
  public final TextView sex;

  @NonNull
  public final ImageView takePhotoF;

  @NonNull
  public final TextView takePhotoTxtF;

  @NonNull
  public final TextView takePhotoTxtZ;

  @NonNull
  public final ImageView takePhotoZ;

  @NonNull
  public final LinearLayout tips;

  /**
   * A nested binding, not a view: bind wraps the view found at R.id.top with
   * TitleLayoutBinding.bind, so the title bar's children are reached through this object.
   */
  @NonNull
  public final TitleLayoutBinding top;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView workEndTime;

  @NonNull
  public final TextView workStartTime;

  /**
   * Private, so bind is the only place an instance is created; it only stores references and
   * checks nothing itself.
   */
  private ActivityCertificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView birth,
      @NonNull EditText certName, @NonNull EditText certNo, @NonNull TextView certTime,
      @NonNull TextView certType, @NonNull EditText email, @NonNull EditText idCardNum,
      @NonNull RecyclerView imags, @NonNull RecyclerView imgDefault, @NonNull RoundImageView imgF,
      @NonNull RoundImageView imgZ, @NonNull ImageView ivDeleteF, @NonNull ImageView ivDeleteZ,
      @NonNull TextView next, @NonNull EditText personName, @NonNull TextView sex,
      @NonNull ImageView takePhotoF, @NonNull TextView takePhotoTxtF,
      @NonNull TextView takePhotoTxtZ, @NonNull ImageView takePhotoZ, @NonNull LinearLayout tips,
      @NonNull TitleLayoutBinding top, @NonNull TextView unit, @NonNull TextView workEndTime,
      @NonNull TextView workStartTime) {
    this.rootView = rootView;
    this.birth = birth;
    this.certName = certName;
    this.certNo = certNo;
    this.certTime = certTime;
    this.certType = certType;
    this.email = email;
    this.idCardNum = idCardNum;
    this.imags = imags;
    this.imgDefault = imgDefault;
    this.imgF = imgF;
    this.imgZ = imgZ;
    this.ivDeleteF = ivDeleteF;
    this.ivDeleteZ = ivDeleteZ;
    this.next = next;
    this.personName = personName;
    this.sex = sex;
    this.takePhotoF = takePhotoF;
    this.takePhotoTxtF = takePhotoTxtF;
    this.takePhotoTxtZ = takePhotoTxtZ;
    this.takePhotoZ = takePhotoZ;
    this.tips = tips;
    this.top = top;
    this.unit = unit;
    this.workEndTime = workEndTime;
    this.workStartTime = workStartTime;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout; it returns the same object bind received, after
   * the cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout's top view, and bind would then search and cast the wrong view; the
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a lookup then fails, the view has already been added
      // to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. The lookup order decides which id is reported
   * when several are missing: if both cert_no and email are absent, the message names cert_no.
   */
  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birth;
      // findChildViewById is generic, so this assignment casts to TextView; a view of another type
      // under this id throws ClassCastException here, not the missing-view exception.
      TextView birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.cert_name;
      EditText certName = ViewBindings.findChildViewById(rootView, id);
      if (certName == null) {
        break missingId;
      }

      id = R.id.cert_no;
      EditText certNo = ViewBindings.findChildViewById(rootView, id);
      if (certNo == null) {
        break missingId;
      }

      id = R.id.certTime;
      TextView certTime = ViewBindings.findChildViewById(rootView, id);
      if (certTime == null) {
        break missingId;
      }

      id = R.id.cert_type;
      TextView certType = ViewBindings.findChildViewById(rootView, id);
      if (certType == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.id_card_num;
      EditText idCardNum = ViewBindings.findChildViewById(rootView, id);
      if (idCardNum == null) {
        break missingId;
      }

      id = R.id.imags;
      RecyclerView imags = ViewBindings.findChildViewById(rootView, id);
      if (imags == null) {
        break missingId;
      }

      id = R.id.img_default;
      RecyclerView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.imgF;
      RoundImageView imgF = ViewBindings.findChildViewById(rootView, id);
      if (imgF == null) {
        break missingId;
      }

      id = R.id.imgZ;
      RoundImageView imgZ = ViewBindings.findChildViewById(rootView, id);
      if (imgZ == null) {
        break missingId;
      }

      id = R.id.iv_deleteF;
      ImageView ivDeleteF = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteF == null) {
        break missingId;
      }

      id = R.id.iv_deleteZ;
      ImageView ivDeleteZ = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteZ == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.personName;
      EditText personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.takePhotoF;
      ImageView takePhotoF = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoF == null) {
        break missingId;
      }

      id = R.id.takePhotoTxtF;
      TextView takePhotoTxtF = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTxtF == null) {
        break missingId;
      }

      id = R.id.takePhotoTxtZ;
      TextView takePhotoTxtZ = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTxtZ == null) {
        break missingId;
      }

      id = R.id.takePhotoZ;
      ImageView takePhotoZ = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoZ == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title view is found, before the remaining
      // lookups; if unit or a later view is missing, it is discarded along with everything else.
      TitleLayoutBinding binding_top = TitleLayoutBinding.bind(top);

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.workEndTime;
      TextView workEndTime = ViewBindings.findChildViewById(rootView, id);
      if (workEndTime == null) {
        break missingId;
      }

      id = R.id.workStartTime;
      TextView workStartTime = ViewBindings.findChildViewById(rootView, id);
      if (workStartTime == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new ActivityCertificationBinding((RelativeLayout) rootView, birth, certName, certNo,
          certTime, certType, email, idCardNum, imags, imgDefault, imgF, imgZ, ivDeleteF, ivDeleteZ,
          next, personName, sex, takePhotoF, takePhotoTxtF, takePhotoTxtZ, takePhotoZ, tips,
          binding_top, unit, workEndTime, workStartTime);
    }
    // Only a break reaches this point. The name has the form package:type/entry, e.g.
    // "com.bradeza.szjz:id/birth" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, never by returning null, so a caller cannot get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
