/*
 * Binds a RelativeLayout-rooted layout to thirty-one typed child views: an AppBarLayout with a
 * CollapsingToolbarLayout and appcompat Toolbar, a SlidingTabLayout, a NoScrollViewPager, and a
 * set of LinearLayouts, RelativeLayouts, ImageViews and TextViews. The inflate overloads create
 * the view tree and pass it to bind. bind searches for every child ID in the same order as the
 * fields and either returns a fully populated binding or throws. Each field is assigned once in
 * the private constructor, so a binding is tied to one inflated tree and must be created again if
 * the layout is re-inflated.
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

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarTopic;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field, even when the
   * layout element is a TextView subclass.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivPriorityIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPass;

  @NonNull
  public final LinearLayout llTaskButton;

  /**
   * Unlike the other ll-prefixed fields, this one is a RelativeLayout. bind requests that type, so
   * changing the layout element to a LinearLayout would make bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTaskComment;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopStatus;

  /**
   * The tab strip class comes from the com.flyco.tablayout package. bind requires the layout to
   * contain one under R.id.slidingTabLayout.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element must be
   * the appcompat class, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Both this field and appBarTopic use Material components classes, so the layout's elements
   * under these IDs must be those classes or their subclasses.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayoutTopic;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLinkedData;

  @NonNull
  public final TextView tvNoPass;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTaskCancel;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskNumber;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvUploading;

  /**
   * Typed as the project's NoScrollViewPager. An element under R.id.viewpager that is not a
   * NoScrollViewPager fails the lookup in bind with ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Many parameters share the TextView type, so swapping two adjacent arguments in the call from
   * bind would still compile but would silently bind views to the wrong fields. Keep the parameter
   * order, the field order and the lookup order identical.
   */
  private ActivityTaskBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarTopic,
      @NonNull TextView etContent, @NonNull ImageView ibLeft, @NonNull ImageView ivPriorityIcon,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPass,
      @NonNull LinearLayout llTaskButton, @NonNull RelativeLayout llTaskComment,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llTopStatus,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayoutTopic, @NonNull RelativeLayout toolbarLeft,
      @NonNull TextView toolbarTitle, @NonNull TextView tvFeedback, @NonNull TextView tvLinkedData,
      @NonNull TextView tvNoPass, @NonNull TextView tvOverdue, @NonNull TextView tvPass,
      @NonNull TextView tvPriority, @NonNull TextView tvSend, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDesc, @NonNull TextView tvSubmit, @NonNull TextView tvTaskCancel,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskNumber, @NonNull TextView tvTimeDesc,
      @NonNull TextView tvUploading, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.appBarTopic = appBarTopic;
    this.etContent = etContent;
    this.ibLeft = ibLeft;
    this.ivPriorityIcon = ivPriorityIcon;
    this.llBottom = llBottom;
    this.llPass = llPass;
    this.llTaskButton = llTaskButton;
    this.llTaskComment = llTaskComment;
    this.llTop = llTop;
    this.llTopStatus = llTopStatus;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.toolbarLayoutTopic = toolbarLayoutTopic;
    this.toolbarLeft = toolbarLeft;
    this.toolbarTitle = toolbarTitle;
    this.tvFeedback = tvFeedback;
    this.tvLinkedData = tvLinkedData;
    this.tvNoPass = tvNoPass;
    this.tvOverdue = tvOverdue;
    this.tvPass = tvPass;
    this.tvPriority = tvPriority;
    this.tvSend = tvSend;
    this.tvStatus = tvStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvSubmit = tvSubmit;
    this.tvTaskCancel = tvTaskCancel;
    this.tvTaskName = tvTaskName;
    this.tvTaskNumber = tvTaskNumber;
    this.tvTimeDesc = tvTimeDesc;
    this.tvUploading = tvUploading;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent-derived layout params
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false so that the inflated root is always the view returned
    // and bound. Attachment is handled separately below.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // id is reassigned before each search so that, on break, it still names the lookup that
      // failed.
      id = R.id.app_bar_topic;
      AppBarLayout appBarTopic = ViewBindings.findChildViewById(rootView, id);
      if (appBarTopic == null) {
        break missingId;
      }

      id = R.id.et_content;
      // Requested as TextView, so any TextView subclass under et_content is accepted here.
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

      id = R.id.ll_pass;
      LinearLayout llPass = ViewBindings.findChildViewById(rootView, id);
      if (llPass == null) {
        break missingId;
      }

      id = R.id.ll_task_button;
      LinearLayout llTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (llTaskButton == null) {
        break missingId;
      }

      id = R.id.ll_task_comment;
      // The RelativeLayout type asked for here must match the element in the layout; a
      // LinearLayout under this ID throws ClassCastException on assignment.
      RelativeLayout llTaskComment = ViewBindings.findChildViewById(rootView, id);
      if (llTaskComment == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_status;
      LinearLayout llTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (llTopStatus == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup resolves to the appcompat Toolbar imported above, so the found view must be an
      // instance of that class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_topic;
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

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_linked_data;
      TextView tvLinkedData = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedData == null) {
        break missingId;
      }

      id = R.id.tv_no_pass;
      TextView tvNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPass == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      // If both tv_pass and tv_send were missing, only tv_pass would be reported, because its
      // check runs first. The second absence shows up only after the first one is resolved.
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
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

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_task_cancel;
      TextView tvTaskCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCancel == null) {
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

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // This is the last of thirty-one lookups; getting past it means every required child was
      // found.
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be the RelativeLayout at the top of this layout; any other root type throws
      // ClassCastException before a binding exists.
      return new ActivityTaskBinding((RelativeLayout) rootView, appBarTopic, etContent, ibLeft,
          ivPriorityIcon, llBottom, llPass, llTaskButton, llTaskComment, llTop, llTopStatus,
          slidingTabLayout, toolbar, toolbarLayoutTopic, toolbarLeft, toolbarTitle, tvFeedback,
          tvLinkedData, tvNoPass, tvOverdue, tvPass, tvPriority, tvSend, tvStatus, tvStatusDesc,
          tvSubmit, tvTaskCancel, tvTaskName, tvTaskNumber, tvTimeDesc, tvUploading, viewpager);
    }
    // Execution reaches here only after a break. The message carries the full resource name, for
    // example one ending in id/tv_uploading, which identifies the missing child without needing
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
