/*
 * Holds typed references to the views of the activity_create_simple_share_task layout. Either
 * inflate method builds the view tree and hands its root to bind, which finds eleven required
 * child views by ID. bind then passes them, with the root, to the private constructor. Whether a
 * caller inflates a new tree or binds an existing one, a missing view stops construction with an
 * exception naming that view's ID. The resulting object only holds final references, and getRoot
 * returns the top LinearLayout.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ActivityCreateSimpleShareTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTaskDesc;

  @NonNull
  public final LinearLayout llShareMembers;

  @NonNull
  public final RecyclerView rvPriority;

  @NonNull
  public final TextView tvExecutor;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvSharedNum;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvValidity;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCreateSimpleShareTaskBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTaskDesc, @NonNull LinearLayout llShareMembers,
      @NonNull RecyclerView rvPriority, @NonNull TextView tvExecutor, @NonNull TextView tvFileName,
      @NonNull TextView tvOk, @NonNull TextView tvPlanTime, @NonNull TextView tvSharedNum,
      @NonNull TextView tvTaskName, @NonNull TextView tvUpload, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.etTaskDesc = etTaskDesc;
    this.llShareMembers = llShareMembers;
    this.rvPriority = rvPriority;
    this.tvExecutor = tvExecutor;
    this.tvFileName = tvFileName;
    this.tvOk = tvOk;
    this.tvPlanTime = tvPlanTime;
    this.tvSharedNum = tvSharedNum;
    this.tvTaskName = tvTaskName;
    this.tvUpload = tvUpload;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSimpleShareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSimpleShareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent only supplies
    // layout params, and the call returns the new root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_create_simple_share_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSimpleShareTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first missing view leaves the block. For example, if
    // tv_file_name is absent, the exception names it, and tv_ok through tv_validity are never
    // searched.
    missingId: {
      id = R.id.et_task_desc;
      // findChildViewById searches the descendants of rootView, so the target can sit at any
      // depth. A view of another class under this ID fails with ClassCastException at the
      // assignment.
      EditText etTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDesc == null) {
        break missingId;
      }

      id = R.id.ll_share_members;
      LinearLayout llShareMembers = ViewBindings.findChildViewById(rootView, id);
      if (llShareMembers == null) {
        break missingId;
      }

      id = R.id.rv_priority;
      RecyclerView rvPriority = ViewBindings.findChildViewById(rootView, id);
      if (rvPriority == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      TextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_shared_num;
      TextView tvSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so every field of the new object is
      // non-null.
      return new ActivityCreateSimpleShareTaskBinding((LinearLayout) rootView, etTaskDesc,
          llShareMembers, rvPriority, tvExecutor, tvFileName, tvOk, tvPlanTime, tvSharedNum,
          tvTaskName, tvUpload, tvValidity);
    }
    // Turns the numeric ID left in id into its resource name, so the message shows the layout's ID
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
