package com.calrevia.crderd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevia.crderd.R;

import e.o0_2;
import e.q0_2;

import y2.b_2;
import y2.c_2;

/**
 * View binding for activity_about_us. After bind succeeds, every public view field is non-null.
 */
public final class ActivityAboutUsBinding implements b_2 {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final TextView tvIcpRecord;

  @o0_2
  public final TextView tvTestingEnvironmentTemp;

  @o0_2
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@o0_2 LinearLayout rootView, @o0_2 TextView tvIcpRecord,
      @o0_2 TextView tvTestingEnvironmentTemp, @o0_2 TextView tvVersion) {
    this.rootView = rootView;
    this.tvIcpRecord = tvIcpRecord;
    this.tvTestingEnvironmentTemp = tvTestingEnvironmentTemp;
    this.tvVersion = tvVersion;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityAboutUsBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAboutUsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. attachToParent true therefore
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAboutUsBinding bind(@o0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the first missing view is the one named in the exception.
    missingId: {
      id = R.id.tv_icp_record;
      TextView tvIcpRecord = c_2.a(rootView, id);
      if (tvIcpRecord == null) {
        break missingId;
      }

      id = R.id.tv_testing_environment_temp;
      TextView tvTestingEnvironmentTemp = c_2.a(rootView, id);
      if (tvTestingEnvironmentTemp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = c_2.a(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, tvIcpRecord,
          tvTestingEnvironmentTemp, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
