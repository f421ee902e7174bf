package com.calrevia.crderd.app.ui.activity.news;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.news.MsgReadBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.NewsListFragment;
import com.calrevia.crderd.databinding.ActivityNewsBinding;
import com.calrevia.sdk.net.OnError;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import request.BaseRequest;

/**
 * 描述: 消息通知界面
 * One NewsListFragment per business type (the types NewsListAdapter and MsgToastDialog know); each
 * tab carries its unread count as a badge.
 */
public class NewsActivity extends BaseActivity {

    private ActivityNewsBinding binding;
    private ArrayList<TabBean> tabBeanList;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles;

    @Override
    public View getContentView() {
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No request marks every message read, so the toolbar action stays hidden.
        binding.toolbarRight.setVisibility(View.GONE);
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("ACTIVITY", "任务通知"));
        tabBeanList.add(new TabBean("BUSINESS_DATA", "业务数据"));
        tabBeanList.add(new TabBean("MEETING", "会议通知"));
        tabBeanList.add(new TabBean("PROJECT_PROBLEM", "项目问题"));
        tabBeanList.add(new TabBean("NOTICE", "系统公告"));
        mTitles = new String[tabBeanList.size()];
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(NewsListFragment.newInstance(tabBeanList.get(i).getCode()));
        }
        binding.viewpager.setOffscreenPageLimit(tabBeanList.size());
        binding.viewpager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles));
        binding.slidingTabLayout.setViewPager(binding.viewpager, mTitles);
        getMsgReceiverCount();
    }

    /**
     * Reloads the unread count of every business type onto its tab; NewsListFragment calls it
     * after a message has been read.
     */
    public void getMsgReceiverCount() {
        BaseRequest.post("/pdm-message/msgStation/my/count").setRdUrl().asList(MsgReadBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    for (int i = 0; i < tabBeanList.size(); i++) {
                        int unread = 0;
                        for (MsgReadBean bean : list) {
                            if (tabBeanList.get(i).getCode().equals(bean.getBusinessType())) {
                                unread = bean.getUnreadCount();
                            }
                        }
                        if (unread > 0) {
                            binding.slidingTabLayout.showMsg(i, unread);
                        } else {
                            binding.slidingTabLayout.hideMsg(i);
                        }
                    }
                }, (OnError) errorInfo -> {
                });
    }

    @Override
    public void onClick(View v) {

    }
}
