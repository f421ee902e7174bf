/*
 * Lists the data items attached to a process task and opens a preview of the item the user taps.
 * The task bean comes from the fragment arguments, and its activity type code picks the list. It
 * is either the bean's own business data list, shown at once with no paging, or a personal-space
 * file list loaded page by page from one of three endpoints, with the paging marker kept in
 * nextMarker. Tapping a business item chains a detail request and then a comment request before
 * previewing. Tapping a personal-space file either previews at once or first calls a package
 * check. Every preview path casts getActivity() to ProcessTaskActivity, so the fragment must be
 * hosted by that activity.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.AttrSimpleData;
import com.calrevia.crderd.app.data.model.doc.DocumentBean;
import com.calrevia.crderd.app.data.model.task.PersonalSpaceDataBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceDetailBean;
import com.calrevia.crderd.app.ui.activity.task.ProcessTaskActivity;
import com.calrevia.crderd.app.ui.adapter.ProcessTaskDataAdapter;
import com.calrevia.crderd.app.ui.adapter.TaskPersonalDataAdapter;
import com.calrevia.crderd.databinding.FragmentListBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import request.BaseRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * mActivity and mLoadingDialog, used below but not declared here, are inherited from BaseFragment.
 */
public class ProcessTaskDataFragment extends BaseFragment {

    private FragmentListBinding binding;
    /**
     * Stays null when no arguments were set, and then onViewCreated throws on its first
     * getActivityTypeCode() call.
     */
    private ProcessTaskDetailBean taskDetailBean;
    /**
     * Only one of the two adapters is created per fragment, chosen by the type code in
     * onViewCreated; the other stays null.
     */
    private ProcessTaskDataAdapter mAdapter;
    private TaskPersonalDataAdapter mPersonalDataAdapter;

    /**
     * Paging cursor for the personal-space list: empty means the next response replaces the list,
     * non-empty means it is appended; it is reset to empty once the server reports the end.
     */
    private String nextMarker = "";

    /**
     * The bean is stored as a Serializable under "data_bean" so it survives fragment recreation;
     * onCreate reads it back under the same key.
     */
    public static ProcessTaskDataFragment newInstance(ProcessTaskDetailBean taskDetailBean) {
        ProcessTaskDataFragment processTaskDataFragment = new ProcessTaskDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_bean", taskDetailBean);
        processTaskDataFragment.setArguments(bundle);
        return processTaskDataFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (ProcessTaskDetailBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Codes 1009, 1016 and 1015 each select a different personal-space endpoint; any other
        // code shows the bean's own business data list.
        if (taskDetailBean.getActivityTypeCode().equals("1009")) {
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/download-request/fetchList");
        } else if (taskDetailBean.getActivityTypeCode().equals("1016")) {
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/common/fetchLiteList");
        } else if (taskDetailBean.getActivityTypeCode().equals("1015")) {
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/common/fetchLiteListContentLatest");
        } else {
            initAdapter();
        }
    }

    private void initAdapter() {
        // Both gestures are off because the whole list is already in the task bean, so no paging
        // request is ever made.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        mAdapter = new ProcessTaskDataAdapter(taskDetailBean);
        binding.recyclerView.setAdapter(mAdapter);
        // Submitted before the state view is enabled; an empty list then shows include_empty_view.
        mAdapter.submitList(taskDetailBean.getProcessBusinessDataList());

        mAdapter.setStateViewEnable(true);
        mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DocumentBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DocumentBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils drops rapid repeat taps on the same view, so one tap cannot fire
                // two detail requests.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                DocumentBean bean = mAdapter.getItem(position);
                postDetailView(bean);
            }
        });
    }

    private void initPersonalDataAdapter(String api) {
        binding.refreshLayout.setEnableRefresh(false);
        // Only load-more is enabled; with pull-to-refresh off, nothing but an end-of-list response
        // resets nextMarker.
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more sends the marker saved from the previous response, so pages
                // follow on in order.
                postPersonalSpaceData(api, taskDetailBean.getActivityCode());
            }
        });
        mPersonalDataAdapter = new TaskPersonalDataAdapter();
        binding.recyclerView.setAdapter(mPersonalDataAdapter);
        // The empty layout is attached only in postPersonalSpaceData's doFinally, so no empty view
        // appears until the first request has finished.
        mPersonalDataAdapter.setStateViewEnable(true);
        mPersonalDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PersonalSpaceDataBean.VfilesDTO>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<PersonalSpaceDataBean.VfilesDTO, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                PersonalSpaceDataBean.VfilesDTO bean = mPersonalDataAdapter.getItem(position);
                // Only 1009, 1016 and 1015 reach this adapter, so the else branch is taken for
                // 1016 alone, which must pass the server check in checkModelPreview first.
                if (taskDetailBean.getActivityTypeCode().equals("1009") || taskDetailBean.getActivityTypeCode().equals("1015")) {
                    String cid = bean.getCid();
                    // A non-empty source file overrides the item's own cid.
                    if (!EmptyUtil.isEmpty(bean.getSourceVFile())) {
                        cid = bean.getSourceVFile().getCid();
                    }
                    String vfileAbsolutePath = "";
                    String type = "";
                    // For 1009 the path is the item's own and the space type is PDM_LITE_SPACE;
                    // for 1015 the source file's path is preferred when it exists and the space
                    // type is PDM_PERSONAL_SPACE.
                    if (taskDetailBean.getActivityTypeCode().equals("1009")) {
                        vfileAbsolutePath = bean.getVfileAbsolutePath();
                        type = "PDM_LITE_SPACE";
                    } else {
                        if (EmptyUtil.isEmpty(bean.getSourceVFile())) {
                            vfileAbsolutePath = bean.getVfileAbsolutePath();
                        } else {
                            vfileAbsolutePath = bean.getSourceVFile().getVfileAbsolutePath();
                        }
                        type = "PDM_PERSONAL_SPACE";
                    }
                    ((ProcessTaskActivity) getActivity()).getPreviewDetail(type
                            , bean.getVfileName()
                            , bean.getVfileContentId()
                            , vfileAbsolutePath
                            , bean.getVfileRoot(), cid, 0);
                } else {
                    checkModelPreview(bean);
                }
            }
        });
        // Loads the first page right away; on a new fragment nextMarker is "", so the response
        // replaces the list.
        postPersonalSpaceData(api, taskDetailBean.getActivityCode());
    }

    /**
     * Posts the file id and activity code with shareAuthRequire CHECK and ignores the response
     * body: a successful response is all it takes to open the preview. The preview then uses the
     * item's own path, while cid still prefers the source file's.
     */
    private void checkModelPreview(PersonalSpaceDataBean.VfilesDTO bean) {
        mLoadingDialog.show();

        BaseRequest
                .postJson("/pdm-activity/activity/personal-space/common/checkBizPkg")
                .setRdUrl()
                .addParam("shareAuthRequire", "CHECK")
                .addParam("fileId", bean.getVfileId())
                .addParam("activityCode", taskDetailBean.getActivityCode())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success and after error, so the dialog is closed on
                    // both paths.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    // The response can arrive after the fragment is detached; with no activity the
                    // preview is skipped rather than casting null.
                    if (getActivity() == null) return;
                    String cid = bean.getCid();
                    if (!EmptyUtil.isEmpty(bean.getSourceVFile())) {
                        cid = bean.getSourceVFile().getCid();
                    }
                    ((ProcessTaskActivity) getActivity()).getPreviewDetail("PDM_LITE_SPACE"
                            , bean.getVfileName()
                            , bean.getVfileContentId()
                            , bean.getVfileAbsolutePath()
                            , bean.getVfileRoot(), cid, 0);
                }, new CheckPreviewErrorHandler());
    }

    //ItemId--条目Id
    private void postDetailView(DocumentBean bean) {
        // The dialog is dismissed by this request's doFinally before the comment request starts,
        // so the comment request runs without it.
        mLoadingDialog.show();
        BaseRequest
                .postJson("/pdm-workspace/productSpace/business/detailView")
                .setRdUrl()
                .addParam("itemId", bean.getItemId())
                .addParam("itemVersion", bean.getItemVersion())
                .addParam("jobExt", true)
                .addParam("optionType", "VIEW")
                .asClass(ProductSpaceDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(detailBean -> {
                    List<AttObjInfoList> attObjInfoList = detailBean.getAttObjInfoList();
                    String fileLocalPath = "";
                    long targetId = 0;
                    String fileName = "";
                    // Picks the file attribute to preview. For itemType PRODUCT or PART the first
                    // attribute named "模型文件" wins; for any other non-empty type the first named
                    // "文件" wins. With an empty type or no match, "" and 0 are passed on, so the
                    // comment lookup still runs with targetId 0.
                    if (!EmptyUtil.isEmpty(detailBean.getItemType())) {
                        boolean isPro = false;
                        if (detailBean.getItemType().equals("PRODUCT") || detailBean.getItemType().equals("PART")) {
                            isPro = true;
                        }
                        for (int i = 0; i < attObjInfoList.size(); i++) {
                            AttObjInfoList attObjInfoList1 = attObjInfoList.get(i);
                            AttrSimpleData attrSimpleData = attObjInfoList1.getAttrSimpleData();
                            if (isPro) {
                                if (attrSimpleData.getName().equals("模型文件")) {
                                    fileLocalPath = attrSimpleData.getDisplayValue();
                                    fileName = attrSimpleData.getFileName();
                                    targetId = attrSimpleData.getId();
                                    break;
                                }
                            } else {
                                if (attrSimpleData.getName().equals("文件")) {
                                    fileLocalPath = attrSimpleData.getDisplayValue();
                                    fileName = attrSimpleData.getFileName();
                                    targetId = attrSimpleData.getId();
                                    break;
                                }
                            }
                        }
                    }
                    // The file name is passed as tips and later becomes the preview name.
                    getCommentByTargetId(fileLocalPath, fileName, targetId, detailBean.getItemId());
                }, new PostDetailErrorHandler());
    }

    /**
     * Sent with post, not postJson like the other requests here. Compared with the personal-space
     * preview calls, the file name, display path and comment response take the name, content-id
     * and cid positions of getPreviewDetail.
     */
    private void getCommentByTargetId(String localPath, String tips, long targetId, int ItemId) {
        BaseRequest
                .post("/pdm-workspace/productSpace/management/comment/getCommentByTargetId")
                .setRdUrl()
                .addParam("targetId", targetId)
                .addParam("itemId", ItemId)
                .addParam("type", "MODEL_ATTR")
                .addParam("meetingExt", false)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The dialog is normally already closed by the detail request, so the
                    // isShowing check usually skips the dismiss.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    if (getActivity() == null) return;
                    ((ProcessTaskActivity) getActivity()).getPreviewDetail("PDM_WORKSPACE", tips, localPath, "", "", s, ItemId);
                }, new CommentErrorHandler(this, tips, localPath, ItemId));
    }

    /**
     * Requests one page of 20 rows for the activity from the root ("" filePath), sending the
     * current nextMarker.
     */
    private void postPersonalSpaceData(String api, String code) {
        BaseRequest
                .postJson(api)
                .setRdUrl()
                .addParam("activityCode", code)
                .addParam("filePath", "")
                .addParam("nextMarker", nextMarker)
                .addParam("rowsPerPage", 20)
                .asClass(PersonalSpaceDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Both finish calls run whichever gesture started the request; calling the one
                    // not in progress is harmless.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mPersonalDataAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(dataBean -> {
                    // Example: on the first call the marker is "", so submitList shows the first
                    // 20 files. If isTheEnd is false the returned marker is saved, and the next
                    // load-more appends its page with addAll.
                    if (EmptyUtil.isEmpty(nextMarker)) {
                        mPersonalDataAdapter.submitList(dataBean.getVfiles());
                    } else {
                        mPersonalDataAdapter.addAll(dataBean.getVfiles());
                    }
                    if (dataBean.isTheEnd()) {
                        // Marks the list complete so load-more stops firing. The marker goes back
                        // to "", so any later call would replace the list rather than append.
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        nextMarker = "";
                    } else {
                        nextMarker = dataBean.getNextMarker();
                    }
                }, new PersonalSpaceErrorHandler());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the server's error message as a short toast.
     */
    public static void showPostDetailError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    public static void ignorePersonalSpaceError(ErrorInfo info) {

    }

    /**
     * Same toast behaviour as showPostDetailError, for the package check request.
     */
    public static void showCheckPreviewError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    /**
     * Opens the same workspace preview as the comment success path, with "" in place of the
     * comment response, so the preview can still open without comment data.
     */
    public static void previewOnCommentError(ProcessTaskDataFragment fragment, String tips, String localPath, int itemId, ErrorInfo info) {
        if (fragment.getActivity() == null) return;
        ((ProcessTaskActivity) fragment.getActivity()).getPreviewDetail("PDM_WORKSPACE", tips, localPath, "", "", "", itemId);
    }
}
