/*
 * Binds the fragment_share_inner layout, whose root is a LinearLayout: inflate builds the tree and
 * calls bind, which looks up ten views by id in a fixed order and passes them to the private
 * constructor. Callers then use the public final fields and getRoot instead of searching the tree.
 * Fields, ids and lookup order match FragmentShareOutBinding one for one, and only the inflated
 * layout resource differs. bind accepts any tree holding these ids under a LinearLayout root.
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

import com.calrevia.crderd.R;

public final class FragmentShareInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivShareDingtalk;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatCircle;

  @NonNull
  public final TextView tvLinkShare;

  /**
   * Typed LinearLayout, so the view carrying tv_look_member must be a LinearLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout tvLookMember;

  @NonNull
  public final TextView tvSelectMember;

  @NonNull
  public final TextView tvSharePermission;

  @NonNull
  public final TextView tvShareValidity;

  @NonNull
  public final TextView tvSharedMemberNum;

  /**
   * Private; only bind calls it, and only after all ten lookups returned views.
   */
  private FragmentShareInnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopyLink,
      @NonNull ImageView ivShareDingtalk, @NonNull ImageView ivShareWechat,
      @NonNull ImageView ivShareWechatCircle, @NonNull TextView tvLinkShare,
      @NonNull LinearLayout tvLookMember, @NonNull TextView tvSelectMember,
      @NonNull TextView tvSharePermission, @NonNull TextView tvShareValidity,
      @NonNull TextView tvSharedMemberNum) {
    this.rootView = rootView;
    this.ivCopyLink = ivCopyLink;
    this.ivShareDingtalk = ivShareDingtalk;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatCircle = ivShareWechatCircle;
    this.tvLinkShare = tvLinkShare;
    this.tvLookMember = tvLookMember;
    this.tvSelectMember = tvSelectMember;
    this.tvSharePermission = tvSharePermission;
    this.tvShareValidity = tvShareValidity;
    this.tvSharedMemberNum = tvSharedMemberNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root while
    // leaving attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_share_inner, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, so only the earliest missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.iv_copy_link;
      ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_share_dingtalk;
      ImageView ivShareDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (ivShareDingtalk == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat_circle;
      ImageView ivShareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatCircle == null) {
        break missingId;
      }

      id = R.id.tv_link_share;
      TextView tvLinkShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkShare == null) {
        break missingId;
      }

      id = R.id.tv_look_member;
      // The assignment casts to LinearLayout, so a view with this id of another class throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout tvLookMember = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMember == null) {
        break missingId;
      }

      id = R.id.tv_select_member;
      TextView tvSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMember == null) {
        break missingId;
      }

      id = R.id.tv_share_permission;
      TextView tvSharePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePermission == null) {
        break missingId;
      }

      id = R.id.tv_share_validity;
      TextView tvShareValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValidity == null) {
        break missingId;
      }

      id = R.id.tv_shared_member_num;
      TextView tvSharedMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedMemberNum == null) {
        break missingId;
      }

      // The root cast waits until every lookup has succeeded, so a non-LinearLayout root surfaces
      // as a ClassCastException only then.
      return new FragmentShareInnerBinding((LinearLayout) rootView, ivCopyLink, ivShareDingtalk,
          ivShareWechat, ivShareWechatCircle, tvLinkShare, tvLookMember, tvSelectMember,
          tvSharePermission, tvShareValidity, tvSharedMemberNum);
    }
    // id still holds the failed lookup; getResourceName gives its full package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
