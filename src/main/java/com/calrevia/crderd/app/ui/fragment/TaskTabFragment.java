/*
 * Builds a tab strip and a pager of TaskListFragment pages, one page per task status, for the mode
 * string read from arguments. onCreate reads the mode and the starting status. onViewCreated takes
 * the pager and tab views from the binding, and initTab creates the tabs and pages, hands them to
 * CommonPagerAdapter and calls switchTab to show the page whose status matches. switchTab reuses
 * the tab list and views, so callers can switch pages again later.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.FragmentTaskTabBinding;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * SlidingTabLayout + ViewPager
 */
public class TaskTabFragment extends BaseFragment {

    private FragmentTaskTabBinding binding;

    private String mainTab; //由于主界面需要区分，不同界面进入，请求不同的接口

    private NoScrollViewPager mViewPager;

    private SlidingTabLayout slidingTabLayout;

    private CommonPagerAdapter commonPagerAdapter;

    private String[] mTitles;

    private ArrayList<TabBean> tabBeanList;

    /**
     * Last matched index; if a later switchTab finds no matching status, this earlier position (0
     * at first) is shown again.
     */
    private int initTabPosition = 0;

    private int taskStatus;

    /**
     * Created with the fragment rather than with its view; initTab fills it and hands it to the
     * pager adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mainTab = getArguments().getString("data_flag");
            taskStatus = getArguments().getInt("data_status");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTaskTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is only valid between onCreateView and this point.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mViewPager = binding.viewpager;

        slidingTabLayout = binding.slidingTabLayout;

        initView();
    }


    private void initView() {

        initTab();

    }

    private void initTab() {
        tabBeanList = new ArrayList<>();
        // mainTab comes from arguments and must be non-null here. APPOINT mode adds a type -2 tab
        // first, which moves every later tab up by one: status 1 is at index 1 without it and at
        // index 2 with it.
        if (mainTab.equals("APPOINT")){
            //待处理
            tabBeanList.add(new TabBean(-2,"\u5f85\u5904\u7406"));
        }

        //状态栏Tab栏
        tabBeanList.add(new TabBean(-1,"\u5168\u90e8"));

        tabBeanList.add(new TabBean(1,"\u6267\u884c\u4e2d"));
        tabBeanList.add(new TabBean(4,"\u53d8\u66f4\u4e2d"));
        tabBeanList.add(new TabBean(11,"\u5df2\u5b8c\u6210"));
        tabBeanList.add(new TabBean(3,"\u5df2\u53d6\u6d88"));

        // Titles and pages are built in one loop, so index i means the same status in mTitles,
        // fragmentList and tabBeanList.
        mTitles = new String[tabBeanList.size()];
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(TaskListFragment.newInstance(mainTab,tabBeanList.get(i).getType()));
        }

        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(),fragmentList,mTitles);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);

        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Selects index 1 first; switchTab then moves to the matched status or to the stored
        // position.
        slidingTabLayout.setCurrentTab(1);

        switchTab(taskStatus);
    }

    /**
     * 切换Tab位置
     * @param taskStatus 任务状态类型
     */
    public void switchTab(int taskStatus){
        //切换Tab位置
        if (!EmptyUtil.isEmpty(tabBeanList)){
            // Skipped while tabBeanList is empty, for example before initTab has run. Otherwise
            // this is a linear search for the first tab of the given type. Example: in APPOINT
            // mode, status 11 gives index 4, while status 7 matches nothing and keeps the previous
            // position.
            for (int i = 0; i < tabBeanList.size(); i++) {
                if (tabBeanList.get(i).getType() == taskStatus){
                    initTabPosition = i;
                    break;
                }
            }

            // Moves the tab strip and the pager together so the highlighted tab and the visible
            // page stay in step.
            slidingTabLayout.setCurrentTab(initTabPosition);
            mViewPager.setCurrentItem(initTabPosition);
        }
    }

    /**
     * 已废弃
     */
    @Deprecated
    public static TaskTabFragment newInstance(String flag) {
        // Defaults the status to -1, a type present in every tab list, so the starting tab always
        // resolves.
        TaskTabFragment fragment = new TaskTabFragment();
        Bundle args = new Bundle();
        args.putString("data_flag", flag);
        args.putInt("data_status", -1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The status should be one of the types built in initTab; any other value falls back to the
     * stored position.
     */
    public static TaskTabFragment newInstance(String flag,int status) {
        TaskTabFragment fragment = new TaskTabFragment();
        Bundle args = new Bundle();
        args.putString("data_flag", flag);
        args.putInt("data_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
