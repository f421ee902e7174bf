/*
 * Hosts the task screen: a segmented tab bar over a ViewPager with two TaskTabFragment pages,
 * APPOINT and CREATE. Each page is created with the status taken from the launching intent.
 * initData reads the intent extras and calls initTab, which builds the titles and fragments from
 * tabBeanList and selects the starting tab through switchTab. initTabPosition is shared state,
 * kept in step by switchTab and the page listener. The search button uses it to pass the current
 * tab's code to SearchTaskActivity. An EventBus event tagged refresh_task_tab_all_tag selects the
 * second tab and passes -1 to that fragment's switchTab.
 */
package com.calrevia.crderd.app.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.TaskTabFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.databinding.ActivityTaskMainBinding;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Description: 任务管理界面
 */
public class TaskMainActivity extends BaseActivity {
    private ActivityTaskMainBinding binding;
    /**
     * Index into both tabBeanList and the pager: 0 is APPOINT and 1 is CREATE.
     */
    private int initTabPosition = 0;
    private SegmentTabLayout segmentTabLayout;
    private boolean isTaskToMe;
    private int taskStatus;

    private ArrayList<TabBean> tabBeanList;
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonPagerAdapter commonPagerAdapter;
    private String[] mTitles;
    private NoScrollViewPager mViewPager;
    @Override
    public View getContentView() {
        binding = ActivityTaskMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        BarUtils.transparentStatusBar(this);

        // Defaults to true, so without the extra the APPOINT tab opens first. data_status defaults
        // to -1 and is passed to every fragment.
        isTaskToMe = getIntent().getBooleanExtra("data_bln", true);
        taskStatus = getIntent().getIntExtra("data_status", -1);

        binding.ivAdd.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);

        mViewPager = binding.viewpager;
        mViewPager.setNoScroll(true);
        segmentTabLayout = binding.segmentTabLayout;
        initTab();
    }

    private void initTab(){
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean("APPOINT","指派给我"));
        tabBeanList.add(new TabBean("CREATE","我创建的"));
        // Titles and fragments are filled in the same loop, so mTitles[i] and fragmentList.get(i)
        // always describe the same tab.
        mTitles = new String[tabBeanList.size()];
        for (int i = 0;i < tabBeanList.size();i++){
            mTitles[i] = tabBeanList.get(i).getName();
            fragmentList.add(TaskTabFragment.newInstance(tabBeanList.get(i).getCode(), taskStatus));
        }

        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),fragmentList,mTitles);

        // A limit of 3 is more than the two pages need, so both fragments stay attached once they
        // are created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);

        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                // Selecting a segment moves the pager, and the page listener below then records
                // the new position.
                mViewPager.setCurrentItem(position);
            }
            @Override public void onTabReselect(int position) {}
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Keeps initTabPosition equal to the visible page, including changes made through
                // setCurrentItem.
                initTabPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // Runs after both listeners are set. The value comes from the data_bln extra.
        switchTab(isTaskToMe);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add:
                //添加新任务
                com.blankj.utilcode.util.ActivityUtils.startActivity(CreateTaskActivity.class);
                break;
            case R.id.iv_search:
                //搜索
                Intent intent = new Intent(mActivity,SearchTaskActivity.class);
                // Passes the code of the visible tab; for example, position 1 sends CREATE.
                intent.putExtra("data_type",tabBeanList.get(initTabPosition).getCode());
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                break;
        }
    }

    public void switchTab(boolean myTask){
        if (myTask){
            // true selects APPOINT at 0, and false selects CREATE at 1.
            initTabPosition = 0;
        } else {
            initTabPosition = 1;
        }
        // The tab bar and pager are both set so the highlighted segment matches the page shown.
        segmentTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }

    public void switchTab(boolean myTask,int tab){
        switchTab(myTask);
        //切换fragment的tab
        ((TaskTabFragment)fragmentList.get(initTabPosition)).switchTab(tab);
    }

    //刷新任务列表界面
    @Subscriber(tag = "refresh_task_tab_all_tag")
    private void refreshTaskTabAllView(EventBusBean eventBusBean) {
        // false selects index 1 (CREATE), and that fragment's switchTab then receives -1.
        switchTab(false,-1);
    }
}
