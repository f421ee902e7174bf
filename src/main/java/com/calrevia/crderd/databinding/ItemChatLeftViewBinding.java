/*
 * Binds the item_chat_left_view layout, a RelativeLayout root with an ImageView and a TextView for
 * received content, to typed fields. inflate hands the root to bind, which finds
 * iv_receive_picture and then tv_receive_content. bind throws naming the first one absent;
 * otherwise it casts the root and constructs the binding.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatLeftViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReceivePicture;

  @NonNull
  public final TextView tvReceiveContent;

  private ItemChatLeftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReceivePicture, @NonNull TextView tvReceiveContent) {
    this.rootView = rootView;
    this.ivReceivePicture = ivReceivePicture;
    this.tvReceiveContent = tvReceiveContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.item_chat_left_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_receive_picture;
      // This lookup runs first, so if both children are missing, the message names
      // iv_receive_picture.
      ImageView ivReceivePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivePicture == null) {
        break missingId;
      }

      id = R.id.tv_receive_content;
      TextView tvReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveContent == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups succeed, and it throws ClassCastException
      // if the root is another type.
      return new ItemChatLeftViewBinding((RelativeLayout) rootView, ivReceivePicture,
          tvReceiveContent);
    }
    // Resources.getResourceName throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
