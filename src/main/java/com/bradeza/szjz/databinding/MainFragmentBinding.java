/*
 * Binds the main fragment layout, whose RelativeLayout root holds nineteen required child views:
 * counters, an empty-state block, two RecyclerViews, a NestedScrollView and a SwipeRefreshLayout
 * among them. inflate builds the tree without attaching it through the inflater, then hands it to
 * bind, the only route to an instance. bind resolves every child by id into a final field. Lookups
 * run in a fixed order from daiban_img to total_list, and the first null ends the search with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradeza.szjz.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daibanImg;

  @NonNull
  public final TextView daibanNum;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RelativeLayout emptyRl;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final TextView guim;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final TextView msgNum;

  @NonNull
  public final RelativeLayout msgRl;

  @NonNull
  public final NestedScrollView nsInfo;

  @NonNull
  public final LinearLayout projectInfo;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final SwipeRefreshLayout smart;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout todoRl;

  @NonNull
  public final RecyclerView totalList;

  /**
   * Private and called only from bind with views already checked non-null; several parameters
   * share a type, such as the seven TextViews and the two RecyclerViews, so argument order must
   * match the field list, because a mismatch would still compile.
   */
  private MainFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView daibanImg,
      @NonNull TextView daibanNum, @NonNull ImageView emptyImg, @NonNull RelativeLayout emptyRl,
      @NonNull TextView emptyTxt, @NonNull TextView endTime, @NonNull RecyclerView functionList,
      @NonNull TextView guim, @NonNull TextView more, @NonNull ImageView msgImg,
      @NonNull TextView msgNum, @NonNull RelativeLayout msgRl, @NonNull NestedScrollView nsInfo,
      @NonNull LinearLayout projectInfo, @NonNull TextView projectName,
      @NonNull SwipeRefreshLayout smart, @NonNull TextView startTime,
      @NonNull RelativeLayout todoRl, @NonNull RecyclerView totalList) {
    this.rootView = rootView;
    this.daibanImg = daibanImg;
    this.daibanNum = daibanNum;
    this.emptyImg = emptyImg;
    this.emptyRl = emptyRl;
    this.emptyTxt = emptyTxt;
    this.endTime = endTime;
    this.functionList = functionList;
    this.guim = guim;
    this.more = more;
    this.msgImg = msgImg;
    this.msgNum = msgNum;
    this.msgRl = msgRl;
    this.nsInfo = nsInfo;
    this.projectInfo = projectInfo;
    this.projectName = projectName;
    this.smart = smart;
    this.startTime = startTime;
    this.todoRl = todoRl;
    this.totalList = totalList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: no layout params are derived from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new RelativeLayout; with true it would return
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, reported below.
    int id;
    missingId: {
      id = R.id.daiban_img;
      // Lookups search the views below rootView, including ones nested inside other child layouts,
      // not only its direct children.
      ImageView daibanImg = ViewBindings.findChildViewById(rootView, id);
      if (daibanImg == null) {
        break missingId;
      }

      id = R.id.daiban_num;
      TextView daibanNum = ViewBindings.findChildViewById(rootView, id);
      if (daibanNum == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_rl;
      // emptyRl is typed RelativeLayout, so a view of another class under empty_rl throws
      // ClassCastException here rather than yielding null.
      RelativeLayout emptyRl = ViewBindings.findChildViewById(rootView, id);
      if (emptyRl == null) {
        break missingId;
      }

      id = R.id.empty_txt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.function_list;
      // functionList and totalList are both RecyclerViews; each is matched only by its own id, so
      // the two ids must stay distinct in the layout.
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.guim;
      TextView guim = ViewBindings.findChildViewById(rootView, id);
      if (guim == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.msg_img;
      ImageView msgImg = ViewBindings.findChildViewById(rootView, id);
      if (msgImg == null) {
        break missingId;
      }

      id = R.id.msg_num;
      TextView msgNum = ViewBindings.findChildViewById(rootView, id);
      if (msgNum == null) {
        break missingId;
      }

      id = R.id.msgRl;
      RelativeLayout msgRl = ViewBindings.findChildViewById(rootView, id);
      if (msgRl == null) {
        break missingId;
      }

      id = R.id.nsInfo;
      NestedScrollView nsInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsInfo == null) {
        break missingId;
      }

      id = R.id.projectInfo;
      LinearLayout projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.smart;
      // The view under smart must be a SwipeRefreshLayout or a subclass of it, or this assignment
      // throws ClassCastException.
      SwipeRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.todoRl;
      RelativeLayout todoRl = ViewBindings.findChildViewById(rootView, id);
      if (todoRl == null) {
        break missingId;
      }

      id = R.id.total_list;
      // Last check; reaching the return below means all nineteen lookups found a view.
      RecyclerView totalList = ViewBindings.findChildViewById(rootView, id);
      if (totalList == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a layout whose root is not a RelativeLayout
      // throws ClassCastException only when every child exists.
      return new MainFragmentBinding((RelativeLayout) rootView, daibanImg, daibanNum, emptyImg,
          emptyRl, emptyTxt, endTime, functionList, guim, more, msgImg, msgNum, msgRl, nsInfo,
          projectInfo, projectName, smart, startTime, todoRl, totalList);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.bradeza.szjz:id/total_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
