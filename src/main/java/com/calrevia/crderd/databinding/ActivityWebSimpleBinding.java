/*
 * Wraps the simple web layout in typed fields: an error panel, a ProgressBar and a platform
 * WebView under a ConstraintLayout root. inflate builds R.layout.activity_web_simple, and bind
 * resolves the three children, returning a binding only when all are present.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain android.webkit.WebView; the view under R.id.webView must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llErrorView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llErrorView = llErrorView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a parent passed with false is used just
   * for the root's LayoutParams and is left unchanged.
   */
  @NonNull
  public static ActivityWebSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Three lookups run in a fixed order, ll_error_view, progress_bar, webView; if, say,
    // progress_bar and webView are both absent, the exception names progress_bar.
    missingId: {
      id = R.id.ll_error_view;
      LinearLayout llErrorView = ViewBindings.findChildViewById(rootView, id);
      if (llErrorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebSimpleBinding((ConstraintLayout) rootView, llErrorView, progressBar,
          webView);
    }
    // Only reached after a break, when id holds the ID for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
