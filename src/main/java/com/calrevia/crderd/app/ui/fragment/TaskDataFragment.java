/*
 * Shows the data attached to one task in a single list, choosing between two sources by the task's
 * activity type code. For codes 1009, 1016 and 1015 it pages through a personal-space endpoint 20
 * rows at a time and keeps the server's continuation marker in nextMarker. Every other code shows
 * the product-space entries already carried in the TaskDetailBean. Tapping an item runs one or
 * more requests, either a check or a detail view followed by a comment lookup, and then passes the
 * resolved file to TaskActivity.getPreviewDetail, so the fragment must be hosted by TaskActivity.
 * A shared loading dialog is shown before these requests and dismissed in their doFinally steps.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.AttrSimpleData;
import com.calrevia.crderd.app.data.model.task.PersonalSpaceDataBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceDetailBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.ui.adapter.TaskDataAdapter;
import com.calrevia.crderd.app.ui.adapter.TaskPersonalDataAdapter;
import com.calrevia.crderd.databinding.FragmentListBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import request.BaseRequest;

/**
 * 任务 - 相关数据 FRAGMENT
 */
public class TaskDataFragment extends BaseFragment {

    /**
     * Set in onCreateView; its refreshLayout and recyclerView are used by both list setups.
     */
    private FragmentListBinding binding;
    /**
     * Created only on the product-space path and stays null otherwise.
     */
    private TaskDataAdapter mAdapter;
    /**
     * Created only on the personal-space path; postPersonalSpaceData writes into it, so it must
     * exist before the first response arrives.
     */
    private TaskPersonalDataAdapter mPersonalDataAdapter;
    /**
     * Read from the arguments in onCreate; onViewCreated uses it without a null check, so the
     * fragment needs to be built through newInstance.
     */
    private TaskDetailBean taskDetailBean;
    /**
     * Paging cursor for the personal-space list: while it is empty the next response replaces the
     * list, and any other value makes the response append. Example: the first load sends an empty
     * marker and gets back marker A without the end flag, so nextMarker becomes A; the next
     * load-more sends A and its rows are added after the first 20.
     */
    private String nextMarker = "";


    /**
     * Stores the task bean as a Serializable under the "data_bean" key, which onCreate reads back,
     * including after the fragment is recreated.
     */
    public static TaskDataFragment newInstance(TaskDetailBean taskDetailBean) {
        TaskDataFragment fragment = new TaskDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", taskDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (TaskDetailBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载数据展示
        if (taskDetailBean.getActivityTypeCode().equals("1009")) {
            // Each of the three listed codes pages from its own personal-space URL; the load-more
            // listener captures that URL, so later pages hit the same endpoint.
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/download-request/fetchList");
        } else if (taskDetailBean.getActivityTypeCode().equals("1016")) {
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/common/fetchLiteList");
        } else if (taskDetailBean.getActivityTypeCode().equals("1015")) {
            initPersonalDataAdapter("/pdm-activity/activity/personal-space/common/fetchLiteListContentLatest");
        } else {
            // Any other code falls through to the static product-space list.
            initAdapter();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initAdapter() {
        // Refresh and load-more are both off because the whole list comes from taskDetailBean and
        // no further request is made.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        mAdapter = new TaskDataAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.submitList(taskDetailBean.getProductSpaceData());
        // Enabling the state view lets the adapter show its empty state when the bean has no
        // product-space entries.
        mAdapter.setStateViewEnable(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ProductSpaceBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ProductSpaceBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils rejects quick repeat taps on the same view, so a double tap does
                // not start two detail requests.
                if (!DebouncingUtils.isValid(view)) return;
                postDetailView(mAdapter.getItem(position));
            }
        });
    }

    private void initPersonalDataAdapter(String url) {
        binding.refreshLayout.setEnableRefresh(false);
        // Only load-more is enabled; with no pull-to-refresh the user has no way to restart paging
        // from the first page.
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                postPersonalSpaceData(url, taskDetailBean.getCode());
            }
        });
        mPersonalDataAdapter = new TaskPersonalDataAdapter();
        binding.recyclerView.setAdapter(mPersonalDataAdapter);
        mPersonalDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PersonalSpaceDataBean.VfilesDTO>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<PersonalSpaceDataBean.VfilesDTO, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) return;
                PersonalSpaceDataBean.VfilesDTO info = mPersonalDataAdapter.getItem(position);
                //1009、1015 直接获取cid预览即可
                if (taskDetailBean.getActivityTypeCode().equals("1009") ||
                        taskDetailBean.getActivityTypeCode().equals("1015")) {
                    // These two codes skip the server check. The preview uses the source file's
                    // cid when the item has a source file, otherwise the item's own cid.
                    String fileId = info.getCid();
                    if (!EmptyUtil.isEmpty(info.getSourceVFile())) {
                        fileId = info.getSourceVFile().getCid();
                    }
                    ((TaskActivity) getActivity()).getPreviewDetail("PDM_LITE_SPACE", info.getVfileName(), info.getVfileContentId(), info.getVfileAbsolutePath(),
                            info.getVfileRoot(), fileId, 0L);
                } else {
                    // Here the code can only be 1016, since this adapter is set up just for 1009,
                    // 1015 and 1016.
                    checkModelPreview(info);
                }

            }
        });
        // The first page is requested after the adapter is attached, while nextMarker is still
        // empty, so the response replaces the list.
        postPersonalSpaceData(url, taskDetailBean.getCode());
    }

    /**
     * Asks the server to check the tapped file, by vfile id, against the task code, and opens the
     * preview only when that request succeeds; failures go to TaskDataErrorHandler. Callers reach
     * this only for code 1016, so the pkgType chosen below ends up as PDM_LITE_SPACE.
     */
    private void checkModelPreview(PersonalSpaceDataBean.VfilesDTO info) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-activity/activity/personal-space/common/checkBizPkg")
                .setRdUrl()
                .addParam("shareAuthRequire", "CHECK")
                .addParam("fileId", info.getVfileId())
                .addParam("activityCode", taskDetailBean.getCode())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                    // Runs on success and on failure alike, so the dialog shown at the start never
                    // stays up.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }).subscribe(res -> {
                    // The response may arrive after the fragment has left its activity; returning
                    // here avoids casting a null activity.
                    if (getActivity() == null) return;
                    String pkgType = "PDM_WORKSPACE";
                    if (taskDetailBean.getActivityTypeCode().equals("1015") || taskDetailBean.getActivityTypeCode().equals("1009") || taskDetailBean.getActivityTypeCode().equals("1016")) {//这三类活动浏览轻量化数据
                        pkgType = "PDM_LITE_SPACE";
                    }
                    if (EmptyUtil.isEmpty(info.getSourceVFile())) {//源文件为空，则使用本身的cid进行预览
                        ((TaskActivity) getActivity()).getPreviewDetail(pkgType, info.getVfileName(), info.getVfileContentId(), info.getVfileAbsolutePath(),
                                info.getVfileRoot(), info.getCid(), 0L);
                    } else {//源文件不为空，则使用源文件的cid进行预览
                        ((TaskActivity) getActivity()).getPreviewDetail(pkgType, info.getVfileName(), info.getVfileContentId(), info.getVfileAbsolutePath(),
                                info.getVfileRoot(), info.getSourceVFile().getCid(), 0L);
                    }
                }, new TaskDataErrorHandler());
    }

    /**
     * Shows the server's error message as a short toast.
     */
    static void showCheckModelError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Loads the full detail of a tapped product-space item by item id and version, pulls the
     * preview file out of its attribute list, then chains into getCommentByTargetId, which opens
     * the preview.
     */
    private void postDetailView(ProductSpaceBean bean) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-workspace/productSpace/business/detailView")
                .setRdUrl()
                .addParam("itemId", bean.getItemId())
                .addParam("itemVersion", bean.getItemEdition())
                .addParam("jobExt", true)
                .addParam("optionType", "VIEW")
                .asClass(ProductSpaceDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }).subscribe(res -> {
                    List<AttObjInfoList> attObjInfoList = res.getAttObjInfoList();
                    // These defaults reach getCommentByTargetId unchanged when the item type is
                    // empty or no attribute matches, giving an empty file id and a target id of 0.
                    String fileId = "";//文件id 用于预览
                    String fileName = "";//文件名称
                    long targetId = 0;//属性id 用于评论查询
                    if (EmptyUtil.isEmpty(res.getItemType())) {
                        getCommentByTargetId(fileId, fileName, targetId, res.getItemId());
                        return;
                    }
                    // Products and parts keep their file in the attribute named 模型文件, other types
                    // in 文件, and the first match wins. Example: a PART whose attributes are 名称 and
                    // then 模型文件 with id 42 yields that attribute's display value as fileId and 42
                    // as targetId.
                    if (res.getItemType().equals("PRODUCT") || res.getItemType().equals("PART")) {//产品、零件
                        for (int i = 0; i < attObjInfoList.size(); i++) {
                            AttrSimpleData data = attObjInfoList.get(i).getAttrSimpleData();
                            String attrName = data.getName();
                            if (attrName.equals("模型文件")) {
                                //提取文件id数据赋值后 跳出循环
                                fileId = data.getDisplayValue();
                                fileName = data.getFileName();
                                targetId = data.getId();
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < attObjInfoList.size(); i++) {
                            AttrSimpleData data = attObjInfoList.get(i).getAttrSimpleData();
                            String attrName = data.getName();
                            if (attrName.equals("文件")) {
                                //提取文件id数据赋值后 跳出循环
                                fileId = data.getDisplayValue();
                                fileName = data.getFileName();
                                targetId = data.getId();
                                break;
                            }
                        }
                    }
                    //拿文件ID 查询comment
                    getCommentByTargetId(fileId, fileName, targetId, res.getItemId());
                }, new TaskDataDetailViewErrorHandler());
    }

    /**
     * Shows the server's error message as a short toast.
     */
    static void showDetailViewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * 拿到类型、文件ID、等信息，即可查询comment
     */
    private void getCommentByTargetId(String fileId, String fileName, long targetId, int itemId) {

        // Shows no loading dialog of its own; it relies on the one shown by postDetailView and
        // dismisses it if it is still visible. The returned string is passed to the preview as
        // comment data along with the item id, and the error handler gets the same file name, file
        // id and item id.
        BaseRequest.post("/pdm-workspace/productSpace/management/comment/getCommentByTargetId")
                .setRdUrl()
                .addParam("targetId", targetId)
                .addParam("itemId", itemId)
                .addParam("type", "MODEL_ATTR")
                .addParam("meetingExt", false)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }).subscribe(res -> {
                    if (getActivity() == null) return;
                    ((TaskActivity) getActivity()).getPreviewDetail("PDM_WORKSPACE", fileName, fileId, "", "", res, itemId);
                }, new TaskDataRetryHandler(this, fileName, fileId, itemId));

    }

    /**
     * 查询comment失败时 不带comment直接预览
     */
    static void previewCommentOnError(TaskDataFragment thisPtr, String fileName, String fileId, int itemId, ErrorInfo onError) {
        // Static and given the fragment explicitly; it opens the same PDM_WORKSPACE preview with
        // an empty comment string and returns early when the fragment is detached.
        if (thisPtr.getActivity() == null) return;
        ((TaskActivity) thisPtr.getActivity()).getPreviewDetail("PDM_WORKSPACE", fileName, fileId, "", "", "", itemId);
    }

    /**
     * Requests one page of 20 rows for the task code from the given endpoint, sending the current
     * nextMarker as the cursor.
     */
    private void postPersonalSpaceData(String url, String code) {
        BaseRequest.postJson(url)
                .setRdUrl()
                .addParam("activityCode", code)
                .addParam("filePath", "")
                .addParam("nextMarker", nextMarker)
                .addParam("rowsPerPage", 20)
                .asClass(PersonalSpaceDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Both finish calls run after success or failure, so the load-more footer
                    // stops spinning either way.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }).subscribe(res -> {
                    if (EmptyUtil.isEmpty(nextMarker)) {
                        mPersonalDataAdapter.submitList(res.getVfiles());
                    } else {
                        mPersonalDataAdapter.addAll(res.getVfiles());
                    }
                    // On the last page the footer switches to no-more-data and the cursor goes
                    // back to empty; otherwise the server's marker is kept for the next load-more.
                    if (res.isTheEnd()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        nextMarker = "";
                    } else {
                        nextMarker = res.getNextMarker();
                    }
                    // Enabled after the first response, so an empty first page shows the adapter's
                    // empty state.
                    mPersonalDataAdapter.setStateViewEnable(true);
                }, new TaskDataPersonalSpaceErrorHandler());
    }

    /**
     * Does nothing with the error; a failed page leaves the list as it was, and only the doFinally
     * step ends the loading footer.
     */
    static void handlePersonalSpaceError(ErrorInfo onError) {

    }
}
