/*
 * Collects the details of a task that goes with an external file share and submits it to the
 * server. initData reads the shared members, share settings and file from the launching Intent,
 * prefills the name, the description and a due date three days ahead, builds the priority list and
 * fetches the assignee candidates. Selection state lives on the model objects themselves: priority
 * on the LabelBean list, executors on the fetched assignee list, and the uploaded attachment in a
 * field. createTask reads all three, and checkTvOk is rerun after each edit so the submit button
 * reflects the current inputs.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamShareExtendedBean;
import com.calrevia.crderd.app.data.model.task.ActivityAssigneeListDTO;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.FetchTaskBean;
import com.calrevia.crderd.app.data.model.task.FileServerBean;
import com.calrevia.crderd.app.ui.adapter.TaskPeopleAdapter;
import com.calrevia.crderd.app.ui.adapter.TaskPriorityAdapter;
import com.calrevia.crderd.app.ui.dialog.InputContentDialog;
import com.calrevia.crderd.app.ui.dialog.LookMemberShareOutDialog;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.GlideEngine;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivityCreateShareTaskBinding;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import request.BaseRequest;

import org.simple.eventbus.EventBus;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * Handles its clicks in onClick, which initData registers on six views; mLoadingDialog and
 * mActivity are inherited, since neither is declared here.
 */
public class CreateShareTaskActivity extends BaseActivity {

    /**
     * Members chosen for the share, read from the "data_list" extra; their count is displayed, and
     * an empty list keeps the submit button disabled.
     */
    private ArrayList<MemberBean> selectMemberBeanList;

    /**
     * Share settings from the "data_bean" extra; createTask sends the whole object as
     * extendedDataMap and takes the package id from it.
     */
    private ParamShareExtendedBean paramShareExtendedBean;
    private ActivityCreateShareTaskBinding binding;
    private InputContentDialog taskNameDialog;
    private TaskPriorityAdapter mAdapter;
    /**
     * Priority options whose select flags record the user's choice; the click handler keeps
     * exactly one selected.
     */
    private ArrayList<LabelBean> labelBeans;
    /**
     * Shared by the upload and executor popups, so each show method first dismisses whatever popup
     * is still open here.
     */
    private PopupWindowUtils popupWindowUtils;
    /**
     * Result of the most recent successful upload; a later upload replaces it, so at most one
     * attachment is sent.
     */
    private FileServerBean fileServerBean;
    /**
     * Response of the activity type fetch; its assignee items carry the executor selection that
     * the popup toggles and createTask reads.
     */
    private FetchTaskBean fetchTaskBean;

    /**
     * Enables and highlights the submit button only when all four conditions hold: name chosen,
     * executors chosen, shared members present and a non-blank description.
     */
    private void checkTvOk() {
        boolean ok = false;
        if (binding.tvTaskName.isSelected()) {
            ok = true;
        }
        // tvExecutor is selected only by showExecutorMemberStr, which needs fetchTaskBean, so this
        // check also keeps createTask from running before the fetch has succeeded.
        if (!binding.tvExecutor.isSelected()) {
            ok = false;
        }
        if (EmptyUtil.isEmpty(selectMemberBeanList)) {
            ok = false;
        }
        if (EmptyUtil.isEmpty(binding.etTaskDesc.getText().toString().trim())) {
            ok = false;
        }
        binding.tvOk.setEnabled(ok);
        binding.tvOk.setSelected(ok);
    }

    /**
     * Builds the create request from the current selections; the loading dialog is dismissed in
     * doFinally whether the call succeeds or fails.
     */
    private void createTask() {
        mLoadingDialog.show();
        // Fallback used only if no label is selected; with the default selection left alone, the
        // loop below yields id 2.
        int priority = 3;
        for (int i = 0; i < labelBeans.size(); i++) {
            if (labelBeans.get(i).isSelect()) {
                priority = labelBeans.get(i).getId();
            }
        }
        ArrayList<ActivityAssigneeListDTO> assigneeList = new ArrayList<>();
        // Only assignees whose select flag is set are sent; this list is the same one the executor
        // popup edits in place.
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO activityAssigneeListDTO = fetchTaskBean.getActivityAssigneeList().get(i);
            if (activityAssigneeListDTO.isSelect()) {
                assigneeList.add(activityAssigneeListDTO);
            }
        }

        List<AttachmentsBean> attachments = new ArrayList<>();
        ArrayList<Object> arrayList = new ArrayList<>();
        // Without an upload the attachments list stays empty; with one, it holds the server path
        // and the original file name.
        if (!EmptyUtil.isEmpty(fileServerBean)) {
            AttachmentsBean attachmentsBean = new AttachmentsBean(fileServerBean.getPath().getPath(), fileServerBean.getMetadata().getFileName());
            attachments.add(attachmentsBean);
        }

        BaseRequest.postJson("/pdm-activity/activity/create")
                .setRdUrl()
                .addParam("name", binding.tvTaskName.getText().toString().trim())
                .addParam("priority", priority)
                .addParam("activityTypeCode", "1015")
                .addParam("description", binding.etTaskDesc.getText().toString().trim())
                .addParam("attachments", attachments)
                .addParam("fileList", arrayList)
                .addParam("assignees", assigneeList)
                .addParam("estimatedFinishTime", TimeUtils.date2Millis(DateUtil.parse2Date(binding.tvPlanTime.getText().toString().trim())))
                .addParam("productSpaceData", new String[]{})
                .addParam("projectSpacePlanList", new String[]{})
                .addParam("bizItemPkgId", paramShareExtendedBean.getBizDataPkgId())//交付包id
                .addParam("bizItemSpace", 3)
                .addParam("npCode", "")
                .addParam("bizItemSpaceId", "")
                .addParam("extendedDataMap", paramShareExtendedBean)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(o -> {
                    ToastUtils.showShort("创建任务成功");
                    // The tagged EventBus post lets subscribers on "close_popup_tag" react before
                    // this screen finishes.
                    EventBus.getDefault().post(new EventBusBean(), "close_popup_tag");
                    finish();
                }, (OnError) errorInfo -> {
                    ToastUtils.showShort("创建任务失败");
                });

    }

    /**
     * Builds the four priority options with ids 1 to 4 and preselects id 2, then wires
     * single-choice selection.
     */
    private void initAdapter() {
        labelBeans = new ArrayList<>();
        labelBeans.add(new LabelBean(1, "非常紧急"));
        labelBeans.add(new LabelBean(2, "紧急", true));
        labelBeans.add(new LabelBean(3, "普通"));
        labelBeans.add(new LabelBean(4, "较低"));

        mAdapter = new TaskPriorityAdapter();
        binding.rvPriority.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LabelBean, ?> adapter, @NonNull View view, int position) {
                // Repeated taps on the same view within the debounce window are ignored.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                // Clears every flag before setting the tapped one, so at most one priority is ever
                // selected.
                for (int i = 0; i < labelBeans.size(); i++) {
                    labelBeans.get(i).setSelect(false);
                }
                labelBeans.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();

            }
        });
        mAdapter.submitList(labelBeans);
    }

    /**
     * Opens a system chooser for any file type; the result arrives in onActivityResult under
     * request code 0.
     */
    private void selectFiles() {
        // 文件选择
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置选择文件的类型
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
    }

    /**
     * Lets the user pick exactly one image from the gallery and uploads it at once; cancelling
     * does nothing.
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Passes true so uploadFile converts the path with UriUtils.uri2File
                        // regardless of API level.
                        uploadFile(true, Uri.parse(result.get(0).getPath()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Fetches the assignee candidates for activity type "1015"; a failure only shows a toast,
     * which leaves the executor field unselected and submit disabled.
     */
    private void sendRequest() {
        BaseRequest.postJson("/pdm-activity/activityType/fetch")
                .setRdUrl()
                .addParam("bizItemSpace", 3)
                .addParam("code", "1015")
                .addParam("npCode", "")
                .asClass(FetchTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(fetchProjectBean -> {
                    fetchTaskBean = fetchProjectBean;
                    // Candidates whose domain role is 1 are preselected, then the executor field
                    // is refreshed; an empty list leaves the field untouched.
                    if (!EmptyUtil.isEmpty(fetchTaskBean.getActivityAssigneeList())) {
                        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                            if (fetchTaskBean.getActivityAssigneeList().get(i).getDomainRole() == 1) {
                                fetchTaskBean.getActivityAssigneeList().get(i).setSelect(true);
                            }

                        }
                        showExecutorMemberStr();
                    }

                }, (OnError) errorInfo -> {
                    ToastUtils.showShort("获取执行人失败");
                });
    }

    /**
     * Joins the names of the selected assignees with a full-width comma, dropping the trailing
     * one; for A and B selected it builds "A，B，" and then shows "A，B".
     */
    private void showExecutorMemberStr() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO activityAssigneeListDTO = fetchTaskBean.getActivityAssigneeList().get(i);
            if (activityAssigneeListDTO.isSelect()) {
                str.append(activityAssigneeListDTO.getCompanyMemberName()).append("，");
            }
        }
        if (!EmptyUtil.isEmpty(str.toString())) {
            str.deleteCharAt(str.length() - 1);
        }
        binding.tvExecutor.setText(str.toString());
        // An empty result clears the selected state, and that blocks submission through checkTvOk.
        if (EmptyUtil.isEmpty(str.toString())) {
            binding.tvExecutor.setSelected(false);
        } else {
            binding.tvExecutor.setSelected(true);
        }
        checkTvOk();
    }

    /**
     * Shows a bottom popup for choosing executors; it returns without showing anything until
     * fetchTaskBean has arrived.
     */
    private void showSelectExecutorPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        if(EmptyUtil.isEmpty(fetchTaskBean)){
            return;
        }
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_input_select);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {

                        TextView tvSure = view.findViewById(R.id.tv_sure);
                        RecyclerView view1 = view.findViewById(R.id.recyclerView);
                        TaskPeopleAdapter mPeopleAdapter = new TaskPeopleAdapter();
                        view1.setAdapter(mPeopleAdapter);
                        // Toggling flips the flag on the shared assignee object, so the choice
                        // persists even if the popup is closed with the close icon.
                        mPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ActivityAssigneeListDTO>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<ActivityAssigneeListDTO, ?> adapter, @NonNull View view, int position) {
                                if (!DebouncingUtils.isValid(view)) {
                                    return;
                                }
                                ActivityAssigneeListDTO activityAssigneeListDTO = adapter.getItem(position);
                                activityAssigneeListDTO.setSelect(!activityAssigneeListDTO.isSelect());
                                mPeopleAdapter.notifyDataSetChanged();
                                // Marks the confirm button as active after any tap, whether the
                                // tap selected or deselected.
                                tvSure.setSelected(true);

                            }
                        });
                        mPeopleAdapter.submitList(fetchTaskBean.getActivityAssigneeList());
                        mPeopleAdapter.setStateViewEnable(true);
                        mPeopleAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                        // Starts the confirm button active when any candidate is already selected,
                        // for example those preselected by role.
                        if (!EmptyUtil.isEmpty(fetchTaskBean.getActivityAssigneeList())) {
                            for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                if (fetchTaskBean.getActivityAssigneeList().get(i).isSelect()) {
                                    tvSure.setSelected(true);
                                    break;
                                }
                            }
                        }
                        // Reused across searches: it is cleared on each edit and a copy is
                        // submitted, so the adapter never holds this mutable list.
                        ArrayList<ActivityAssigneeListDTO> tempList = new ArrayList<>();
                        EditText etSearch = view.findViewById(R.id.et_search);
                        etSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }


                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                tempList.clear();
                                String str = etSearch.getText().toString().trim();
                                // A blank query restores the full candidate list; otherwise names
                                // containing the query are kept, matched case-sensitively.
                                if (!EmptyUtil.isEmpty(str)) {
                                    for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                        ActivityAssigneeListDTO memberListBean = fetchTaskBean.getActivityAssigneeList().get(i);
                                        if (memberListBean.getCompanyMemberName().contains(str)) {
                                            tempList.add(memberListBean);
                                        }
                                        mPeopleAdapter.submitList(new ArrayList<>(tempList));
                                    }

                                } else {
                                    mPeopleAdapter.submitList(fetchTaskBean.getActivityAssigneeList());

                                }

                            }
                        });
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing still refreshes the field text, because toggles were
                                // already applied to the shared list.
                                showExecutorMemberStr();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm only closes the popup once the button is active;
                                // otherwise it asks the user to choose an executor.
                                if (tvSure.isSelected()) {
                                    showExecutorMemberStr();
                                    if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort("请选择执行人");
                                }
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }

    /**
     * Opens an input dialog for the task name, prefilled with the current name when one is set;
     * blank input is rejected with a toast.
     */
    private void showTaskNamePop(String name) {
        taskNameDialog = new InputContentDialog("任务名称", "请输入...", new InputContentDialog.SendBackListener() {
            @Override
            public void sendBack(String content) {
                if (EmptyUtil.isEmpty(content)) {
                    ToastUtils.showShort("请输入任务名称");
                    return;
                }
                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                    popupWindowUtils.dismiss();
                }
                binding.tvTaskName.setSelected(true);
                binding.tvTaskName.setText(content);
                checkTvOk();


            }
        });
        // Caps the name input at 100 characters.
        taskNameDialog.setTextLength(100);
        if (binding.tvTaskName.isSelected()) {
            taskNameDialog.setContent(name);
        }
        taskNameDialog.show(mActivity.getSupportFragmentManager(), "0");
    }


    /**
     * Shows a date picker limited to year, month and day, from today to 31 December 2099.
     */
    private void showTimeSelectPop() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December.
        endDate.set(2099, 11, 31);

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Only the display text changes here; createTask parses this text back into a
            // timestamp.
            binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(date));

        })
                .setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(selectedDate, endDate)

                .setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(this, R.color.color_gray_8E9093))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_black_text))
                .setSubmitText("确定")
                .setTitleText("选择日期时间")
                .setOutSideColor(0)
                .setTitleColor(ContextCompat.getColor(this, R.color.color_black_text))
                .setTitleSize(16)

                .setItemVisibleCount(7)
                .isDialog(false)


                .build();
        pvCustomTime.setDate(selectedDate);
        pvCustomTime.show();
    }

    /**
     * Shows a bottom popup offering an image or a file as the attachment; each choice launches its
     * picker and then closes the popup.
     */
    private void showUploadPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_upload);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {

                        ((TextView) view.findViewById(R.id.tv_pop_desc)).setVisibility(View.GONE);

                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        view.findViewById(R.id.tv_upload_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPic();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.tv_upload_files).setOnClickListener(new View.OnClickListener() {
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
     * Converts the chosen Uri into a File, rejects files over the size limit and uploads the rest
     * as multipart, storing the server result for createTask.
     */
    private void uploadFile(boolean leftBack, Uri data) {
        mLoadingDialog.show();
        //把uri的信息转化成file对象
        File file;

        // Gallery results use UriUtils directly, while files from the system chooser use FileUtil
        // on Android Q and later.
        if (leftBack) {
            file = UriUtils.uri2File(data);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = FileUtil.uriToFileApiQ(mActivity, data);
            } else {
                file = UriUtils.uri2File(data);
            }
        }

        long SIZETYPE = 1024 * 1024;//这里的单位为MB，定义为1024的平方是因为1024kb=1mb
        // Integer division rounds down to whole megabytes: a 1.5 GB file gives 1610612736 /
        // 1048576 = 1536, over 1024 and rejected, while 1024 MB plus a few KB gives 1024 and
        // passes.
        if (FileUtils.getLength(file) / SIZETYPE > 1024) {
            ToastUtils.showShort("仅支持1GB以内文件！");
            // The dialog is dismissed here because the early return skips the request whose
            // doFinally would otherwise do it.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }

        // The tenant query parameter is filled from the current user's company id.
        BaseRequest.deleteMultipart(String.format("/resApi/WebAPI/Reference/Create?tenant=%1$s", UserUtils.getInstance().getUser().getCompanyId()))
                .setRdUrl()
                .addFile("file", file)
                .asClass(FileServerBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe(fileServerBean1 -> {
                    fileServerBean = fileServerBean1;
                    // Shows the server-reported file name and marks the field as filled;
                    // submission does not depend on an attachment.
                    binding.tvUpload.setText(fileServerBean1.getMetadata().getFileName());
                    binding.tvUpload.setSelected(true);
                    ToastUtils.showShort("上传附件完成");
                }, throwable -> {
                    ToastUtils.showShort("上传附件失败");
                });

    }

    @Override
    public View getContentView() {
        // Inflates the view binding that every other method reads from, so it must run before
        // initData.
        binding = ActivityCreateShareTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Reads the three Intent extras, wires the listeners and prefills the form, then loads
     * priorities and assignees.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        selectMemberBeanList = (ArrayList<MemberBean>) getIntent().getSerializableExtra("data_list");
        paramShareExtendedBean = (ParamShareExtendedBean) getIntent().getSerializableExtra("data_bean");
        FileBean fileBean = (FileBean) getIntent().getSerializableExtra("data_bean2");

        binding.tvTaskName.setOnClickListener(this);
        binding.tvPlanTime.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.tvExecutor.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);
        binding.llShareMembers.setOnClickListener(this);
        // Rechecks the submit button on every description edit, because a blank description
        // disables it.
        binding.etTaskDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTvOk();
            }
        });
        // At this point the task name is not yet selected, so the button starts disabled.
        checkTvOk();
        // TimeUtils.getMillisByNow adds 3 units of 86400000 ms to the current time, giving a
        // default due date three days from now.
        binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(TimeUtils.getMillisByNow(3L, 86400000)));
        binding.tvTaskName.setText(fileBean.getName() + "-外部分享任务");
        // Marking the name as selected counts it as filled for checkTvOk and makes the name dialog
        // prefill it.
        binding.tvTaskName.setSelected(true);
        binding.tvValidity.setText(paramShareExtendedBean.getShare_period_text());
        binding.tvFileName.setText(fileBean.getName());
        // Setting this text fires the watcher above, so checkTvOk runs again with the prefilled
        // description.
        binding.etTaskDesc.setText(fileBean.getName() + "外部分享任务");
        binding.tvSharedNum.setText("" + selectMemberBeanList.size());
        initAdapter();
        // Runs last, so the asynchronous executor preselection lands on an already populated form.
        sendRequest();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches selectFiles; a cancelled chooser returns a different result code
        // and is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            uploadFile(false, data.getData());
        }

    }


    /**
     * Dispatches the clicks of the six views registered in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload:
                showUploadPop();
                break;
            case R.id.tv_executor:
                showSelectExecutorPop();
                break;
            case R.id.tv_plan_time:
                showTimeSelectPop();
                break;
            case R.id.tv_task_name:
                showTaskNamePop(binding.tvTaskName.getText().toString().trim());
                break;
            case R.id.tv_ok:
                createTask();
                break;
            case R.id.ll_share_members:
                // Shows the shared members in a dialog; its callback does nothing, so this view is
                // read-only.
                new LookMemberShareOutDialog(selectMemberBeanList, new LookMemberShareOutDialog.SendBackListener() {

                    @Override
                    public void sendBack(LabelBean bean) {

                    }
                }).show(getSupportFragmentManager(), "0");
                break;

        }

    }

}
