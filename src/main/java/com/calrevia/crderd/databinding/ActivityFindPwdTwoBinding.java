/*
 * Binds the activity_find_pwd_two layout's new-password input and confirm button, checking both
 * ids before building the binding.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_find_pwd_two: the new password input and its confirm button.
 */
public final class ActivityFindPwdTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvOk;

  private ActivityFindPwdTwoBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_find_pwd_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdTwoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      // The password field is checked first, so if both views are missing only et_pwd is reported.
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root view to be a
      // LinearLayout.
      return new ActivityFindPwdTwoBinding((LinearLayout) rootView, etPwd, tvOk);
    }
    // getResourceName turns the missing id into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
