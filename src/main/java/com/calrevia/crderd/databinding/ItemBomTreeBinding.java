/*
 * Binds the item_bom_tree layout: bind looks up mTreeHeaderExpand and tv_name under a LinearLayout
 * root and wraps them, or throws naming the first absent id; the two inflate overloads create the
 * tree and feed it to bind.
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

public final class ItemBomTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so bind fails with ClassCastException if the view under this id is another
   * class.
   */
  @NonNull
  public final ImageView mTreeHeaderExpand;

  @NonNull
  public final TextView tvName;

  private ItemBomTreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mTreeHeaderExpand,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.mTreeHeaderExpand = mTreeHeaderExpand;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBomTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBomTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bom_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBomTreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mTreeHeaderExpand;
      ImageView mTreeHeaderExpand = ViewBindings.findChildViewById(rootView, id);
      if (mTreeHeaderExpand == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBomTreeBinding((LinearLayout) rootView, mTreeHeaderExpand, tvName);
    }
    // Reached only via a break, with id naming the failed lookup; if both are missing,
    // mTreeHeaderExpand is reported since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
