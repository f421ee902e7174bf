/*
 * Holds typed references to the views of the dialog_layout_high_resubmit layout, whose root is a
 * RelativeLayout. Its nine children are four EditText inputs, an ImageView, a LinearLayout, a
 * nested RelativeLayout and two TextViews. inflate produces the tree and passes it to bind, which
 * must find all nine views before the private constructor runs. Otherwise bind throws, naming the
 * first missing ID.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class DialogLayoutHighResubmitBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etChangeCause;

  @NonNull
  public final EditText etChangeDesc;

  @NonNull
  public final EditText etChangeInfluence;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llChangeForm;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogLayoutHighResubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etChangeCause, @NonNull EditText etChangeDesc,
      @NonNull EditText etChangeInfluence, @NonNull EditText etContent,
      @NonNull ImageView ivClose, @NonNull LinearLayout llChangeForm,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etChangeCause = etChangeCause;
    this.etChangeDesc = etChangeDesc;
    this.etChangeInfluence = etChangeInfluence;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.llChangeForm = llChangeForm;
    this.rlTitle = rlTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutHighResubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutHighResubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root itself. A given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_layout_high_resubmit, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutHighResubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // If et_change_desc is missing, et_change_cause has already been found, the block exits at the
    // second check, and et_change_influence through tv_title are never searched.
    missingId: {
      id = R.id.et_change_cause;
      EditText etChangeCause = ViewBindings.findChildViewById(rootView, id);
      if (etChangeCause == null) {
        break missingId;
      }

      id = R.id.et_change_desc;
      EditText etChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (etChangeDesc == null) {
        break missingId;
      }

      id = R.id.et_change_influence;
      EditText etChangeInfluence = ViewBindings.findChildViewById(rootView, id);
      if (etChangeInfluence == null) {
        break missingId;
      }

      id = R.id.et_content;
      // et_content is looked up as EditText here, while ActivityProcessTaskBinding types its own
      // et_content as TextView. Each binding casts against its own layout, so the same ID name can
      // map to different view classes.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_change_form;
      LinearLayout llChangeForm = ViewBindings.findChildViewById(rootView, id);
      if (llChangeForm == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Arguments follow the constructor's parameter
      // order, so swapping the four same-typed EditText arguments would still compile but bind the
      // wrong fields.
      return new DialogLayoutHighResubmitBinding((RelativeLayout) rootView, etChangeCause,
          etChangeDesc, etChangeInfluence, etContent, ivClose, llChangeForm, rlTitle, tvSure,
          tvTitle);
    }
    // Turns the failing ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
