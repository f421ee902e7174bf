/*
 * Binds the search-task screen with the same seven views as the search-file binding, loaded from
 * the activity_search_task layout instead. inflate builds the tree and hands its root to bind.
 * bind resolves the IDs in a fixed order and creates the binding only when every view is found.
 * When one is missing, it throws a NullPointerException naming the first absent ID. No state is
 * shared between instances; each binding refers only to the tree it was built from.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.ClearEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be this app's ClearEditText class; the implicit cast at the et_search lookup throws
   * ClassCastException for any other EditText type.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLeft;

  @NonNull
  public final TextView tvGo;

  /**
   * Private, so callers obtain instances only through inflate or bind, which have verified every
   * argument is non-null.
   */
  private ActivitySearchTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ibLeft,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLeft, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibLeft = ibLeft;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarLeft = toolbarLeft;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot false keeps it detached;
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_search_task, parent, false);
    // When attachToParent is true, parent must not be null, as addView is invoked on it directly;
    // the view is attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if both et_search and tv_go are absent, only et_search is
      // named in the exception.
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The result is cast to SmartRefreshLayout at this assignment, so a view of another class
      // with this ID throws ClassCastException before the null check.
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

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all seven lookups succeed, so a root of
      // another type yields ClassCastException rather than the missing-view message.
      return new ActivitySearchTaskBinding((LinearLayout) rootView, etSearch, ibLeft, recyclerView,
          refreshLayout, toolbar, toolbarLeft, tvGo);
    }
    // Runs only after a break; getResourceName gives the readable name of the ID that failed,
    // which the NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
