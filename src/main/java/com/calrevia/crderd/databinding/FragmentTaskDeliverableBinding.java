/*
 * Binds the fragment_task_deliverable layout, whose root is a LinearLayout, to typed fields
 * through the same inflate-then-bind path. bind checks five child ids in a fixed order and throws
 * on the first one that is absent. refreshLayout is not looked up at all; it is taken from the
 * root itself.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTaskDeliverableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * This is the same object as rootView and the one getRoot() returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvData;

  private FragmentTaskDeliverableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout refreshLayout,
      @NonNull RecyclerView rvAttachment, @NonNull RecyclerView rvData,
      @NonNull TextView tvAttachment, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rvAttachment = rvAttachment;
    this.rvData = rvData;
    this.tvAttachment = tvAttachment;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDeliverableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDeliverableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to produce LayoutParams for the root. Attaching happens
    // in addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_deliverable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDeliverableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed check jumps straight to the code after this block. A partly filled binding is
    // never returned, and the later lookups are skipped.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root and can never return the root itself, so
      // the root is cast directly. A root of another type throws ClassCastException here, before
      // rv_attachment is looked up.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      id = R.id.rv_attachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      return new FragmentTaskDeliverableBinding((LinearLayout) rootView, llEmpty, refreshLayout,
          rvAttachment, rvData, tvAttachment, tvData);
    }
    // Example: if ll_empty, rv_attachment and rv_data are found but tv_attachment is not, id is
    // left as R.id.tv_attachment and that resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
