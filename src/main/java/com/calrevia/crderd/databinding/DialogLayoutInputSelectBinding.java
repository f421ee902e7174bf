/*
 * Wraps the dialog_layout_input_select layout. inflate builds the tree and passes the root to
 * bind, which looks up the search field, the close image, the list and two text views in turn. It
 * returns them together in one object, or throws naming the first one it could not find. The
 * references are fixed once built, and getRoot returns the same LinearLayout that bind was given.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.ClearEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutInputSelectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as the app's ClearEditText, so the view at et_search must be that class or a subclass;
   * anything else fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull public final ClearEditText etSearch;

  @NonNull public final ImageView ivClose;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView tvSure;

  @NonNull public final TextView tvTitle;

  private DialogLayoutInputSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params; the explicit addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_layout_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutInputSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded, so a root that is not a LinearLayout
      // fails with ClassCastException only once all five views were found.
      return new DialogLayoutInputSelectBinding((LinearLayout) rootView, etSearch, ivClose,
          recyclerView, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
