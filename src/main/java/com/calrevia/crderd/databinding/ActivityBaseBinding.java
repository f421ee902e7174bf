package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevia.crderd.R;

import e.o0_2;
import e.q0_2;

import y2.b_2;

/**
 * Binding for activity_base. It holds only the root and no child views.
 */
public final class ActivityBaseBinding implements b_2 {
  @o0_2
  private final ConstraintLayout rootView;

  private ActivityBaseBinding(@o0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityBaseBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityBaseBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityBaseBinding bind(@o0_2 View rootView) {
    // There are no child lookups to fail first, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ActivityBaseBinding((ConstraintLayout) rootView);
  }
}
