/*
 * Binds the activity_folder_share_detail layout: a CoordinatorLayout with an app bar holding the
 * share's picture, head image, name, file name, type, status and end time, a toolbar with left,
 * search and more icons, and a top list above a refreshable list. bind looks up fifteen ids in the
 * order written and builds the binding only when each one is found; the first missing id goes into
 * a NullPointerException instead.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_folder_share_detail: the collapsing share header,
     its toolbar and the refreshable file list.
 */
public final class ActivityFolderShareDetailBinding implements ViewBinding {
  /**
   * bind casts the root view to CoordinatorLayout, so the layout's top view must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.app_bar_topic, the first id checked, so a layout without it reports this id
   * before any other.
   */
  @NonNull
  public final AppBarLayout appBarTopic;

  /**
   * Typed as ImageView and bound from R.id.ib_left; a different view class there fails the cast
   * during lookup.
   */
  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final ImageView ivFilePic;

  /**
   * Bound from R.id.iv_head; tvName below comes from R.id.tv_name.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the androidx Toolbar, so the view at R.id.toolbar must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.topRv, a RecyclerView separate from the one at R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView topRv;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is the only caller, and only after all fifteen lookups returned non-null.
   */
  private ActivityFolderShareDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarTopic, @NonNull ImageView ibLeft, @NonNull ImageView ivFilePic,
      @NonNull ImageView ivHead, @NonNull ImageView ivMore, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull RecyclerView topRv, @NonNull TextView tvEndTime,
      @NonNull TextView tvFileName, @NonNull TextView tvName, @NonNull TextView tvShareType,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appBarTopic = appBarTopic;
    this.ibLeft = ibLeft;
    this.ivFilePic = ivFilePic;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.topRv = topRv;
    this.tvEndTime = tvEndTime;
    this.tvFileName = tvFileName;
    this.tvName = tvName;
    this.tvShareType = tvShareType;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attachToParent is false and the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a given parent supplies only
    // layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_folder_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderShareDetailBinding bind(@NonNull View rootView) {
    // Last id tried before the block ends; after a break it is the missing view's id.
    int id;
    // Each failed lookup breaks out here, skipping the constructor call.
    missingId: {
      id = R.id.app_bar_topic;
      AppBarLayout appBarTopic = ViewBindings.findChildViewById(rootView, id);
      if (appBarTopic == null) {
        break missingId;
      }

      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.iv_file_pic;
      ImageView ivFilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePic == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // e.g. if only recyclerView and tvStatus are missing, lookups stop here and the message
      // names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topRv;
      RecyclerView topRv = ViewBindings.findChildViewById(rootView, id);
      if (topRv == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share_type;
      TextView tvShareType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found.
      return new ActivityFolderShareDetailBinding((CoordinatorLayout) rootView, appBarTopic, ibLeft,
          ivFilePic, ivHead, ivMore, ivSearch, recyclerView, refreshLayout, toolbar, topRv,
          tvEndTime, tvFileName, tvName, tvShareType, tvStatus);
    }
    // Resolves the missing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
