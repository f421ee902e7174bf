/*
 * Holds typed references to the views of the item_task_data layout, whose root is a LinearLayout:
 * one ImageView, one nested LinearLayout and four TextViews. Both inflate overloads build the view
 * tree and then pass its root to bind. Code that already holds an inflated view calls bind
 * directly. bind resolves every child by id and either returns a fully populated instance or
 * throws on the first id it cannot find, so no field is ever left null.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ItemTaskDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to create an instance and every reference has already been
   * checked.
   */
  private ItemTaskDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llStatus, @NonNull TextView tvCode, @NonNull TextView tvDocName,
      @NonNull TextView tvStatus, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llStatus = llStatus;
    this.tvCode = tvCode;
    this.tvDocName = tvDocName;
    this.tvStatus = tvStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, even when a parent is given. The parent
    // still supplies layout params, and the return value stays the layout's root rather than the
    // parent. That root is what bind and the LinearLayout cast expect.
    View root = inflater.inflate(R.layout.item_task_data, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDataBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of the block leaves id pointing at the
    // view that was not found. The checks run in field order from iv_pic to tv_version, and only
    // the first missing view is reported.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_doc_name;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of any other type fails here with a
      // ClassCastException.
      return new ItemTaskDataBinding((LinearLayout) rootView, ivPic, llStatus, tvCode, tvDocName,
          tvStatus, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:id/name form, for example ending
    // in id/tv_status, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
