/*
 * View binding for the activity_create_share_task layout. inflate builds the view tree and passes
 * it to bind, which looks up eleven required children by id in a fixed order and builds the
 * binding only if all are present. The first missing view makes bind throw a NullPointerException
 * naming its resource, and later ids are never checked.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateShareTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTaskDesc;

  /**
   * A container found by id rather than a TextView; its children are not bound here.
   */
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
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityCreateShareTaskBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCreateShareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateShareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added to parent by hand afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_share_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateShareTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups below decides which id is reported: if both tv_ok and tv_upload are
    // missing, only tv_ok is named.
    missingId: {
      id = R.id.et_task_desc;
      // The result is assigned to the declared type, so a view with this id but of another class
      // throws ClassCastException rather than breaking out.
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
      // Fetched as a RecyclerView; this binding sets no adapter or layout manager.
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

      // Every lookup has succeeded here; the cast requires the layout's root to be a LinearLayout.
      return new ActivityCreateShareTaskBinding((LinearLayout) rootView, etTaskDesc, llShareMembers,
          rvPriority, tvExecutor, tvFileName, tvOk, tvPlanTime, tvSharedNum, tvTaskName, tvUpload,
          tvValidity);
    }
    // id still holds the value set just before the failing lookup, which gives a resource name
    // such as package:id/tv_validity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
