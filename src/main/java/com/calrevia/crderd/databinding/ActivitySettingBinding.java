/*
 * Binds a ConstraintLayout-rooted layout with one LinearLayout and five TextViews to typed fields,
 * so callers can use the views without searching the tree again. The single-argument inflate
 * defers to the three-argument one. That overload inflates without attaching, optionally adds the
 * root to the parent, and then calls bind. bind looks up six IDs in a fixed order and either
 * builds the binding or throws NullPointerException naming the first ID it did not find.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCheckVersion;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvDestroyAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCheckVersion, @NonNull TextView tvCheckVersion,
      @NonNull TextView tvDestroyAccount, @NonNull TextView tvLogout,
      @NonNull TextView tvModifyPwd, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llCheckVersion = llCheckVersion;
    this.tvCheckVersion = tvCheckVersion;
    this.tvDestroyAccount = tvDestroyAccount;
    this.tvLogout = tvLogout;
    this.tvModifyPwd = tvModifyPwd;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while the false flag keeps the
    // inflater from attaching it. Attachment happens only through the addView call that follows.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.ll_check_version;
      LinearLayout llCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      // A layout that keeps ll_check_version but drops tv_check_version fails at this second
      // lookup, after one successful search.
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_destroy_account;
      TextView tvDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroyAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_modify_pwd;
      TextView tvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires bind to receive this layout's root itself; passing a
      // child view or another layout's root throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, llCheckVersion, tvCheckVersion,
          tvDestroyAccount, tvLogout, tvModifyPwd, tvVersion);
    }
    // concat appends the resource name, in the form package:id/tv_logout, to the fixed prefix. The
    // exception type is NullPointerException, so code that catches other exception types will not
    // intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
