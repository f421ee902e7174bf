/*
 * Binds the fragment_task_info layout, rooted in a NestedScrollView, to 37 typed child fields:
 * eight LinearLayouts, 28 TextViews and one ExpandText. The two inflate overloads build the tree
 * and pass its root to bind. bind looks each child up by id in alphabetical order of id name and
 * stops at the first one absent, throwing an exception that names it. Otherwise it hands the root
 * and all 37 views positionally to the private constructor. Nothing else is stored, and each field
 * is assigned once and never changes.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.ExpandText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTaskInfoBinding implements ViewBinding {
  /**
   * This field is kept private and exposed only through getRoot(), which narrows the ViewBinding
   * return type to NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These eight LinearLayout fields, like every field below them, are non-null only because bind
   * never calls the constructor while any lookup has come back null.
   */
  @NonNull
  public final LinearLayout llApprovalPolicy;

  @NonNull
  public final LinearLayout llChangeForm;

  @NonNull
  public final LinearLayout llChangeTask;

  @NonNull
  public final LinearLayout llCreateName;

  @NonNull
  public final LinearLayout llSharePermission;

  @NonNull
  public final LinearLayout llShareTask;

  @NonNull
  public final LinearLayout llShareUrl;

  @NonNull
  public final LinearLayout llShareWith;

  @NonNull
  public final TextView tvApprovalPolicy;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvAttachmentsDesc;

  @NonNull
  public final TextView tvBelongOrganization;

  @NonNull
  public final TextView tvBizItemStatusDesc;

  @NonNull
  public final TextView tvBizItemStatusText;

  @NonNull
  public final TextView tvChangeApprovalName;

  @NonNull
  public final TextView tvChangeCause;

  @NonNull
  public final TextView tvChangeCauseLook;

  @NonNull
  public final TextView tvChangeCreateName;

  @NonNull
  public final TextView tvChangeDesc;

  @NonNull
  public final TextView tvChangeDescLook;

  @NonNull
  public final TextView tvChangeInfluence;

  @NonNull
  public final TextView tvChangeInfluenceLook;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvCopyShareUrl;

  @NonNull
  public final TextView tvCreateName;

  /**
   * This is the only field declared as ExpandText rather than TextView, so code that reads it gets
   * that type without casting.
   */
  @NonNull
  public final ExpandText tvExecutorName;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvFinishTimeDesc;

  @NonNull
  public final TextView tvSharePermission;

  @NonNull
  public final TextView tvShareUrl;

  @NonNull
  public final TextView tvShareValidity;

  @NonNull
  public final TextView tvShareWith;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeDesc;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskDescLook;

  @NonNull
  public final TextView tvTaskType;

  /**
   * The parameters are positional and 28 of them share the TextView type. A reordered argument at
   * the call in bind still compiles but wires a field to the wrong view, so this parameter order,
   * the assignments and that call must stay aligned.
   */
  private FragmentTaskInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llApprovalPolicy, @NonNull LinearLayout llChangeForm,
      @NonNull LinearLayout llChangeTask, @NonNull LinearLayout llCreateName,
      @NonNull LinearLayout llSharePermission, @NonNull LinearLayout llShareTask,
      @NonNull LinearLayout llShareUrl, @NonNull LinearLayout llShareWith,
      @NonNull TextView tvApprovalPolicy, @NonNull TextView tvAttachments,
      @NonNull TextView tvAttachmentsDesc, @NonNull TextView tvBelongOrganization,
      @NonNull TextView tvBizItemStatusDesc, @NonNull TextView tvBizItemStatusText,
      @NonNull TextView tvChangeApprovalName, @NonNull TextView tvChangeCause,
      @NonNull TextView tvChangeCauseLook, @NonNull TextView tvChangeCreateName,
      @NonNull TextView tvChangeDesc, @NonNull TextView tvChangeDescLook,
      @NonNull TextView tvChangeInfluence, @NonNull TextView tvChangeInfluenceLook,
      @NonNull TextView tvChangeTime, @NonNull TextView tvCopyShareUrl,
      @NonNull TextView tvCreateName, @NonNull ExpandText tvExecutorName,
      @NonNull TextView tvFinishTime, @NonNull TextView tvFinishTimeDesc,
      @NonNull TextView tvSharePermission, @NonNull TextView tvShareUrl,
      @NonNull TextView tvShareValidity, @NonNull TextView tvShareWith,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeDesc,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskDescLook,
      @NonNull TextView tvTaskType) {
    // These are plain reference assignments; no view is read or changed, so building the binding
    // has no effect on the tree.
    this.rootView = rootView;
    this.llApprovalPolicy = llApprovalPolicy;
    this.llChangeForm = llChangeForm;
    this.llChangeTask = llChangeTask;
    this.llCreateName = llCreateName;
    this.llSharePermission = llSharePermission;
    this.llShareTask = llShareTask;
    this.llShareUrl = llShareUrl;
    this.llShareWith = llShareWith;
    this.tvApprovalPolicy = tvApprovalPolicy;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsDesc = tvAttachmentsDesc;
    this.tvBelongOrganization = tvBelongOrganization;
    this.tvBizItemStatusDesc = tvBizItemStatusDesc;
    this.tvBizItemStatusText = tvBizItemStatusText;
    this.tvChangeApprovalName = tvChangeApprovalName;
    this.tvChangeCause = tvChangeCause;
    this.tvChangeCauseLook = tvChangeCauseLook;
    this.tvChangeCreateName = tvChangeCreateName;
    this.tvChangeDesc = tvChangeDesc;
    this.tvChangeDescLook = tvChangeDescLook;
    this.tvChangeInfluence = tvChangeInfluence;
    this.tvChangeInfluenceLook = tvChangeInfluenceLook;
    this.tvChangeTime = tvChangeTime;
    this.tvCopyShareUrl = tvCopyShareUrl;
    this.tvCreateName = tvCreateName;
    this.tvExecutorName = tvExecutorName;
    this.tvFinishTime = tvFinishTime;
    this.tvFinishTimeDesc = tvFinishTimeDesc;
    this.tvSharePermission = tvSharePermission;
    this.tvShareUrl = tvShareUrl;
    this.tvShareValidity = tvShareValidity;
    this.tvShareWith = tvShareWith;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeDesc = tvStartTimeDesc;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskDescLook = tvTaskDescLook;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // This returns exactly the view given to bind, which is the same object inflate added to
    // parent when attaching was requested.
    return rootView;
  }

  @NonNull
  public static FragmentTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes have no parent to produce
    // LayoutParams from, and the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams, and attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block past the return. Control then reaches the name
    // lookup and throw, and no later lookup is attempted.
    missingId: {
      // Lookups run in alphabetical order of id name, with the eight ll_ ids before the tv_ ids.
      // When several views are absent, only the first in this order is reported, and the others
      // surface one at a time as each earlier one is restored.
      id = R.id.ll_approval_policy;
      LinearLayout llApprovalPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llApprovalPolicy == null) {
        break missingId;
      }

      id = R.id.ll_change_form;
      LinearLayout llChangeForm = ViewBindings.findChildViewById(rootView, id);
      if (llChangeForm == null) {
        break missingId;
      }

      id = R.id.ll_change_task;
      LinearLayout llChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTask == null) {
        break missingId;
      }

      id = R.id.ll_create_name;
      LinearLayout llCreateName = ViewBindings.findChildViewById(rootView, id);
      if (llCreateName == null) {
        break missingId;
      }

      id = R.id.ll_share_permission;
      LinearLayout llSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (llSharePermission == null) {
        break missingId;
      }

      id = R.id.ll_share_task;
      LinearLayout llShareTask = ViewBindings.findChildViewById(rootView, id);
      if (llShareTask == null) {
        break missingId;
      }

      id = R.id.ll_share_url;
      LinearLayout llShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (llShareUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_with;
      LinearLayout llShareWith = ViewBindings.findChildViewById(rootView, id);
      if (llShareWith == null) {
        break missingId;
      }

      // The 29 tv_ lookups follow the same pattern. findChildViewById searches the root's
      // descendants, so a view with one of these ids anywhere under the scroll view satisfies its
      // check. If two descendants share an id, the one found first in child order is bound.
      id = R.id.tv_approval_policy;
      TextView tvApprovalPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalPolicy == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachments_desc;
      TextView tvAttachmentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsDesc == null) {
        break missingId;
      }

      id = R.id.tv_belong_organization;
      TextView tvBelongOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongOrganization == null) {
        break missingId;
      }

      id = R.id.tv_biz_item_status_desc;
      TextView tvBizItemStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBizItemStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_biz_item_status_text;
      TextView tvBizItemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvBizItemStatusText == null) {
        break missingId;
      }

      id = R.id.tv_change_approval_name;
      TextView tvChangeApprovalName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeApprovalName == null) {
        break missingId;
      }

      id = R.id.tv_change_cause;
      TextView tvChangeCause = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCause == null) {
        break missingId;
      }

      id = R.id.tv_change_cause_look;
      TextView tvChangeCauseLook = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCauseLook == null) {
        break missingId;
      }

      id = R.id.tv_change_create_name;
      TextView tvChangeCreateName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCreateName == null) {
        break missingId;
      }

      id = R.id.tv_change_desc;
      TextView tvChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDesc == null) {
        break missingId;
      }

      id = R.id.tv_change_desc_look;
      TextView tvChangeDescLook = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDescLook == null) {
        break missingId;
      }

      id = R.id.tv_change_influence;
      TextView tvChangeInfluence = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInfluence == null) {
        break missingId;
      }

      id = R.id.tv_change_influence_look;
      TextView tvChangeInfluenceLook = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInfluenceLook == null) {
        break missingId;
      }

      id = R.id.tv_change_time;
      TextView tvChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      id = R.id.tv_copy_share_url;
      TextView tvCopyShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyShareUrl == null) {
        break missingId;
      }

      id = R.id.tv_create_name;
      TextView tvCreateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateName == null) {
        break missingId;
      }

      // The type comes from an unchecked generic cast inferred from the left-hand side. A view of
      // another class with this id throws ClassCastException at this assignment instead of
      // reaching the null check.
      id = R.id.tv_executor_name;
      ExpandText tvExecutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutorName == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_finish_time_desc;
      TextView tvFinishTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_permission;
      TextView tvSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission == null) {
        break missingId;
      }

      id = R.id.tv_share_url;
      TextView tvShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_validity;
      TextView tvShareValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValidity == null) {
        break missingId;
      }

      id = R.id.tv_share_with;
      TextView tvShareWith = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWith == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_desc;
      TextView tvStartTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_desc_look;
      TextView tvTaskDescLook = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescLook == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      // This is reached only when all 37 checks passed. The cast assumes the layout root is a
      // NestedScrollView, so any other root type throws ClassCastException here even after every
      // lookup succeeded.
      return new FragmentTaskInfoBinding((NestedScrollView) rootView, llApprovalPolicy, llChangeForm,
          llChangeTask, llCreateName, llSharePermission, llShareTask, llShareUrl, llShareWith,
          tvApprovalPolicy, tvAttachments, tvAttachmentsDesc, tvBelongOrganization,
          tvBizItemStatusDesc, tvBizItemStatusText, tvChangeApprovalName, tvChangeCause,
          tvChangeCauseLook, tvChangeCreateName, tvChangeDesc, tvChangeDescLook, tvChangeInfluence,
          tvChangeInfluenceLook, tvChangeTime, tvCopyShareUrl, tvCreateName, tvExecutorName,
          tvFinishTime, tvFinishTimeDesc, tvSharePermission, tvShareUrl, tvShareValidity,
          tvShareWith, tvStartTime, tvStartTimeDesc, tvTaskDesc, tvTaskDescLook, tvTaskType);
    }
    // Example: with all ll_ views present and tv_attachments_desc absent, the checks for
    // tv_approval_policy and tv_attachments pass and id is left as R.id.tv_attachments_desc. The
    // message is then the fixed prefix followed by its package:id/tv_attachments_desc name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and of both inflate overloads get
    // either a fully populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
