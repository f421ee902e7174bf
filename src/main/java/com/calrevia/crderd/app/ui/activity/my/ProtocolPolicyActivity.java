/*
 * Lists three policy documents and opens the tapped one in a web view. Each entry pairs a title
 * with a URL built from the H5 base address, the list feeds a ProtocolPolicyAdapter, and a divider
 * separates the rows.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.AgreementItemBean;
import com.calrevia.crderd.app.ui.adapter.ProtocolPolicyAdapter;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityProtocolPolicyBinding;
import com.calrevia.sdk.net.Url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ProtocolPolicyActivity extends BaseActivity {
    /**
     * Filled once in initData before initAdapter runs; initAdapter submits it as the adapter's
     * list.
     */
    ArrayList<AgreementItemBean> mDataList;
    private DividerItemDecoration divider;
    private ActivityProtocolPolicyBinding binding;

    @Override
    public View getContentView() {
        binding = ActivityProtocolPolicyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mDataList = new ArrayList<>();
        // Every URL is Url.h5BaseUrl plus the same path, differing only in the type query value.
        mDataList.add(new AgreementItemBean("隐私保护政策", Url.h5BaseUrl + "/protocol.jhtml?type=privacy"));
        mDataList.add(new AgreementItemBean("用户行为规则", Url.h5BaseUrl + "/protocol.jhtml?type=behavior"));
        mDataList.add(new AgreementItemBean("注册服务协议", Url.h5BaseUrl + "/protocol.jhtml?type=register"));
        initAdapter();
    }

    private void initAdapter() {
        divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable throw at once rather than fail later in
        // drawing.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0_padding_12dp)));

        final ProtocolPolicyAdapter mAdapter = new ProtocolPolicyAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.addItemDecoration(divider);

        // The list is submitted before the click listener is set; no tap can arrive before this
        // method returns.
        mAdapter.submitList(mDataList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AgreementItemBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AgreementItemBean, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter by position, so its title and URL match the
                // row shown.
                AgreementItemBean item = mAdapter.getItem(position);
                // The title becomes the web view's title and the URL its page.
                WebViewUtils.gotoWebView(mActivity, item.getName(), item.getUrl());
            }
        });
    }


    /**
     * Empty because no view here registers the activity as its click listener; row taps go through
     * the adapter's item listener.
     */
    @Override
    public void onClick(View v) {}
}
