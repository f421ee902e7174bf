/*
 * Binds the popup_task_type_layout layout, whose root is a CardView holding two TextViews. inflate
 * creates the tree and hands the root to bind. bind looks the children up in a fixed order and
 * either returns a holder with final fields or throws NullPointerException naming the first child
 * it could not find.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupTaskTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAppoint;

  @NonNull
  public final TextView tvCreate;

  private PopupTaskTypeLayoutBinding(@NonNull CardView rootView, @NonNull TextView tvAppoint,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.tvAppoint = tvAppoint;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTaskTypeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in order, tv_appoint first and then tv_create. The first null breaks out
    // with id naming it, so a layout missing both reports only tv_appoint.
    missingId: {
      id = R.id.tv_appoint;
      TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppoint == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root is cast to CardView, so passing a view of any other type to bind throws
      // ClassCastException.
      return new PopupTaskTypeLayoutBinding((CardView) rootView, tvAppoint, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupTaskTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTaskTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the manual addView below runs only for attachToParent
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_task_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
