/*
 * Hosts two share lists, received and shared, as child pages of a pager that is switched by a
 * segment tab bar, and opens file search for whichever page is current. onViewCreated wires the
 * views and then builds the tabs. The tab bar moves the pager, and the pager's selection callback
 * records the index in initTabPosition. The search click reads that index to pick both the tab
 * code and the matching child's mShareStatus.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.activity.file.SearchShareFileActivity;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.FragmentShareBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseFragment {

    private FragmentShareBinding binding;
    private NoScrollViewPager mViewPager;
    private SegmentTabLayout segmentTabLayout;

    /**
     * mTitles, tabBeanList and fragmentList are filled in the same loop, so index i in each refers
     * to the same tab, and initTabPosition indexes all three.
     */
    private String[] mTitles;
    private ArrayList<TabBean> tabBeanList;
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonPagerAdapter commonPagerAdapter;
    /**
     * Changed only from onPageSelected; it starts at 0, so the RECEIVED tab is shown and searched
     * first.
     */
    private int initTabPosition = 0;


    public static ShareFragment newInstance() {

        // The arguments bundle is empty; all tab data is built later in initTab.
        Bundle args = new Bundle();

        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivSearch.setOnClickListener(this);
        mViewPager = binding.viewpager;
        // setNoScroll(true) is set before the adapter; page changes in this class come from
        // setCurrentItem in the tab listener.
        mViewPager.setNoScroll(true);
        segmentTabLayout = binding.segmentTabLayout;

        initTab();
    }

    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("RECEIVED", "我收到的"));
        tabBeanList.add(new TabBean("SHARED", "我分享的"));

        mTitles = new String[tabBeanList.size()];
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            // Each child gets its tab's code, e.g. index 1 gets "SHARED".
            fragmentList.add(ShareTabFragment.newInstance(tabBeanList.get(i).getCode()));
        }

        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // A limit of 3 exceeds the two pages, so both child fragments stay in memory while
        // switching and each keeps the mShareStatus that onClick reads.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);


        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applied after both listeners are attached, so the tab bar and the pager start on the
        // same index.
        segmentTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {//搜索
            Intent intent = new Intent(mActivity, SearchShareFileActivity.class);
            // Worked case: after the second tab is selected, initTabPosition is 1, so data_type is
            // "SHARED" and data_status comes from the second child.
            intent.putExtra("data_type",tabBeanList.get(initTabPosition).getCode());
            intent.putExtra("data_status",((ShareTabFragment)fragmentList.get(initTabPosition)).mShareStatus);
            ActivityUtils.startActivity(intent);
        }
    }


}
