/*
 * Wraps the item_task_audit_opinion layout in a binding that exposes eighteen child views of its
 * LinearLayout root: three ImageViews, six LinearLayouts and nine TextViews. The inflate overloads
 * inflate the layout with attachToRoot false, add the root to the parent only when asked, and then
 * delegate to bind. bind looks up each child by id in a fixed order and builds the binding through
 * the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTaskAuditOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of these fields is ever null on an instance, because bind throws before construction if
   * any child is missing.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOverrule;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTurnDesc;

  @NonNull
  public final LinearLayout llTurnPerson;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvOverruleNode;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTurnDesc;

  @NonNull
  public final TextView tvTurnPerson;

  @NonNull
  public final TextView tvUserName;

  /**
   * findChildViewById is generic, so the assignment in bind casts; the view under view_line must
   * be a TextView or a subclass, or a ClassCastException is thrown there.
   */
  @NonNull
  public final TextView viewLine;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate.
   */
  private ItemTaskAuditOpinionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHead, @NonNull ImageView ivStatus, @NonNull LinearLayout llName,
      @NonNull LinearLayout llOverrule, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTurnDesc,
      @NonNull LinearLayout llTurnPerson, @NonNull TextView tvNodeName,
      @NonNull TextView tvOverruleNode, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull TextView tvTimeDesc, @NonNull TextView tvTurnDesc, @NonNull TextView tvTurnPerson,
      @NonNull TextView tvUserName, @NonNull TextView viewLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.ivStatus = ivStatus;
    this.llName = llName;
    this.llOverrule = llOverrule;
    this.llRemark = llRemark;
    this.llTime = llTime;
    this.llTurnDesc = llTurnDesc;
    this.llTurnPerson = llTurnPerson;
    this.tvNodeName = tvNodeName;
    this.tvOverruleNode = tvOverruleNode;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTurnDesc = tvTurnDesc;
    this.tvTurnPerson = tvTurnPerson;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, matching the cast performed in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAuditOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAuditOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps the parent's layout parameters on the root
    // while leaving the attach decision to attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_audit_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAuditOpinionBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break exits the block it still holds the id
    // that failed.
    int id;
    missingId: {
      // Lookups follow the order of the ids below; with both iv_status and tv_remark absent, the
      // exception names iv_status because it is checked first.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_overrule;
      LinearLayout llOverrule = ViewBindings.findChildViewById(rootView, id);
      if (llOverrule == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_turn_desc;
      LinearLayout llTurnDesc = ViewBindings.findChildViewById(rootView, id);
      if (llTurnDesc == null) {
        break missingId;
      }

      id = R.id.ll_turn_person;
      LinearLayout llTurnPerson = ViewBindings.findChildViewById(rootView, id);
      if (llTurnPerson == null) {
        break missingId;
      }

      id = R.id.tv_node_name;
      TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tv_overrule_node;
      TextView tvOverruleNode = ViewBindings.findChildViewById(rootView, id);
      if (tvOverruleNode == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_turn_desc;
      TextView tvTurnDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnDesc == null) {
        break missingId;
      }

      id = R.id.tv_turn_person;
      TextView tvTurnPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnPerson == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      TextView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a LinearLayout; the arguments
      // must stay in the constructor's parameter order, as several share a type and a swap would
      // still compile.
      return new ItemTaskAuditOpinionBinding((LinearLayout) rootView, ivArrow, ivHead, ivStatus,
          llName, llOverrule, llRemark, llTime, llTurnDesc, llTurnPerson, tvNodeName, tvOverruleNode,
          tvRemark, tvTime, tvTimeDesc, tvTurnDesc, tvTurnPerson, tvUserName, viewLine);
    }
    // getResourceName converts the numeric id back into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
