/*
 * Binds the fragment_share layout: inflate builds the view tree, bind finds four child views by
 * id, and the private constructor keeps them with the root as public final fields. getRoot hands
 * the ConstraintLayout root to the caller, and bind throws a NullPointerException naming the first
 * missing id.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout rlTop, @NonNull SegmentTabLayout segmentTabLayout,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rlTop = rlTop;
    this.segmentTabLayout = segmentTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // No cast happens before the lookups here, so a missing child is reported even when the root
    // is not a ConstraintLayout.
    missingId: {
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
      // SegmentTabLayout is from the com.flyco.tablayout library; the assignment casts to it, so a
      // view of another class under this id throws ClassCastException.
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups, so a root of the wrong class fails only
      // once every child was found.
      return new FragmentShareBinding((ConstraintLayout) rootView, ivSearch, rlTop, segmentTabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
