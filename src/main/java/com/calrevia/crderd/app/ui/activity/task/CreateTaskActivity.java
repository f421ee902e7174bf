/*
 * Builds a screen for creating a task. On start it fetches the assignee list for activity type
 * 1004, then lets the user fill in a name, description, due date, priority, assignees and one
 * attachment, and posts them to the create endpoint. initData wires the click listeners, sets the
 * default due date, builds the priority list and starts the fetch; onClick sends each field to its
 * dialog or bottom sheet. Fields carry shared state: fetchTaskBean holds assignees whose select
 * flags the executor sheet toggles, labelBeans holds the priority choice, and fileServerBean holds
 * the last upload. checkTvOk reruns after each field change and gates the OK button.
 */
package com.calrevia.crderd.app.ui.activity.task;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.task.ActivityAssigneeListDTO;
import com.calrevia.crderd.app.data.model.task.AttachFileBean;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.FetchTaskBean;
import com.calrevia.crderd.app.data.model.task.FileServerBean;
import com.calrevia.crderd.app.ui.adapter.TaskPeopleAdapter;
import com.calrevia.crderd.app.ui.adapter.TaskPriorityAdapter;
import com.calrevia.crderd.app.ui.dialog.AckDialog;
import com.calrevia.crderd.app.ui.dialog.InputContentDialog;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.GlideEngine;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivityCreateTaskBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

public class CreateTaskActivity extends BaseActivity {

    /**
     * View binding set in getContentView; initData and every other method read views through it
     * and expect it already set.
     */
    private ActivityCreateTaskBinding binding;
    /**
     * Recreated on each tap of the name field; holds only the most recent name dialog.
     */
    private InputContentDialog taskNameDialog;
    /**
     * Single slot shared by the upload and executor bottom sheets; each show path dismisses
     * whatever is in it before building a new one, and the close handlers dismiss through this
     * field.
     */
    private PopupWindowUtils popupWindowUtils;
    /**
     * Null until the fetch in sendRequest succeeds; its assignee objects carry the select flags
     * that the executor sheet toggles and createTask reads.
     */
    private FetchTaskBean fetchTaskBean;
    private TaskPriorityAdapter mAdapter;
    /**
     * Priority options built in initAdapter; the item click keeps exactly one selected, and
     * createTask sends the selected id.
     */
    private ArrayList<LabelBean> labelBeans;
    /**
     * Last successful upload result; a new upload replaces it, so at most one attachment is sent.
     */
    private FileServerBean fileServerBean;

    @Override
    public View getContentView() {
        binding = ActivityCreateTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.tvTaskName.setOnClickListener(this);
        binding.tvPlanTime.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.tvExecutor.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);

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
        // Evaluates the starting state so the OK button reflects the fields before any edit.
        checkTvOk();
        // getMillisByNow(3, one day in ms) gives now plus three days, so the due date defaults to
        // three days ahead, written with the same formatter the time picker uses.
        binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(TimeUtils.getMillisByNow(3, 24 * 60 * 60 * 1000)));

        initAdapter();
        // Starts the assignee fetch; until it succeeds the executor sheet refuses to open.
        sendRequest();
    }

    /**
     * All three must hold: the name view is selected (set only after a non-empty name is
     * accepted), the executor view is selected (set only when at least one assignee is chosen),
     * and the trimmed description is non-empty, so a whitespace-only description counts as empty.
     */
    private void checkTvOk() {
        boolean isEnable = true;
        if (!binding.tvTaskName.isSelected()) {
            isEnable = false;
        }

        if (!binding.tvExecutor.isSelected()) {
            isEnable = false;
        }

        if (EmptyUtil.isEmpty(binding.etTaskDesc.getText().toString().trim())) {
            isEnable = false;
        }
        binding.tvOk.setEnabled(isEnable);
        binding.tvOk.setSelected(isEnable);
    }

    /**
     * Reached only from the OK button. Android doesn't deliver clicks to a disabled view, and
     * checkTvOk keeps OK disabled until the executor view is selected. That happens only in
     * showExecutorMemberStr, which runs only after the executor sheet has opened with
     * fetchTaskBean loaded.
     */
    private void createTask() {
        mLoadingDialog.show();
        // Starts at 3, the id of the default entry; the loop overwrites it with the id of the
        // selected label, and since taps keep one label selected, the last match is that one.
        int levelId = 3;
        for (int i = 0; i < labelBeans.size(); i++) {
            if (labelBeans.get(i).isSelect()) {
                levelId = labelBeans.get(i).getId();
            }
        }
        // Only assignees whose select flag is set are sent; the flags live on the shared objects
        // inside fetchTaskBean.
        ArrayList<ActivityAssigneeListDTO> activityAssigneeListDTOS = new ArrayList<>();
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO item = fetchTaskBean.getActivityAssigneeList().get(i);
            if (item.isSelect()) {
                activityAssigneeListDTOS.add(item);
            }
        }
        List<AttachmentsBean> attachmentsBeans = new ArrayList<>();
        List<AttachFileBean> fileBeans = new ArrayList<>();
        // With an upload, the same path and file name go into both attachments and fileList;
        // without one, both are sent as empty lists.
        if (!EmptyUtil.isEmpty(fileServerBean)) {
            attachmentsBeans.add(new AttachmentsBean(fileServerBean.getPath().getPath(), fileServerBean.getMetadata().getFileName()));
            fileBeans.add(new AttachFileBean(fileServerBean.getPath().getPath(), fileServerBean.getMetadata().getFileName()));
        }

        // Activity type code 1004 matches the code fetched in sendRequest. estimatedFinishTime
        // comes from parsing the due date text back with DateUtil.parse2Date, so it depends on
        // that parser reading what DateUtil.getYyyyMmDd wrote.
        BaseRequest.postJson("/pdm-activity/activity/create")
                .setRdUrl()
                .addParam("name", binding.tvTaskName.getText().toString().trim())
                .addParam("priority", levelId)
                .addParam("activityTypeCode", "1004")
                .addParam("description", binding.etTaskDesc.getText().toString().trim())
                .addParam("attachments", attachmentsBeans)
                .addParam("fileList", fileBeans)
                .addParam("approvalPolicy", 100)
                .addParam("assignees", activityAssigneeListDTOS)
                .addParam("estimatedFinishTime", TimeUtils.date2Millis(DateUtil.parse2Date(binding.tvPlanTime.getText().toString().trim())))
                .addParam("productSpaceData", new String[]{})
                .addParam("projectSpacePlanList", new String[]{})
                .addParam("bizItemSpace", 0)
                .addParam("npCode", "")
                .addParam("bizItemSpaceId", "")
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success or error, so the loading dialog shown at the
                    // start closes either way.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(response -> {
                    ToastUtils.showShort("创建任务成功");
                    // Posts an empty EventBusBean under each of two tags before finishing, so
                    // subscribers to either tag learn a task was created.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
                    EventBus.getDefault().post(new EventBusBean(), "refresh_task_tab_all_tag");
                    finish();
                }, new CreateTaskSubmitErrorHandler());
    }

    /**
     * Shows a short failure toast; the ErrorInfo contents are not read.
     */
    public static void onCreateTaskError(ErrorInfo errorInfo) {
        ToastUtils.showShort("创建任务失败");
    }

    private void initAdapter() {
        // Four fixed priorities with ids 1 to 4; id 3 is created selected, so a priority exists
        // before any tap.
        labelBeans = new ArrayList<>();
        labelBeans.add(new LabelBean(1, "非常紧急"));
        labelBeans.add(new LabelBean(2, "紧急"));
        labelBeans.add(new LabelBean(3, "普通", true));
        labelBeans.add(new LabelBean(4, "较低"));
        mAdapter = new TaskPriorityAdapter();
        binding.rvPriority.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LabelBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils.isValid rejects repeat taps on the same view in quick
                // succession.
                if (!DebouncingUtils.isValid(view)) return;
                // Clears every flag before setting the tapped one, keeping exactly one selected;
                // notifyDataSetChanged redraws all rows because two rows change.
                for (int i = 0; i < labelBeans.size(); i++) {
                    labelBeans.get(i).setSelect(false);
                }
                labelBeans.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        // The adapter shows these same objects, so flag changes appear after notify.
        mAdapter.submitList(labelBeans);
    }


    @Override
    public void onClick(View v) {
        // Dispatches taps from the five views registered in initData, by view id.
        switch (v.getId()) {
            case R.id.tv_task_name:
                showTaskNamePop(binding.tvTaskName.getText().toString().trim());
                break;
            case R.id.tv_plan_time:
                showTimeSelectPop();
                break;
            case R.id.tv_executor:
                showSelectExecutorPop();
                break;
            case R.id.tv_ok:
                createTask();
                break;
            case R.id.tv_upload:
                // With write-storage permission the upload sheet opens at once; otherwise an
                // AckDialog explains the need, and its sendBack callback opens the sheet.
                if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showUploadPop();
                } else {
                    new AckDialog("申请使用存储空间权限", "为给您提供上传文件的功能，我们将申请使用存储空间权限，用来访问相册、图片等文件", new AckDialog.SendBackListener() {
                        @Override
                        public void sendBack(LabelBean labelBean) {
                            showUploadPop();
                        }
                    }).show(getSupportFragmentManager(), "0");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fetches the type 1004 definition, whose assignee list feeds the executor sheet. On failure
     * fetchTaskBean stays null and showSelectExecutorPop returns without showing anything.
     */
    private void sendRequest() {
        BaseRequest.postJson("/pdm-activity/activityType/fetch")
                .setRdUrl()
                .addParam("bizItemSpace", 0)
                .addParam("code", "1004")
                .addParam("npCode", "")
                .asClass(FetchTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(response -> {
                    fetchTaskBean = response;
                }, new CreateTaskLoadErrorHandler());
    }

    /**
     * Toast used when fetching assignees fails; errorInfo is not read.
     */
    public static void onSendRequestError(ErrorInfo errorInfo) {
        ToastUtils.showShort("获取执行人失败");
    }


    /**
     * A name is accepted only when non-empty; acceptance marks the view selected, which checkTvOk
     * requires.
     */
    private void showTaskNamePop(String taskName) {
        taskNameDialog = new InputContentDialog("任务名称", "请输入...", new InputContentDialog.SendBackListener() {
            @Override
            public void sendBack(String taskName) {
                // An empty entry shows a toast and returns, leaving the previous name and
                // selection unchanged.
                if (EmptyUtil.isEmpty(taskName)) {
                    ToastUtils.showShort("请输入任务名称");
                    return;
                }
                // Closes any bottom sheet still held in the shared slot.
                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                    popupWindowUtils.dismiss();
                }

                binding.tvTaskName.setSelected(true);
                binding.tvTaskName.setText(taskName);
                checkTvOk();
            }
        });
        // Input is capped at 50 characters; the current text is prefilled only once a name has
        // been accepted.
        taskNameDialog.setTextLength(50);
        if (binding.tvTaskName.isSelected()) {
            taskNameDialog.setContent(taskName);
        }
        taskNameDialog.show(mActivity.getSupportFragmentManager(), "0");

    }


    /**
     * Bottom sheet with image and file choices; outside taps don't close it, so only iv_close or a
     * choice does.
     */
    private void showUploadPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View inflate = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_upload);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(inflate)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tv_pop_desc = contentView.findViewById(R.id.tv_pop_desc);
                        tv_pop_desc.setVisibility(View.GONE);

                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tv_upload_img = contentView.findViewById(R.id.tv_upload_img);
                        tv_upload_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker launches before the sheet is dismissed; results
                                // arrive later through PictureSelector's callback or
                                // onActivityResult, and both call uploadFile.
                                selectPic();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tv_upload_files = contentView.findViewById(R.id.tv_upload_files);
                        tv_upload_files.setOnClickListener(new View.OnClickListener() {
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

    private void showSelectExecutorPop() {
        // Dismisses any open sheet first, then returns silently if the fetch has not produced
        // fetchTaskBean.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        if (EmptyUtil.isEmpty(fetchTaskBean)) {
            return;
        }
        View inflate = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_input_select);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(inflate)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvSure = contentView.findViewById(R.id.tv_sure);
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        TaskPeopleAdapter mPeopleAdapter = new TaskPeopleAdapter();
                        recyclerView.setAdapter(mPeopleAdapter);
                        // Holds search matches; when it is empty, adapter positions map to the
                        // full assignee list, otherwise to this filtered list.
                        ArrayList<ActivityAssigneeListDTO> tempList = new ArrayList<>();
                        mPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ActivityAssigneeListDTO>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<ActivityAssigneeListDTO, ?> adapter, @NonNull View view, int position) {
                                if (!DebouncingUtils.isValid(view)) return;
                                // 搜索时点击位置对应过滤后的列表
                                ActivityAssigneeListDTO item = tempList.isEmpty()
                                        ? fetchTaskBean.getActivityAssigneeList().get(position)
                                        : tempList.get(position);
                                // Toggles the flag on the shared object, so a choice made while
                                // filtered persists when the filter is cleared and across
                                // reopenings of the sheet.
                                item.setSelect(!item.isSelect());
                                mPeopleAdapter.notifyDataSetChanged();
                                // Allows confirm after any tap, including one that deselects; if
                                // nothing ends up selected, showExecutorMemberStr clears the
                                // executor field instead.
                                tvSure.setSelected(true);
                            }
                        });
                        mPeopleAdapter.submitList(fetchTaskBean.getActivityAssigneeList());
                        mPeopleAdapter.setStateViewEnable(true);
                        mPeopleAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                        // Reopening with earlier choices still flagged allows confirm immediately.
                        if (!EmptyUtil.isEmpty(fetchTaskBean.getActivityAssigneeList())) {
                            for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                if (fetchTaskBean.getActivityAssigneeList().get(i).isSelect()) {
                                    tvSure.setSelected(true);
                                    break;
                                }
                            }
                        }

                        EditText et_search = contentView.findViewById(R.id.et_search);

                        et_search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Matches are rebuilt from the full list on each change, using a
                                // case-sensitive String.contains on the member name; an empty
                                // keyword restores the full list and leaves tempList empty.
                                tempList.clear();
                                String keyword = et_search.getText().toString().trim();
                                if (!EmptyUtil.isEmpty(keyword)) {
                                    for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                        ActivityAssigneeListDTO item = fetchTaskBean.getActivityAssigneeList().get(i);
                                        if (item.getCompanyMemberName().contains(keyword)) {
                                            tempList.add(item);
                                        }
                                        mPeopleAdapter.submitList(new ArrayList<>(tempList));
                                    }
                                } else {
                                    mPeopleAdapter.submitList(fetchTaskBean.getActivityAssigneeList());
                                }
                            }
                        });

                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing also applies the current flags to the executor field, so
                                // selections are kept even without confirming.
                                showExecutorMemberStr();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm applies the choices and closes only when tvSure is
                                // selected; otherwise it asks the user to choose an executor.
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
     * Writes the selected assignee names into the executor field, marks it selected when any name
     * is chosen, and rechecks the OK button.
     */
    private void showExecutorMemberStr() {
        // Example: with A and B selected the builder holds "A，B，", and deleting the last char
        // drops the trailing full-width comma, leaving "A，B". With none selected it stays empty,
        // the field is unselected, and OK is disabled.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO item = fetchTaskBean.getActivityAssigneeList().get(i);
            if (item.isSelect()) {
                sb.append(item.getCompanyMemberName());
                sb.append("，");
            }
        }
        if (!EmptyUtil.isEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length() - 1);
        }
        binding.tvExecutor.setSelected(!EmptyUtil.isEmpty(sb.toString()));
        binding.tvExecutor.setText(sb.toString());
        checkTvOk();
    }


    /**
     * Date-only picker (year, month and day columns) ranging from now to the end of 2099; Calendar
     * months are zero-based, so 11 is December. The chosen date is written with the same formatter
     * as the default so createTask can parse it.
     */
    private void showTimeSelectPop () {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(this, (Date date, View v) -> {//选中事件回调
                binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(date));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(selectedDate, endDate)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.color_gray_8E9093))
                .setSubmitColor(getResources().getColor(R.color.color_black_text))
                .setSubmitText("确定")
                .setTitleText("选择日期时间")
                .setOutSideColor(0)
                .setTitleColor(getResources().getColor(R.color.color_black_text))
                .setTitleSize(16)
                .setItemVisibleCount(7)
                .isDialog(false)
                .build();
        // Opens the wheels on today, the start of the allowed range.
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    private void selectFiles() {
        // Accepts any MIME type; request code 0 is the one onActivityResult checks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
    }

    private void selectPic() {
        // Single-image gallery picker; the first result's path is parsed as a Uri and uploaded as
        // an image.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia localMedia = result.get(0);
                        uploadFile(true, Uri.parse(localMedia.getPath()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 from selectFiles with RESULT_OK triggers an upload; a cancelled pick
        // does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            uploadFile(false, data.getData());
        }
    }

    /**
     * Converts the Uri to a File, checks the size, then uploads. Images always go through
     * UriUtils; other files use FileUtil.uriToFileApiQ on Android 10 and above.
     */
    private void uploadFile(boolean isImage, Uri uri) {
        mLoadingDialog.show();
        File file = null;
        if (isImage) {
            file = UriUtils.uri2File(uri);
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = FileUtil.uriToFileApiQ(mActivity, uri);
            } else {
                file = UriUtils.uri2File(uri);
            }
        }
        // Integer division to whole MiB: a 1025 MiB file gives 1025 > 1024 and is rejected, while
        // 1024 MiB plus a few KiB rounds down to 1024 and passes. On rejection the loading dialog
        // is closed here, because no request runs to close it.
        if ((FileUtils.getLength(file) / 1024 / 1024) > (1024)) {
            ToastUtils.showShort("仅支持1GB以内文件！");
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }
        // Sends the file as the multipart part "file", with the current user's company id filled
        // into the tenant query parameter.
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
                .subscribe(response -> {
                    // Replaces any earlier upload; the field shows the new file name and is marked
                    // selected.
                    fileServerBean = response;
                    binding.tvUpload.setText(response.getMetadata().getFileName());
                    binding.tvUpload.setSelected(true);
                    ToastUtils.showShort("上传附件完成");

                }, throwable -> {
                    // On failure fileServerBean keeps its previous value.
                    ToastUtils.showShort("上传附件失败");
                });
    }

}
