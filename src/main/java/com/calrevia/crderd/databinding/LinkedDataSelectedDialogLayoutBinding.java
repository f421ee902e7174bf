/*
 * Binds the linked_data_selected_dialog_layout view tree: a LinearLayout root holding a back
 * ImageView, a SlidingTabLayout, a title TextView and a NoScrollViewPager. The two inflate
 * overloads inflate the layout and delegate to bind, which finds all four children by id. bind
 * either returns an instance with no null fields or throws naming the first missing id.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

public final class LinkedDataSelectedDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private LinkedDataSelectedDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull TextView tvTitle, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.slidingTabLayout = slidingTabLayout;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedDataSelectedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedDataSelectedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is this layout's root, not the
    // parent. The optional attach is done manually on the next line.
    View root = inflater.inflate(R.layout.linked_data_selected_dialog_layout, parent, false);
    // When the flag is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedDataSelectedDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each search, so a null result and the break leave id naming that view.
    // The order is iv_back, slidingTabLayout, tv_title, viewpager, and only the first miss is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The camelCase id slidingTabLayout must match the layout exactly, and the view must be a
      // SlidingTabLayout.
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. A non-LinearLayout root throws
      // ClassCastException.
      return new LinkedDataSelectedDialogLayoutBinding((LinearLayout) rootView, ivBack,
          slidingTabLayout, tvTitle, viewpager);
    }
    // getResourceName yields the package:id/name form of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
