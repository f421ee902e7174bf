/*
 * Wraps the view tree inflated from R.layout.fragment_home and exposes its views as typed final
 * fields, so callers do no id lookups of their own. Both inflate overloads create the tree and
 * pass its root to bind, which is also the entry point for a root that is already inflated. bind
 * fetches the views by id in a fixed order and calls the private constructor only when every one
 * was found. As a result, no field of a built binding is null, and all lookups happen once, at
 * bind time.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so after construction the binding only
 * holds references and does no further work.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout; bind passes this same object as container, so both names
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not found by id like the other fields: bind casts the root itself to LinearLayout, so no
   * missing-view check covers it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView ivCompanyPic;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llCompleted;

  @NonNull
  public final LinearLayout llOverdue;

  @NonNull
  public final LinearLayout llPending;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvExecutingDesc;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout container, @NonNull RoundedImageView ivCompanyPic,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llCompany,
      @NonNull LinearLayout llCompleted, @NonNull LinearLayout llOverdue,
      @NonNull LinearLayout llPending, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvCompanyName, @NonNull TextView tvCompleted,
      @NonNull TextView tvExecutingDesc, @NonNull TextView tvOverdue, @NonNull TextView tvPending,
      @NonNull TextView tvTaskType, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.ivCompanyPic = ivCompanyPic;
    this.llCancel = llCancel;
    this.llCompany = llCompany;
    this.llCompleted = llCompleted;
    this.llOverdue = llOverdue;
    this.llPending = llPending;
    this.slidingTabLayout = slidingTabLayout;
    this.tvCancel = tvCancel;
    this.tvCompanyName = tvCompanyName;
    this.tvCompleted = tvCompleted;
    this.tvExecutingDesc = tvExecutingDesc;
    this.tvOverdue = tvOverdue;
    this.tvPending = tvPending;
    this.tvTaskType = tvTaskType;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   * Inflating with attachToRoot false and adding afterwards makes inflate return the new root
   * rather than the parent, while passing parent still lets the inflater build layout params for
   * it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and yields null when no view there has
   * the id. For example, if the layout lacks ll_overdue, the five lookups before it succeed, id is
   * left at R.id.ll_overdue, and the exception names that id.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast after the app_bar_layout lookup, so a root of another type throws ClassCastException
      // here unless that earlier lookup has already failed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_company_pic;
      RoundedImageView ivCompanyPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyPic == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_company;
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.ll_completed;
      LinearLayout llCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llCompleted == null) {
        break missingId;
      }

      id = R.id.ll_overdue;
      LinearLayout llOverdue = ViewBindings.findChildViewById(rootView, id);
      if (llOverdue == null) {
        break missingId;
      }

      id = R.id.ll_pending;
      LinearLayout llPending = ViewBindings.findChildViewById(rootView, id);
      if (llPending == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_executing_desc;
      TextView tvExecutingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutingDesc == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentHomeBinding((LinearLayout) rootView, appBarLayout, container, ivCompanyPic,
          llCancel, llCompany, llCompleted, llOverdue, llPending, slidingTabLayout, tvCancel,
          tvCompanyName, tvCompleted, tvExecutingDesc, tvOverdue, tvPending, tvTaskType, viewpager);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returned, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
