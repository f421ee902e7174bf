/*
 * Wraps a LinearLayout-rooted layout with two LinearLayouts, two RecyclerViews and a TextView,
 * exposing them as public final fields. inflate builds the view tree and hands it to bind, which
 * resolves each child by ID and throws if any is absent, so a returned binding never holds a null
 * field. The parent argument only shapes the root's layout params unless attachToParent asks for
 * the root to be added to it.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;

public final class ActivitySelectCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final LinearLayout llPastCompany;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvPastCompany;

  @NonNull
  public final TextView tvSelectCompanyDesc;

  private ActivitySelectCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCompany, @NonNull LinearLayout llPastCompany,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvPastCompany,
      @NonNull TextView tvSelectCompanyDesc) {
    this.rootView = rootView;
    this.llCompany = llCompany;
    this.llPastCompany = llPastCompany;
    this.recyclerView = recyclerView;
    this.rvPastCompany = rvPastCompany;
    this.tvSelectCompanyDesc = tvSelectCompanyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_company, parent, false);
    // Inflating with attachToRoot false and adding by hand means the inflated root, not the
    // parent, is what bind receives in both cases. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCompanyBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.ll_company;
      // findChildViewById returns whatever type the call site expects, so a view with this ID that
      // is not a LinearLayout fails with ClassCastException at this assignment, not with the
      // missing-view error below.
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.ll_past_company;
      LinearLayout llPastCompany = ViewBindings.findChildViewById(rootView, id);
      if (llPastCompany == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvPastCompany;
      RecyclerView rvPastCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvPastCompany == null) {
        break missingId;
      }

      id = R.id.tv_select_company_desc;
      TextView tvSelectCompanyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCompanyDesc == null) {
        break missingId;
      }

      // Only presence is checked; the visibility and content of the found views are left to the
      // caller.
      return new ActivitySelectCompanyBinding((LinearLayout) rootView, llCompany, llPastCompany,
          recyclerView, rvPastCompany, tvSelectCompanyDesc);
    }
    // For example, if ll_past_company is absent, id still holds R.id.ll_past_company from the
    // second lookup, and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
