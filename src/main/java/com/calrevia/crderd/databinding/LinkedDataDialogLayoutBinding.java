/*
 * Binds the linked_data_dialog_layout view tree, whose root is a LinearLayout. It exposes a close
 * ImageView, a SlidingTabLayout, four TextViews and a NoScrollViewPager as typed final fields. The
 * inflate overloads inflate the layout and pass its root to bind; code holding an existing root
 * calls bind directly. bind resolves all seven children by id and throws on the first missing one,
 * so a returned instance always has every field set. The tab strip and the pager are separate
 * fields, and nothing in this file links the two.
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

/**
 * Fields are public and final, so callers read views directly and cannot swap them after bind.
 */
public final class LinkedDataDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvPopDesc;

  @NonNull
  public final TextView tvSelectedData;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so instances are only created in bind, once all seven views have been found.
   */
  private LinkedDataDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull TextView tvPopDesc,
      @NonNull TextView tvSelectedData, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.slidingTabLayout = slidingTabLayout;
    this.tvPopDesc = tvPopDesc;
    this.tvSelectedData = tvSelectedData;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedDataDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_* attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedDataDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind casts to
    // LinearLayout. Passing the parent still gives that root suitable layout params.
    View root = inflater.inflate(R.layout.linked_data_dialog_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedDataDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_close, slidingTabLayout, tv_pop_desc, tv_selected_data,
    // tv_submit, tv_title, viewpager. id is set before each one, so a break leaves id naming the
    // first view not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id is camelCase rather than snake_case, so that exact name must appear in the layout.
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_pop_desc;
      TextView tvPopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDesc == null) {
        break missingId;
      }

      id = R.id.tv_selected_data;
      TextView tvSelectedData = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedData == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The pager is stored as NoScrollViewPager, so the view declared under this id must be of
      // that class or a subclass.
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LinkedDataDialogLayoutBinding((LinearLayout) rootView, ivClose, slidingTabLayout,
          tvPopDesc, tvSelectedData, tvSubmit, tvTitle, viewpager);
    }
    // The missing id is turned into its package:id/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
