/*
 * Shows the user's orders in three tabs, unpaid, paid and cancelled, each backed by an
 * OrderListFragment created with that status code. initData takes the pager and tab strip from the
 * binding, then initTab builds the tabs, fragments and adapter and links the strip to the pager.
 */
package com.calrevia.crderd.app.ui.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.OrderListFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.ActivityMyOrderBinding;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    private ActivityMyOrderBinding binding;
    private NoScrollViewPager mViewPager;
    /**
     * Tab shown on open; nothing here changes it from 0.
     */
    private int initTabPosition = 0;
    private String[] mTitles;
    private SlidingTabLayout slidingTabLayout;
    private ArrayList<TabBean> tabBeanList;

    private CommonPagerAdapter commonPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View getContentView() {
        binding = ActivityMyOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewPager = binding.viewpager;
        slidingTabLayout = binding.slidingTabLayout;
        initTab();
    }

    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("UNPAID", "待支付"));
        tabBeanList.add(new TabBean("PAID", "已支付"));
        tabBeanList.add(new TabBean("CANCELED", "已取消"));

        // Titles and fragments are filled in the same loop, so index i of each refers to the same
        // status.
        mTitles = new String[tabBeanList.size()];

        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(OrderListFragment.newInstance(tabBeanList.get(i).getCode()));
        }

        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        // With three pages, a limit of 2 keeps all three attached whichever one is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(commonPagerAdapter);
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Selects tab 1 and then initTabPosition, so the strip ends on initTabPosition, matching
        // the pager item set next.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    /**
     * Left empty; no view here registers this activity as its click listener.
     */
    @Override
    public void onClick(View v) {

    }

}
