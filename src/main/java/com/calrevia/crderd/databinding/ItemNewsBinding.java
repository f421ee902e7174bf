/*
 * Binds the item_news layout: inflate builds the tree under a LinearLayout root, and bind resolves
 * six required children in the order iv_news, iv_news_icon, tv_desc, tv_name, tv_news_state,
 * tv_time, returning a binding or throwing for the first one absent.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under iv_news satisfies bind, but callers must cast to
   * reach type-specific methods.
   */
  @NonNull
  public final View ivNews;

  /**
   * Unlike ivNews, this one must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivNewsIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewsState;

  @NonNull
  public final TextView tvTime;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull View ivNews,
      @NonNull ImageView ivNewsIcon, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNewsState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.ivNewsIcon = ivNewsIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNewsState = tvNewsState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_news;
      View ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_news_icon;
      ImageView ivNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_news_state;
      TextView tvNewsState = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the four TextView arguments are interchangeable to
      // the compiler, so their order must match the constructor's.
      return new ItemNewsBinding((LinearLayout) rootView, ivNews, ivNewsIcon, tvDesc, tvName,
          tvNewsState, tvTime);
    }
    // id still holds the failed lookup; if tv_desc and tv_time are both absent, tv_desc is named
    // because it is checked third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
