/*
 * Binds the search-file screen: a ClearEditText for input, a RecyclerView, a SmartRefreshLayout,
 * and toolbar views with a back image and a go label. inflate turns activity_search_file into a
 * view tree and passes its root to bind. bind checks seven IDs in a fixed order and constructs the
 * binding only if all of them resolve, throwing with the first missing ID's name otherwise. The
 * fields and lookup order match ActivitySearchTaskBinding, but the two share no type beyond
 * ViewBinding, so the fields must be reached through the concrete class.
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

public final class ActivitySearchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ClearEditText is the app's own widget class; the view with ID et_search must be of that class,
   * or the implicit cast at its lookup throws ClassCastException.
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
   * Private, so every instance comes from bind with all seven views already checked as found.
   */
  private ActivitySearchFileBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etSearch,
      @NonNull ImageView ibLeft, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLeft, @NonNull TextView tvGo) {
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
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it without
    // adding it, which leaves attaching to the next step.
    View root = inflater.inflate(R.layout.activity_search_file, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_search;
      // The generic lookup casts its result to ClearEditText at this assignment, so a wrong view
      // type fails here, not at the null check.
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

      // IDs are used exactly as declared in R, mixing styles such as refresh_layout and
      // recyclerView; renaming one in the layout breaks compilation here until this line is
      // updated.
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

      // The cast to LinearLayout happens only after every lookup passes, so a root of another type
      // yields ClassCastException rather than the missing-view message.
      return new ActivitySearchFileBinding((LinearLayout) rootView, etSearch, ibLeft, recyclerView,
          refreshLayout, toolbar, toolbarLeft, tvGo);
    }
    // Reached only by a break; getResourceName turns id into its full resource name, and the
    // failure surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
