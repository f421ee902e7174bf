package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import e.o0_2;
import e.q0_2;

import y2.b_2;
import y2.c_2;

/**
 * Holds the single name view of item_select_node.
 */
public final class ItemSelectNodeBinding implements b_2 {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final TextView tvName;

  private ItemSelectNodeBinding(@o0_2 LinearLayout rootView, @o0_2 TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ItemSelectNodeBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemSelectNodeBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps the item root as the return value. The parent is used only for layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.item_select_node, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemSelectNodeBinding bind(@o0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = c_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectNodeBinding((LinearLayout) rootView, tvName);
    }
    // Reached only through the break, so id still holds tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
