/*
 * Binds the include_line layout, which is a single view with no children to look up. The inflated
 * root serves both as the binding root and as the line field, so bind reduces to a null check and
 * a constructor call.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class IncludeLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  private IncludeLineBinding(@NonNull View rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching requires a non-null parent, because addView is called on it directly. Otherwise
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.include_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLineBinding bind(@NonNull View rootView) {
    // Guards against a null root, which would otherwise be stored in both fields unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because line is typed as a plain View. It is the same object as the root.
    View line = rootView;

    return new IncludeLineBinding(rootView, line);
  }
}
