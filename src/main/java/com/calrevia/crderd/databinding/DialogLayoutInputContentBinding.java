/*
 * Ties the dialog_layout_input_content layout to typed references. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds the text field, the close image and
 * three text views, then either returns one object holding them all or throws. Callers reach the
 * views through the public final fields and the tree through getRoot, and nothing is looked up
 * again after bind.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutInputContentBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to LinearLayout, so only a tree whose root is a
   * LinearLayout can be wrapped.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText etContent;

  @NonNull public final ImageView ivClose;

  @NonNull public final TextView tvPopDesc;

  @NonNull public final TextView tvSure;

  @NonNull public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one, and bind passes each view only after checking
   * that it is non-null.
   */
  private DialogLayoutInputContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull TextView tvPopDesc,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvPopDesc = tvPopDesc;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so layout_width
   * and layout_height set on the XML root are not applied until the view is added somewhere.
   */
  @NonNull
  public static DialogLayoutInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: the parent is used only to build layout params and the
    // attach is done below by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutInputContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_content;
      // Views are checked in this fixed order, so when several are absent only the first is named;
      // with both et_content and tv_title gone, the message names et_content.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_pop_desc;
      TextView tvPopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDesc == null) {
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

      return new DialogLayoutInputContentBinding((LinearLayout) rootView, etContent, ivClose,
          tvPopDesc, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
