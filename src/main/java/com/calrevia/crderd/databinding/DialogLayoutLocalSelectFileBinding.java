/*
 * Connects the dialog_layout_local_select_file layout to code. inflate makes the tree from the
 * layout resource, and bind collects six child views (the close image, a LinearLayout and four
 * text views) into one holder whose fields are final. Lookups run in a fixed order and stop at the
 * first view that is absent, after which the method throws instead of returning a partial object.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutLocalSelectFileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView ivClose;

  /**
   * A container, not a text view; it is typed LinearLayout, so the view at ll_local_file must be
   * one or a subclass.
   */
  @NonNull public final LinearLayout llLocalFile;

  @NonNull public final TextView tvFileName;

  @NonNull public final TextView tvPopDesc;

  @NonNull public final TextView tvReUpload;

  @NonNull public final TextView tvTitle;

  private DialogLayoutLocalSelectFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llLocalFile,
      @NonNull TextView tvFileName, @NonNull TextView tvPopDesc, @NonNull TextView tvReUpload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLocalFile = llLocalFile;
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
  public static DialogLayoutLocalSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutLocalSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root get layout params from that parent without
    // being added twice; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_layout_local_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutLocalSelectFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If iv_close was found but this lookup fails, id now holds ll_local_file, and that is the
      // name reported below.
      id = R.id.ll_local_file;
      LinearLayout llLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (llLocalFile == null) {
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

      // Only reached when all six lookups returned views; the constructor stores them unchanged.
      return new DialogLayoutLocalSelectFileBinding((LinearLayout) rootView, ivClose, llLocalFile,
          tvFileName, tvPopDesc, tvReUpload, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, such as
    // com.calrevia.crderd:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on failure; the exception propagates to whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
