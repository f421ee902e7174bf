/*
 * About screen that shows the app version and, only when the API base URL starts with either
 * listed prefix, a visible label whose tap opens PayActivity.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.ui.activity.order.PayActivity;
import com.calrevia.crderd.databinding.ActivityAboutUsBinding;
import com.calrevia.sdk.net.Url;

import androidx.annotation.Nullable;

public class AboutUsActivity extends BaseActivity {
    private ActivityAboutUsBinding binding;

    @Override
    public View getContentView() {
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The version name is read from the installed package at runtime, so it tracks the build
        // rather than a hard-coded value.
        binding.tvVersion.setText("V " + AppUtils.getAppVersionName());
        initView();
    }

    private void initView() {
        // The label is hidden with GONE for other base URLs and gets no click listener, so onClick
        // can only see it when it is shown.
        if (Url.baseUrl.startsWith("https://ocpapi-test") || Url.baseUrl.startsWith("https://ocpapi-dev")) {
            binding.tvTestingEnvironmentTemp.setVisibility(View.VISIBLE);
            binding.tvTestingEnvironmentTemp.setText(getString(R.string.app_name));
            binding.tvTestingEnvironmentTemp.setOnClickListener(this);
        } else {
            binding.tvTestingEnvironmentTemp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_testing_environment_temp) {
            ActivityUtils.startActivity(PayActivity.class);
        }
    }
}
