/*
 * Binds the item_chat_right_view layout, a RelativeLayout root with an ImageView and a
 * GradientTextView for sent content, to typed fields. inflate passes the root to bind, which looks
 * up iv_send_picture and then tv_send_content. bind throws naming the first one missing; otherwise
 * it casts the root and builds the binding.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatRightViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSendPicture;

  @NonNull
  public final GradientTextView tvSendContent;

  private ItemChatRightViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSendPicture, @NonNull GradientTextView tvSendContent) {
    this.rootView = rootView;
    this.ivSendPicture = ivSendPicture;
    this.tvSendContent = tvSendContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. If attachToParent is true, the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_chat_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_send_picture;
      ImageView ivSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPicture == null) {
        break missingId;
      }

      id = R.id.tv_send_content;
      // findChildViewById is generic, so assigning its result casts it to GradientTextView. A view
      // with this id of another type throws ClassCastException here.
      GradientTextView tvSendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendContent == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The cast to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new ItemChatRightViewBinding((RelativeLayout) rootView, ivSendPicture, tvSendContent);
    }
    // id holds whichever lookup broke out. iv_send_picture is tried first, so it is named when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
