/*
 * Searches inside one shared folder and lists the hits page by page. A search from the button or
 * the keyboard, and a pull-to-refresh, reset pageNum and nextMarker and call postList; load-more
 * advances them and calls it again, and each response either replaces or extends the adapter's
 * list. Tapping a file runs two requests in a row, model info and then preview, and hands the
 * resulting URL to the web preview. The loading dialog is opened by a search or a file tap and
 * closed when the matching request chain ends.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.FileShareBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.FileListSimpleAdapter;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivitySearchFileBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 描述: 分享文件夹内搜索界面（FolderShareDetailActivity 的搜索）
 * Receives the share ("data_bean") and the tab ("data_type") that FolderShareDetailActivity was
 * opened with and searches by name from the shared folder down, with the same list requests.
 * A folder hit goes back to FolderShareDetailActivity through "refresh_by_hand_data_tag"; a file
 * opens its preview on the same channel as there.
 */
public class SearchShareFolderFileActivity extends BaseActivity {
    private ActivitySearchFileBinding binding;
    private FileListSimpleAdapter mAdapter;
    /**
     * Set once in initData from the intent; postList and getPreviewById read its file code, share
     * id and BOM flag.
     */
    private FileShareBean.OriginalPersonalShareDto shareDto;
    /**
     * Tab the share came from: "RECEIVED" adds share id and source to folder requests, and
     * "SHARED" selects the personal-space preview channel.
     */
    private String shareType;
    /**
     * Page number for BOM shares; it is also advanced by load-more for folders, and a value of 1
     * makes the next response replace the list rather than extend it.
     */
    private int pageNum = 1;
    /**
     * Continuation marker for folder listings; empty asks for the first page, and each folder page
     * that has more replaces it with the marker it returns.
     */
    private String nextMarker = "";

    @Override
    public View getContentView() {
        binding = ActivitySearchFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        shareDto = (FileShareBean.OriginalPersonalShareDto) getIntent().getSerializableExtra("data_bean");
        shareType = getIntent().getStringExtra("data_type");
        binding.etSearch.setHint("请输入文件名称");
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 1 with no marker makes the response replace the current
                // list.
                pageNum = 1;
                nextMarker = "";
                postList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // BOM shares page by number, folders continue from nextMarker.
                pageNum++;
                postList();
            }
        });
        initAdapter();
        binding.tvGo.setOnClickListener(this);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Either the keyboard's search action or a hardware Enter key-down starts the
                // search; keyEvent may be null for editor actions, so it is checked before being
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    goToSearch();
                }
                // Returning false leaves the event to the default editor handling as well.
                return false;
            }
        });
        // Focus is requested so the user can type the keyword straight away.
        binding.etSearch.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go) {
            goToSearch();
        }
    }

    private void initAdapter() {
        mAdapter = new FileListSimpleAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                // The keyboard is hidden before the tap is handled, whichever way it goes.
                KeyboardUtils.hideSoftInput(view);
                // DebouncingUtils rejects a repeated tap on the same view within its interval, so
                // one hit does not open twice.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                FileBean item = mAdapter.getItem(position);
                if (item.isFolder()) {
                    // FolderShareDetailActivity browses into the folder; this screen closes.
                    EventBus.getDefault().post(item, "refresh_by_hand_data_tag");
                    finish();
                } else {
                    openFile(item);
                }
            }
        });
        // Turns the state view on; the empty layout is only set in postList's doFinally, so no
        // empty view appears before the first search ends.
        mAdapter.setStateViewEnable(true);
    }

    private void goToSearch() {
        // A blank or whitespace-only keyword shows a centered toast and sends no request.
        if (EmptyUtil.isEmpty(binding.etSearch.getText().toString().trim())) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请输入搜索内容");
            return;
        }
        binding.etSearch.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etSearch);
        // Closed in postList's doFinally once the request ends.
        mLoadingDialog.show();
        pageNum = 1;
        nextMarker = "";
        postList();
    }

    /**
     * The bodies of FolderShareDetailActivity.postBomList / postList with the keyword: BOM shares
     * page by number up to the total, folders by nextMarker until it comes back empty.
     */
    private void postList() {
        // A BOM flag of 1 selects the BOM endpoint with page numbers; any other value lists the
        // folder by marker.
        boolean bom = shareDto.getBomFlag() == 1;
        JsonObject params = new JsonObject();
        params.addProperty("code", shareDto.getFileCode());
        params.addProperty("key_word", binding.etSearch.getText().toString().trim());
        // BOM requests always send an empty marker and page by the "page" field instead.
        params.addProperty("marker", bom ? "" : nextMarker);
        params.addProperty("needMark", true);
        params.addProperty("size", 20);
        if (bom) {
            params.addProperty("page", pageNum);
            params.addProperty("shareId", shareDto.getShareId());
        } else if (shareType.equals("RECEIVED")) {
            params.addProperty("shareId", shareDto.getShareId());
            params.addProperty("source", "LITE");
        }
        String url = bom ? "/pdm-personal-space/personal/onlineEditBom/bomDetailFileList" : "/pdm-personal-space/space/file-list";
        BaseRequest.postJson(url).setRdUrl().setJsonBody(params.toString()).asPageList(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(pageList -> {
                    // Page 1 replaces the list and later pages append to it.
                    if (pageNum == 1) {
                        mAdapter.submitList(pageList.getDatas());
                    } else {
                        mAdapter.addAll(pageList.getDatas());
                    }
                    // Example for a BOM share with total 45: after pages 1, 2 and 3 the adapter
                    // holds 20, 40 and 45 items, and at 45 load-more is closed. A folder search
                    // stops when the returned marker is empty; otherwise that marker is kept for
                    // the next load-more.
                    if (bom ? mAdapter.getItemCount() >= pageList.getTotal() : EmptyUtil.isEmpty(pageList.getNextMarker())) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        nextMarker = pageList.getNextMarker();
                    }
                }, (OnError) errorInfo -> {
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                    // A failed load-more steps pageNum back so the next try asks for the same
                    // page; page 1 is never lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                });
    }

    private void openFile(FileBean fileBean) {
        mLoadingDialog.show();
        // First step: fetch the file's model info by cid and code; the returned code becomes
        // sourceFileNo for the preview request.
        BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2").setRdUrl().addParam("cid", fileBean.getCid())
                .addParam("code", fileBean.getCode()).asClass(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailBean -> getPreviewById(detailBean, fileBean), (OnError) errorInfo -> {
                    // A failure ends the chain here, so the dialog is closed here; on success
                    // getPreviewById's doFinally closes it.
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * As FolderShareDetailActivity.getPreviewById: outgoing and BOM shares preview through the
     * personal space, received ones through the share space.
     */
    private void getPreviewById(FileBean detailBean, FileBean fileBean) {
        // The detail's code serves as the file number and the listed item's code as its path.
        String sourceFileNo = detailBean.getCode();
        String sourceFilePath = fileBean.getCode();
        // Example: shareType "SHARED" or BOM flag 1 gives PDM_PERSONAL_SPACE; a "RECEIVED" share
        // with BOM flag 0 gives PDM_SHARE_SPACE.
        String channelType = shareType.equals("SHARED") || shareDto.getBomFlag() == 1 ? "PDM_PERSONAL_SPACE" : "PDM_SHARE_SPACE";
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById").setRdUrl().addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", channelType).addParam("itemId", "").addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false).addParam("fileRoot", "").asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    String previewUrl;
                    // A "prt" type opens the H5 viewer built from Api.H5_SVIEW_URL, filled with
                    // file number, channel, access token, encoded path, cid, member name and
                    // whether the share was received; any other type uses the server's preview
                    // URL.
                    if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
                        previewUrl = String.format(Api.H5_SVIEW_URL, sourceFileNo, channelType, BaseApplication.getInstance().accesstoken,
                                "", EncodeUtil.encodeFilePath(sourceFilePath), "", fileBean.getCid(), "OTHER_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(), shareType.equals("RECEIVED"));
                    } else {
                        previewUrl = bean.getPreviewUrl();
                        // The inline flag is appended only when missing, so a URL that already has
                        // it is left as is; an empty URL is passed on unchanged.
                        if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                            previewUrl = previewUrl + "&inline=true";
                        }
                    }
                    // The file name becomes the page title and the returned type is passed on to
                    // the web preview.
                    WebViewUtils.gotoWebViewPreview(mActivity, fileBean.getName(), previewUrl, bean.getTypes());
                }, new SearchShareFolderFileErrorHandler());
    }

    /**
     * Static error handler: shows the server's error message as a short toast and needs no
     * activity instance.
     */
    public static void handleGetPreviewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }
}
