/*
 * Wraps a layout of two TextViews under a LinearLayoutCompat root in typed fields. inflate builds
 * R.layout.dialog_layout_comment_more and bind finds both children by ID, returning a binding or
 * throwing with the missing ID's name.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReply;

  private DialogLayoutCommentMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; the returned binding's root is then detached
    // and must be added by the caller.
    View root = inflater.inflate(R.layout.dialog_layout_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutCommentMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // tv_delete is checked first, so when both views are missing the exception names tv_delete.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat requires that class or a subclass; a platform LinearLayout
      // root would throw ClassCastException here.
      return new DialogLayoutCommentMoreBinding((LinearLayoutCompat) rootView, tvDelete, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
