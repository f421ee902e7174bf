/*
 * Binds the fragment_tab layout to a LinearLayout root holding a SlidingMyTabLayout and a
 * NoScrollViewPager, found by id in bind once inflate has built the tree. It mirrors
 * FragmentShareTabBinding, with the same two ids, but expects the app's own SlidingMyTabLayout
 * class for the tab view.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingMyTabLayout slidingTabLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingMyTabLayout slidingTabLayout, @NonNull NoScrollViewPager viewpager) {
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
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.slidingTabLayout;
      // The assignment casts to SlidingMyTabLayout, so a layout that puts another class under this
      // id throws ClassCastException here.
      SlidingMyTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTabBinding((LinearLayout) rootView, slidingTabLayout, viewpager);
    }
    // id holds the lookup that returned null, either slidingTabLayout or viewpager, and is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
