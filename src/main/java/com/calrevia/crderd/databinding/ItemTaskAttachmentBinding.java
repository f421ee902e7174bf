/*
 * Binds an inflated item_task_attachment layout whose root is a single TextView. bind uses that
 * one view both as the root and as tvAttachment, so no lookup by id takes place.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrevia.crderd.R;

public final class ItemTaskAttachmentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAttachment;

  private ItemTaskAttachmentBinding(@NonNull TextView rootView, @NonNull TextView tvAttachment) {
    this.rootView = rootView;
    this.tvAttachment = tvAttachment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters, so the returned root is the TextView itself, as
    // bind expects.
    View root = inflater.inflate(R.layout.item_task_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAttachmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime; this check throws a NullPointerException
    // naming rootView before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAttachment and getRoot() are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvAttachment = (TextView) rootView;

    return new ItemTaskAttachmentBinding((TextView) rootView, tvAttachment);
  }
}
