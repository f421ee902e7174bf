/*
 * Wraps a LinearLayout-rooted layout holding three RecyclerViews and three TextViews and gives
 * callers typed, non-null references to them. Both inflate overloads end in bind, so every
 * instance passes the same lookup of all six child IDs. bind can also be called directly on a view
 * tree that was inflated elsewhere. The fields are set once in the private constructor, so after
 * creation no call order is required and nothing is shared between instances.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ActivitySelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv2D;

  @NonNull
  public final RecyclerView rv3D;

  @NonNull
  public final RecyclerView rvOtherApp;

  @NonNull
  public final TextView tv2DApp;

  @NonNull
  public final TextView tv3DApp;

  @NonNull
  public final TextView tvSure;

  private ActivitySelectAppBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv2D,
      @NonNull RecyclerView rv3D, @NonNull RecyclerView rvOtherApp, @NonNull TextView tv2DApp,
      @NonNull TextView tv3DApp, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rv2D = rv2D;
    this.rv3D = rv3D;
    this.rvOtherApp = rvOtherApp;
    this.tv2DApp = tv2DApp;
    this.tv3DApp = tv3DApp;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent-specific layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is left to the explicit addView below, so attachToParent must not be true when parent is
    // null.
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.rv2D;
      RecyclerView rv2D = ViewBindings.findChildViewById(rootView, id);
      if (rv2D == null) {
        break missingId;
      }

      id = R.id.rv3D;
      RecyclerView rv3D = ViewBindings.findChildViewById(rootView, id);
      if (rv3D == null) {
        break missingId;
      }

      id = R.id.rvOtherApp;
      RecyclerView rvOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherApp == null) {
        break missingId;
      }

      id = R.id.tv_2D_app;
      TextView tv2DApp = ViewBindings.findChildViewById(rootView, id);
      if (tv2DApp == null) {
        break missingId;
      }

      id = R.id.tv_3D_app;
      TextView tv3DApp = ViewBindings.findChildViewById(rootView, id);
      if (tv3DApp == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the passed view is this layout's LinearLayout root; any other root type
      // raises ClassCastException here.
      return new ActivitySelectAppBinding((LinearLayout) rootView, rv2D, rv3D, rvOtherApp, tv2DApp,
          tv3DApp, tvSure);
    }
    // Only a break reaches this line, because every successful path returns inside the block.
    // getResourceName turns the failed numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
