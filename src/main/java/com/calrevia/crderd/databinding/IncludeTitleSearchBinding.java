/*
 * Binds the include_title_search layout, a Toolbar root that holds a ClearEditText search field, a
 * left ImageView and a left RelativeLayout. inflate feeds the root into bind, which looks up
 * et_search, ib_left and toolbar_left in that order. bind throws naming the first id not found.
 * The toolbar field is the cast root, not a lookup.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.ClearEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTitleSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ibLeft;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLeft;

  private IncludeTitleSearchBinding(@NonNull Toolbar rootView, @NonNull ClearEditText etSearch,
      @NonNull ImageView ibLeft, @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLeft) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibLeft = ibLeft;
    this.toolbar = toolbar;
    this.toolbarLeft = toolbarLeft;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. Otherwise the parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.include_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleSearchBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.et_search;
      // findChildViewById returns null when no view below the root carries this id, which sends
      // control to the error below.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_left;
      ImageView ibLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibLeft == null) {
        break missingId;
      }

      // This cast of the root sits between the ib_left and toolbar_left checks. A root that is not
      // a Toolbar throws ClassCastException at this point.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_left;
      RelativeLayout toolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeft == null) {
        break missingId;
      }

      return new IncludeTitleSearchBinding((Toolbar) rootView, etSearch, ibLeft, toolbar,
          toolbarLeft);
    }
    // Control reaches this line only through a break, with id left at the failed lookup. If
    // et_search is missing, the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
