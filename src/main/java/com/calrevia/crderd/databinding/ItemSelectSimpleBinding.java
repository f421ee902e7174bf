package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import e.o0_2;
import e.q0_2;

import y2.b_2;
import y2.c_2;

/**
 * Holds the selection icon, description and name views of item_select_simple.
 */
public final class ItemSelectSimpleBinding implements b_2 {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final ImageView ivSelect;

  @o0_2
  public final TextView tvDesc;

  @o0_2
  public final TextView tvName;

  private ItemSelectSimpleBinding(@o0_2 LinearLayout rootView, @o0_2 ImageView ivSelect,
      @o0_2 TextView tvDesc, @o0_2 TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ItemSelectSimpleBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemSelectSimpleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps the item root as the return value. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_select_simple, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemSelectSimpleBinding bind(@o0_2 View rootView) {
    // Lookups run iv_select, tv_desc, tv_name and stop at the first null. Reordering them changes
    // which id a broken layout reports.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = c_2.a(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = c_2.a(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = c_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemSelectSimpleBinding((LinearLayout) rootView, ivSelect, tvDesc, tvName);
    }
    // The numeric id is turned into its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
