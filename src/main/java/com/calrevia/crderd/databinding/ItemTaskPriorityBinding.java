/*
 * Binds the item_task_priority layout, whose root view is itself the single TextView, so there are
 * no child lookups. rootView and tvContent always refer to the same object, and bind only checks
 * for null and casts.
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

public final class ItemTaskPriorityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemTaskPriorityBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskPriorityBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the missing-id path used elsewhere, because there is no
    // child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself, so setting text through tvContent or getRoot changes
    // the same TextView. A root that is not a TextView throws ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new ItemTaskPriorityBinding((TextView) rootView, tvContent);
  }
}
