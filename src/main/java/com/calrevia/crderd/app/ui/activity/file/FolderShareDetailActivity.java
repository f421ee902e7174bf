/*
 * Shows one shared folder: a header with the share's owner, type, expiry and status, a breadcrumb
 * row for the current path, and a paged list of that folder's files. initData reads the share from
 * the intent, builds the adapters and then sendRequest loads the share detail and the first page
 * of the list in parallel. Opening a subfolder from the list, a breadcrumb or an event sets
 * curFileBean, and refreshAllData resets paging and reloads through postList. postList picks
 * page-number paging for BOM shares and marker paging for the rest. Opening a file chains a
 * model-info fetch into a preview request and a web view.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.FileShareBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.CrumbsAdapter;
import com.calrevia.crderd.app.ui.adapter.FileListSimpleAdapter;
import com.calrevia.crderd.app.ui.dialog.FileHaveSharedDialog;
import com.calrevia.crderd.app.ui.dialog.LookMemberSharedDialog;
import com.calrevia.crderd.app.utils.AppBarStateChangeListener;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.ImageLoader;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityFolderShareDetailBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.PageList;
import com.calrevia.sdk.utils.EmptyUtil;

import request.BaseRequest;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.Subscriber;

public class FolderShareDetailActivity extends BaseActivity {
    private ActivityFolderShareDetailBinding binding;
    /**
     * Sent with every detail and list request that carries a share id; it keeps its default of 0
     * when the intent holds no share.
     */
    private int shareId;//原始分享ID
    /**
     * 1 means the next response replaces the list, and any higher value means it is appended; for
     * BOM lists it is also the page that is sent.
     */
    private int pageNum = 1;
    /**
     * Last app bar state reported by initStatusBar; it stays null until the first callback, which
     * onResume treats as not expanded.
     */
    private AppBarStateChangeListener.State mState;
    /**
     * Compared with "SHARED" and "RECEIVED" to pick the toolbar button, the preview channel and
     * the extra list parameters.
     */
    private String shareType;
    /**
     * Null until the detail request succeeds, so onClick checks it before opening either dialog.
     */
    private FileShareDetailBean mFolderDetailBean;
    private ArrayList<LabelBean> mPermissionList;//权限选项
    private CrumbsAdapter crumbsAdapter;
    private FileListSimpleAdapter mAdapter;
    /**
     * Slash-separated path of the folder being listed; the breadcrumbs are split from it and it is
     * the "code" of each list request.
     */
    private String curFolderCode = "";
    /**
     * Cursor returned by the last file-list page; it is reset on refresh and sent back to get the
     * next page.
     */
    private String nextMarker;
    /**
     * Target folder of the next refreshAllData call; its code becomes curFolderCode.
     */
    private FileBean curFileBean;
    private int bomFlag;//为 1 时请求 BOM 文件列表

    /**
     * String.split drops trailing empty parts, so both "a/b" and "a/b/" give the two crumbs a and
     * b.
     */
    private List<String> getCrumbsData(String code) {
        return ArrayUtils.asList(code.split("/"));
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // The more button only acts once the share detail has loaded; an active share (1) opens
        // the management dialog, and any other state opens the read-only member view.
        if (view.getId() == R.id.iv_more && !EmptyUtil.isEmpty(this.mFolderDetailBean)) {
            if (this.mFolderDetailBean.getActive() == 1) {
                showFolderShareMorePop();
                return;
            }
            showLookMemberSharePop();
        }
    }

    public static void handlePreviewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Fetches the file's model info by cid and code, then hands both the fetched bean and the
     * clicked bean to getPreviewById. The loading dialog shown here is closed only when the
     * preview request finishes.
     */
    public void openFile(final FileBean fileBean) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2").setRdUrl().addParam("cid", fileBean.getCid()).addParam("code", fileBean.getCode()).asClass(FileBean.class).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(obj -> {
            getPreviewById((FileBean) obj, fileBean);
        }, new FolderShareDetailErrorWithActivity(this));
    }

    private void getFileShareDetail() {
        // Also called again after the management dialog reports back, so the header shows the
        // share's new state.
        BaseRequest.post("/pdm-personal-space/personal/share/detail").setRdUrl().addParam("shareId", this.shareId).asClass(FileShareDetailBean.class).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(obj -> {//获取共享详情
            mFolderDetailBean = (FileShareDetailBean) obj;
            // initView reads shareType and every header field, so it only runs once the detail has
            // arrived.
            initView();
        }, new FolderShareDetailShareDetailErrorHandler());
    }

    //获取预览信息
    private void getPreviewById(FileBean fileBean, FileBean fileBean3) {
        String channelType;
        String code = fileBean.getCode();
        String code2 = fileBean3.getCode();
        // Shares sent by the user and all BOM shares preview through the personal space channel;
        // received non-BOM shares use the share space channel.
        if (this.shareType.equals("SHARED") || this.bomFlag == 1) {
            channelType = "PDM_PERSONAL_SPACE";
        } else {
            channelType = "PDM_SHARE_SPACE";
        }
        String name = fileBean3.getName();
        // Copied into an effectively final local so the response lambda below can read it.
        String previewChannelType = channelType;
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById").setRdUrl().addParam("sourceFileNo", code).addParam("channelType", channelType).addParam("itemId", "").addParam("sourceFilePath", code2).addParam("meetingExt", false).addParam("fileRoot", "").asClass(PreviewDocBean.class).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            // Closes the dialog shown in openFile on both success and failure.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }).subscribe(obj -> {
            String previewUrl;
            PreviewDocBean bean = (PreviewDocBean) obj;
            // Files of type "prt" get a viewer URL filled from the H5_SVIEW_URL format, with the
            // code, channel, token, encoded path, cid and member name in fixed positions; the last
            // argument tells the viewer whether the share was received.
            if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
                String encodeFilePath = EncodeUtil.encodeFilePath(code2);
                String urlFormat = Api.H5_SVIEW_URL;
                previewUrl = String.format(urlFormat,
                        code,
                        previewChannelType,
                        BaseApplication.getInstance().accesstoken,
                        "",
                        encodeFilePath,
                        "",
                        fileBean3.getCid(),
                        "OTHER_FILE",
                        UserUtils.getInstance().getUser().getSviewCompanyMemberName(),
                        shareType.equals("RECEIVED"));
            } else {
                previewUrl = bean.getPreviewUrl();
                // Forces inline display unless the flag is already present, so a URL ending
                // "?id=5" becomes "?id=5&inline=true".
                if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                    previewUrl = previewUrl + "&inline=true";
                }
            }
            WebViewUtils.gotoWebViewPreview(mActivity, name, previewUrl, bean.getTypes());
        }, new FolderShareDetailStaticErrorListener());
    }

    private void initCrumbsAdapter() {
        CrumbsAdapter adapter = new CrumbsAdapter();
        this.crumbsAdapter = adapter;
        this.binding.topRv.setAdapter(adapter);
        this.crumbsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<String, ?> baseAdapter, @NonNull View view, int i) {
                // The last crumb is the folder already shown, so tapping it does nothing.
                if (i != crumbsAdapter.getItemCount() - 1) {
                    List<String> items = crumbsAdapter.getItems();
                    StringBuilder sb = new StringBuilder();
                    // Joins crumbs 0 to i with a trailing slash each: for crumbs a, b and c,
                    // tapping b builds "a/b/", which getCrumbsData later splits back into a and b.
                    for (int j = 0; j < items.size(); j++) {
                        if (j <= i) {
                            sb.append(items.get(j));
                            sb.append("/");
                        }
                    }
                    curFileBean = new FileBean(sb.toString(), crumbsAdapter.getItem(i));
                    refreshAllData();
                }
            }
        });
        List<String> crumbsData = getCrumbsData(curFolderCode);
        this.crumbsAdapter.submitList(crumbsData);
    }

    private void initFileAdapter() {
        FileListSimpleAdapter fileListSimpleAdapter = new FileListSimpleAdapter();
        this.mAdapter = fileListSimpleAdapter;
        this.binding.recyclerView.setAdapter(fileListSimpleAdapter);
        // Orientation 1 is a vertical list, so the divider is drawn between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.mActivity, 1);
        Drawable drawable = ContextCompat.getDrawable(this.mActivity, R.drawable.shape_divider_ebedf0_padding_15dp);
        // The divider drawable must exist, because setDrawable does not take null.
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        this.binding.recyclerView.addItemDecoration(itemDecoration);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> baseAdapter, @NonNull View view, int i) {
                // Drops repeated taps on the same row so one file isn't opened twice.
                if (DebouncingUtils.isValid(view)) {
                    FileBean item = mAdapter.getItem(i);
                    // Folders are opened in place by reloading this screen's list; plain files go
                    // to the preview flow.
                    if (item.isFolder()) {
                        curFileBean = mAdapter.getItem(i);
                        refreshAllData();
                        return;
                    }
                    openFile(item);
                }
            }
        });
        this.mAdapter.setStateViewEnable(true);
    }

    /**
     * Three permission levels with ids 0 to 2, in ascending order.
     */
    private void initPermissionData() {
        this.mPermissionList = new ArrayList<>();
        LabelBean labelBean = new LabelBean(0, "可查看");
        this.mPermissionList.add(labelBean);
        LabelBean labelBean2 = new LabelBean(1, "可编辑（含查看）");
        this.mPermissionList.add(labelBean2);
        LabelBean labelBean3 = new LabelBean(2, "可下载（含编辑和查看）");
        this.mPermissionList.add(labelBean3);
    }

    private void initView() {
        // Only the sender of a share gets the toolbar button; its icon shows whether the share is
        // active (more menu) or not (details).
        if (this.shareType.equals("SHARED")) {
            this.binding.ivMore.setVisibility(View.VISIBLE);
            if (this.mFolderDetailBean.getActive() == 1) {
                this.binding.ivMore.setImageResource(R.drawable.ic_more_toolbar_white);
            } else {
                this.binding.ivMore.setImageResource(R.drawable.ic_detail_toolbar_white);
            }
        } else {
            this.binding.ivMore.setVisibility(8);
        }
        this.binding.tvFileName.setText(this.mFolderDetailBean.getName());
        this.binding.ivFilePic.setImageResource(FileUtil.getResourcesImg(this.mFolderDetailBean.getAccessType(), this.mFolderDetailBean.getExtension()));
        ImageLoader.loadHead(this.mActivity, UserUtils.getPicCommon(this.mFolderDetailBean.getLogo()), this.binding.ivHead);
        this.binding.tvName.setText(this.mFolderDetailBean.getUserMemberName());
        this.binding.tvShareType.setText(this.mFolderDetailBean.getShareType().equals("IN") ? "内部分享" : "外部分享");
        // 有效期超过 30 天按长期有效显示
        if (TimeUtils.getTimeSpan(this.mFolderDetailBean.getEndTime(), this.mFolderDetailBean.getStartTime(), 86400000) > 30) {
            this.binding.tvEndTime.setText("长期有效");
        } else {
            this.binding.tvEndTime.setText(DateUtil.getYyyyMmDdHm(Long.valueOf(this.mFolderDetailBean.getEndTime())) + "到期");
        }
        // Status 0 is cancelled, 1 is sharing and 2 is expired; any other value leaves the status
        // label as it is.
        int active = this.mFolderDetailBean.getActive();
        if (active != 0) {
            if (active != 1) {
                if (active == 2) {
                    this.binding.tvStatus.setText("已过期");
                    this.binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
                    this.binding.tvStatus.setTextColor(getColor(R.color.color_gray_8E9093));
                    return;
                }
                return;
            }
            this.binding.tvStatus.setText("分享中");
            this.binding.tvStatus.setBackgroundResource(R.drawable.shape_blue_165dff_bg_corner2);
            this.binding.tvStatus.setTextColor(getColor(R.color.color_165dff));
            return;
        }
        this.binding.tvStatus.setText("已取消");
        this.binding.tvStatus.setBackgroundResource(R.drawable.shape_gray_e8e8e9_bg_corner2);
        this.binding.tvStatus.setTextColor(getColor(R.color.color_gray_8E9093));
    }

    private void postBomList() {
        // Captured so the error step below knows which page this request was for.
        final int requestedPage = this.pageNum;
        // BOM lists page by number, 20 rows a page, and always send an empty marker.
        BaseRequest.postJson("/pdm-personal-space/personal/onlineEditBom/bomDetailFileList").setRdUrl().addParam("code", this.curFolderCode).addParam("key_word", "").addParam("marker", "").addParam("needMark", true).addParam("page", this.pageNum).addParam("size", 20).addParam("shareId", this.shareId).asPageList(FileBean.class).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
            // A failed load-more leaves the page number where it was before the request.
            if (requestedPage > 1 && pageNum == requestedPage) {
                pageNum = requestedPage - 1;
            }
        }).doFinally(() -> {
            // Ends both refresh and load-more animations, whichever one started this request, and
            // closes the loading dialog.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }).subscribe(obj -> {
            PageList pageList = (PageList) obj;
            if (pageNum == 1) {
                mAdapter.submitList(pageList.getDatas());
            } else {
                mAdapter.addAll(pageList.getDatas());
            }
            // Paging stops once the list holds at least the server's total, e.g. 40 rows of a
            // total of 40 after page 2.
            if (mAdapter.getItemCount() >= pageList.getTotal()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The empty view is set only after data arrives, so it isn't shown during the first
            // load.
            mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
        }, new FolderShareDetailBomListErrorHandler());
    }

    private void postFileList(String str) {
        BaseRequest.postJson("/pdm-personal-space/space/file-list").setRdUrl().setJsonBody(str).asPageList(FileBean.class).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }).subscribe(obj -> {
            PageList pageList = (PageList) obj;
            // With marker paging pageNum only tells the first page, which replaces the list, from
            // later pages, which are appended.
            if (pageNum == 1) {
                mAdapter.submitList(pageList.getDatas());
            } else {
                mAdapter.addAll(pageList.getDatas());
            }
            // An empty next marker means the folder has no more pages; otherwise the marker is
            // kept for the next load-more.
            if (EmptyUtil.isEmpty(pageList.getNextMarker())) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                nextMarker = pageList.getNextMarker();
            }
            mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
        }, new FolderShareDetailSimpleErrorListener());
    }

    private void postList() {
        if (this.bomFlag == 1) {
            postBomList();
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("code", this.curFolderCode);
        params.addProperty("key_word", "");
        // Empty on the first page and after a refresh, otherwise the cursor from the previous
        // response.
        params.addProperty("marker", this.nextMarker);
        params.addProperty("needMark", true);
        params.addProperty("size", 20);
        // Received shares also need the share id and a source value for the server to resolve the
        // folder.
        if (this.shareType.equals("RECEIVED")) {
            params.addProperty("shareId", this.shareId);
            params.addProperty("source", "LITE");
        }
        postFileList(params.toString());
    }

    /**
     * Needs curFileBean to be set first; every navigation path sets it before calling this.
     */
    private void refreshAllData() {
        List<String> crumbsData = getCrumbsData(this.curFileBean.getCode());
        this.crumbsAdapter.submitList(crumbsData);
        // Keeps the deepest crumb in view when the path is long.
        this.binding.topRv.smoothScrollToPosition(crumbsData.size() - 1);
        this.mLoadingDialog.show();
        // Paging is reset before the folder code changes, so the first page replaces the old
        // folder's rows.
        this.pageNum = 1;
        this.nextMarker = "";
        // postList reads curFolderCode, so it has to be updated before the request is sent.
        this.curFolderCode = this.curFileBean.getCode();
        postList();
    }

    /**
     * Lets other screens move this one to a folder by posting a FileBean with this tag.
     */
    @Subscriber(tag = "refresh_by_hand_data_tag")
    private void refreshList(FileBean fileBean) {
        this.curFileBean = fileBean;
        refreshAllData();
    }

    private void sendRequest() {
        // One loading dialog covers both requests; the list request's finally step dismisses it.
        this.mLoadingDialog.show();
        getFileShareDetail();
        postList();
    }

    private void showFolderShareMorePop() {
        new FileHaveSharedDialog(this.mFolderDetailBean, new FileHaveSharedDialog.SendBackListener() {
            @Override
            public void sendBack(LabelBean labelBean) {
                getFileShareDetail();
            }
        }).show(mActivity.getSupportFragmentManager(), "0");
    }

    private void showLookMemberSharePop() {
        // Gets the share type, the current folder, whether the share is active and its id; the
        // listener ignores the result.
        DialogFragment dialog = new LookMemberSharedDialog(this.mFolderDetailBean.getShareType(), this.curFolderCode, this.mFolderDetailBean.getActive() == 1, this.mFolderDetailBean.getShareId(), new LookMemberSharedDialog.SendBackListener() {
            @Override
            public void sendBack(LabelBean labelBean) {
            }
        });
        dialog.show(getSupportFragmentManager(), "0");
    }

    @Override
    public View getContentView() {
        this.binding = ActivityFolderShareDetailBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The share bean and share type come from the caller's intent extras; without the bean the
        // share fields keep their defaults.
        FileShareBean.OriginalPersonalShareDto originalPersonalShareDto = (FileShareBean.OriginalPersonalShareDto) getIntent().getSerializableExtra("data_bean");
        this.shareType = getIntent().getStringExtra("data_type");
        if (!EmptyUtil.isEmpty(originalPersonalShareDto)) {
            this.shareId = originalPersonalShareDto.getShareId();
            this.bomFlag = originalPersonalShareDto.getBomFlag();
            this.curFolderCode = originalPersonalShareDto.getFileCode();
        }
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this.mActivity, false);
        // Reads binding, so getContentView must have inflated it before this runs.
        BarUtils.addMarginTopEqualStatusBarHeight(this.binding.toolbar);
        this.binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page first; postBomList rolls it back if that page fails.
                pageNum = pageNum + 1;
                postList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                nextMarker = "";
                postList();
            }
        });
        this.binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SearchShareFolderFileActivity.class);
                // The search screen gets the same share and type extras this screen was opened
                // with.
                intent.putExtra("data_bean", originalPersonalShareDto);
                intent.putExtra("data_type", shareType);
                ActivityUtils.startActivity(intent);
            }
        });
        this.binding.ivMore.setOnClickListener(this);
        initPermissionData();
        initStatusBar();
        // The adapters are created before sendRequest, because its responses write into them.
        initCrumbsAdapter();
        initFileAdapter();
        sendRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar mode for the app bar's last state, since another screen may
        // have changed it.
        if (this.mState == AppBarStateChangeListener.State.EXPANDED) {
            BarUtils.setStatusBarLightMode(this.mActivity, false);
        } else {
            BarUtils.setStatusBarLightMode(this.mActivity, true);
        }
    }

    private void initStatusBar() {
        this.binding.appBarTopic.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                FolderShareDetailActivity.this.mState = state;
                // Expanded shows the header image behind a transparent bar with a white back icon;
                // every other state gets an opaque white bar, a dark back icon and light status
                // bar mode.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    BarUtils.setStatusBarColor(FolderShareDetailActivity.this, Color.argb(0, 255, 255, 255));
                    binding.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    binding.ibLeft.setImageResource(R.drawable.ic_back_white);
                    BarUtils.setStatusBarLightMode(mActivity, false);
                    return;
                }
                BarUtils.setStatusBarColor(FolderShareDetailActivity.this, Color.argb(255, 255, 255, 255));
                binding.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                binding.ibLeft.setImageResource(R.drawable.ic_back);
                BarUtils.setStatusBarLightMode(mActivity, true);
            }
        });
    }

    public static void handleFileListError(ErrorInfo errorInfo) {
    }

    public static void handleBomListError(ErrorInfo errorInfo) {
    }

    public static void handleShareDetailError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Static so an error listener holding the activity can report the failure and close the dialog
     * opened by openFile.
     */
    public static void handleOpenFileError(FolderShareDetailActivity folderShareDetailActivity, ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        Dialog dialog = folderShareDetailActivity.mLoadingDialog;
        if (dialog != null && dialog.isShowing()) {
            folderShareDetailActivity.mLoadingDialog.dismiss();
        }
    }
}
