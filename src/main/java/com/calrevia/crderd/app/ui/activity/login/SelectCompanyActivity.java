/*
 * Lets a user pick the company to work in after login, when they have more than two valid
 * companies or only invalid ones. initData reads the CompanyAllBean passed as data_bean, shows the
 * user's phone in the description and fills two lists: valid companies, which are tappable, and
 * past invalid ones, which only display. A tap on a valid company asks the server to switch
 * identity to it; only on success is it stored in UserUtils, MainActivity opened and the home
 * refresh event posted.
 */
package com.calrevia.crderd.app.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.adapter.CompanyAdapter;
import com.calrevia.crderd.app.ui.adapter.CompanyPastAdapter;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivitySelectCompanyBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import request.BaseRequest;

public class SelectCompanyActivity extends BaseActivity {
    private ActivitySelectCompanyBinding binding;
    /**
     * Set in initData from the intent before initAdapter reads it.
     */
    private CompanyAllBean companyAllBean;

    private CompanyAdapter companyAdapter;
    private CompanyPastAdapter companyPastAdapter;

    /**
     * Only the valid list gets a click listener. A section whose list is empty is hidden, so with
     * only invalid companies the user sees just the past list and nothing to tap.
     */
    private void initAdapter() {
        companyAdapter = new CompanyAdapter();
        binding.recyclerView.setAdapter(companyAdapter);

        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CompanyBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<CompanyBean, ?> adapter, @NonNull View view, int position) {
                // 调用企业切换接口
                postSwitchCompany(companyAdapter.getItem(position));
            }
        });

        companyPastAdapter = new CompanyPastAdapter();
        binding.rvPastCompany.setAdapter(companyPastAdapter);

        if (EmptyUtil.isEmpty(companyAllBean.getValidList())) {
            binding.llCompany.setVisibility(View.GONE);
        } else {
            binding.llCompany.setVisibility(View.VISIBLE);
            companyAdapter.submitList(companyAllBean.getValidList());
        }

        if (EmptyUtil.isEmpty(companyAllBean.getInvalidList())) {
            binding.llPastCompany.setVisibility(View.GONE);
        } else {
            binding.llPastCompany.setVisibility(View.VISIBLE);
            companyPastAdapter.submitList(companyAllBean.getInvalidList());
        }
    }

    /**
     * Sends the chosen company's code as targetCompanyCode; the result string is not read, and any
     * success counts as switched.
     */
    private void postSwitchCompany(CompanyBean companyBean) {
        BaseRequest.postJson("/pdm-organization/identity/change")
                .setRdUrl()
                .addParam("targetCompanyCode", companyBean.getCompanyCode())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The company is kept only once the server has switched to it.
                    UserUtils.companyBean = companyBean;
                    ActivityUtils.startActivity(MainActivity.class);
                    // 刷新首页等页面的租户信息
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_fragment_tag");
                    finish();
                }, (OnError) SelectCompanyActivity::showSwitchCompanyError);
    }

    /**
     * Shows the server's error message; the screen stays open so another company can be picked.
     */
    static void showSwitchCompanyError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    @Override
    public View getContentView() {
        this.binding = ActivitySelectCompanyBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_gray_bg));
        // Must come before initAdapter, which reads companyAllBean.
        companyAllBean = (CompanyAllBean) getIntent().getSerializableExtra("data_bean");
        binding.tvSelectCompanyDesc.setText(String.format(getString(R.string.str_select_company_desc), UserUtils.getInstance().getUser().getShowPhone()));
        initAdapter();
    }

    @Override
    public void onClick(View v) {

    }
}
