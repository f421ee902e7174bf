/*
 * View binding for the activity_about_us layout, whose root is a LinearLayout holding three
 * required TextViews. inflate builds the layout and hands it to bind, and bind looks up each child
 * by id in a fixed order. The first lookup that fails makes bind throw a NullPointerException
 * naming that view's resource.
 */
package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIcpRecord;

  @NonNull
  public final TextView tvTestingEnvironmentTemp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcpRecord,
      @NonNull TextView tvTestingEnvironmentTemp, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvIcpRecord = tvIcpRecord;
    this.tvTestingEnvironmentTemp = tvTestingEnvironmentTemp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params, and is
    // added by hand afterwards, so the returned root is the inflated view. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; only the success path returns from inside it.
    missingId: {
      id = R.id.tv_icp_record;
      // findChildViewById searches the root's descendants, not the root itself, and gives null
      // when the root is not a ViewGroup.
      TextView tvIcpRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpRecord == null) {
        break missingId;
      }

      id = R.id.tv_testing_environment_temp;
      TextView tvTestingEnvironmentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingEnvironmentTemp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityAboutUsBinding((LinearLayout) rootView, tvIcpRecord,
          tvTestingEnvironmentTemp, tvVersion);
    }
    // Turns the numeric id into its full resource name, in the form package:id/tv_version, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
