/*
 * Holds typed references to the 26 child views of the layout_project_info layout under its
 * LinearLayout root: TextViews, one ImageView and several nested LinearLayouts. inflate builds the
 * tree and hands its root to bind; bind can also be called on a view inflated from the same
 * layout. bind looks the children up one at a time in a fixed order and builds the object only
 * when every one is found, so each public field is non-null on any instance. The first missing
 * child stops the search and becomes the ID named in the NullPointerException.
 */
package com.bradeza.szjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class LayoutProjectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content1 through content8 are the first eight lookups in bind, in numeric order, so one
   * missing here is reported ahead of any other missing view.
   */
  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final TextView content5;

  @NonNull
  public final TextView content6;

  @NonNull
  public final TextView content7;

  @NonNull
  public final TextView content8;

  /**
   * hint1 through hint8 are resolved after all eight content views; a layout missing both hint2
   * and content5 reports content5.
   */
  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final TextView hint4;

  @NonNull
  public final TextView hint5;

  @NonNull
  public final TextView hint6;

  @NonNull
  public final TextView hint7;

  @NonNull
  public final TextView hint8;

  /**
   * infoGone, infoMoreLl and ll4 through ll8 are held as LinearLayout, so the matching views in
   * the layout must be LinearLayouts or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout infoGone;

  /**
   * The only ImageView among the children.
   */
  @NonNull
  public final ImageView infoMore;

  @NonNull
  public final LinearLayout infoMoreLl;

  @NonNull
  public final TextView infoMoreText;

  @NonNull
  public final TextView infoName;

  /**
   * There are no ll1 to ll3 fields; only ll4 to ll8 are looked up.
   */
  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  /**
   * Private and called only from bind; its argument order must match the order of the final call
   * there, or fields of the same type would be silently swapped.
   */
  private LayoutProjectInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView content3, @NonNull TextView content4,
      @NonNull TextView content5, @NonNull TextView content6, @NonNull TextView content7,
      @NonNull TextView content8, @NonNull TextView hint1, @NonNull TextView hint2,
      @NonNull TextView hint3, @NonNull TextView hint4, @NonNull TextView hint5,
      @NonNull TextView hint6, @NonNull TextView hint7, @NonNull TextView hint8,
      @NonNull LinearLayout infoGone, @NonNull ImageView infoMore,
      @NonNull LinearLayout infoMoreLl, @NonNull TextView infoMoreText,
      @NonNull TextView infoName, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull LinearLayout ll6, @NonNull LinearLayout ll7, @NonNull LinearLayout ll8) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.content7 = content7;
    this.content8 = content8;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.hint5 = hint5;
    this.hint6 = hint6;
    this.hint7 = hint7;
    this.hint8 = hint8;
    this.infoGone = infoGone;
    this.infoMore = infoMore;
    this.infoMoreLl = infoMoreLl;
    this.infoMoreText = infoMoreText;
    this.infoName = infoName;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout root rather than the parent, so bind
    // can read it; attachment, when requested, is done by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_project_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block sets id before the lookup, so at a break id holds the ID that returned null;
    // later lookups are skipped.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      TextView content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content6;
      TextView content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      id = R.id.content7;
      TextView content7 = ViewBindings.findChildViewById(rootView, id);
      if (content7 == null) {
        break missingId;
      }

      // content8 is the last of the content group; with only content8 absent, seven lookups
      // succeed before the break.
      id = R.id.content8;
      TextView content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      // The hint group starts only after all content views are found.
      id = R.id.hint1;
      TextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint2;
      TextView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint3;
      TextView hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.hint4;
      TextView hint4 = ViewBindings.findChildViewById(rootView, id);
      if (hint4 == null) {
        break missingId;
      }

      id = R.id.hint5;
      TextView hint5 = ViewBindings.findChildViewById(rootView, id);
      if (hint5 == null) {
        break missingId;
      }

      id = R.id.hint6;
      TextView hint6 = ViewBindings.findChildViewById(rootView, id);
      if (hint6 == null) {
        break missingId;
      }

      id = R.id.hint7;
      TextView hint7 = ViewBindings.findChildViewById(rootView, id);
      if (hint7 == null) {
        break missingId;
      }

      id = R.id.hint8;
      TextView hint8 = ViewBindings.findChildViewById(rootView, id);
      if (hint8 == null) {
        break missingId;
      }

      // The info views are searched in the order info_gone, info_more, info_more_ll,
      // info_more_text, info_name.
      id = R.id.info_gone;
      LinearLayout infoGone = ViewBindings.findChildViewById(rootView, id);
      if (infoGone == null) {
        break missingId;
      }

      id = R.id.info_more;
      ImageView infoMore = ViewBindings.findChildViewById(rootView, id);
      if (infoMore == null) {
        break missingId;
      }

      id = R.id.info_more_ll;
      LinearLayout infoMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (infoMoreLl == null) {
        break missingId;
      }

      id = R.id.info_more_text;
      TextView infoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (infoMoreText == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      // The ll group is checked last, so any other missing view is reported before a missing ll
      // view.
      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutProjectInfoBinding((LinearLayout) rootView, content1, content2, content3,
          content4, content5, content6, content7, content8, hint1, hint2, hint3, hint4, hint5,
          hint6, hint7, hint8, infoGone, infoMore, infoMoreLl, infoMoreText, infoName, ll4, ll5,
          ll6, ll7, ll8);
    }
    // getResourceName turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
