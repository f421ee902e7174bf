/*
 * Binds the item_task_personal_space_data layout, whose root is a LinearLayout holding one
 * ImageView and three TextViews. Callers either inflate the layout through one of the two inflate
 * overloads, which delegate to bind, or hand an existing root to bind. All four children must be
 * present, otherwise bind throws before any instance exists.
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

public final class ItemTaskPersonalSpaceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPath;

  /**
   * Private, so bind is the only place that creates an instance, and every argument has been
   * checked first.
   */
  private ItemTaskPersonalSpaceDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvDocName, @NonNull TextView tvDownload, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDocName = tvDocName;
    this.tvDownload = tvDownload;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskPersonalSpaceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskPersonalSpaceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the inflated root itself and not the
    // parent. Attaching, when requested, happens on the next line instead.
    View root = inflater.inflate(R.layout.item_task_personal_space_data, parent, false);
    // If the flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskPersonalSpaceDataBinding bind(@NonNull View rootView) {
    int id;
    // Looks the views up in the order iv_pic, tv_doc_name, tv_download, tv_path. id is updated
    // before each lookup, so a break out of the block carries the id of the first view that is
    // missing.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_doc_name;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root, and any other type throws
      // ClassCastException.
      return new ItemTaskPersonalSpaceDataBinding((LinearLayout) rootView, ivPic, tvDocName,
          tvDownload, tvPath);
    }
    // Converts the failing id into its package:id/name string so the error names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
