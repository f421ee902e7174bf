/*
 * Builds and submits a task that goes with an external file share. initData reads the chosen share
 * members, share parameters, file and a whitelist flag from the launching Intent, prefills the
 * form, builds the priority list and fetches candidate assignees. The selected state of the name
 * and executor views doubles as form state: together with a non-blank description, checkTvOk uses
 * them to decide whether the confirm button is enabled. Popups pick assignees, a date and one
 * attachment, which uploadFile keeps in fileServerBean. createTask then gathers priority, selected
 * assignees, the optional attachment and the share parameters into one JSON post and closes the
 * screen on success.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter4.BaseQuickAdapter;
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
import com.calrevia.crderd.databinding.ActivityCreateSimpleShareTaskBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import request.BaseRequest;

import org.simple.eventbus.EventBus;

/**
 * Every clickable view registers this activity as its listener, so all taps go through the onClick
 * override at the end of the class.
 */
public class CreateSimpleShareTaskActivity extends BaseActivity {


    /**
     * Shared by the executor and upload popups; each show method and the task-name callback
     * dismiss whatever popup is still showing before going on.
     */
    private PopupWindowUtils popupWindowUtils;
    private InputContentDialog taskNameDialog;
    /**
     * Null until sendRequest succeeds. Its assignee entries carry selection flags that the popup
     * toggles and that showExecutorMemberStr and createTask read.
     */
    private FetchTaskBean fetchTaskBean;
    private TaskPriorityAdapter mAdapter;
    /**
     * The four priority choices; createTask sends the id of the selected entry.
     */
    private ArrayList<LabelBean> labelBeans;
    /**
     * Null until an upload succeeds; each later upload replaces it, so at most one attachment is
     * ever sent.
     */
    private FileServerBean fileServerBean;
    private ParamShareExtendedBean paramShareExtendedBean;
    private ArrayList<MemberBean> selectMemberBeanList;
    /**
     * When true, the share-members row is hidden.
     */
    private boolean isWhiteList;
    private ActivityCreateSimpleShareTaskBinding binding;
    @Override
    public View getContentView() {
        binding = ActivityCreateSimpleShareTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The file, the share bean and the member list are dereferenced further down, so the
        // launching Intent must supply all three extras.
        selectMemberBeanList= (ArrayList<MemberBean>) getIntent().getSerializableExtra("data_list");
        paramShareExtendedBean= (ParamShareExtendedBean) getIntent().getSerializableExtra("data_bean");
        FileBean fileBean= (FileBean) getIntent().getSerializableExtra("data_bean2");
        isWhiteList=getIntent().getBooleanExtra("data_bln",false);

        binding.tvTaskName.setOnClickListener(this);
        binding.tvPlanTime.setOnClickListener(this);
        binding.tvUpload.setOnClickListener(this);
        binding.tvExecutor.setOnClickListener(this);
        binding.tvOk.setOnClickListener(this);
        binding.llShareMembers.setOnClickListener(this);
        binding.llShareMembers.setVisibility(!isWhiteList?View.VISIBLE:View.GONE);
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
        // At this point neither the name nor the executor is selected, so the button starts
        // disabled. The setText on the description below fires the watcher again, and with no
        // executor chosen yet the button still stays disabled.
        checkTvOk();
        // Default plan date is three days from now, formatted by DateUtil.getYyyyMmDd. createTask
        // later parses this text back into millis.
        binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(TimeUtils.getMillisByNow(3L, TimeConstants.DAY)));
        binding.tvTaskName.setText(fileBean.getName()+"-外部分享任务");
        // Marking the name selected counts it as filled for checkTvOk and makes showTaskNamePop
        // prefill the dialog with the current text.
        binding.tvTaskName.setSelected(true);
        binding.tvValidity.setText(paramShareExtendedBean.getShare_period_text());
        binding.tvFileName.setText(fileBean.getName());
        binding.etTaskDesc.setText(fileBean.getName()+"外部分享任务");
        binding.tvSharedNum.setText(""+selectMemberBeanList.size());

        // sendRequest is asynchronous, so the executor field stays empty and the button disabled
        // until the assignee response arrives.
        initAdapter();
        sendRequest();

    }

    /**
     * Requires a selected task name, a selected executor and a description that is not blank after
     * trimming. Enabled and selected are set together so the button's look matches whether it
     * works.
     */
    private void checkTvOk() {
        boolean show = true;

        if (!binding.tvTaskName.isSelected()) {
            show = false;
        }

        if (!binding.tvExecutor.isSelected()) {
            show = false;
        }

        if (EmptyUtil.isEmpty(binding.etTaskDesc.getText().toString().trim())) {
            show = false;
        }

        binding.tvOk.setEnabled(show);
        binding.tvOk.setSelected(show);

    }



    private void createTask() {
        mLoadingDialog.show();
        // This default is used only if no label is flagged as selected.
        int priority = 3;

        // Keeps the id of the last selected entry. For example, after a tap on the third label the
        // loop yields id 3.
        for (int i = 0; i < labelBeans.size(); i++) {
            if (labelBeans.get(i).isSelect()) {
                priority = labelBeans.get(i).getId();
            }
        }
        ArrayList<ActivityAssigneeListDTO> activityAssigneeList = new ArrayList<>();
        // Only assignees flagged as selected are sent. The flags come from the preselection in
        // sendRequest and from taps in the executor popup.
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO bean = fetchTaskBean.getActivityAssigneeList().get(i);
            if (bean.isSelect()) {
                activityAssigneeList.add(bean);
            }
        }

        List<AttachmentsBean> attachments = new ArrayList<>();
        // Sent as an empty list; only the attachments field carries an upload.
        List<Object> fileList = new ArrayList<>();

        // Adds an attachment only when an upload has succeeded, using the server path and file
        // name from its response.
        if (!EmptyUtil.isEmpty(fileServerBean)) {
            attachments.add(new AttachmentsBean(fileServerBean.getPath().getPath(), fileServerBean.getMetadata().getFileName()));
        }


        // The activity type code matches the one used in sendRequest. The estimated finish time
        // converts the displayed date text back to millis, so the text in tvPlanTime must stay in
        // a format DateUtil.parse2Date accepts. extendedDataMap carries the whole share bean.
        BaseRequest.postJson("/pdm-activity/activity/create")
                .setRdUrl()
                .addParam("name", binding.tvTaskName.getText().toString().trim())
                .addParam("priority", priority)
                .addParam("activityTypeCode", "1015")
                .addParam("description", binding.etTaskDesc.getText().toString().trim())
                .addParam("attachments", attachments)
                .addParam("fileList", fileList)
                .addParam("assignees", activityAssigneeList)
                .addParam("estimatedFinishTime", TimeUtils.date2Millis((DateUtil.parse2Date(binding.tvPlanTime.getText().toString().trim()))))
                .addParam("productSpaceData", new String[]{})
                .addParam("projectSpacePlanList", new String[]{})
                .addParam("bizItemPkgId",paramShareExtendedBean.getBizDataPkgId())
                .addParam("bizItemSpace",3)
                .addParam("npCode", "")
                .addParam("bizItemSpaceId", "")
                .addParam("extendedDataMap",paramShareExtendedBean)

                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after both success and error, so the loading dialog shown at
                    // the top of createTask is always closed.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe(fetchTaskBean -> {
                    // The response body is not used. Posting with the close_popup_tag tag notifies
                    // EventBus subscribers on that tag, and then this screen finishes.
                    ToastUtils.showShort("创建任务成功");
                    EventBus.getDefault().post(new EventBusBean(), "close_popup_tag");
                    finish();
                }, (OnError) (ErrorInfo e1) -> {
                    // On failure only a toast appears, and the form stays filled in so the user
                    // can retry.
                    ToastUtils.showShort("创建任务失败");
                });


    }

    private void initAdapter() {
        labelBeans = new ArrayList<>();
        labelBeans.add(new LabelBean(1, "非常紧急"));
        // Only this entry is built with the extra true argument, which sets the priority
        // preselected before any tap.
        labelBeans.add(new LabelBean(2, "紧急", true));
        labelBeans.add(new LabelBean(3, "普通"));
        labelBeans.add(new LabelBean(4, "较低"));

        mAdapter = new TaskPriorityAdapter();
        binding.rvPriority.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LabelBean, ?> baseQuickAdapter, @NonNull View view, int i) {
                // DebouncingUtils drops rapid repeated taps on the same view.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                // Single choice: clear every flag, then flag the tapped position. The adapter was
                // given labelBeans itself, so position i maps straight into this list.
                for (int i1 = 0; i1 < labelBeans.size(); i1++) {
                    labelBeans.get(i1).setSelect(false);
                }
                labelBeans.get(i).setSelect(true);
                mAdapter.notifyDataSetChanged();

            }
        });
        mAdapter.submitList(labelBeans);
    }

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
                .subscribe(fetchTaskBean -> {
                    this.fetchTaskBean = fetchTaskBean;
                    // Assignees whose domainRole is 1 start out selected, and their names are
                    // rendered at once. If the list is empty, nothing is rendered and the executor
                    // stays unselected.
                    if (!EmptyUtil.isEmpty(this.fetchTaskBean.getActivityAssigneeList())) {
                        for (int i = 0; i < this.fetchTaskBean.getActivityAssigneeList().size(); i++) {
                            if (this.fetchTaskBean.getActivityAssigneeList().get(i).getDomainRole() == 1) {
                                this.fetchTaskBean.getActivityAssigneeList().get(i).setSelect(true);
                            }
                        }
                        showExecutorMemberStr();
                    }

                }, (OnError) (ErrorInfo e1) -> {
                    // On failure fetchTaskBean stays null, so the executor popup will not open.
                    ToastUtils.showShort("获取执行人失败");
                });
    }

    /**
     * 选执行人
     */
    private void showSelectExecutorPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        // Nothing opens until the assignee data has loaded.
        if (EmptyUtil.isEmpty(fetchTaskBean)) {
            return;
        }
        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_input_select);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tvSure = contentView.findViewById(R.id.tv_sure);
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

                        // A separate adapter from the priority list's field of the same name,
                        // local to this popup.
                        TaskPeopleAdapter mAdapter = new TaskPeopleAdapter();
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ActivityAssigneeListDTO>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<ActivityAssigneeListDTO, ?> baseQuickAdapter, @NonNull View view, int i) {
                                if (!DebouncingUtils.isValid(view)) {
                                    return;
                                }
                                // 按当前显示的列表取点击项，搜索过滤后位置才对得上
                                ActivityAssigneeListDTO clickedBean = mAdapter.getItems().get(i);
                                // Toggling mutates the shared DTO objects. Because of that, a
                                // selection made while a search filter is active survives when the
                                // filter changes.
                                clickedBean.setSelect(!clickedBean.isSelect());

                                mAdapter.notifyDataSetChanged();
                                // Any tap arms the confirm button. Whether a name is still
                                // selected is only reflected later, when showExecutorMemberStr
                                // rebuilds the executor text.
                                tvSure.setSelected(true);


                            }
                        });
                        mAdapter.submitList(fetchTaskBean.getActivityAssigneeList());

                        mAdapter.setStateViewEnable(true);
                        mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);

                        // Arms confirm on open when some assignee is already selected, for example
                        // one preselected by sendRequest.
                        if(!EmptyUtil.isEmpty(fetchTaskBean.getActivityAssigneeList())){
                            for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                if (fetchTaskBean.getActivityAssigneeList().get(i).isSelect()) {
                                    tvSure.setSelected(true);
                                    break;
                                }
                            }
                        }


                        // Reused on every keystroke and cleared at the start of each search.
                        List<ActivityAssigneeListDTO> tempList = new ArrayList<>();

                        EditText etSearch = contentView.findViewById(R.id.et_search);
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
                                if (!EmptyUtil.isEmpty(str)) {
                                    for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
                                        ActivityAssigneeListDTO memberBean = fetchTaskBean.getActivityAssigneeList().get(i);
                                        // Matching is a plain substring contains on the member
                                        // name, so it is case-sensitive.
                                        if (memberBean.getCompanyMemberName().contains(str)) {
                                            tempList.add(memberBean);
                                        }

                                        // The list is resubmitted as a copy after each member is
                                        // examined, so the last submission holds every match. When
                                        // nothing matches, an empty list is submitted and the
                                        // empty state view shows.
                                        mAdapter.submitList(new ArrayList<>(tempList));
                                    }
                                } else {
                                    // A blank query restores the full assignee list.
                                    mAdapter.submitList(fetchTaskBean.getActivityAssigneeList());
                                }
                            }
                        });


                        // Toggles are already written into the shared flags, so closing keeps
                        // those changes and refreshes the executor text just like confirm does.
                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showExecutorMemberStr();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm acts only once it has been armed by a tap or by an
                                // existing selection.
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
     * Joins the selected names with a full-width comma and drops the trailing one. For example,
     * two selected names A and B become "A，B", and no selection gives an empty string. Selection
     * on tvExecutor follows whether the text is empty, and the button is rechecked.
     */
    private void showExecutorMemberStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < fetchTaskBean.getActivityAssigneeList().size(); i++) {
            ActivityAssigneeListDTO memberBean = fetchTaskBean.getActivityAssigneeList().get(i);
            if (memberBean.isSelect()) {
                stringBuilder.append(memberBean.getCompanyMemberName());
                stringBuilder.append("，");
            }
        }
        // The last character is removed only when something was appended.
        if (!EmptyUtil.isEmpty(stringBuilder.toString())) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        binding.tvExecutor.setText(stringBuilder.toString());
        if (EmptyUtil.isEmpty(stringBuilder.toString())) {
            binding.tvExecutor.setSelected(false);
        } else {
            binding.tvExecutor.setSelected(true);
        }

        checkTvOk();
    }


    /**
     * The dialog allows up to 100 characters and rejects empty input with a toast. Accepting a
     * name marks the field selected and rechecks the confirm button.
     */
    private void showTaskNamePop(String content) {
        taskNameDialog = new InputContentDialog("任务名称", "请输入...", new InputContentDialog.SendBackListener() {
            @Override
            public void sendBack(String str) {
                if (EmptyUtil.isEmpty(str)) {
                    ToastUtils.showShort("请输入任务名称");
                    return;
                }
                // Closes any executor or upload popup that is still showing.
                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                    popupWindowUtils.dismiss();
                }
                binding.tvTaskName.setSelected(true);
                binding.tvTaskName.setText(str);
                checkTvOk();
            }
        });
        taskNameDialog.setTextLength(100);
        if (binding.tvTaskName.isSelected()) {
            taskNameDialog.setContent(content);
        }
        taskNameDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * 选择时间
     */
    private void showTimeSelectPop() {
        // The picker runs from now to the end of 2099. Month 11 is December, because Calendar
        // months count from 0. Only year, month and day columns are shown.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        endCalendar.set(2099, 11, 31);

        TimePickerView pvTime = new TimePickerBuilder(this, (Date date, View v) -> {
            // The chosen date replaces the text that createTask parses back into millis.
            binding.tvPlanTime.setText(DateUtil.getYyyyMmDd(date));
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(startCalendar, endCalendar)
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

        // The picker opens on today, not on the date currently displayed.
        pvTime.setDate(startCalendar);
        pvTime.show();
    }


    /**
     * Offers an image or a file. Each choice starts its picker and then dismisses this popup.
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
                        TextView tvDesc = contentView.findViewById(R.id.tv_pop_desc);
                        tvDesc.setVisibility(View.GONE);

                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        contentView.findViewById(R.id.tv_upload_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectPic();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });


                        contentView.findViewById(R.id.tv_upload_files).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * At most one image can be picked; its path is parsed into a Uri and uploaded as a picture.
     * Cancel does nothing.
     */
    private void selectPic() {// 进入相册
        PictureSelector
                .create(CreateSimpleShareTaskActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        uploadFile(true, Uri.parse(result.get(0).getPath()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void selectFiles() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Request code 0 is what onActivityResult matches to route the chosen file to uploadFile.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they come from the file chooser's request 0 and the user
        // confirmed a file.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            uploadFile(false, data.getData());
        }
    }


    /**
     * Images always resolve through UriUtils. Other files go through FileUtil.uriToFileApiQ on
     * Android 10 and later, and through UriUtils before that.
     */
    private void uploadFile(boolean isPicture, Uri uri) {
        mLoadingDialog.show();

        File file;
        if (isPicture) {
            file = UriUtils.uri2File(uri);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = FileUtil.uriToFileApiQ(mActivity, uri);
            } else {
                file = UriUtils.uri2File(uri);
            }
        }

        // Integer division turns bytes into whole MiB and truncates. A file of 1025 MiB minus one
        // byte yields 1024 and passes; one byte more yields 1025 and is rejected.
        long size = FileUtils.getLength(file) / 1024 / 1024;

        if (size > 1024) {
            ToastUtils.showShort("仅支持1GB以内文件！");
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }

        // A multipart request carries the file, with the tenant query parameter set to the current
        // user's company id. The response becomes a FileServerBean.
        BaseRequest.deleteMultipart(String.format("/resApi/WebAPI/Reference/Create?tenant=%1$s",
                        UserUtils.getInstance().getUser().getCompanyId()))
                .setRdUrl()
                .addFile("file", file)
                .asClass(FileServerBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe(fileServerBean -> {
                    // Replaces any earlier attachment, and the upload field shows the server's
                    // file name.
                    this.fileServerBean = fileServerBean;
                    binding.tvUpload.setText(fileServerBean.getMetadata().getFileName());
                    binding.tvUpload.setSelected(true);
                    ToastUtils.showShort("上传附件完成");
                }, (Throwable e1) -> {
                    ToastUtils.showShort("上传附件失败");
                });


    }

    /**
     * Dispatches by view id for every listener registered in initData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_task_name:
                showTaskNamePop(binding.tvTaskName.getText().toString().trim());
                break;
            case R.id.tv_plan_time:
                showTimeSelectPop();
                break;
            case R.id.tv_upload:
                showUploadPop();
                break;
            case R.id.tv_executor:
                showSelectExecutorPop();
                break;
            case R.id.ll_share_members:
                // The dialog lists the share members; its callback does nothing.
                LookMemberShareOutDialog lookMemberShareOutDialog = new LookMemberShareOutDialog(selectMemberBeanList, new LookMemberShareOutDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean labelBean) {
                    }
                });
                lookMemberShareOutDialog.show(getSupportFragmentManager(), "0");
                break;
            case R.id.tv_ok:
                // tvOk is enabled only after checkTvOk passes, so this runs with a name, an
                // executor and a non-blank description.
                createTask();
                break;

        }
    }


}
