/*
 * Binds the item_chat_system_view layout: a RecyclerView of questions and a refresh text, both
 * required; bind fails with the first missing id.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_chat_system_view: the chat's suggested questions and their refresh button.
 */
public final class ItemChatSystemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private; bind is the only caller, passing views already checked for null.
   */
  private ItemChatSystemViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuestion,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately so the root view, not
    // the parent, gets bound.
    View root = inflater.inflate(R.layout.item_chat_system_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name it.
    int id;
    missingId: {
      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      // Reached only after rv_question was found; if both are missing, the message names
      // rv_question.
      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChatSystemViewBinding((LinearLayout) rootView, rvQuestion, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
