/*
 * Wraps the agreement dialog layout in typed fields: a Button and two TextViews under a
 * LinearLayout root. inflate builds R.layout.dialog_agreement_layout and bind resolves the three
 * children by ID, constructing the binding only once all are found and otherwise throwing with the
 * missing ID's name.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a Button or subclass; a plain TextView under R.id.btn_agree fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final Button btnAgree;

  /**
   * Typed as TextView, because bind assigns the view under R.id.btn_disagree to a TextView; a
   * Button there also fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvProtocolTxt;

  private DialogAgreementLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView btnDisagree, @NonNull TextView tvProtocolTxt) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvProtocolTxt = tvProtocolTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup jumps straight to the exception code after this block; views found
    // earlier are dropped.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_protocol_txt;
      TextView tvProtocolTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTxt == null) {
        break missingId;
      }

      // Arguments follow constructor order; btnDisagree and tvProtocolTxt are both TextView, so
      // swapping them would still compile.
      return new DialogAgreementLayoutBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          tvProtocolTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
