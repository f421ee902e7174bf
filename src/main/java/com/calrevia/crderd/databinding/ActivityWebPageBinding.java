/*
 * Wraps the web page layout in typed fields: inflate builds R.layout.activity_web_page and bind
 * finds the three LinearLayout panels, the ProgressBar and the X5WebView under its root. A binding
 * is created only after all five lookups succeed; otherwise bind throws naming the first missing
 * ID, so the public fields are never null.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.X5WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final LinearLayout llNoFileView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final X5WebView webView;

  private ActivityWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llErrorView, @NonNull LinearLayout llLoadingView,
      @NonNull LinearLayout llNoFileView, @NonNull ProgressBar progressBar,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.llErrorView = llErrorView;
    this.llLoadingView = llLoadingView;
    this.llNoFileView = llNoFileView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own ConstraintLayout, which bind requires;
    // attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was absent.
    missingId: {
      id = R.id.ll_error_view;
      LinearLayout llErrorView = ViewBindings.findChildViewById(rootView, id);
      if (llErrorView == null) {
        break missingId;
      }

      id = R.id.ll_loading_view;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_no_file_view;
      LinearLayout llNoFileView = ViewBindings.findChildViewById(rootView, id);
      if (llNoFileView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic lookup is cast to X5WebView at this assignment, so a view of another class
      // under R.id.webView throws ClassCastException rather than taking the missing-ID path.
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; llErrorView, llLoadingView and llNoFileView
      // share a type, so swapping two of them would still compile.
      return new ActivityWebPageBinding((ConstraintLayout) rootView, llErrorView, llLoadingView,
          llNoFileView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
