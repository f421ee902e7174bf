/*
 * Binds the popup_chat_history_layout view tree, whose root is a CardView holding two TextViews.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up tv_delete and
 * then tv_modify, returning a complete instance or throwing on the first one absent.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class PopupChatHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvModify;

  /**
   * Private, so bind is the only caller, and both TextViews have already been found.
   */
  private PopupChatHistoryLayoutBinding(@NonNull CardView rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the card's layout_* attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching keeps the return value as the CardView root rather than the
    // parent. When a parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.popup_chat_history_layout, parent, false);
    // Requires a non-null parent when the flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. tv_delete is
    // checked before tv_modify.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new PopupChatHistoryLayoutBinding((CardView) rootView, tvDelete, tvModify);
    }
    // Converts the missing id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
