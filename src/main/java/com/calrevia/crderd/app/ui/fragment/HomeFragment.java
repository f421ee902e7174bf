/*
 * Shows the home screen: a header with the current company, four task-count cells for the tasks
 * assigned to the user or created by the user, and a three-page tab pager below them. Views are
 * created in onViewCreated, which wires every click to onClick, loads company and count data, then
 * builds the pager. The company list is cached in companyAllBean and shared with the switch popup,
 * while the chosen company lives in the static UserUtils.companyBean, which the header reads. The
 * isTaskToMe flag decides which count request runs and what extra TaskMainActivity receives, and
 * tagged EventBus subscribers re-run parts of this flow from elsewhere.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.MyTaskBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.ui.activity.task.TaskMainActivity;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.adapter.CompanyPopAdapter;
import com.calrevia.crderd.app.ui.dialog.SwitchCompanyPopup;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.app.utils.ImageLoader;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.FragmentHomeBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description：首页
 *              1.任务指派给我的
 *              2.任务我创建的
 */

public class HomeFragment extends BaseFragment {

    /**
     * Inflated in onCreateView and set to null in onDestroyView, so network callbacks that can
     * land after the view is gone check it for null first.
     */
    private  com.calrevia.crderd.databinding.FragmentHomeBinding binding;

    /**
     * Holds the pager pages in tab order, and CommonPagerAdapter is built from this list together
     * with mTitles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

  private   ArrayList<TabBean> tabBeanList;

    /**
     * 标题
     */
    private String[] mTitles;

    private CommonPagerAdapter commonPagerAdapter;


    private NoScrollViewPager mViewPager;

    private  SlidingTabLayout slidingTabLayout;
    /**
     * Index that initTab selects in both the tab strip and the pager, so the two start on the same
     * page.
     */
    private int initTabPosition = 0;

    /**
     * Stays null until the switch-company popup is first opened, because showSwitchCompanyPopup
     * creates a new adapter each time it runs.
     */
    private CompanyPopAdapter companyAdapter;

    /**
     * Last company list that loaded; the popup reuses it and only fetches again while it is empty.
     */
    private CompanyAllBean companyAllBean;

    private SwitchCompanyPopup popup;

    /**
     * Kept as a field so a second tap on tv_task_type can find the open popup and dismiss it
     * rather than open another.
     */
    private PopupWindow popupWindow;

    /**
     * Arguments are an empty Bundle, so this fragment reads nothing from them.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 是否指派给我的
     */
    private boolean isTaskToMe = true;

    /**
     * Loads the user's companies, caches them in companyAllBean and picks the one matching the
     * user's companyId. The error handler is empty, so on that path the cache and the header keep
     * their previous values.
     */
    private void getCompanyList() {
        BaseRequest.postJson("/pdm-organization/company/myCompanyList").setRdUrl()
                .asClass(CompanyAllBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(companyAllBean -> {

                    this.companyAllBean = companyAllBean;
                    // The adapter only exists once the popup has been shown, so this refreshes an
                    // open popup and skips otherwise.
                    if (!EmptyUtil.isEmpty(companyAdapter)) {
                        companyAdapter.submitList(companyAllBean.getValidList());
                    }

                    //设置当前用户选中的公司
                    for (int i = 0; i < companyAllBean.getValidList().size(); i++) {
                        // The loop does not break, so the last match wins; with no match,
                        // UserUtils.companyBean keeps whatever it held before.
                        if (UserUtils.getInstance().getUser().getCompanyId() == companyAllBean.getValidList().get(i).getCompanyId()) {
                            UserUtils.companyBean = companyAllBean.getValidList().get(i);
                        }
                    }

                    // Runs after the loop because the header reads UserUtils.companyBean, which
                    // the loop may have just replaced.
                    initCompanyInfo();
                }, new HomeCompanyListErrorHandler());
    }

    /**
     * No-op callback, so a failed company-list load changes nothing on screen.
     */
    static void ignoreCompanyListError(ErrorInfo errorInfo) {
    }


    /**
     * 获取首页任务数量
     *
     * @param tabType APPOINT 指派给我 CREATE 我创建的
     */
    private void getMyTask(String tabType) {
        // Fills the four count labels. The error handler shows "0" in all four, so stale counts
        // from the other task type never stay on screen.
        BaseRequest.post("/userPortal/panel/getMyTask").setRdUrl()
                .addParam("tabType", tabType)
                .asClass(MyTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The response can arrive after onDestroyView has cleared the binding, and
                    // writing to views at that point would fail.
                    if (binding == null) {
                        return;
                    }
                    binding.tvPending.setText(data.getExecutingNum() + "");
                    binding.tvOverdue.setText(data.getOverdueNum() + "");
                    binding.tvCompleted.setText(data.getCompletedNum() + "");
                    binding.tvCancel.setText(data.getCanceledNum() + "");
                }, new HomeFragmentErrorHandler(this));



    }

    /**
     * Sets all four count labels to "0", and does nothing when the view is already destroyed.
     */
    static void resetTaskCountsOnError(HomeFragment fragment, ErrorInfo error) {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.tvPending.setText("0");
        fragment.binding.tvOverdue.setText("0");
        fragment.binding.tvCompleted.setText("0");
        fragment.binding.tvCancel.setText("0");
    }

    /**
     * Shows "未登录..." when the company name is empty; ImageLoader falls back to ic_logo for the
     * company picture.
     */
    private void initCompanyInfo() {
        binding.tvCompanyName.setText(EmptyUtil.isEmpty(UserUtils.companyBean.getCompanyName()) ? "未登录..." : UserUtils.companyBean.getCompanyName());
        ImageLoader.load(mActivity, UserUtils.companyBean.getCompanyHead(), binding.ivCompanyPic, R.drawable.ic_logo);
    }

    /**
     * Draws the header from the cached company at once, then fetches fresh company and count data.
     */
    private void initView() {
        initCompanyInfo();
        sendRequest();
    }

    /**
     * Asks the server to switch the user to the given company by its code; all local state changes
     * only in the success callback, so a failed switch keeps the old company.
     */
    private void postSwitchCompany(CompanyBean companyBean) {
        BaseRequest.postJson("/pdm-organization/identity/change").setRdUrl()
                .addParam("targetCompanyCode", companyBean.getCompanyCode())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Must come before initCompanyInfo, which reads this static field to redraw
                    // the name and picture.
                    UserUtils.companyBean = companyBean;
                    // Marks the chosen company "1" and every other company "2" in the cached list,
                    // matching by companyId, so the popup shows the new selection next time.
                    for (int i = 0; i < companyAllBean.getValidList().size(); i++) {
                        if (companyAllBean.getValidList().get(i).getCompanyId() == (companyBean.getCompanyId())) {
                            companyAllBean.getValidList().get(i).setCurrentCompany("1");
                        } else {
                            companyAllBean.getValidList().get(i).setCurrentCompany("2");
                        }
                    }
                    initCompanyInfo();
                    updateTaskUI();
                    // Tells subscribers of refresh_home_list_tag to reload, because their data
                    // depends on the company that was just switched.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                    if (UserUtils.getInstance().isLogin()) {
                        UserUtils.getInstance().postUserInfo();
                    }
                    if (popup != null) {
                        popup.dismiss();
                    }


                }, new HomeSwitchCompanyErrorHandler());
    }

    static void showSwitchCompanyError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    /**
     * Rebuilds the header and counts on refresh_my_fragment_tag, only while isLogin(true) returns
     * true.
     */
    @Subscriber(tag = "refresh_my_fragment_tag")
    private void refreshMyView(EventBusBean busBean) {
        if (UserUtils.getInstance().isLogin(true)) {
            initView();
        }
    }

    private void sendRequest() {
        getCompanyList();
        updateTaskUI();
    }

    /**
     * The RecyclerView is looked up inside the popup's own content view, so the popup must be
     * shown before the adapter can be attached.
     */
    private void showSwitchCompanyPopup() {
        popup = new SwitchCompanyPopup(mActivity);
        popup.showPopupWindow();

        RecyclerView recyclerView = popup.getContentView().findViewById(R.id.recyclerView);
        recyclerView.setAdapter(companyAdapter = new CompanyPopAdapter());
        // With no cached list, getCompanyList fills this new adapter when its response arrives,
        // because companyAdapter is already assigned here.
        if (EmptyUtil.isEmpty(companyAllBean)) {
            getCompanyList();
        } else {
            companyAdapter.submitList(companyAllBean.getValidList());
        }
        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CompanyBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<CompanyBean, ?> adapter, @NonNull View view, int position) {
                // The shared companyBean is replaced and the header redrawn only inside
                // postSwitchCompany's first lambda.
                CompanyBean selected = companyAdapter.getItem(position);
                LogUtils.e(selected.toString());
                postSwitchCompany(selected);
            }
        });
    }

    /**
     * Marks tv_task_type selected while the menu is open; the dismiss listener below clears it
     * again.
     */
    private void showTaskTypePop(@NonNull View view) {
        binding.tvTaskType.setSelected(true);
        //首先获取view在屏幕的位置
        int[] xy = new int[2];
        // Screen coordinates of the anchor set the popup's position, shifted 11dp left and 9dp
        // down; for example, an anchor at (300, 500) px on a density-3 screen puts the popup at
        // (267, 527).
        view.getLocationOnScreen(xy);
        //然后实例化PopupWindow
        popupWindow = new PopupWindow(mActivity);

        //获取自定义PopupWindow视图
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_task_type_layout, null);
        //给PopUpView设置视图
        popupWindow.setContentView(contentView);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popUp可以接受触屏事件
        popupWindow.setFocusable(true);
        //显示PopUpWindow
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xy[0] - SizeUtils.dp2px(11.0F), xy[1] + SizeUtils.dp2px(9.0F));

        TextView tvAppoint = contentView.findViewById(R.id.tv_appoint);
        TextView tvCreate = contentView.findViewById(R.id.tv_create);

        // Highlights the option that matches the current isTaskToMe so the menu shows the active
        // choice.
        tvAppoint.setSelected(isTaskToMe);
        tvCreate.setSelected(!isTaskToMe);

        tvAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTaskToMe = true;
                updateTaskUI();
                popupWindow.dismiss();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTaskToMe = false;
                updateTaskUI();
                popupWindow.dismiss();
            }
        });
        // Runs on every dismissal, whether from an option tap, a second tap on the anchor or a
        // touch outside, so the anchor's selected state is always cleared.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.tvTaskType.setSelected(false);
            }
        });
    }

    /**
     * Sets the type label and the first count cell's caption, then requests counts with tabType
     * APPOINT when isTaskToMe is true and CREATE otherwise.
     */
    private void updateTaskUI() {
        if (isTaskToMe) {
            binding.tvTaskType.setText("指派给我");
            getMyTask("APPOINT");

            binding.tvExecutingDesc.setText("待处理");
        } else {
            binding.tvTaskType.setText("我创建的");
            getMyTask("CREATE");

            binding.tvExecutingDesc.setText("执行中");
        }
    }

    /**
     * Re-fetches only the task counts when refresh_task_data_tag is posted.
     */
    @Subscriber(tag = "refresh_task_data_tag")
    private void refreshTaskDataView(EventBusBean busBean) {
        updateTaskUI();
    }
    /**
     * Reloads both company and counts on refresh_home_fragment_tag, with no login check.
     */
    @Subscriber(tag = "refresh_home_fragment_tag")
    private void refreshView(EventBusBean busBean) {
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
       // When the fragment becomes visible again and the user is logged in, the counts are fetched
       // again so they reflect changes made while it was hidden.
       LogUtils.e("-------" + mTag + "--onHiddenChanged: boolean: " + hidden);
        if (!hidden && UserUtils.getInstance().isLogin()) {
            updateTaskUI();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All six views share this fragment's onClick, which tells them apart by view id.
        binding.llCompany.setOnClickListener(this);
        binding.tvTaskType.setOnClickListener(this);
        binding.llPending.setOnClickListener(this);
        binding.llOverdue.setOnClickListener(this);
        binding.llCompleted.setOnClickListener(this);
        binding.llCancel.setOnClickListener(this);
        mViewPager = binding.viewpager;
        slidingTabLayout = binding.slidingTabLayout;
        // initView runs before initTab, so the header and count requests start before the child
        // fragments are built.
        initView();
        initTab();
    }

    /**
     * Builds three tabs: types 0 and 1 each get a HomeTabFragment, and type 2 gets a single
     * HomeListFragment fixed to "PERSONAL".
     */
    private void initTab() {
        tabBeanList = new ArrayList<>();
        tabBeanList.add(new TabBean(0, "最近使用"));
        tabBeanList.add(new TabBean(1, "我收到的分享"));
        tabBeanList.add(new TabBean(2, "我的收藏"));
        mTitles=new String[tabBeanList.size()];

        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();

            if (tabBeanList.get(i).getType() != 2) {
                fragmentList.add(HomeTabFragment.newInstance(tabBeanList.get(i).getType()));
            } else {
                fragmentList.add(HomeListFragment.newInstance(tabBeanList.get(i).getType(), "PERSONAL"));
            }

        }
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);

        // A limit of 3 with three pages keeps every page alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        slidingTabLayout.setViewPager(mViewPager,mTitles);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }
    @Override
    public void onClick(View view) {
        // Every case that opens TaskMainActivity shares this intent, whose data_bln extra carries
        // the current isTaskToMe value.
        Intent intent = new Intent(mActivity, TaskMainActivity.class);
        intent.putExtra("data_bln", isTaskToMe);

        switch (view.getId()) {
            case R.id.ll_company://切换公司
                if (UserUtils.getInstance().isLogin(true)) {
                    showSwitchCompanyPopup();
                }
                break;
            case R.id.tv_task_type://任务类型
                //避免重复展开pop
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (UserUtils.getInstance().isLogin(true)) {
                        showTaskTypePop(view);
                    }
                }
                break;
            // Only this cell's status depends on the task type: -2 for tasks assigned to the user,
            // 1 for tasks the user created; the other three cells pass a fixed status.
            case R.id.ll_pending://处理中
                if (isTaskToMe) {
                    intent.putExtra("data_status", -2);
                } else {
                    intent.putExtra("data_status", 1);
                }
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ll_overdue://已逾期
                intent.putExtra("data_status", -1);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ll_completed://已完成
                intent.putExtra("data_status", 11);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ll_cancel://已取消
                intent.putExtra("data_status", 3);
                ActivityUtils.startActivity(intent);
                break;


            default:
                break;
        }
    }

}
