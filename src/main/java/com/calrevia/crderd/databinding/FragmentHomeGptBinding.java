/*
 * Binds R.layout.fragment_home_gpt, whose root is a ConstraintLayout, to typed final fields. Both
 * inflate overloads end in bind, which first takes the root itself as container and then looks up
 * seven child views by id. It stops at the first view that is missing. The private constructor
 * runs only when all seven were found, so each field of a returned binding is non-null.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeGptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it, so no id check
   * covers this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEnter;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final ShapeTextView tvRefresh;

  @NonNull
  public final TextView tvWelcome;

  private FragmentHomeGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivInvite,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlEnter, @NonNull TextView tvHello, @NonNull ShapeTextView tvRefresh,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.container = container;
    this.ivInvite = ivInvite;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlEnter = rlEnter;
    this.tvHello = tvHello;
    this.tvRefresh = tvRefresh;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException before any missing-view check can run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_enter;
      RelativeLayout rlEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlEnter == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      ShapeTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentHomeGptBinding((ConstraintLayout) rootView, container, ivInvite, llTop,
          recyclerView, rlEnter, tvHello, tvRefresh, tvWelcome);
    }
    // getResourceName turns the failed id into its full resource name, so the message shows a
    // readable name and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
