/*
 * Binds an inflated item_task layout, a CardView root with one image view and seven text views, to
 * final fields. Both inflate overloads inflate the layout, optionally attach it to parent, and
 * pass the root to bind. bind resolves the eight children by id in a fixed order and throws with
 * the first missing id's resource name. The resulting object holds direct references, so callers
 * can fill these views without further lookups.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPriorityIcon;

  @NonNull
  public final TextView tvCreateName;

  @NonNull
  public final TextView tvExecutorName;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskName;

  private ItemTaskBinding(@NonNull CardView rootView, @NonNull ImageView ivPriorityIcon,
      @NonNull TextView tvCreateName, @NonNull TextView tvExecutorName,
      @NonNull TextView tvOverdue, @NonNull TextView tvPlanTime, @NonNull TextView tvPriority,
      @NonNull TextView tvStatus, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivPriorityIcon = ivPriorityIcon;
    this.tvCreateName = tvCreateName;
    this.tvExecutorName = tvExecutorName;
    this.tvOverdue = tvOverdue;
    this.tvPlanTime = tvPlanTime;
    this.tvPriority = tvPriority;
    this.tvStatus = tvStatus;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters, while inflate
    // still returns the CardView root; with attachToRoot true it would return parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    // The eight lookups run in the order iv_priority_icon, tv_create_name, tv_executor_name,
    // tv_overdue, tv_plan_time, tv_priority, tv_status, tv_task_name, and id is set before each
    // one. If the first four are found but tv_plan_time is not, the break leaves id on
    // tv_plan_time, the message names it, and the last three are never searched. Only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.iv_priority_icon;
      ImageView ivPriorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityIcon == null) {
        break missingId;
      }

      id = R.id.tv_create_name;
      TextView tvCreateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateName == null) {
        break missingId;
      }

      id = R.id.tv_executor_name;
      TextView tvExecutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutorName == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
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

      // The root must be a CardView; any other root type throws ClassCastException here after all
      // children were found.
      return new ItemTaskBinding((CardView) rootView, ivPriorityIcon, tvCreateName,
          tvExecutorName, tvOverdue, tvPlanTime, tvPriority, tvStatus, tvTaskName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
