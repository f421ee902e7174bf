/*
 * Binds the include_title_web layout, a Toolbar root with a left ImageView, three more ImageViews,
 * a left RelativeLayout and two TextViews, to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up seven children in a fixed order: ib_left,
 * iv_collected, iv_more, iv_share, toolbar_left, toolbar_title, tv_close. It throws on the first
 * one that is absent, naming it by resource name. The toolbar field is the root itself, so it
 * equals getRoot().
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTitleWebBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivCollected;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvClose;

  private IncludeTitleWebBinding(@NonNull Toolbar rootView, @NonNull ImageView ibLeft,
      @NonNull ImageView ivCollected, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLeft,
      @NonNull TextView toolbarTitle, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ivCollected = ivCollected;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.toolbarLeft = toolbarLeft;
    this.toolbarTitle = toolbarTitle;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching to a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_title_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleWebBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ib_left;
      // Each lookup below sets id before searching, so when a break occurs, id names the lookup
      // that just ran.
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.iv_collected;
      ImageView ivCollected = ViewBindings.findChildViewById(rootView, id);
      if (ivCollected == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, after the four image lookups. A root that
      // is not a Toolbar fails at this point with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // When this line runs, all seven children have been found and the root is a Toolbar. toolbar
      // is passed as the same object as the root.
      return new IncludeTitleWebBinding((Toolbar) rootView, ibLeft, ivCollected, ivMore, ivShare,
          toolbar, toolbarLeft, toolbarTitle, tvClose);
    }
    // For example, a layout that lacks both iv_more and tv_close breaks at iv_more, so only
    // iv_more's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
