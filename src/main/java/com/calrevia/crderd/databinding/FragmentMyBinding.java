/*
 * Wraps the views of the fragment_my layout in one object, so callers reach them through fields
 * instead of repeated findViewById calls. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up twelve child views by id in a fixed order and passes them, with
 * the root, to the private constructor. getRoot returns the top view for the fragment to display.
 * If any expected id is absent, bind throws before the constructor runs, so a binding is never
 * returned with a field left unset.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root itself, so container and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llMembership;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvMembershipDesc;

  @NonNull
  public final TextView tvMembershipName;

  @NonNull
  public final TextView tvMembershipTips;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the references are
   * final and stay fixed for the binding's life.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivHead, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llMembership, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAgreement, @NonNull TextView tvBuy, @NonNull TextView tvMembershipDesc,
      @NonNull TextView tvMembershipName, @NonNull TextView tvMembershipTips,
      @NonNull TextView tvMyOrder, @NonNull TextView tvName, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.container = container;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.llMembership = llMembership;
    this.tvAboutUs = tvAboutUs;
    this.tvAgreement = tvAgreement;
    this.tvBuy = tvBuy;
    this.tvMembershipDesc = tvMembershipDesc;
    this.tvMembershipName = tvMembershipName;
    this.tvMembershipTips = tvMembershipTips;
    this.tvMyOrder = tvMyOrder;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build the root's layout params from and
    // nothing is attached; the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // always left to the addView below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not just one from fragment_my, as long as its root is a
   * ConstraintLayout and it holds all twelve ids below.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // instead of a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_head;
      // The generic result is cast to ImageView on assignment, so a view that has this id but
      // another class throws ClassCastException here rather than breaking out.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_membership;
      LinearLayout llMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMembership == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_membership_desc;
      TextView tvMembershipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDesc == null) {
        break missingId;
      }

      id = R.id.tv_membership_name;
      TextView tvMembershipName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipName == null) {
        break missingId;
      }

      id = R.id.tv_membership_tips;
      TextView tvMembershipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTips == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentMyBinding((ConstraintLayout) rootView, container, ivHead, ivSetting,
          llMembership, tvAboutUs, tvAgreement, tvBuy, tvMembershipDesc, tvMembershipName,
          tvMembershipTips, tvMyOrder, tvName, tvShare);
    }
    // Reached only by a break, so id still holds the first lookup that came back null;
    // getResourceName turns it into a package:type/entry name, for example one ending in id/tv_buy
    // if that view were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
