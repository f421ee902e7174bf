/*
 * Holds typed references to the views of the activity_process_task layout, whose root is a
 * RelativeLayout, under twenty named fields. These include an AppBarLayout, a
 * CollapsingToolbarLayout, a tab strip and a NoScrollViewPager. inflate creates the tree and
 * always routes it through bind. bind resolves each ID in field order and builds the object
 * through the private constructor only when every view exists. If any lookup returns null, bind
 * converts that ID to its resource name and throws NullPointerException, so it never returns a
 * partly filled binding. All fields are final and are set once, in the constructor.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

public final class ActivityProcessTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarTopic;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass under this ID, including
   * EditText.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivPriorityIcon;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Declared as RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout llTaskComment;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutTopic;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so only bind creates instances, after it has confirmed that all twenty views exist.
   */
  private ActivityProcessTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarTopic, @NonNull TextView etContent, @NonNull ImageView ibLeft,
      @NonNull ImageView ivPriorityIcon, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout llTaskComment, @NonNull LinearLayout llTop,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutTopic, @NonNull RelativeLayout toolbarLeft,
      @NonNull TextView toolbarTitle, @NonNull TextView tvApprove, @NonNull TextView tvOverdue,
      @NonNull TextView tvPriority, @NonNull TextView tvSend, @NonNull TextView tvStatus,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskNumber,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.appBarTopic = appBarTopic;
    this.etContent = etContent;
    this.ibLeft = ibLeft;
    this.ivPriorityIcon = ivPriorityIcon;
    this.llBottom = llBottom;
    this.llTaskComment = llTaskComment;
    this.llTop = llTop;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.toolbarLayoutTopic = toolbarLayoutTopic;
    this.toolbarLeft = toolbarLeft;
    this.toolbarTitle = toolbarTitle;
    this.tvApprove = tvApprove;
    this.tvOverdue = tvOverdue;
    this.tvPriority = tvPriority;
    this.tvSend = tvSend;
    this.tvStatus = tvStatus;
    this.tvTaskName = tvTaskName;
    this.tvTaskNumber = tvTaskNumber;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root rather than the
    // parent, and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_process_task, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The twenty lookups run in sequence. A layout missing both tv_send and viewpager reports only
    // tv_send, because the block is left at the first null and later IDs are never checked.
    missingId: {
      id = R.id.app_bar_topic;
      AppBarLayout appBarTopic = ViewBindings.findChildViewById(rootView, id);
      if (appBarTopic == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.iv_priority_icon;
      ImageView ivPriorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_task_comment;
      RelativeLayout llTaskComment = ViewBindings.findChildViewById(rootView, id);
      if (llTaskComment == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_topic;
      // Found by ID like every other view. Because the search covers all descendants of rootView,
      // how deep it is nested under the app bar does not affect the lookup.
      CollapsingToolbarLayout toolbarLayoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutTopic == null) {
        break missingId;
      }

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_approve;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_number;
      TextView tvTaskNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNumber == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The arguments follow the constructor's
      // parameter order, so swapping two arguments of the same type, such as tvApprove and
      // tvOverdue, would still compile but bind the wrong views.
      return new ActivityProcessTaskBinding((RelativeLayout) rootView, appBarTopic, etContent,
          ibLeft, ivPriorityIcon, llBottom, llTaskComment, llTop, slidingTabLayout, toolbar,
          toolbarLayoutTopic, toolbarLeft, toolbarTitle, tvApprove, tvOverdue, tvPriority, tvSend,
          tvStatus, tvTaskName, tvTaskNumber, viewpager);
    }
    // id still holds the ID that failed, because each step assigns it before searching.
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup is reported as NullPointerException rather than returning null, so callers
    // never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
