/*
 * Gives typed access to the dialog_layout_membership_help layout. inflate turns the layout into a
 * view tree, and bind walks eight ids in alphabetical order, collecting a CardView, an ImageView,
 * a LinearLayout and five TextViews. If every lookup succeeds, the views are stored in one holder
 * whose public final fields the caller reads. If any lookup fails, bind throws and nothing is
 * returned.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutMembershipHelpBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the view at cv_phone must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull public final CardView cvPhone;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout llPhone;

  @NonNull public final TextView tvAnswer;

  @NonNull public final TextView tvContactName;

  @NonNull public final TextView tvPhone;

  @NonNull public final TextView tvQuestion;

  @NonNull public final TextView tvTitle;

  /**
   * Five of the parameters are TextView, so the compiler cannot catch two of them being passed in
   * the wrong order; bind passes them in the same order as these fields.
   */
  private DialogLayoutMembershipHelpBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPhone, @NonNull ImageView ivClose, @NonNull LinearLayout llPhone,
      @NonNull TextView tvAnswer, @NonNull TextView tvContactName, @NonNull TextView tvPhone,
      @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPhone = cvPhone;
    this.ivClose = ivClose;
    this.llPhone = llPhone;
    this.tvAnswer = tvAnswer;
    this.tvContactName = tvContactName;
    this.tvPhone = tvPhone;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMembershipHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMembershipHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used here only to build the root's layout params; attaching, when
    // asked, happens on the next lines and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_layout_membership_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMembershipHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_phone;
      CardView cvPhone = ViewBindings.findChildViewById(rootView, id);
      if (cvPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      // tv_phone is a separate id from ll_phone and cv_phone above, so each of the three lookups
      // can fail on its own and is reported by its own name.
      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLayoutMembershipHelpBinding((LinearLayout) rootView, cvPhone, ivClose,
          llPhone, tvAnswer, tvContactName, tvPhone, tvQuestion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
