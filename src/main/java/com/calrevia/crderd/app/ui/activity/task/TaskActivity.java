/*
 * Shows one task's detail screen. It fetches the task by the id carried in the launching intent,
 * then builds a status header, a priority and state summary, a tab pager of fragments chosen by
 * the task's activity type code, and a bottom action bar chosen by state, tab, role and role
 * action. The bottom bar's actions collect state in fields over several steps (a feedback remark,
 * linked product data and one uploaded attachment), and approve, reject or cancel then send that
 * state to the server. A successful approve, reject or cancel posts a refresh event on
 * refresh_task_data_tag and closes the screen. One popupWindowUtils field holds whichever bottom
 * popup is open, and an app bar listener switches the toolbar and status bar between transparent
 * and white, which onResume reapplies.
 */
package com.calrevia.crderd.app.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import request.BaseRequest;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.FileServerBean;
import com.calrevia.crderd.app.data.model.task.MySpaceDataBean;
import com.calrevia.crderd.app.data.model.task.ProductBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.data.model.task.WorkSpaceFileServerBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.adapter.MySpaceListAdapter;
import com.calrevia.crderd.app.ui.dialog.InputContentDialog;
import com.calrevia.crderd.app.ui.dialog.LinkedDataDialog;
import com.calrevia.crderd.app.ui.dialog.UploadMySpaceDataDialog;
import com.calrevia.crderd.app.ui.fragment.TaskCommentFragment;
import com.calrevia.crderd.app.ui.fragment.TaskDataFragment;
import com.calrevia.crderd.app.ui.fragment.TaskDeliverableFragment;
import com.calrevia.crderd.app.ui.fragment.TaskInfoFragment;
import com.calrevia.crderd.app.ui.fragment.TaskPlanFragment;
import com.calrevia.crderd.app.ui.fragment.TaskRecordFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.app.utils.AppBarStateChangeListener;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.GlideEngine;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.URLParamParser;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityTaskBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

/**
 * 任务
 */

public class TaskActivity extends BaseActivity {
    private ActivityTaskBinding binding;
    private NoScrollViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Tab titles, filled by initTab in the same order as tabBeanList and fragmentList, so index i
     * of all three names the same page.
     */
    private String[] mTitles;
    private ArrayList<TabBean> tabBeanList;
    /**
     * Initialised once and only appended to by initTab, which runs after the single detail fetch
     * started from initData.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonPagerAdapter commonPagerAdapter;
    /**
     * Null until the detail fetch succeeds; every init*View method reads it, so none of them may
     * run before the success callback of sendRequest.
     */
    private TaskDetailBean taskDetailBean;
    /**
     * Copied from the intent's TaskBean and sent as the id of every fetch, approve, reject and
     * cancel request.
     */
    private int taskId;
    private TaskBean taskBean;
    /**
     * Index of the tab selected when the pager is first built; it stays 0 here, and every tab list
     * begins with the INFO tab, which matches the mCurrentCode set beside it.
     */
    private int initTabPosition = 0;
    /**
     * Code of the visible tab (INFO, DATA, PLAN, RECORD, COMMENT or DELIVERABLE); initBottomView
     * uses it to show only the comment bar on the COMMENT tab.
     */
    private String mCurrentCode;
    /**
     * Only one bottom popup is tracked at a time; each show method dismisses whatever this field
     * holds before replacing it.
     */
    private PopupWindowUtils popupWindowUtils;
    private UploadMySpaceDataDialog uploadMySpaceDataDialog;
    private LinkedDataDialog linkedDataDialog;
    private TaskCommentFragment taskCommentFragment;

    /**
     * Last app bar state reported by the collapse listener; null until the first report, which
     * onResume treats like the collapsed case.
     */
    private AppBarStateChangeListener.State mState;
    /**
     * Feedback text from the feedback dialog, kept until approve or reject sends it both as the
     * remark parameter and inside the attachment.
     */
    private String mCurrentRemark = "";
    /**
     * Products picked in the linked data dialog; postPassTask flattens their product space entries
     * into the itemIds list.
     */
    private ArrayList<ProductBean> curTabProductBean;
    /**
     * The one attachment sent with approve or reject; the upload callbacks overwrite its file id
     * and name, so a later upload replaces an earlier one.
     */
    private AttachmentsBean curAttachmentsBean = new AttachmentsBean();
    /**
     * Source of the current attachment: empty when none, FILE for the file chooser, PIC for the
     * gallery, ONLINE for the personal space. A non-empty value makes the upload button show the
     * current file instead of the source chooser.
     */
    private String curFileLocationType = "";
    /**
     * Entry picked from the personal space; read by the plan file popup only while the location
     * type is ONLINE.
     */
    private MySpaceDataBean curMySpaceDataBean;

    private InputContentDialog feedbackDialog;

    @Override
    public View getContentView() {
        binding = ActivityTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The launching intent must carry the task under the key data_bean; only its id and
        // activity type code are used before the detail arrives.
        taskBean = (TaskBean) getIntent().getSerializableExtra("data_bean");
        taskId = taskBean.getId();
        // The status bar is made transparent and the toolbar pushed down by its height, so the
        // header background draws behind the status bar while the toolbar stays below it.
        BarUtils.transparentStatusBar(this);
        // Light mode off gives light status bar icons, matching the white back icon used while the
        // app bar is expanded.
        BarUtils.setStatusBarLightMode(mActivity, false);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        mViewPager = binding.viewpager;
        slidingTabLayout = binding.slidingTabLayout;
        // All bottom bar views and the comment input report to this activity's onClick, which
        // dispatches by view id.
        binding.etContent.setOnClickListener(this);
        binding.tvTaskCancel.setOnClickListener(this);
        binding.tvUploading.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvLinkedData.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvPass.setOnClickListener(this);
        binding.tvNoPass.setOnClickListener(this);
        // The collapse listener is attached before the fetch starts, so status bar colours follow
        // scrolling from the first frame.
        initStatusBar();
        // Views that depend on the task detail are built only in the success callback of this
        // request.
        sendRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one selectFiles uses, so only file chooser results reach here; a
        // cancelled chooser does not return RESULT_OK and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri selectedfile = data.getData();
            // The location type is set before the upload so uploadFile picks the conversion meant
            // for chooser results; a failed upload resets it through onUploadFileFailed.
            curFileLocationType = "FILE";
            uploadFile(selectedfile);
        }
    }

    /**
     * Fills the coloured status header above the task card from the detail's state. States 3, 11
     * and 12 show the date of the last state change, state 4 shows a fixed paused message instead,
     * and state 1 and any unlisted state hide the header.
     */
    private void initTopView() {
        if (taskDetailBean.getState() == 1) {//执行中不显示头部
            binding.llTopStatus.setVisibility(View.GONE);
        } else {
            binding.llTopStatus.setVisibility(View.VISIBLE);
            switch (taskDetailBean.getState()) {
                case 3://已取消
                    binding.llTop.setBackgroundResource(R.drawable.bg_task_top_high);
                    binding.tvStatusDesc.setText("任务已取消");
                    binding.tvTimeDesc.setText(DateUtil.strFormatTimeStrYyyyMmDd(taskDetailBean.getStateChangeTime()));
                    break;
                case 4://变更中
                    binding.llTop.setBackgroundResource(R.drawable.bg_task_top_high);
                    binding.tvStatusDesc.setText("变更中");
                    binding.tvTimeDesc.setText("因关联计划变更，该任务暂停，计划再次发布后恢复");
                    break;
                case 11://已完成
                    binding.llTop.setBackgroundResource(R.drawable.bg_task_top_high);
                    binding.tvStatusDesc.setText("任务已完成");
                    binding.tvTimeDesc.setText(DateUtil.strFormatTimeStrYyyyMmDd(taskDetailBean.getStateChangeTime()));

                    // For activity types other than 1003, 1004 and 1013, the review result refines
                    // the text: 1 adds the review-passed suffix, 2 the review-failed suffix, and
                    // any other value keeps the plain completed text.
                    if (!taskDetailBean.getActivityTypeCode().equals("1003") &&
                            !taskDetailBean.getActivityTypeCode().equals("1004") &&
                            !taskDetailBean.getActivityTypeCode().equals("1013")) {
                        if (taskDetailBean.getReviewResult() == 1) {
                            binding.tvStatusDesc.setText("任务已完成-评审通过");
                        } else if (taskDetailBean.getReviewResult() == 2) {
                            binding.tvStatusDesc.setText("任务已完成-评审未通过");
                        }
                    }
                    break;
                case 12://任务已驳回
                    binding.llTop.setBackgroundResource(R.drawable.bg_task_top_high);
                    binding.tvStatusDesc.setText("任务已驳回");
                    binding.tvTimeDesc.setText(DateUtil.strFormatTimeStrYyyyMmDd(taskDetailBean.getStateChangeTime()));

                    // Same review check as the completed case; a rejected task with review result
                    // 1 shows the completed-and-passed text, and result 2 shows the
                    // rejected-and-failed text.
                    if (!taskDetailBean.getActivityTypeCode().equals("1003") &&
                            !taskDetailBean.getActivityTypeCode().equals("1004") &&
                            !taskDetailBean.getActivityTypeCode().equals("1013")) {
                        if (taskDetailBean.getReviewResult() == 1) {
                            binding.tvStatusDesc.setText("任务已完成-评审通过");
                        } else if (taskDetailBean.getReviewResult() == 2) {
                            binding.tvStatusDesc.setText("任务已驳回-评审未通过");
                        }
                    }
                    break;
                default:
                    binding.llTop.setBackgroundResource(R.drawable.bg_task_top);
                    binding.llTopStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fills the task card: priority icon and label for priorities 1 to 4 (very urgent down to
     * low), the overdue tag, a coloured state badge, and the task name and number. An unknown
     * priority clears the icon and label, and any state other than 1, 3, 4, 11 and 12 shows the
     * draft badge.
     */
    private void initMiddleView() {
        switch (taskDetailBean.getPriority()) {
            case 1:
                binding.ivPriorityIcon.setImageResource(R.drawable.icon_grade1);
                binding.tvPriority.setText("非常紧急");
                break;
            case 2:
                binding.ivPriorityIcon.setImageResource(R.drawable.icon_grade2);
                binding.tvPriority.setText("紧急");
                break;
            case 3:
                binding.ivPriorityIcon.setImageResource(R.drawable.icon_grade3);
                binding.tvPriority.setText("普通");
                break;
            case 4:
                binding.ivPriorityIcon.setImageResource(R.drawable.icon_grade4);
                binding.tvPriority.setText("较低");
                break;
            default:
                binding.ivPriorityIcon.setImageDrawable(null);
                binding.tvPriority.setText("");
                break;
        }

        // Any non-zero overdue value shows the tag, so 1 and 2 both show it and only 0 hides it.
        binding.tvOverdue.setVisibility(taskDetailBean.getOverdue() == 0 ? View.GONE : View.VISIBLE);

        switch (taskDetailBean.getState()) {
            case 1:
                binding.tvStatus.setText("执行中");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_blue_165dff_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_165dff));
                break;
            case 4:
                binding.tvStatus.setText("变更中");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_purple_6236ff_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_6236FF));
                break;
            case 3:
                binding.tvStatus.setText("已取消");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_gray_8E9093));
                break;
            case 11:
                binding.tvStatus.setText("已完成");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_green_00b42a_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_00b42a));
                break;
            case 12:
                binding.tvStatus.setText("已驳回");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_green_f53f3f_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_f53f3f));
                break;
            default:
                binding.tvStatus.setText("草稿");
                binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
                binding.tvStatus.setTextColor(getColor(R.color.color_gray_8E9093));
                break;
        }

        binding.tvTaskName.setText(taskDetailBean.getName());
        binding.tvTaskNumber.setText("任务编号: " + taskDetailBean.getCode());
    }

    /**
     * Chooses the tabs from the task's activity type code, creates one fragment per tab in the
     * same order, and wires the pager and tab strip. Codes 1010 and 1011 get info, plan, record
     * and comment; the larger group gets info, data, record and comment; 1004 gets info, record
     * and comment; 1013 gets info, plan, deliverable and comment; 1014 gets every kind except
     * data. A code not listed gives an empty tab list and no pages.
     */
    private void initTab() {
        tabBeanList = new ArrayList<>();

        // The code comes from the intent's TaskBean, while the fragments below are built from the
        // fetched detail.
        switch (taskBean.getActivityTypeCode()) {
            case "1010":
            case "1011":
                tabBeanList.add(new TabBean("INFO", "任务信息"));
                tabBeanList.add(new TabBean("PLAN", "关联计划"));
                tabBeanList.add(new TabBean("RECORD", "执行记录"));
                tabBeanList.add(new TabBean("COMMENT", "评论"));
                break;
            case "1005":
            case "1001":
            case "1003":
            case "1006":
            case "1007":
            case "1008":
            case "1009":
            case "1015":
            case "1016":
                tabBeanList.add(new TabBean("INFO", "任务信息"));
                tabBeanList.add(new TabBean("DATA", "业务数据"));
                tabBeanList.add(new TabBean("RECORD", "执行记录"));
                tabBeanList.add(new TabBean("COMMENT", "评论"));
                break;
            case "1004":
                tabBeanList.add(new TabBean("INFO", "任务信息"));
                tabBeanList.add(new TabBean("RECORD", "执行记录"));
                tabBeanList.add(new TabBean("COMMENT", "评论"));
                break;
            case "1013":
                tabBeanList.add(new TabBean("INFO", "任务信息"));
                tabBeanList.add(new TabBean("PLAN", "关联计划"));
                tabBeanList.add(new TabBean("DELIVERABLE", "交付物"));
                tabBeanList.add(new TabBean("COMMENT", "评论"));
                break;
            case "1014":
                tabBeanList.add(new TabBean("INFO", "任务信息"));
                tabBeanList.add(new TabBean("PLAN", "关联计划"));
                tabBeanList.add(new TabBean("DELIVERABLE", "交付物"));
                tabBeanList.add(new TabBean("RECORD", "执行记录"));
                tabBeanList.add(new TabBean("COMMENT", "评论"));
                break;
        }

        //标题
        mTitles = new String[tabBeanList.size()];
        // Titles and fragments are added in the same loop, so pager position i always matches
        // tabBeanList entry i, which onPageSelected and onClick rely on.
        for (int i = 0; i < tabBeanList.size(); i++) {
            mTitles[i] = tabBeanList.get(i).getName();

            switch (tabBeanList.get(i).getCode()) {
                case "INFO":
                    fragmentList.add(TaskInfoFragment.newInstance(taskDetailBean, taskBean));
                    break;
                case "DATA":
                    fragmentList.add(TaskDataFragment.newInstance(taskDetailBean));
                    break;
                case "PLAN":
                    fragmentList.add(TaskPlanFragment.newInstance(taskDetailBean.getProjectPlanList()));
                    break;
                case "RECORD":
                    fragmentList.add(TaskRecordFragment.newInstance(taskDetailBean));
                    break;
                case "COMMENT":
                    // The comment fragment is also kept in a field so the comment input bar in the
                    // activity can open its create-comment popup.
                    taskCommentFragment = TaskCommentFragment.newInstance(taskDetailBean);
                    fragmentList.add(taskCommentFragment);
                    break;
                case "DELIVERABLE":
                    fragmentList.add(TaskDeliverableFragment.newInstance(taskDetailBean));
                    break;
            }
        }

        //设置Fragment适配器
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);

        //设置ViewPager的缓存界面数
        mViewPager.setOffscreenPageLimit(3);

        //设置ViewPager适配器
        mViewPager.setAdapter(commonPagerAdapter);

        //TabLayout绑定ViewPager
        slidingTabLayout.setViewPager(mViewPager, mTitles);

        // The strip is moved to tab 1 and then to initTabPosition, and the pager is set to
        // initTabPosition as well, so strip and pager start on the same page.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
        // Every tab list starts with INFO, so with initTabPosition at 0 this matches the page
        // shown; it must be set before initBottomView runs, since that method compares it.
        mCurrentCode = "INFO";


        // Each page change records the new tab's code and rebuilds the bottom bar, because the bar
        // differs between the comment tab and the others.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d("----->onTabSelect: " + position);
                mCurrentCode = tabBeanList.get(position).getCode();

                initBottomView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Decides the bottom bar from state, current tab, activity type, role and role action.
     * Everything is hidden first so nothing from the previous tab stays visible, and only state 1
     * (in progress) can show anything.
     */
    private void initBottomView() {
        binding.llTaskComment.setVisibility(View.GONE);
        binding.tvTaskCancel.setVisibility(View.GONE);
        binding.llTaskButton.setVisibility(View.GONE);
        binding.tvUploading.setVisibility(View.GONE);
        binding.tvFeedback.setVisibility(View.GONE);
        binding.tvLinkedData.setVisibility(View.GONE);
        binding.tvSubmit.setVisibility(View.GONE);
        binding.llPass.setVisibility(View.GONE);

        // For example a completed task (state 11) returns here with the whole bar hidden on every
        // tab, including the comment input.
        if (taskDetailBean.getState() != 1) return;
        //评论
        if (mCurrentCode.equals("COMMENT")) {
            binding.llTaskComment.setVisibility(View.VISIBLE);
            return;
        }
        //根据活动类型和角色显示操作按钮
        switch (taskBean.getActivityTypeCode()) {
            // Type 1013 offers upload, linked data and submit, but only to roles 2 or 3 whose role
            // action is 1; role 1 sees nothing.
            case "1013":
                if (taskDetailBean.getRole() == 2 || taskDetailBean.getRole() == 3) {
                    if (taskDetailBean.getRoleAction() == 1) {
                        binding.llTaskButton.setVisibility(View.VISIBLE);
                        binding.tvUploading.setVisibility(View.VISIBLE);
                        binding.tvLinkedData.setVisibility(View.VISIBLE);
                        binding.tvSubmit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "1001":
            case "1006":
            case "1007":
            case "1008":
            case "1009":
            case "1005":
            case "1010":
            case "1011":
            case "1015":
            case "1016":
                // In this group role 1 gets only the cancel button, while roles 2 and 3 with role
                // action 1 get upload, feedback and the pass and reject pair.
                if (taskDetailBean.getRole() == 1) {
                    binding.tvTaskCancel.setVisibility(View.VISIBLE);
                } else if (taskDetailBean.getRole() == 2 || taskDetailBean.getRole() == 3) {
                    if (taskDetailBean.getRoleAction() == 1) {
                        binding.llTaskButton.setVisibility(View.VISIBLE);
                        binding.tvUploading.setVisibility(View.VISIBLE);
                        binding.tvFeedback.setVisibility(View.VISIBLE);
                        binding.llPass.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Type 1014 matches the group above for roles 2 and 3 but offers no cancel button to
            // role 1.
            case "1014":
                if (taskDetailBean.getRole() == 2 || taskDetailBean.getRole() == 3) {
                    if (taskDetailBean.getRoleAction() == 1) {
                        binding.llTaskButton.setVisibility(View.VISIBLE);
                        binding.tvUploading.setVisibility(View.VISIBLE);
                        binding.tvFeedback.setVisibility(View.VISIBLE);
                        binding.llPass.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "1003":
            case "1004":
                // Types 1003 and 1004 replace the pass and reject pair with a single submit
                // button, which onClick handles like pass.
                if (taskDetailBean.getRole() == 1) {
                    binding.tvTaskCancel.setVisibility(View.VISIBLE);
                } else if (taskDetailBean.getRole() == 2 || taskDetailBean.getRole() == 3) {
                    if (taskDetailBean.getRoleAction() == 1) {
                        binding.llTaskButton.setVisibility(View.VISIBLE);
                        binding.tvUploading.setVisibility(View.VISIBLE);
                        binding.tvFeedback.setVisibility(View.VISIBLE);
                        binding.tvSubmit.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initTab sets mCurrentCode, which initBottomView reads, so the bottom bar is
     * built last.
     */
    private void initView() {
        initTopView();
        initMiddleView();
        initTab();
        initBottomView();
    }

    /**
     * Fetches the task detail by taskId behind a loading dialog; doFinally closes the dialog
     * whether the request succeeds or fails, and only success stores the detail and builds the
     * views.
     */
    private void sendRequest() {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-activity/activity/fetch")
                .setRdUrl()
                .addParam("id", taskId)
                .asClass(TaskDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The same loading dialog field is shared by every request here, so it is
                    // checked before each dismissal.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    taskDetailBean = bean;
                    initView();
                }, new TaskActivityErrorHandler(this));
    }

    /**
     * Shows the error message; for error code 500 it also posts an empty event on
     * refresh_task_data_tag and closes the activity 2000 ms later, so the toast appears while the
     * screen is still open. Other codes leave the screen open with no detail views built.
     */
    public static void handleSendRequestError(TaskActivity activity, ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        if (errorInfo.getErrorCode() == 500) {
            EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
            // A Handler made with no arguments binds to the calling thread's looper, so this must
            // run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    activity.finish();
                }
            }, 2000);
        }
    }

    /**
     * Tracks the app bar's collapse state to switch the toolbar between a transparent look over
     * the header and an opaque white bar.
     */
    private void initStatusBar() {
        //appBar滑动监听
        binding.appBarTopic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored so onResume can reapply the matching status bar icon mode when the screen
                // returns to the foreground.
                mState = state;
                // Expanded: alpha 0 makes both bars fully transparent, the back icon is white and
                // the status bar icons are light.
                if (state == State.EXPANDED) {
                    //展开状态
                    BarUtils.setStatusBarColor(TaskActivity.this, Color.argb(0, 255, 255, 255));
                    binding.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    binding.ibLeft.setImageResource(R.drawable.ic_back_white);
                    BarUtils.setStatusBarLightMode(mActivity, false);
                } else {
                    //非展开状态
                    BarUtils.setStatusBarColor(TaskActivity.this, Color.argb(255, 255, 255, 255));
                    // Collapsed or in between: alpha 255 gives opaque white bars, so the back icon
                    // and status bar icons switch to dark for contrast.
                    binding.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    binding.ibLeft.setImageResource(R.drawable.ic_back);
                    BarUtils.setStatusBarLightMode(mActivity, true);
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_content://评论
                // The comment input acts only on the COMMENT tab; the current page index looks up
                // its code in tabBeanList.
                if (tabBeanList.get(mViewPager.getCurrentItem()).getCode().equals("COMMENT")) {
                    taskCommentFragment.showCreateCommentPop("请输入...", null, null, -1);
                }
                break;
            case R.id.tv_task_cancel:
                showCancelTaskPop();
                break;
            case R.id.tv_uploading://上传文件
                // Type 1013 uses the plan popups, which add the personal space as a source; other
                // types offer only the gallery and the file chooser. With no attachment source yet
                // the chooser opens, otherwise the popup shows the current attachment with a
                // re-upload option.
                if (taskBean.getActivityTypeCode().equals("1013")) {
                    if (EmptyUtil.isEmpty(curFileLocationType)) {
                        showUploadPlanPop();
                    } else {
                        showLocalSelectFilePlanPop(curFileLocationType);
                    }
                } else {
                    if (EmptyUtil.isEmpty(curFileLocationType)) {
                        showUploadPop();
                    } else {
                        showLocalSelectFilePop(curFileLocationType);
                    }
                }
                break;
            case R.id.tv_feedback://意见
                // The stored remark is passed in so the dialog reopens with the previous feedback.
                showFeedbackPop(mCurrentRemark);
                break;
            case R.id.tv_linked_data://关联数据
                showLinkedDataPop();
                break;
            // Submit and pass share one path that sends the approve request; reject sends the
            // disapprove request.
            case R.id.tv_submit://提交
            case R.id.tv_pass://通过
                postPassTask(true);
                break;
            case R.id.tv_no_pass://驳回
                postPassTask(false);
                break;
        }
    }

    /**
     * Shows a confirm popup for cancelling the task; outside taps do not close it, so the user
     * must pick cancel or OK.
     */
    private void showCancelTaskPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvTitle = contentView.findViewById(R.id.tv_title);
                        TextView tvDesc = contentView.findViewById(R.id.tv_desc);
                        tvTitle.setText("取消任务");
                        // The message is set as a hint, so it shows only while the view holds no
                        // text.
                        tvDesc.setHint("确定取消任务么，取消任务后不可再开启");

                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK starts the cancel request first and then closes the popup;
                                // the request's own loading dialog and result handling take over
                                // from there.
                                postCancelTask();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                    }
                })
                .build();

        popupWindowUtils.show();
    }

    /**
     * Opens the feedback input with a 300-character limit. The entered text is only stored in
     * mCurrentRemark and nothing is sent until approve or reject; empty input shows a prompt and
     * keeps the earlier remark.
     */
    private void showFeedbackPop(String remark) {
        feedbackDialog = new InputContentDialog("执行反馈",
                "请输入...",
                new InputContentDialog.SendBackListener() {
                    @Override
                    public void sendBack(String content) {
                        if (EmptyUtil.isEmpty(content)) {
                            ToastUtils.showShort("请输入内容");
                            return;
                        }

                        mCurrentRemark = content;
                    }
                });
        feedbackDialog.setTextLength(300);
        feedbackDialog.setShowDesc(true);
        feedbackDialog.setContent(remark);
        feedbackDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * Opens the linked data picker with the current selection; the list the dialog returns
     * replaces curTabProductBean as a whole.
     */
    private void showLinkedDataPop() {
        linkedDataDialog = new LinkedDataDialog(taskDetailBean, curTabProductBean, new LinkedDataDialog.SendBackListener() {
            @Override
            public void sendBack(ArrayList<ProductBean> productBeans) {
                curTabProductBean = productBeans;
            }
        });
        linkedDataDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * Sends the approve or reject request with the remark, the single attachment and the ids of
     * all linked product space entries; on success it posts a refresh event and closes the screen.
     */
    private void postPassTask(boolean isPass) {
        mLoadingDialog.show();

        List<AttachmentsBean> attachmentsBeans = new ArrayList<>();
        // The remark is copied into the attachment as well as sent on its own; the attachment list
        // always holds exactly one entry, even when no file was uploaded.
        curAttachmentsBean.setRemark(mCurrentRemark);
        attachmentsBeans.add(curAttachmentsBean);

        // Flattens every product's space entries into item id strings. For example two linked
        // products with 2 and 1 entries give three ids, and an empty product list or entry list
        // adds nothing.
        List<String> itemIds = new ArrayList<>();
        if (!EmptyUtil.isEmpty(curTabProductBean)) {
            for (int i = 0; i < curTabProductBean.size(); i++) {
                List<ProductSpaceBean> productSpaceBeans = curTabProductBean.get(i).getProductSpaceBeans();
                if (!EmptyUtil.isEmpty(productSpaceBeans)) {
                    for (int j = 0; j < productSpaceBeans.size(); j++) {
                        // Concatenating with an empty string turns each item id into its text form
                        // before it is sent.
                        itemIds.add(productSpaceBeans.get(j).getItemId() + "");
                    }
                }
            }
        }


        // isPass chooses the endpoint; both calls send the same parameters.
        BaseRequest.postJson(isPass ? "/pdm-activity/activity/approved" : "/pdm-activity/activity/disapprove")
                .setRdUrl()
                .addParam("id", taskId)
                .addParam("itemIds", itemIds)
                .addParam("remark", mCurrentRemark)
                .addParam("attachments", attachmentsBeans)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(aBoolean -> {
                    // Posts an empty event on refresh_task_data_tag, then closes this screen.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
                    finish();
                }, new TaskCommentErrorHandler());
    }

    /**
     * Shows the server's message; the screen stays open with the remark, links and attachment
     * unchanged, so the same action can be tried again.
     */
    public static void handlePostPassError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Cancels the task by id; like approve and reject, success posts a refresh event and closes
     * the screen.
     */
    private void postCancelTask() {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-activity/activity/cancel")
                .setRdUrl()
                .addParam("id", taskId)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(aBoolean -> {
                    EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
                    finish();
                }, new TaskStatusErrorHandler());
    }

    /**
     * Shows the cancel failure message and leaves the screen open.
     */
    public static void handlePostCancelError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Bottom source chooser for types other than 1013: gallery image or file chooser. Each option
     * launches its picker and then closes the popup, and the picker's result starts the upload.
     */
    private void showUploadPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_upload);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvPopDesc = contentView.findViewById(R.id.tv_pop_desc);
                        // The description line of the shared layout is not used in this popup.
                        tvPopDesc.setVisibility(View.GONE);

                        View ivClose = contentView.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvUploadImg = contentView.findViewById(R.id.tv_upload_img);
                        tvUploadImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPic();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvUploadFiles = contentView.findViewById(R.id.tv_upload_files);
                        tvUploadFiles.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFiles();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                })
                .build();

        popupWindowUtils.show();
    }

    /**
     * Lets the user pick a file from the personal space; the picked entry is stored and its code
     * sent to the workspace upload, whose result becomes the attachment.
     */
    private void showMySpaceFilePop() {
        uploadMySpaceDataDialog = new UploadMySpaceDataDialog(new MySpaceDataBean(), new UploadMySpaceDataDialog.SendBackListener() {
            @Override
            public void sendBack(MySpaceDataBean mySpaceDataBean) {
                curFileLocationType = "ONLINE";
                curMySpaceDataBean = mySpaceDataBean;
                // The single code is wrapped in an array because the workspace upload takes a list
                // of file paths.
                uploadFile(new String[]{curMySpaceDataBean.getCode()});
            }
        });
        uploadMySpaceDataDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * Like showUploadPop, with a third option that opens the personal space picker; only type 1013
     * reaches it.
     */
    private void showUploadPlanPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_upload_plan);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvPopDesc = contentView.findViewById(R.id.tv_pop_desc);
                        tvPopDesc.setVisibility(View.GONE);

                        View ivClose = contentView.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvUploadImg = contentView.findViewById(R.id.tv_upload_img);
                        tvUploadImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPic();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvUploadFiles = contentView.findViewById(R.id.tv_upload_files);
                        tvUploadFiles.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectFiles();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvUploadMySpace = contentView.findViewById(R.id.tv_upload_my_space);
                        tvUploadMySpace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMySpaceFilePop();

                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                })
                .build();

        popupWindowUtils.show();
    }

    /**
     * Shows the current attachment by name with a re-upload button that reopens the source
     * chooser, so a new pick replaces the attachment.
     */
    private void showLocalSelectFilePop(String curFileLocationType) {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_local_select_file);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvFileName = contentView.findViewById(R.id.tv_file_name);
                        tvFileName.setText(curAttachmentsBean.getName());

                        View ivClose = contentView.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvReUpload = contentView.findViewById(R.id.tv_re_upload);
                        tvReUpload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                                showUploadPop();
                            }
                        });
                    }
                })
                .build();

        popupWindowUtils.show();
    }

    /**
     * Plan variant for type 1013: an ONLINE source shows the picked personal space entry in a
     * one-item list, any other source shows the local file name, and re-upload returns to the plan
     * source chooser.
     */
    private void showLocalSelectFilePlanPop(String curFileLocationType) {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_local_select_file_plan);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvTitle = contentView.findViewById(R.id.tv_title);
                        LinearLayout llLocalFile = contentView.findViewById(R.id.ll_local_file);
                        TextView tvFileName = contentView.findViewById(R.id.tv_file_name);
                        RecyclerView rvOnlineFile = contentView.findViewById(R.id.rv_online_file);

                        // ONLINE stays set only after a successful personal space upload, because
                        // a failure resets the type to FILE or empty, so curMySpaceDataBean is set
                        // whenever this branch runs.
                        if (curFileLocationType.equals("ONLINE")) {
                            tvTitle.setText("上传文件-我的空间");
                            llLocalFile.setVisibility(View.GONE);


                            MySpaceListAdapter adapter = new MySpaceListAdapter();
                            rvOnlineFile.setAdapter(adapter);

                            adapter.setStateViewEnable(true);

                            List<MySpaceDataBean> mySpaceDataBeans = new ArrayList<>();
                            // The entry is shown unselected; the flag is cleared on the stored
                            // bean itself before it is submitted to the list.
                            curMySpaceDataBean.setSelect(false);
                            mySpaceDataBeans.add(curMySpaceDataBean);
                            adapter.submitList(mySpaceDataBeans);
                        } else {
                            tvTitle.setText("上传文件-本地文件");
                            rvOnlineFile.setVisibility(View.GONE);

                            tvFileName.setText(curAttachmentsBean.getName());
                        }

                        View ivClose = contentView.findViewById(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvReUpload = contentView.findViewById(R.id.tv_re_upload);
                        tvReUpload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                                showUploadPlanPop();
                            }
                        });
                    }
                })
                .build();

        popupWindowUtils.show();
    }

    /**
     * Opens the system chooser for any MIME type; request code 0 is the one onActivityResult
     * checks.
     */
    private void selectFiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
    }

    /**
     * Opens the gallery for one image; the chosen image's path is parsed as a Uri and uploaded
     * with the PIC location type. Cancelling does nothing, leaving the type and attachment as they
     * were.
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        curFileLocationType = "PIC";
                        // With the maximum set to 1, result holds the single chosen image at index
                        // 0.
                        uploadFile(Uri.parse(result.get(0).getPath()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Converts the Uri to a File, rejects files above the size limit and uploads the rest as a
     * multipart request under the user's company id. Success stores the server path and file name
     * in curAttachmentsBean, and failure goes to onUploadFileFailed.
     */
    private void uploadFile(Uri uri) {
        mLoadingDialog.show();

        // Size limit in megabytes: 1024 means 1 GB, which is how the message below words it.
        long maxLength = 1024L;
        //将uri转为file
        File file;
        // Gallery results are converted directly; chooser results on Android 10 (API 29, Q) and
        // later go through FileUtil.uriToFileApiQ, earlier versions through UriUtils.
        if (curFileLocationType.equals("PIC")) {
            file = UriUtils.uri2File(uri);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                file = FileUtil.uriToFileApiQ(mActivity, uri);
            } else {
                file = UriUtils.uri2File(uri);
            }
        }

        // Integer division gives whole megabytes, rounded down. For example 1,610,612,736 bytes is
        // 1536 MB and is rejected, 1,074,790,400 bytes is 1025 MB and is rejected, and
        // 1,073,741,824 bytes is exactly 1024 MB and passes.
        if (FileUtils.getLength(file) / (1024 * 1024) > maxLength) {
            // With maxLength at 1024 the message reads 1GB; any other limit would be shown as that
            // many M.
            ToastUtils.showShort("仅支持" + (maxLength == 1024 ? "1GB" : maxLength + "M") + "以内文件！");
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }

        // The tenant query parameter is filled from the logged-in user's company id through the
        // %1$s placeholder.
        BaseRequest.deleteMultipart(String.format("/resApi/WebAPI/Reference/Create?tenant=%1$s", UserUtils.getInstance().getUser().getCompanyId()))
                .setRdUrl()
                .addFile("file", file)
                .asClass(FileServerBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                    // When the upload fails, curAttachmentsBean keeps whatever file it held before.
                })
                .subscribe(fileServerBean -> {
                    // Both fields of the single attachment are replaced, so the new file
                    // supersedes any earlier one.
                    curAttachmentsBean.setFileRid(fileServerBean.getPath().getPath());
                    curAttachmentsBean.setName(fileServerBean.getMetadata().getFileName());
                    ToastUtils.showShort("上传附件完成");
                }, throwable -> {
                    onUploadFileFailed();
                });
    }

    /**
     * Tells the user the upload did not go through. The location type stays set only while an
     * earlier attachment is still held, and then shows that attachment by its stored name.
     */
    private void onUploadFileFailed() {
        ToastUtils.showShort("上传附件失败");
        // For example, after a.pdf uploaded successfully, a failed gallery upload keeps a.pdf and
        // sets FILE, so the next upload tap shows a.pdf again; with no earlier upload the type
        // becomes empty and the source chooser opens.
        curFileLocationType = EmptyUtil.isEmpty(curAttachmentsBean.getName()) ? "" : "FILE";
    }

    /**
     * Registers personal space files with the workspace and uses the first returned entry as the
     * attachment: its content id becomes the file id and its path becomes the name.
     */
    private void uploadFile(String[] myFile) {
        mLoadingDialog.show();

        BaseRequest.postJson("/pdm-workspace/productSpace/uploadload/uploadFile")
                .setRdUrl()
                .addParam("filePaths", myFile)
                .asList(WorkSpaceFileServerBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe(fileServerBeans -> {
                    // An empty first entry counts as a failure, just like a request error, and
                    // resets the location type through onUploadFileFailed.
                    if (!EmptyUtil.isEmpty(fileServerBeans.get(0))) {
                        curAttachmentsBean.setFileRid(fileServerBeans.get(0).getContentId());
                        curAttachmentsBean.setName(fileServerBeans.get(0).getPath());
                        ToastUtils.showShort("上传附件完成");
                    } else {
                        onUploadFileFailed();
                    }
                }, throwable -> {
                    onUploadFileFailed();
                });
    }

    /**
     * Previews a workspace file given only its URL: the value URLParamParser.getUrlParamId
     * extracts becomes the source file number, with blank path fields and item id 0.
     */
    public void getPreviewDetailByUrl(String url, String name) {
        String sourceFileNo = URLParamParser.getUrlParamId(url);
        // Without that value the file cannot be looked up, so the user is told preview is
        // unsupported and no request is made.
        if (EmptyUtil.isEmpty(sourceFileNo)) {
            ToastUtils.showShort("当前文件类型不支持预览");
            return;
        }

        getPreviewDetail("PDM_WORKSPACE", name,
                sourceFileNo, "", "", "", 0);
    }

    /**
     * Asks the workspace for preview details, then opens a web preview titled with name. For the
     * prt type the viewer URL is built from Api.H5_SVIEW_URL with the access token and encoded
     * path; otherwise the server's preview URL is used with inline display requested.
     */
    public void getPreviewDetail(String channelType, String name,
                                 String sourceFileNo, String sourceFilePath, String fileRoot,
                                 String fileName, long itemId) {
        mLoadingDialog.show();
        // An itemId of 0 is sent as an empty string, so callers pass 0 when there is no item.
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
                .setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", channelType)
                .addParam("itemId", itemId == 0 ? "" : itemId)
                .addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false)
                .addParam("fileRoot", fileRoot)
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe(previewDocBean -> {
                    String url;
                    // An empty type takes the server-URL branch; only an exact prt match builds
                    // the viewer URL.
                    if (!EmptyUtil.isEmpty(previewDocBean.getTypes()) && previewDocBean.getTypes().equals("prt")) {
                        // The source path is encoded before it is placed into the viewer URL; the
                        // fileName argument is used only in this branch.
                        String tmpFilePath = EncodeUtil.encodeFilePath(sourceFilePath);
                        url = String.format(Api.H5_SVIEW_URL,
                                sourceFileNo,
                                channelType,
                                BaseApplication.getInstance().accesstoken,
                                "",
                                tmpFilePath,
                                fileRoot,
                                fileName,
                                "OTHER_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(), false);
                    } else {
                        url = previewDocBean.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(url)) {
                            // The inline flag is appended once: a URL ending ?id=7 becomes
                            // ?id=7&inline=true, a URL already containing it is left as is, and an
                            // empty URL is passed on unchanged.
                            if (!url.contains("&inline=true")) {
                                url = url + "&inline=true";
                            }
                        }
                    }
                    WebViewUtils.gotoWebViewPreview(mActivity, name, url, previewDocBean.getTypes());
                }, new TaskDetailErrorHandler());
    }

    /**
     * Shows the preview failure message; no web view opens.
     */
    public static void handlePreviewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Restores the status bar icon mode that matches the last app bar state when the screen
     * returns: light icons while expanded, dark icons otherwise, including before any state was
     * reported.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mState == AppBarStateChangeListener.State.EXPANDED) {
            BarUtils.setStatusBarLightMode(mActivity, false);
        } else {
            BarUtils.setStatusBarLightMode(mActivity, true);
        }
    }
}
