/*
 * Shows a task's deliverables in two lists, attachments and product-space data, both taken from
 * the TaskDetailBean that newInstance stores and onCreate reads back. onViewCreated picks the
 * source lists by activity type and hides each empty section. It shows the empty layout when both
 * sections it checked came out empty. Tapping an attachment passes its URL and name to the hosting
 * TaskActivity. Tapping a data item runs two chained requests, detailView then
 * getCommentByTargetId, and hands the file name, display value and comment text to
 * TaskActivity.getPreviewDetail. The loading dialog shown in postDetailView is dismissed in the
 * doFinally of each request.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.AttrSimpleData;
import com.calrevia.crderd.app.data.model.task.AssigneesBean;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceDetailBean;
import com.calrevia.crderd.app.data.model.task.TaskDeliverableDataBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.ui.adapter.TaskDeliverableAttachmentAdapter;
import com.calrevia.crderd.app.ui.adapter.TaskDeliverableDataAdapter;
import com.calrevia.crderd.databinding.FragmentTaskDeliverableBinding;
import com.calrevia.sdk.net.ErrorHandler;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import request.BaseRequest;

public class TaskDeliverableFragment extends BaseFragment {

    /**
     * Set only in onCreate from the "data_bean" argument and read in onViewCreated without a null
     * check, so the fragment has to be built through newInstance.
     */
    private TaskDetailBean taskDetailBean;

    private FragmentTaskDeliverableBinding binding;
    private TaskDeliverableAttachmentAdapter mAttachmentAdapter;
    private TaskDeliverableDataAdapter mDataAdapter;

    /**
     * Set to true by the attachment step when it finds nothing, then read by the data step to
     * decide on llEmpty, so the attachment step must run first.
     */
    private boolean isNoAttach;

    /**
     * Stores the bean under the "data_bean" key as a Serializable, so the arguments Bundle carries
     * it and onCreate reads it back when the fragment is recreated.
     */
    public static TaskDeliverableFragment newInstance(TaskDetailBean bean) {
        TaskDeliverableFragment fragment = new TaskDeliverableFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (TaskDetailBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskDeliverableBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For activity type 1013 the attachments and data are collected from every assignee
        List<AttachmentsBean> attachmentsBeanList = new ArrayList<>();
        // Example: assignees with 2, 0 and 3 attachments give a merged list of 5; an assignee
        // whose list is empty is skipped. If the task has no assignees at all, neither section's
        // visibility is changed here and isNoAttach stays false.
        if (taskDetailBean.getActivityTypeCode().equals("1013")) {
            if (!EmptyUtil.isEmpty(taskDetailBean.getAssignees())) {
                List<AssigneesBean> assigneesBeanList = taskDetailBean.getAssignees();
                for (int i = 0; i < assigneesBeanList.size(); i++) {
                    AssigneesBean assigneesBean = assigneesBeanList.get(i);
                    if (!EmptyUtil.isEmpty(assigneesBean.getAttachments())) {
                        attachmentsBeanList.addAll(assigneesBean.getAttachments());
                    }
                }
                if (EmptyUtil.isEmpty(attachmentsBeanList)) {
                    binding.tvAttachment.setVisibility(View.GONE);
                    binding.rvAttachment.setVisibility(View.GONE);
                    isNoAttach = true;
                } else {
                    binding.tvAttachment.setVisibility(View.VISIBLE);
                    binding.rvAttachment.setVisibility(View.VISIBLE);
                    initTaskAttachmentAdapter(attachmentsBeanList);
                }
            }
        } else {
            // Other activity types take attachments straight from the task, not from its
            // assignees.
            if (EmptyUtil.isEmpty(taskDetailBean.getAttachments())) {
                binding.tvAttachment.setVisibility(View.GONE);
                binding.rvAttachment.setVisibility(View.GONE);
                isNoAttach = true;
            } else {
                binding.tvAttachment.setVisibility(View.VISIBLE);
                binding.rvAttachment.setVisibility(View.VISIBLE);
                initTaskAttachmentAdapter(taskDetailBean.getAttachments());
            }
        }

        // Same shape as the attachment step but merges deliverableProductSpaceData; isNoAttach is
        // already final here.
        List<TaskDeliverableDataBean> taskDeliverableDataBeanList = new ArrayList<>();
        if (taskDetailBean.getActivityTypeCode().equals("1013")) {
            if (!EmptyUtil.isEmpty(taskDetailBean.getAssignees())) {
                List<AssigneesBean> assigneesBeanList = taskDetailBean.getAssignees();
                for (int i = 0; i < assigneesBeanList.size(); i++) {
                    AssigneesBean assigneesBean = assigneesBeanList.get(i);
                    if (!EmptyUtil.isEmpty(assigneesBean.getDeliverableProductSpaceData())) {
                        taskDeliverableDataBeanList.addAll(assigneesBean.getDeliverableProductSpaceData());
                    }
                }
                if (EmptyUtil.isEmpty(taskDeliverableDataBeanList)) {
                    binding.tvData.setVisibility(View.GONE);
                    binding.rvData.setVisibility(View.GONE);
                    // llEmpty appears only when both sections were empty; this code only ever sets
                    // it to VISIBLE, never back.
                    if (isNoAttach) {
                        binding.llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.tvData.setVisibility(View.VISIBLE);
                    binding.rvData.setVisibility(View.VISIBLE);
                    initDataAdapter(taskDeliverableDataBeanList);
                }
            }
        } else {
            if (EmptyUtil.isEmpty(taskDetailBean.getDeliverableProductSpaceData())) {
                binding.tvData.setVisibility(View.GONE);
                binding.rvData.setVisibility(View.GONE);
                if (isNoAttach) {
                    binding.llEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvData.setVisibility(View.VISIBLE);
                binding.rvData.setVisibility(View.VISIBLE);
                initDataAdapter(taskDetailBean.getDeliverableProductSpaceData());
            }
        }

    }

    /**
     * Creates a fresh adapter each call; onViewCreated calls it at most once per view, with either
     * the merged list or the task's own list.
     */
    private void initTaskAttachmentAdapter(List<AttachmentsBean> attachmentList) {
        mAttachmentAdapter = new TaskDeliverableAttachmentAdapter();
        binding.rvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AttachmentsBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AttachmentsBean, ?> adapter, @NonNull View view, int position) {
                // When DebouncingUtils.isValid(view) is false the click is dropped before any preview or request
                // starts.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                // The item is looked up by the clicked position. The cast means the host activity
                // has to be a TaskActivity.
                AttachmentsBean attachBean = mAttachmentAdapter.getItem(position);
                ((TaskActivity) getActivity()).getPreviewDetailByUrl(attachBean.getFileUrl(), attachBean.getName());
            }
        });
        mAttachmentAdapter.submitList(attachmentList);
    }

    /**
     * Data items open the detail request instead of previewing directly.
     */
    private void initDataAdapter(List<TaskDeliverableDataBean> dataList) {
        mDataAdapter = new TaskDeliverableDataAdapter();
        binding.rvData.setAdapter(mDataAdapter);
        mDataAdapter.submitList(dataList);
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TaskDeliverableDataBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<TaskDeliverableDataBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                // A valid click starts postDetailView, which shows the loading dialog and chains
                // into getCommentByTargetId.
                TaskDeliverableDataBean attachBean = mDataAdapter.getItem(position);
                postDetailView(attachBean);
            }
        });
    }

    @Override
    public void onClick(View view) {
        
    }

    /**
     * Second request of the data-item chain: asks for MODEL_ATTR comments on the item.
     * postDetailView always passes targetId 0. The body is taken as a raw String and passed on
     * unparsed as the comment argument.
     */
    private void getCommentByTargetId(String displayValue, String fileName, long targetId, int itemId) {
        BaseRequest.post("/pdm-workspace/productSpace/management/comment/getCommentByTargetId")
                .setRdUrl()
                .addParam("targetId", targetId)
                .addParam("itemId", itemId)
                .addParam("type", "MODEL_ATTR")
                .addParam("meetingExt", false)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success or error; the isShowing check makes it do nothing if the
                    // dialog is already gone.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(commentInfo -> {
                            // getActivity() is null once the fragment is detached, so a late
                            // response is dropped.
                            if (getActivity() == null) return;
                            ((TaskActivity) getActivity()).getPreviewDetail("PDM_WORKSPACE", fileName, displayValue, "", "", commentInfo, itemId);
                        },
                        new ErrorHandler() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // A failed comment lookup still opens the preview, just without comments.
                        onCommentLoadError(fileName, displayValue, itemId, error);
                    }
                });
    }

    /**
     * Same preview call as the success path with "" as the comment, so the file still opens.
     */
    void onCommentLoadError(String fileName, String displayValue, int itemId, ErrorInfo error) {
        if (getActivity() == null) return;
        ((TaskActivity) getActivity()).getPreviewDetail("PDM_WORKSPACE", fileName, displayValue, "", "", "", itemId);
    }

    /**
     * Requests the detail view for the tapped item's id and version; jobExt true and optionType
     * VIEW are sent on every call.
     */
    private void postDetailView(TaskDeliverableDataBean attachBean) {
        mLoadingDialog.show();

        BaseRequest
                .postJson("/pdm-workspace/productSpace/business/detailView")
                .setRdUrl()
                .addParam("itemId", attachBean.getItemId())
                .addParam("itemVersion", attachBean.getItemEdition())
                .addParam("jobExt", true)
                .addParam("optionType", "VIEW")
                .asClass(ProductSpaceDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(data -> {
                    // Finds the first attribute whose name equals the file label for this item
                    // type. If none matches or itemType is empty, fileName and displayValue stay
                    // "" and the comment request is still made.
                    List<AttObjInfoList> objInfoLists = data.getAttObjInfoList();
                    String fileName = "";
                    String displayValue = "";
                    if (!EmptyUtil.isEmpty(data.getItemType())) {
                        // PRODUCT and PART items are matched on one label, every other type on the
                        // other; break keeps the first match.
                        if (data.getItemType().equals("PRODUCT") || data.getItemType().equals("PART")) {
                            for (int i = 0; i < objInfoLists.size(); i++) {
                                AttrSimpleData attrSimpleData = objInfoLists.get(i).getAttrSimpleData();
                                if (attrSimpleData.getName().equals("模型文件")) {
                                    fileName = attrSimpleData.getFileName();
                                    displayValue = attrSimpleData.getDisplayValue();
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < objInfoLists.size(); i++) {
                                AttrSimpleData attrSimpleData = objInfoLists.get(i).getAttrSimpleData();
                                if (attrSimpleData.getName().equals("文件")) {
                                    fileName = attrSimpleData.getFileName();
                                    displayValue = attrSimpleData.getDisplayValue();
                                    break;
                                }
                            }
                        }
                    }
                    // The item id comes from the response, not from the clicked bean.
                    getCommentByTargetId(displayValue, fileName, 0, data.getItemId());
                }, new ErrorHandler() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Only a detail failure shows a toast; a comment failure falls through to
                        // the preview instead.
                        showErrorMessage(error);
                    }
                });
    }

    /**
     * Static because it uses no fragment state; shows the error's message as a short toast.
     */
    static void showErrorMessage(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

}
