/*
 * Binds the fragment_task_tab layout, whose root is a LinearLayout, to typed references for a
 * SlidingTabLayout and a NoScrollViewPager. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each child by id, stops at the first one that is absent and throws
 * with its resource name. Otherwise it builds the binding through the private constructor, and
 * getRoot returns the inflated root.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTaskTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentTaskTabBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching
    // happens separately below, so inflate returns the layout root rather than the parent, and
    // that root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_task_tab, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskTabBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This cast runs only after both children were found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentTaskTabBinding((LinearLayout) rootView, slidingTabLayout, viewpager);
    }
    // Control reaches this line only through a break. The lookups run in order, slidingTabLayout
    // then viewpager, so if both are absent only slidingTabLayout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
