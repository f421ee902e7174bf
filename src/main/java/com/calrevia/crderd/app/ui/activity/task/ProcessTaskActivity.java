/*
 * Shows one process task: it reads a TaskBean from the launching intent, fetches the task detail,
 * then fills a status header, a five-tab pager and a bottom bar. When the task is executing, three
 * more requests load the current, next and previous flow nodes into fields. The approve and
 * resubmit dialogs take those fields when the bottom button is pressed. The bottom bar follows the
 * selected tab through mCurrentCode, and the collapsing app bar sets the status bar look and
 * records its state in mState. A successful send from any dialog posts a refresh event and closes
 * the screen, and the activity also offers file preview, a rich-text popup and a file upload into
 * curAttachmentsBean.
 */
package com.calrevia.crderd.app.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.process.ActivityNodeBean;
import com.calrevia.crderd.app.data.model.process.SelectNodeBean;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.FileServerBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.dialog.ProcessApproveDialog;
import com.calrevia.crderd.app.ui.dialog.ProcessResubmitDialog;
import com.calrevia.crderd.app.ui.dialog.ProcessResubmitHighDialog;
import com.calrevia.crderd.app.ui.fragment.ProcessTaskChartFragment;
import com.calrevia.crderd.app.ui.fragment.ProcessTaskDataFragment;
import com.calrevia.crderd.app.ui.fragment.ProcessTaskInfoFragment;
import com.calrevia.crderd.app.ui.fragment.TaskAuditOpinionFragment;
import com.calrevia.crderd.app.ui.fragment.TaskCommentFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.crderd.app.utils.AppBarStateChangeListener;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityProcessTaskBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;
import com.zzhoujay.richtext.RichText;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import request.BaseRequest;

import org.simple.eventbus.EventBus;

public class ProcessTaskActivity extends BaseActivity {
	private ActivityProcessTaskBinding binding;
	private NoScrollViewPager mViewPager;
	private CommonPagerAdapter commonPagerAdapter;
	/**
	 * Filled only in initTab, in the same order as tabBeanList, so one pager position indexes both
	 * lists alike.
	 */
	private List<Fragment> fragmentList = new ArrayList<>();
	private String[] mTitles;
	/**
	 * Always 0 here; initTab applies it to both the tab strip and the pager, and sets mCurrentCode
	 * to INFO to match position 0.
	 */
	private int initTabPosition = 0;
	/**
	 * Only uploadFile writes this, storing the remote path and the file name after a successful
	 * upload.
	 */
	private AttachmentsBean curAttachmentsBean = new AttachmentsBean();
	/**
	 * Starts empty; onActivityResult sets it to FILE before uploading, and uploadFile treats only
	 * the PIC value differently.
	 */
	private String curFileLocationType = "";

	//评论
	private TaskCommentFragment taskCommentFragment;
	//标签
	private SlidingTabLayout slidingTabLayout;
	//当前选中标签的code
	private String mCurrentCode;

	//标签列表
	private ArrayList<TabBean> tabBeanList;
	//下一节点
	private List<SelectNodeBean> nextSelectNodeList;
	//当前节点配置
	private ActivityNodeBean activityNode;
	//上一节点列表
	private List<SelectNodeBean> beforeNodeList;
	//传递参数 任务id
	private int taskId;
	//传递参数 流程节点id
	private int activityId;
	//传递下来的 工作单数据
	private TaskBean taskBean;
	//详情类模型数据
	private ProcessTaskDetailBean taskDetailBean;
	//AppBar折叠状态
	private AppBarStateChangeListener.State mState;
	/**
	 * Kept so that a second call to showRichTextPop can dismiss the popup that is still showing.
	 */
	private PopupWindowUtils popupWindowUtils;
	//审批弹窗
	private ProcessApproveDialog processApproveDialog;
	//重新审核的弹窗
	private ProcessResubmitDialog processResubmitDialog;
	//重新审核的弹窗（高级）
	private ProcessResubmitHighDialog processResubmitHighDialog;


	/**
	 * 获取当前节点信息
	 */
	private void getActivityNode() {

		// On success the node configuration goes into activityNode. On failure an empty handler
		// runs, so activityNode keeps its old value, which is null on first load, and the dialogs
		// receive it as it is.
		BaseRequest.post("/pdm-activity/activity/flow/getActivityInfo")
				.setRdUrl()
				.addParam("activityId", this.activityId)
				.asClass(ActivityNodeBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {

				})
				.subscribe(activityNodeBean -> {
					this.activityNode = activityNodeBean;
				}, (OnError) info -> handleActivityNodeError(info));
	}

	/**
	 * 获取目前节点 向上节点的数据
	 */
	private void getBeforeNode() {

		// Loads the nodes this activityId can return to into beforeNodeList. The three node
		// requests run independently, and their callbacks come back in no fixed order.
		BaseRequest.post("/pdm-activity/activity/flow/beforeActivitys")
				.setRdUrl()
				.addParam("activityId", this.activityId)
				.asList(SelectNodeBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {

				})
				.subscribe(activityNodeBeans -> {
					this.beforeNodeList = activityNodeBeans;
				}, (OnError) info -> handleBeforeNodeError(info));
	}

	/**
	 * 获取下一节点的 数据
	 */
	private void getNextNode() {
		// Loads the candidate next nodes into nextSelectNodeList for the dialogs; an error leaves
		// the list unchanged.
		BaseRequest.post("/pdm-activity/activity/flow/getNextActivityInfoListByProcessDefinitionId")
				.setRdUrl()
				.addParam("activityId", this.activityId)
				.asList(SelectNodeBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {

				})
				.subscribe(activityNodeBeans -> {
					this.nextSelectNodeList = activityNodeBeans;
				}, (OnError) info -> handleNextNodeError(info));
	}

	/**
	 * Both bottom controls are hidden first so that switching tabs never leaves the other one
	 * visible. At most one is then shown, and only while the task is executing: the comment bar on
	 * the COMMENT tab, the approve button on any other tab. The method needs taskDetailBean and
	 * mCurrentCode to be set, and initView sets both before the first call.
	 */
	private void initBottomView() {
		binding.llTaskComment.setVisibility(View.GONE);
		binding.tvApprove.setVisibility(View.GONE);

		if (this.taskDetailBean.isExecuting()) {
			if (this.mCurrentCode.equals("COMMENT")) {
				binding.llTaskComment.setVisibility(View.VISIBLE);
			} else {
				binding.tvApprove.setVisibility(View.VISIBLE);
				// Apply-activity tasks get the resubmit label; onClick checks the same flag to
				// open a resubmit dialog instead of the approve dialog.
				if (this.taskDetailBean.isApplyActivity()) {
					binding.tvApprove.setText("重新提交");
				} else {
					binding.tvApprove.setText("审批");
				}
			}
		}
	}

	/**
	 * Builds the titles and fragments from one list of tab codes and wires them to the pager and
	 * tab strip. A page listener then keeps mCurrentCode in step with the selected page.
	 */
	private void initTab() {

		tabBeanList = new ArrayList<>();
		tabBeanList.add(new TabBean("INFO", "任务信息"));
		tabBeanList.add(new TabBean("DATA", "业务数据"));
		tabBeanList.add(new TabBean("FLOW_CHART", "流程图"));
		tabBeanList.add(new TabBean("APPROVAL_OPINION", "审批意见"));
		tabBeanList.add(new TabBean("COMMENT", "评论"));

		mTitles = new String[tabBeanList.size()];
		for (int i = 0; i < tabBeanList.size(); i++) {
			mTitles[i] = tabBeanList.get(i).getName();
			// Each listed code adds exactly one fragment, so fragmentList, mTitles and tabBeanList
			// stay index-aligned.
			switch (tabBeanList.get(i).getCode()) {
				case "INFO":
					fragmentList.add(ProcessTaskInfoFragment.newInstance(taskDetailBean));
					break;
				case "DATA":
					fragmentList.add(ProcessTaskDataFragment.newInstance(taskDetailBean));
					break;
				case "FLOW_CHART":
					fragmentList.add(ProcessTaskChartFragment.newInstance(taskDetailBean));
					break;
				case "APPROVAL_OPINION":
					fragmentList.add(TaskAuditOpinionFragment.newInstance(this.taskDetailBean.getActivityId()));
					break;
				case "COMMENT":
					// The second argument is true when the task is not executing, which is the
					// same case in which initBottomView keeps the comment bar hidden.
					taskCommentFragment = TaskCommentFragment.newInstance(this.taskDetailBean.getCommentTopicId(), !this.taskDetailBean.isExecuting());
					fragmentList.add(taskCommentFragment);
					break;
			}
		}

		commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);
		// Keeps two pages on each side of the current one alive, so nearby tabs are not recreated
		// when the user swipes between them.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(commonPagerAdapter);
		slidingTabLayout.setViewPager(mViewPager, mTitles);
		//设置下标的位置
		slidingTabLayout.setCurrentTab(1);
		slidingTabLayout.setCurrentTab(initTabPosition);
		//设置viewPager 展示第一页
		mViewPager.setCurrentItem(initTabPosition);
		// Set directly because setCurrentItem runs before the listener below is added, so
		// onPageSelected does not fire for the first page.
		mCurrentCode = "INFO";
		//滑动变化
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				LogUtils.e("----->onTabSelect: " + position);
				// Maps the page index back to a code through tabBeanList, then refreshes the
				// bottom bar. With the five tabs above, position 4 gives COMMENT and shows the
				// comment bar.
				mCurrentCode = tabBeanList.get(position).getCode();
				initBottomView();
			}
		});
	}

	/**
	 * Sets the status badge text, background and color, then the task name.
	 */
	private void initTopView() {
		if (this.taskDetailBean.isExecuting()) {
			binding.tvStatus.setText("执行中");
			binding.tvStatus.setBackgroundResource(R.drawable.shape_blue_165dff_bg_corner2);
			binding.tvStatus.setTextColor(this.getColor(R.color.color_165dff));
		} else {
			binding.tvStatus.setText("已完成");
			binding.tvStatus.setBackgroundResource(R.drawable.shape_green_00b42a_bg_corner2);
			binding.tvStatus.setTextColor(this.getColor(R.color.color_00b42a));
		}

		// The switch runs after the executing check and sets all three badge properties in every
		// branch, so the value from getState decides what is shown. For example, state 3 gives the
		// gray cancelled badge, and states 5 to 10 or any unlisted value fall to the default draft
		// badge.
		switch (this.taskDetailBean.getState()) {
			case 1:
				binding.tvStatus.setText("执行中");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_blue_165dff_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_165dff));
				break;
			case 2:
				binding.tvStatus.setText("已完成");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_green_00b42a_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_00b42a));
				break;
			case 3:
				binding.tvStatus.setText("已取消");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_gray_8E9093));
				break;
			case 4:
				binding.tvStatus.setText("已暂停");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_purple_6236ff_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_6236FF));
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			default:
				binding.tvStatus.setText("草稿");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_gray_8E9093));
				break;
			case 11:
				binding.tvStatus.setText("已完成");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_green_00b42a_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_00b42a));
				break;
			case 12:
				binding.tvStatus.setText("已驳回");
				binding.tvStatus.setBackgroundResource(R.drawable.shape_green_f53f3f_bg_corner2);
				binding.tvStatus.setTextColor(this.getColor(R.color.color_f53f3f));
				break;
		}

		binding.tvTaskName.setText(this.taskDetailBean.getProcessTaskName());
	}

	/**
	 * Order matters: initTab sets mCurrentCode, which initBottomView reads right after it.
	 */
	private void initView() {
		initTopView();
		initTab();
		initBottomView();
	}

	/**
	 * 获取任务详情
	 * 获取到 业务数据 评论Id  initTab 初始化tab数据的时候就要 进行业务数据 和评论的重新加载
	 */
	private void postProcessTaskInfo() {
		TimeUtils.getNowMills();
		// The callback given to doFinally dismisses this dialog.
		mLoadingDialog.show();
		// Posts the assignee id as JSON. On success the detail becomes taskDetailBean and the
		// views are built from it. Node data is fetched only for an executing task, the only case
		// in which the approve button is shown. Errors go to handlePostTaskInfoError.
		BaseRequest.postJson("/pdm-activity/process/activity/fetchProcessTask")
				.setRdUrl()
				.addParam("activityAssigneeId", this.taskId)
				.asClass(ProcessTaskDetailBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
				})
				.subscribe(processTaskDetailBean -> {
					//详情数据
					this.taskDetailBean = processTaskDetailBean;
					//初始化View
					initView();
					//获取审批弹窗需要的数据 下一节点
					if (this.taskDetailBean.isExecuting()) {
						sendRequest();
					}

				}, (OnError) info -> handlePostTaskInfoError(this, info));
	}

	/**
	 * 请求审批弹窗需要的节点数据
	 */
	private void sendRequest() {
		//当前节点信息
		getActivityNode();
		//获取下一节点的 数据
		getNextNode();
		//将回到上一个节点的条件带过来
		getBeforeNode();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		// The comment field opens the input popup only while the COMMENT tab is current, checked
		// through the pager position. The approve button does nothing until the task detail has
		// loaded, then picks a dialog. Apply activities with type code 1005 get the advanced
		// resubmit dialog, other apply activities get the plain resubmit dialog, and all other
		// tasks get the approve dialog.
		switch (v.getId()) {
			//点击 显示评论输入框
			case R.id.et_content:
				//不是评论刷新栏 点击无用
				if (!this.tabBeanList.get(mViewPager.getCurrentItem()).getCode().equals("COMMENT")) {
					return;
				}
				this.taskCommentFragment.showCreateCommentPop("请输入...", null, null, -1);
				break;
			case R.id.tv_approve:
				if (EmptyUtil.isEmpty(this.taskDetailBean)) {
					return;
				}
				if (this.taskDetailBean.isApplyActivity()) {
					if (this.taskDetailBean.getActivityTypeCode().equals("1005")) {
						showResubmitHighPop();
					} else {
						showResubmitPop();
					}
				} else {
					showApprovePop();
				}
				break;
		}
	}


	/**
	 * Passes the three node fields as they are at click time; if a node request has not returned
	 * or has failed, its field is still null. On a successful send it shows a toast and dismisses
	 * with state loss allowed. It then posts the refresh_task_data_tag event so that listeners
	 * reload, and closes this screen. The text length is set to 300.
	 */
	private void showApprovePop() {
		(processApproveDialog = new ProcessApproveDialog(taskDetailBean,
				activityNode,
				nextSelectNodeList,
				beforeNodeList,
				"请输入...", new ProcessApproveDialog.SendBackListener() {
			@Override
			public void sendBack(String result) {
				ToastUtils.showShort("提交成功");
				processApproveDialog.dismissAllowingStateLoss();
				EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
				finish();
			}
		})).setTextLength(300);
		processApproveDialog.show(mActivity.getSupportFragmentManager(), "0");
	}

	/**
	 * Takes only the task and the next nodes, unlike the other two dialogs. Its success path
	 * matches showResubmitPop: dismiss, post the refresh event, finish, with no toast.
	 */
	private void showResubmitHighPop() {
		(processResubmitHighDialog = new ProcessResubmitHighDialog(taskDetailBean, nextSelectNodeList, "请输入...", new ProcessResubmitHighDialog.SendBackListener() {
			@Override
			public void sendBack(String result) {
				processResubmitHighDialog.dismissAllowingStateLoss();
				EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
				finish();
			}
		})).setTextLength(300);
		processResubmitHighDialog.show(mActivity.getSupportFragmentManager(), "0");
	}

	/**
	 * Takes the same inputs as the approve dialog. On success it dismisses, posts the refresh
	 * event and finishes without a toast.
	 */
	private void showResubmitPop() {
		(processResubmitDialog = new ProcessResubmitDialog(taskDetailBean,
				activityNode,
				nextSelectNodeList,
				beforeNodeList,
				"请输入...", new ProcessResubmitDialog.SendBackListener() {
			@Override
			public void sendBack(String result) {
				processResubmitDialog.dismissAllowingStateLoss();
				EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
				finish();
			}
		})).setTextLength(300);
		processResubmitDialog.show(mActivity.getSupportFragmentManager(), "0");
	}

	/**
	 * 任务详情请求失败处理
	 */
	public static void handlePostTaskInfoError(ProcessTaskActivity activity, ErrorInfo it) {
		// Static, with the activity passed in. Every error shows its message. Only code 500 also
		// posts the refresh event and closes the screen after a 2000 ms delay.
		ToastUtils.showShort(it.getErrorMsg());
		if (it.getErrorCode() == 500) {
			//关闭当前界面
			EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			}, 2000);
		}
	}

	/**
	 * The three node handlers do nothing, so a failed node request leaves its field unchanged and
	 * shows no message.
	 */
	public static void handleNextNodeError(ErrorInfo it) {
		//失败时不处理
	}

	public static void handleBeforeNodeError(ErrorInfo it) {
		//失败时不处理
	}

	public static void handleActivityNodeError(ErrorInfo it) {
		//失败时不处理
	}

	/**
	 * Only reports the message; the loading dialog is closed by doFinally in getPreviewDetail.
	 */
	public static void handlePreviewDetailError(ErrorInfo it) {
		ToastUtils.showShort(it.getErrorMsg());
	}

	@Override
	public View getContentView() {
		// Creates the view binding that initData and every view method read.
		binding = ActivityProcessTaskBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Expects a serialized TaskBean under data_bean. Its activityAssigneeId becomes taskId,
		// which is sent when loading the detail. Its id becomes activityId, which is sent to the
		// three node requests.
		this.taskBean = (TaskBean) getIntent().getSerializableExtra("data_bean");
		this.taskId = taskBean.getActivityAssigneeId();
		this.activityId = taskBean.getId();

		BarUtils.transparentStatusBar(this);
		BarUtils.setStatusBarLightMode(mActivity, false);
		BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);

		// The pager and tab strip are assigned before postProcessTaskInfo because its success
		// callback runs initTab, which uses both.
		mViewPager = binding.viewpager;
		slidingTabLayout = binding.slidingTabLayout;

		binding.etContent.setOnClickListener(this);
		binding.tvApprove.setOnClickListener(this);

		initStatusBar();
		postProcessTaskInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Before the app bar listener reports a state, mState is null, so the else branch runs and
		// turns light status bar mode on.
		if (mState == AppBarStateChangeListener.State.EXPANDED) {
			BarUtils.setStatusBarLightMode(mActivity, false);
		} else {
			BarUtils.setStatusBarLightMode(mActivity, true);
		}
	}

	private void initStatusBar() {
		// Records each app bar state in mState for onResume. When expanded: transparent status bar
		// and toolbar, white back icon, light mode off. In any other state: opaque white bars, the
		// dark back icon, light mode on.
		binding.appBarTopic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				mState = state;
				if (state == State.EXPANDED) {
					//展开状态
					BarUtils.setStatusBarColor(ProcessTaskActivity.this, Color.argb(0, 255, 255, 255));
					binding.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
					binding.ibLeft.setImageResource(R.drawable.ic_back_white);
					BarUtils.setStatusBarLightMode(mActivity, false);
				} else {
					//折叠状态
					BarUtils.setStatusBarColor(ProcessTaskActivity.this, Color.argb(255, 255, 255, 255));
					binding.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
					binding.ibLeft.setImageResource(R.drawable.ic_back);
					BarUtils.setStatusBarLightMode(mActivity, true);
				}
			}
		});
	}

	/**
	 * 获取预览详情并跳转到预览界面
	 */
	public void getPreviewDetail(String channel_type, String file_name, String new_server_id
			, String new_file_id, String new_object_path, String new_storage_object_type_id, long file_size) {
		mLoadingDialog.show();
		// itemId is sent as an empty string when file_size is 0 and as the size otherwise.
		// sourceFileNo carries new_server_id and sourceFilePath carries new_file_id. The loading
		// dialog closes in doFinally on both success and failure.
		BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
				.setRdUrl()
				.addParam("sourceFileNo", new_server_id)
				.addParam("channelType", channel_type)
				.addParam("itemId", file_size == 0 ? "" : file_size)
				.addParam("sourceFilePath", new_file_id)
				.addParam("meetingExt", false)
				.addParam("fileRoot", new_object_path)
				.asClass(PreviewDocBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
				})
				.subscribe(bean -> {
					String previewUrl;
					// A prt type builds the page address from Api.H5_SVIEW_URL. The format
					// arguments, in order, are the server id, channel, current access token,
					// encoded file path, object path, storage type id and the user's member name.
					if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
						String encodefilePath = EncodeUtil.encodeFilePath(new_file_id);
						String webviewUrl = String.format(Api.H5_SVIEW_URL,
								new_server_id,
								channel_type,
								BaseApplication.getInstance().accesstoken,
								"",
								encodefilePath,
								new_object_path,
								new_storage_object_type_id,
								"OTHER_FILE",
								UserUtils.getInstance().getUser().getSviewCompanyMemberName(),
								false);
						previewUrl = webviewUrl;
					} else {
						// Any other type uses the returned URL and appends the inline flag once. A
						// URL that already contains it is left as it is, and an empty one stays
						// empty.
						previewUrl = bean.getPreviewUrl();
						if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
							previewUrl = previewUrl + "&inline=true";
						}
					}
					WebViewUtils.gotoWebViewPreview(mActivity, file_name, previewUrl, bean.getTypes());
				}, (OnError) info -> {
					handlePreviewDetailError(info);
				});
	}

	public void showRichTextPop(String title, String desc) {
		// Dismisses any popup still showing before building a new one, so only one is referenced
		// at a time.
		if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
			popupWindowUtils.dismiss();
		}
		View popupView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_rich_text);
		// Anchored at the bottom, wraps its content and ignores outside touches, so the close icon
		// set up below dismisses it.
		popupWindowUtils = PopupWindowUtils.builder().setContext(mActivity).contentView(popupView).isWrap(true).isBottom(true).
				enableOutsideTouchableDismiss(false).
				customListener(new PopupWindowUtils.PopupWindowListener() {
					@Override
					public void initPopupView(View contentView) {
						TextView tvTitle = contentView.findViewById(R.id.tv_title);
						tvTitle.setText(title);

						TextView tvContent = contentView.findViewById(R.id.tv_content);
						RichText.from(desc).bind(this).into(tvContent);

						contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
									popupWindowUtils.dismiss();
								}
							}
						});
					}
				}).build();
		popupWindowUtils.show();
	}

	/**
	 * The loading dialog shown here is closed on both exit paths: in the size-check branch, or in
	 * doFinally of the upload.
	 */
	private void uploadFile(Uri uri) {
		mLoadingDialog.show();
		File f;
		// "PIC" always goes through UriUtils.uri2File. Other sources on API 29 and above use
		// FileUtil.uriToFileApiQ.
		if (curFileLocationType.equals("PIC")) {
			//从图片获取的文件路径
			f = UriUtils.uri2File(uri);
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
				f = FileUtil.uriToFileApiQ(mActivity, uri);
			} else {
				f = UriUtils.uri2File(uri);
			}
		}
		// The value from FileUtils.getLength is divided by 1024 * 1024 using integer division, so the check
		// trips only when the quotient exceeds 1024. For example, 1,074,790,399 / 1,048,576 = 1024
		// and passes, while 1,074,790,400 / 1,048,576 = 1025 and is rejected with the 1GB toast.
		if (FileUtils.getLength(f) / (1024L * 1024L) > 1024L) {
			ToastUtils.showShort("仅支持1GB以内文件！");
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			return;
		}

		// Sends the file as multipart under the field name file, with the user's company id as
		// tenant. On success, curAttachmentsBean receives the remote path and the file name from
		// the metadata; any failure only shows a toast.
		BaseRequest.deleteMultipart(String.format("/resApi/WebAPI/Reference/Create?tenant=%1$s", UserUtils.getInstance().getUser().getCompanyId()))
				.setRdUrl()
				.addFile("file", f)
				.asClass(FileServerBean.class)
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
				})
				.subscribe(fileRemoteObj -> {
					curAttachmentsBean.setFileRid(fileRemoteObj.getPath().getPath());
					curAttachmentsBean.setName(fileRemoteObj.getMetadata().getFileName());
					ToastUtils.showShort("上传附件完成");
				}, throwable -> {
					//上传失败提示
					ToastUtils.showShort("上传附件失败");
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 0 with RESULT_OK. The returned URI is uploaded as a FILE
		// source, so uploadFile takes the API-level branch rather than the PIC one.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			//文件地址
			Uri uri = data.getData();
			curFileLocationType = "FILE";
			uploadFile(uri);
		}
	}
}
