/*
 * Shows a tab strip over a pager of ShareListFragment pages, one for each share state, for the
 * mode passed in through newInstance. Every mode gets the LIVE and TIMEOUT tabs, and the "SHARED"
 * mode adds a third, CANCLE tab. Each page is built with the mode and its tab code. The public
 * mShareStatus field holds the code of the selected page and is kept current by a page-change
 * listener.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.FragmentShareTabBinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ShareTabFragment extends BaseFragment {
    private FragmentShareTabBinding binding;

    private SlidingTabLayout slidingTabLayout;
    private NoScrollViewPager mViewPager;
    private CommonPagerAdapter commonPagerAdapter;
    private int initTabPosition = 0;

    private String mainTab;

    /**
     * Starts at the code of initTabPosition once initTab runs, and is null before then.
     */
    public String mShareStatus;

    private String[] mTitles;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<TabBean> tabBeanList;


    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("LIVE", "分享中"));
        tabBeanList.add(new TabBean("TIMEOUT", "已过期"));
        // mainTab must be non-null here, so the fragment has to be created through newInstance
        // with a flag.
        if (mainTab.equals("SHARED")) {
            tabBeanList.add(new TabBean("CANCLE", "已取消"));
        }

        mTitles = new String[tabBeanList.size()];
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(ShareListFragment.newInstance(mainTab, tabBeanList.get(i).getCode()));
        }

        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // A limit of 3 covers every page in either mode, so no tab's fragment is torn down when
        // the user swipes away from it.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Index 1 always exists because there are at least two tabs. The selection then ends on
        // initTabPosition, which is 0 by default.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
        // Set directly because the listener below is attached after setCurrentItem, so it does not
        // fire for the initial page.
        mShareStatus = tabBeanList.get(initTabPosition).getCode();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("----->onTabSelect: " + position);
                // Maps the page index back to its tab code. For example, position 1 gives
                // "TIMEOUT" in either mode.
                mShareStatus = tabBeanList.get(position).getCode();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onClick(View v) {

    }

    public static ShareTabFragment newInstance(String flag) {
        ShareTabFragment fragment = new ShareTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mainTab = getArguments().getString("data_flag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on. It is inflated again in onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager and tab layout must be taken from the binding before initTab runs, since
        // initTab uses both.
        mViewPager = binding.viewpager;
        slidingTabLayout = binding.slidingTabLayout;
        initView();
    }


    private void initView() {
        initTab();
    }
}
