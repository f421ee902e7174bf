/*
 * Wraps the task main layout in typed fields: inflate builds R.layout.activity_task_main and
 * passes its root to bind, which finds the top bar views, the SegmentTabLayout and the
 * NoScrollViewPager by ID. bind either returns a binding with all seven children set or throws, so
 * an existing instance never holds a missing view.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SegmentTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTaskMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so every instance comes from bind with all its views already checked.
   */
  private ActivityTaskMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibLeft,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSearch, @NonNull RelativeLayout rlTop,
      @NonNull SegmentTabLayout segmentTabLayout, @NonNull RelativeLayout toolbarLeft,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.rlTop = rlTop;
    this.segmentTabLayout = segmentTabLayout;
    this.toolbarLeft = toolbarLeft;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not the parent; the
    // parent here only supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_task_main, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID just
    // tried; with several views missing, only the first in this order is reported.
    missingId: {
      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.segmentTabLayout;
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all children exist.
      return new ActivityTaskMainBinding((ConstraintLayout) rootView, ibLeft, ivAdd, ivSearch,
          rlTop, segmentTabLayout, toolbarLeft, viewpager);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name,
    // such as one ending in id/iv_search when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
