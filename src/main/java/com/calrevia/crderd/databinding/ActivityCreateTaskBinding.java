/*
 * View binding for the activity_create_task layout, which has a LinearLayout root and seven
 * required children. bind finds the views in a fixed order and builds the binding only when every
 * one is present. Otherwise it throws a NullPointerException naming the first missing resource.
 * inflate builds the view tree and routes it through bind.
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

public final class ActivityCreateTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTaskDesc;

  @NonNull
  public final RecyclerView rvPriority;

  @NonNull
  public final TextView tvExecutor;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so the public fields are set only once bind has found all seven views.
   */
  private ActivityCreateTaskBinding(@NonNull LinearLayout rootView, @NonNull EditText etTaskDesc,
      @NonNull RecyclerView rvPriority, @NonNull TextView tvExecutor, @NonNull TextView tvOk,
      @NonNull TextView tvPlanTime, @NonNull TextView tvTaskName, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etTaskDesc = etTaskDesc;
    this.rvPriority = rvPriority;
    this.tvExecutor = tvExecutor;
    this.tvOk = tvOk;
    this.tvPlanTime = tvPlanTime;
    this.tvTaskName = tvTaskName;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params, and then added manually, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block leaves id set to the view that was not found, and the
    // success path returns before the code after it runs.
    missingId: {
      id = R.id.et_task_desc;
      // findChildViewById searches below the root rather than the root itself, and a view of the
      // wrong class here throws ClassCastException on assignment.
      EditText etTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDesc == null) {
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCreateTaskBinding((LinearLayout) rootView, etTaskDesc, rvPriority,
          tvExecutor, tvOk, tvPlanTime, tvTaskName, tvUpload);
    }
    // Resolves the missing id to a name such as package:id/tv_upload for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
