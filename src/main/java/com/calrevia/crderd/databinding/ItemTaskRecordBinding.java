/*
 * Binds the item_task_record layout: a LinearLayout root holding an ImageView, three
 * LinearLayouts, six TextViews and an ExpandText. Instances come from the inflate overloads, which
 * inflate and then call bind, or from bind on an existing root. bind fetches each of the ten
 * children by id in a fixed order and stops at the first one missing. On success it builds the
 * binding with every reference set, and on failure it throws a NullPointerException that names the
 * missing resource. No partially filled instance can exist.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.ExpandText;

/**
 * Every public field is final and set once in the constructor, so the references stay tied to the
 * one inflated tree for the binding's lifetime.
 */
public final class ItemTaskRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ExpandText tvNotes;

  @NonNull
  public final TextView tvReviewState;

  @NonNull
  public final TextView tvReviewTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, with eleven view arguments. Only bind calls it, after all ten children have been
   * found.
   */
  private ItemTaskRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llNotes, @NonNull LinearLayout llReview,
      @NonNull TextView tvFileName, @NonNull TextView tvName, @NonNull ExpandText tvNotes,
      @NonNull TextView tvReviewState, @NonNull TextView tvReviewTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llFile = llFile;
    this.llNotes = llNotes;
    this.llReview = llReview;
    this.tvFileName = tvFileName;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvReviewState = tvReviewState;
    this.tvReviewTime = tvReviewTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as the record root. The parent is passed only to
    // build layout params for it.
    View root = inflater.inflate(R.layout.item_task_record, parent, false);
    // Requires a non-null parent when the flag is true, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. id always holds the most recent
    // lookup target, so after a break it names the first absent view, in the order iv_head,
    // ll_file, ll_notes, ll_review, tv_file_name, tv_name, tv_notes, tv_review_state,
    // tv_review_time, tv_time.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.ll_review;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      // The view at tv_notes is stored as the custom ExpandText type, not a plain TextView. The
      // layout must declare that class under this id, or assigning the lookup result fails with a
      // ClassCastException.
      ExpandText tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_review_state;
      TextView tvReviewState = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewState == null) {
        break missingId;
      }

      id = R.id.tv_review_time;
      TextView tvReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemTaskRecordBinding((LinearLayout) rootView, ivHead, llFile, llNotes, llReview,
          tvFileName, tvName, tvNotes, tvReviewState, tvReviewTime, tvTime);
    }
    // getResourceName renders the failing id as package:id/name, for example ending in
    // id/ll_review, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
