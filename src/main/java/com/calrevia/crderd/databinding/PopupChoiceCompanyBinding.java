package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;

import e.o0_2;
import e.q0_2;

import y2.b_2;
import y2.c_2;

/**
 * Binding for popup_choice_company; its only child reference is the required RecyclerView.
 */
public final class PopupChoiceCompanyBinding implements b_2 {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final RecyclerView recyclerView;

  private PopupChoiceCompanyBinding(@o0_2 LinearLayout rootView,
      @o0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static PopupChoiceCompanyBinding bind(@o0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = c_2.a(rootView, id);
      // A null lookup ends in a NullPointerException naming the recyclerView resource.
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new PopupChoiceCompanyBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static PopupChoiceCompanyBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static PopupChoiceCompanyBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by addView, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_choice_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
