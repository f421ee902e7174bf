package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.FragmentTabBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a second-level tab strip of storage spaces whose page count depends on the flag passed to
 * newInstance. Flag 0 gives three spaces (PERSONAL, PRODUCT, SHARE) and any other flag gives two
 * (PERSONAL, PRODUCT). Each page is a HomeListFragment that receives the same flag plus its space
 * code, and the pager has swiping turned off, so pages change only through the tab strip.
 */
public class HomeTabFragment extends BaseFragment{

    private FragmentTabBinding binding;

    /**
     * The flag is stored under "data_flag" and read back in onCreate; HomeFragment passes 0 or 1.
     */
    public static HomeTabFragment newInstance(int flag) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putInt("data_flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays 0 when no arguments are set, which yields the three-space layout.
     */
    private int tab;

    /**
     * 标题
     */
    private String[] mTitles;


    private List<Fragment> fragmentList = new ArrayList<>();

    private CommonPagerAdapter commonPagerAdapter;

    private SlidingMyTabLayout slidingTabLayout;
    private int initTabPosition = 0;

    private NoScrollViewPager mViewPager;

    private   ArrayList<TabBean> tabBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab = getArguments().getInt("data_flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }


    @Override
    public void onViewCreated(@NonNull  View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager= binding.viewpager;
        mViewPager.setNoScroll(true);
        slidingTabLayout=binding.slidingTabLayout;
        initView();
    }
    private void initView() {
        initTab();
    }

    /**
     * The titles and pages are built in one loop, so mTitles[i] always labels fragmentList's page
     * i.
     */
    private void initTab() {
        tabBeanList = new ArrayList<>();
        if (tab == 0) {
            tabBeanList.add(new TabBean("PERSONAL", "我的空间"));
            tabBeanList.add(new TabBean("PRODUCT", "产品空间"));
            tabBeanList.add(new TabBean("SHARE", "共享空间"));
        } else {
            tabBeanList.add(new TabBean("PERSONAL", "我的空间"));
            tabBeanList.add(new TabBean("PRODUCT", "产品空间"));
        }


        mTitles=new String[tabBeanList.size()];

        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            // Every page gets this fragment's flag along with its own space code, so each list
            // knows both the parent tab and the space it shows.
            fragmentList.add(HomeListFragment.newInstance(tab, tabBeanList.get(i).getCode()));
        }
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);

        // A limit of 3 covers both layouts, two or three pages, so no page is recreated when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        slidingTabLayout.setViewPager(mViewPager,mTitles);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }
    @Override
    public void onClick(View view) {

    }
}
