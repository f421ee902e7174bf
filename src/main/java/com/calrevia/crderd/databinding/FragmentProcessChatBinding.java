/*
 * Binds the fragment_process_chat layout: inflate creates the tree under a RelativeLayout root,
 * and bind resolves two required children, tv_larger_image first and then webView, into final
 * fields, throwing if either is absent.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.widget.X5WebView;

public final class FragmentProcessChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLargerImage;

  @NonNull
  public final X5WebView webView;

  private FragmentProcessChatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLargerImage, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.tvLargerImage = tvLargerImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind casts;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_process_chat, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_larger_image;
      TextView tvLargerImage = ViewBindings.findChildViewById(rootView, id);
      if (tvLargerImage == null) {
        break missingId;
      }

      id = R.id.webView;
      // The found view is cast to X5WebView through the generic return type, so a view with this
      // id but of another class throws ClassCastException here.
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentProcessChatBinding((RelativeLayout) rootView, tvLargerImage, webView);
    }
    // Reached only through a break; id still holds the id that failed, so if both views are
    // missing the message names tv_larger_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
