/*
 * Binds the fragment_process_task_info layout to typed fields: inflate builds the tree, and bind
 * looks up five LinearLayouts and nineteen TextViews by id in a fixed order, then passes them with
 * the NestedScrollView root to the private constructor. Every lookup is required, so one absent id
 * makes bind throw instead of returning a partial binding. The fields are final and public, giving
 * callers direct access after a single bind.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class FragmentProcessTaskInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The five LinearLayout fields are typed as LinearLayout; a layout change that gives any of
   * these ids another view class makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout llChangeTask;

  @NonNull
  public final LinearLayout llProcessTemplate;

  @NonNull
  public final LinearLayout llShareTask;

  @NonNull
  public final LinearLayout llTargetState;

  @NonNull
  public final LinearLayout llTaskDesc;

  /**
   * The TextView fields follow; each is set exactly once in the constructor and never reassigned,
   * since all are final.
   */
  @NonNull
  public final TextView tvApprovalPolicy;

  @NonNull
  public final TextView tvApprovingPerson;

  @NonNull
  public final TextView tvChangeCause;

  @NonNull
  public final TextView tvChangeCauseLook;

  @NonNull
  public final TextView tvChangeDesc;

  @NonNull
  public final TextView tvChangeDescLook;

  @NonNull
  public final TextView tvChangeInfluence;

  @NonNull
  public final TextView tvChangeInfluenceLook;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvProcessName;

  @NonNull
  public final TextView tvProcessTemplate;

  @NonNull
  public final TextView tvSharePermission;

  @NonNull
  public final TextView tvShareValidity;

  @NonNull
  public final TextView tvShareWith;

  @NonNull
  public final TextView tvShareWithDesc;

  @NonNull
  public final TextView tvTargetState;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskDescLook;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Private, so the only way to build an instance is bind, which ensures all twenty-four child
   * arguments are non-null; argument order here must match the call in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentProcessTaskInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llChangeTask, @NonNull LinearLayout llProcessTemplate,
      @NonNull LinearLayout llShareTask, @NonNull LinearLayout llTargetState,
      @NonNull LinearLayout llTaskDesc, @NonNull TextView tvApprovalPolicy,
      @NonNull TextView tvApprovingPerson, @NonNull TextView tvChangeCause,
      @NonNull TextView tvChangeCauseLook, @NonNull TextView tvChangeDesc,
      @NonNull TextView tvChangeDescLook, @NonNull TextView tvChangeInfluence,
      @NonNull TextView tvChangeInfluenceLook, @NonNull TextView tvCreateTime,
      @NonNull TextView tvProcessName, @NonNull TextView tvProcessTemplate,
      @NonNull TextView tvSharePermission, @NonNull TextView tvShareValidity,
      @NonNull TextView tvShareWith, @NonNull TextView tvShareWithDesc,
      @NonNull TextView tvTargetState, @NonNull TextView tvTaskDesc,
      @NonNull TextView tvTaskDescLook, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.llChangeTask = llChangeTask;
    this.llProcessTemplate = llProcessTemplate;
    this.llShareTask = llShareTask;
    this.llTargetState = llTargetState;
    this.llTaskDesc = llTaskDesc;
    this.tvApprovalPolicy = tvApprovalPolicy;
    this.tvApprovingPerson = tvApprovingPerson;
    this.tvChangeCause = tvChangeCause;
    this.tvChangeCauseLook = tvChangeCauseLook;
    this.tvChangeDesc = tvChangeDesc;
    this.tvChangeDescLook = tvChangeDescLook;
    this.tvChangeInfluence = tvChangeInfluence;
    this.tvChangeInfluenceLook = tvChangeInfluenceLook;
    this.tvCreateTime = tvCreateTime;
    this.tvProcessName = tvProcessName;
    this.tvProcessTemplate = tvProcessTemplate;
    this.tvSharePermission = tvSharePermission;
    this.tvShareValidity = tvShareValidity;
    this.tvShareWith = tvShareWith;
    this.tvShareWithDesc = tvShareWithDesc;
    this.tvTargetState = tvTargetState;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskDescLook = tvTaskDescLook;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params and attachToParent
    // must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; passing
    // parent still lets the root get its layout params.
    View root = inflater.inflate(R.layout.fragment_process_task_info, parent, false);
    // Attaching needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProcessTaskInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the constructor's parameter order, alphabetical by field name with the
    // LinearLayouts first; that order decides which id is reported, so if ll_share_task and
    // tv_task_name are both absent, ll_share_task is named because it is third of twenty-four.
    missingId: {
      id = R.id.ll_change_task;
      // findChildViewById returns a generic type inferred from the assignment, so the cast to
      // LinearLayout happens here; a view with this id but of another class throws
      // ClassCastException rather than breaking out.
      LinearLayout llChangeTask = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTask == null) {
        break missingId;
      }

      id = R.id.ll_process_template;
      LinearLayout llProcessTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llProcessTemplate == null) {
        break missingId;
      }

      id = R.id.ll_share_task;
      LinearLayout llShareTask = ViewBindings.findChildViewById(rootView, id);
      if (llShareTask == null) {
        break missingId;
      }

      id = R.id.ll_target_state;
      LinearLayout llTargetState = ViewBindings.findChildViewById(rootView, id);
      if (llTargetState == null) {
        break missingId;
      }

      id = R.id.ll_task_desc;
      LinearLayout llTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDesc == null) {
        break missingId;
      }

      // The nineteen TextView lookups follow the same pattern; each assigns id before the lookup,
      // so a break leaves id pointing at the one that failed.
      id = R.id.tv_approval_policy;
      TextView tvApprovalPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalPolicy == null) {
        break missingId;
      }

      id = R.id.tv_approving_person;
      TextView tvApprovingPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovingPerson == null) {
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

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_process_name;
      TextView tvProcessName = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessName == null) {
        break missingId;
      }

      id = R.id.tv_process_template;
      TextView tvProcessTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTemplate == null) {
        break missingId;
      }

      id = R.id.tv_share_permission;
      TextView tvSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission == null) {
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

      id = R.id.tv_share_with_desc;
      TextView tvShareWithDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithDesc == null) {
        break missingId;
      }

      id = R.id.tv_target_state;
      TextView tvTargetState = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetState == null) {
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

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the inflated root
      // to be a NestedScrollView.
      return new FragmentProcessTaskInfoBinding((NestedScrollView) rootView, llChangeTask,
          llProcessTemplate, llShareTask, llTargetState, llTaskDesc, tvApprovalPolicy,
          tvApprovingPerson, tvChangeCause, tvChangeCauseLook, tvChangeDesc, tvChangeDescLook,
          tvChangeInfluence, tvChangeInfluenceLook, tvCreateTime, tvProcessName, tvProcessTemplate,
          tvSharePermission, tvShareValidity, tvShareWith, tvShareWithDesc, tvTargetState,
          tvTaskDesc, tvTaskDescLook, tvTaskName);
    }
    // Reached only through a break; id still holds the failing id, and getResourceName turns it
    // into a package:type/entry string, such as one ending in id/tv_task_name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a layout lacking a
    // required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
