/*
 * Holds typed references to the views of the activity_news layout. inflate builds the tree and
 * passes its root to bind, which looks up seven required children by ID: toolbar views, a
 * SlidingTabLayout and a NoScrollViewPager. The private constructor stores them with the
 * LinearLayout root. bind returns only when all seven are found; otherwise it throws, naming the
 * first missing ID.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibLeft,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLeft, @NonNull TextView toolbarRight,
      @NonNull TextView toolbarTitle, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ibLeft = ibLeft;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.toolbarLeft = toolbarLeft;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the new root instead of the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Checks run from ib_left first to viewpager last. If only viewpager were absent, all six
    // earlier lookups would succeed and the message would name viewpager alone.
    missingId: {
      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      // The generic lookup casts to SlidingTabLayout, so a view of another class under this ID
      // fails with ClassCastException at this assignment.
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type this binding stores and returns from getRoot.
      return new ActivityNewsBinding((LinearLayout) rootView, ibLeft, slidingTabLayout, toolbar,
          toolbarLeft, toolbarRight, toolbarTitle, viewpager);
    }
    // Converts the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
