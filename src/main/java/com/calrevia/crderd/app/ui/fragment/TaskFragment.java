/*
 * Hosts two task-list pages, coded APPOINT and CREATE, each a TaskTabFragment in a ViewPager with
 * swiping turned off, driven by a SegmentTabLayout. initTab builds titles and pages in one loop,
 * so index i in tabBeanList, mTitles and fragmentList refers to the same tab. initTabPosition
 * follows the current page. The search button uses it to pass that tab's code, and switchTab uses
 * it to move the tab strip and pager together. An event tagged refresh_task_tab_all_tag selects
 * the CREATE tab and forwards -1 to that page's own switchTab.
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
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.activity.task.CreateTaskActivity;
import com.calrevia.crderd.app.ui.activity.task.SearchTaskActivity;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.FragmentTaskBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Deprecated
public class TaskFragment extends BaseFragment {

    private FragmentTaskBinding binding;
    /**
     * Index-aligned with mTitles and fragmentList.
     */
    private ArrayList<TabBean> tabBeanList;
    private SegmentTabLayout segmentTabLayout;
    private CommonPagerAdapter commonPagerAdapter;
    private NoScrollViewPager mViewPager;
    /**
     * Updated by the page listener and by switchTab; indexes tabBeanList and fragmentList, so it
     * stays 0 or 1.
     */
    private int initTabPosition = 0;
    /**
     * Filled in initTab with TaskTabFragment instances, which switchTab casts back.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles;


    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("APPOINT", "指派给我"));
        tabBeanList.add(new TabBean("CREATE", "我创建的"));
        mTitles = new String[tabBeanList.size()];

        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(TaskTabFragment.newInstance(tabBeanList.get(i).getCode()));
        }

        //为TabLayout添加ViewPager
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // A limit of 3 exceeds the two pages, so both stay loaded while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        segmentTabLayout.setTabData(mTitles);

        // Tab taps move the pager, and the pager's onPageSelected then records the position.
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
                // Fires for tab taps and programmatic moves alike, keeping the search code in
                // step.
                initTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Syncs both widgets to the starting position, 0 unless switchTab already changed it.
        segmentTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                ActivityUtils.startActivity(CreateTaskActivity.class);
                break;

            case R.id.iv_search:
                Intent intent = new Intent(mActivity, SearchTaskActivity.class);
                // Sends APPOINT or CREATE, matching the visible tab.
                intent.putExtra("data_type", tabBeanList.get(initTabPosition).getCode());
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both icons are handled in this fragment's onClick.
        binding.ivAdd.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        mViewPager = binding.viewpager;
        // With swiping off, pages change only through the tab strip or switchTab.
        mViewPager.setNoScroll(true);
        segmentTabLayout = binding.segmentTabLayout;

        // Must come after mViewPager and segmentTabLayout are assigned, since initTab uses both.
        initTab();
    }


    /**
     * true selects index 0 (APPOINT), false index 1 (CREATE); both widgets are set explicitly
     * because no listener links pager changes back to the strip.
     */
    public void switchTab(boolean isAppoint) {
        if (isAppoint) {
            initTabPosition = 0;
        } else {
            initTabPosition = 1;
        }
        segmentTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    /**
     * Also passes tabIndex to the selected TaskTabFragment; fragmentList is only filled once
     * initTab has run.
     */
    public void switchTab(boolean isAppoint, int tabIndex) {
        if (isAppoint) {
            initTabPosition = 0;
        } else {
            initTabPosition = 1;
        }
        segmentTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
        ((TaskTabFragment)fragmentList.get(initTabPosition)).switchTab(tabIndex);
    }

    /**
     * Always lands on the CREATE page and passes -1 as its inner tab index.
     */
    @Subscriber(tag = "refresh_task_tab_all_tag")
    private void refreshTaskTabAllView(EventBusBean bean) {
        switchTab(false, -1);
    }

}
