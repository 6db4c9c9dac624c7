/*
 * Binds the views of the activity_project_info layout to typed fields, so callers reach them
 * without repeated id lookups. The inflate overloads inflate the layout and pass the root to bind;
 * a caller can also pass an already inflated root to bind directly. bind looks up each required
 * child in a fixed order and hands them to the private constructor. It wraps the baseinfo section
 * in its own LayoutProjectInfoBinding rather than storing it as a View. If a required view is
 * absent, bind throws instead of returning a partly filled binding, so every public field is
 * non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class ActivityProjectInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, whose return type
   * narrows the ViewBinding contract from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressHint;

  /**
   * Held as a nested binding, so the views inside the baseinfo section are reached through
   * LayoutProjectInfoBinding's fields rather than through a raw View.
   */
  @NonNull
  public final LayoutProjectInfoBinding baseinfo;

  @NonNull
  public final LinearLayout cjf;

  @NonNull
  public final TextView info1Name;

  @NonNull
  public final TextView info2Name;

  @NonNull
  public final ImageView infoMore1;

  @NonNull
  public final LinearLayout infoMore1Ll;

  @NonNull
  public final TextView infoMore1Text;

  @NonNull
  public final ImageView infoMore2;

  @NonNull
  public final LinearLayout infoMore2Ll;

  @NonNull
  public final TextView infoMore2Text;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout projectInfo;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final TextView xinzhi;

  @NonNull
  public final LinearLayout zhibiaoxinxi;

  @NonNull
  public final TextView zhouqi;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityProjectInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView addressHint, @NonNull LayoutProjectInfoBinding baseinfo,
      @NonNull LinearLayout cjf, @NonNull TextView info1Name, @NonNull TextView info2Name,
      @NonNull ImageView infoMore1, @NonNull LinearLayout infoMore1Ll,
      @NonNull TextView infoMore1Text, @NonNull ImageView infoMore2,
      @NonNull LinearLayout infoMore2Ll, @NonNull TextView infoMore2Text,
      @NonNull ImageView leftBack, @NonNull TextView name, @NonNull LinearLayout projectInfo,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull TextView status, @NonNull TextView title, @NonNull RelativeLayout top,
      @NonNull RelativeLayout topRl, @NonNull TextView type, @NonNull TextView typeHint,
      @NonNull TextView xinzhi, @NonNull LinearLayout zhibiaoxinxi, @NonNull TextView zhouqi) {
    this.rootView = rootView;
    this.address = address;
    this.addressHint = addressHint;
    this.baseinfo = baseinfo;
    this.cjf = cjf;
    this.info1Name = info1Name;
    this.info2Name = info2Name;
    this.infoMore1 = infoMore1;
    this.infoMore1Ll = infoMore1Ll;
    this.infoMore1Text = infoMore1Text;
    this.infoMore2 = infoMore2;
    this.infoMore2Ll = infoMore2Ll;
    this.infoMore2Text = infoMore2Text;
    this.leftBack = leftBack;
    this.name = name;
    this.projectInfo = projectInfo;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.status = status;
    this.title = title;
    this.top = top;
    this.topRl = topRl;
    this.type = type;
    this.typeHint = typeHint;
    this.xinzhi = xinzhi;
    this.zhibiaoxinxi = zhibiaoxinxi;
    this.zhouqi = zhouqi;
  }

  /**
   * Returns the same object that was passed to bind, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater builds no
   * LayoutParams for the root, so the root gets them only when it is later added to a container.
   */
  @NonNull
  public static ActivityProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams for that parent's
    // type. False is always passed for attaching, because with true the inflater returns the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_project_info, parent, false);
    // Attaching is done here by hand instead, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProjectInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When the block is left early it still names the view that was
    // not found, which the error message below reports.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out to the error path, and
    // only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this order and the first missing id wins. If address and addressHint are
      // found but baseinfo is not, id is R.id.baseinfo when the block is left, and later ids are
      // never checked.
      id = R.id.address;
      // The generic result is cast to the type of the local variable, so a view of another class
      // carrying this id fails here with a ClassCastException rather than returning null.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_hint;
      TextView addressHint = ViewBindings.findChildViewById(rootView, id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.baseinfo;
      // Fetched as a plain View because only its children are typed, through the wrapping binding.
      View baseinfo = ViewBindings.findChildViewById(rootView, id);
      if (baseinfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so whatever it does happens
      // before cjf and the later ids are checked.
      LayoutProjectInfoBinding baseinfoBinding = LayoutProjectInfoBinding.bind(baseinfo);

      id = R.id.cjf;
      LinearLayout cjf = ViewBindings.findChildViewById(rootView, id);
      if (cjf == null) {
        break missingId;
      }

      id = R.id.info1_name;
      TextView info1Name = ViewBindings.findChildViewById(rootView, id);
      if (info1Name == null) {
        break missingId;
      }

      id = R.id.info2_name;
      TextView info2Name = ViewBindings.findChildViewById(rootView, id);
      if (info2Name == null) {
        break missingId;
      }

      id = R.id.info_more1;
      ImageView infoMore1 = ViewBindings.findChildViewById(rootView, id);
      if (infoMore1 == null) {
        break missingId;
      }

      id = R.id.info_more1_ll;
      LinearLayout infoMore1Ll = ViewBindings.findChildViewById(rootView, id);
      if (infoMore1Ll == null) {
        break missingId;
      }

      id = R.id.info_more1_text;
      TextView infoMore1Text = ViewBindings.findChildViewById(rootView, id);
      if (infoMore1Text == null) {
        break missingId;
      }

      id = R.id.info_more2;
      ImageView infoMore2 = ViewBindings.findChildViewById(rootView, id);
      if (infoMore2 == null) {
        break missingId;
      }

      id = R.id.info_more2_ll;
      LinearLayout infoMore2Ll = ViewBindings.findChildViewById(rootView, id);
      if (infoMore2Ll == null) {
        break missingId;
      }

      id = R.id.info_more2_text;
      TextView infoMore2Text = ViewBindings.findChildViewById(rootView, id);
      if (infoMore2Text == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.projectInfo;
      LinearLayout projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_hint;
      TextView typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      id = R.id.xinzhi;
      TextView xinzhi = ViewBindings.findChildViewById(rootView, id);
      if (xinzhi == null) {
        break missingId;
      }

      id = R.id.zhibiaoxinxi;
      LinearLayout zhibiaoxinxi = ViewBindings.findChildViewById(rootView, id);
      if (zhibiaoxinxi == null) {
        break missingId;
      }

      id = R.id.zhouqi;
      TextView zhouqi = ViewBindings.findChildViewById(rootView, id);
      if (zhouqi == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root element must be a RelativeLayout.
      // The cast runs only after every child lookup has succeeded.
      return new ActivityProjectInfoBinding((RelativeLayout) rootView, address, addressHint,
          baseinfoBinding, cjf, info1Name, info2Name, infoMore1, infoMore1Ll, infoMore1Text,
          infoMore2, infoMore2Ll, infoMore2Text, leftBack, name, projectInfo, recyclerView1,
          recyclerView2, status, title, top, topRl, type, typeHint, xinzhi, zhibiaoxinxi, zhouqi);
    }
    // getResourceName turns the integer id back into its full resource name, of the form
    // package:id/entry, so the message shows a name such as one ending in id/address instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups stopped there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
