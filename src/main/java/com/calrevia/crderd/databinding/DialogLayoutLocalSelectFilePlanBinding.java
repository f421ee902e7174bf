/*
 * Binds the dialog_layout_local_select_file_plan layout. It holds the same close image,
 * LinearLayout and four text views as the single-file dialog, plus a RecyclerView at
 * rv_online_file. inflate builds the tree and hands its root to bind. bind fetches the seven views
 * one by one and returns them in one holder, throwing on the first one that is absent, so no
 * object ever exists with a null field.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutLocalSelectFilePlanBinding implements ViewBinding {
  /**
   * getRoot returns this same reference, typed LinearLayout rather than View, so callers can use
   * LinearLayout methods without casting.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout llLocalFile;

  @NonNull public final RecyclerView rvOnlineFile;

  @NonNull public final TextView tvFileName;

  @NonNull public final TextView tvPopDesc;

  @NonNull public final TextView tvReUpload;

  @NonNull public final TextView tvTitle;

  private DialogLayoutLocalSelectFilePlanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llLocalFile,
      @NonNull RecyclerView rvOnlineFile, @NonNull TextView tvFileName,
      @NonNull TextView tvPopDesc, @NonNull TextView tvReUpload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLocalFile = llLocalFile;
    this.rvOnlineFile = rvOnlineFile;
    this.tvFileName = tvFileName;
    this.tvPopDesc = tvPopDesc;
    this.tvReUpload = tvReUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutLocalSelectFilePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutLocalSelectFilePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by hand rather than passed on, so inflate sees a parent only
    // for layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_layout_local_select_file_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutLocalSelectFilePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_local_file;
      LinearLayout llLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (llLocalFile == null) {
        break missingId;
      }

      // Checked third: if ll_local_file is present but rv_online_file is not, the message names
      // rv_online_file and tv_file_name is never searched.
      id = R.id.rv_online_file;
      RecyclerView rvOnlineFile = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlineFile == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_pop_desc;
      TextView tvPopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDesc == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TextView tvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; the four TextViews after
      // rvOnlineFile share a type, so a swap would still compile and bind the wrong views.
      return new DialogLayoutLocalSelectFilePlanBinding((LinearLayout) rootView, ivClose,
          llLocalFile, rvOnlineFile, tvFileName, tvPopDesc, tvReUpload, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // com.calrevia.crderd:id/rv_online_file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
