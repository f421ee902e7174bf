/*
 * Searches the user's file shares by name, shows the matching entries as a paged list, and opens
 * whichever entry is tapped. initData reads the tab and status extras, then wires pull-to-refresh,
 * load-more, the adapter and the search box. goToSearch resets the page and calls sendRequest,
 * which builds the query and hands it to postList; postList either replaces the list or appends to
 * it. A tap on a product-space entry goes through postDetailView. A tap on a personal entry goes
 * through checkSource, then either getFileShareDetail or a model-info request. Each file chain
 * ends in getPreviewDetailById, which reads the shared item field and opens the web preview.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.CheckSourceBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.AttrSimpleData;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.FileShareBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceDetailBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.FileShareListAdapter;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivitySearchTaskBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import request.BaseRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 描述: 分享搜索界面
 */
public class SearchShareFileActivity extends BaseActivity {
    private ActivitySearchTaskBinding binding;
    private FileShareListAdapter mAdapter;
    /**
     * One-based page index. Refresh and a new search reset it to 1, load-more increments it, and a
     * failed load-more rolls it back by one.
     */
    private int pageNum = 1;
    /**
     * tab selects the list endpoint and the received/shared branches below. status is sent as the
     * query "type", and with tab "RECEIVED" the value "TIMEOUT" blocks opening items.
     */
    private String tab, status;
    private boolean isClickable = true;
    /**
     * Last tapped entry, set by the click handler and read by getPreviewDetailById for the share
     * id, so a preview request must follow a tap.
     */
    private FileShareBean item;

    /**
     * Shows the loading dialog, then asks the server whether the shared personal file still exists
     * before opening it. This step has no doFinally dismissal, so each branch that ends the chain
     * dismisses the dialog itself; branches that start another request leave it to that request.
     */
    private void checkSource(FileShareBean.OriginalPersonalShareDto bean) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/personal/share/checkSource").setRdUrl().addParam("fileCode", bean.getFileCode())
                .addParam("shareId", bean.getShareId()).asClass(CheckSourceBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                })
                .subscribe(checkSourceBean -> {
                    // A deleted source ends the chain here with a toast, and no further request is
                    // made.
                    if (checkSourceBean.isSourceHasBeDel()) {
                        ToastUtils.showShort("数据已被删除，无法进行操作！");
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    } else {
                        // Received shares are first checked for being active via
                        // getFileShareDetail. Shared-by-me entries open directly.
                        if (tab.equals("RECEIVED")) {
                            getFileShareDetail(bean);
                        } else {
                            // Folders open the folder detail screen with the bean and tab. No
                            // request follows, so the dialog is dismissed here first.
                            if (bean.isFolder()) {
                                //文件夹
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                Intent intent = new Intent(mActivity, FolderShareDetailActivity.class);
                                intent.putExtra("data_bean", bean);
                                intent.putExtra("data_type", tab);
                                ActivityUtils.startActivity(intent);
                            } else {
                                //文件
                                BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2").setRdUrl().addParam("cid", bean.getCid())
                                        .addParam("code", bean.getFileCode()).asClass(FileBean.class)
                                        .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                                        })
                                        .subscribe(file -> {
                                            // The fetched model's code becomes the file number and
                                            // the share's file code the path. An itemId of 0 means
                                            // none, and fileRoot is empty for the user's own
                                            // files.
                                            getPreviewDetailById("PDM_PERSONAL_SPACE", file.getCode(),
                                                    bean.getFileCode(), 0, bean.getName(), "", bean.getCid(), "PERSONAL");
                                        }, (OnError) (ErrorInfo errorInfo) -> {
                                            ToastUtils.showShort(errorInfo.getErrorMsg());
                                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                                mLoadingDialog.dismiss();
                                            }
                                        });
                            }
                        }
                    }
                }, new SearchShareFileCheckSourceErrorHandler(this));
    }

    /**
     * Static form that takes the activity explicitly: toasts the error message and dismisses the
     * loading dialog if it is showing.
     */
    public static void handleCheckSourceError(SearchShareFileActivity activity, ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
            activity.mLoadingDialog.dismiss();
        }
    }


    /**
     * Fetches the share's current state. doFinally dismisses the loading dialog opened in
     * checkSource on success and failure alike.
     */
    private void getFileShareDetail(FileShareBean.OriginalPersonalShareDto bean) {
        BaseRequest.post("/pdm-personal-space/personal/share/detail").setRdUrl().addParam("shareId", bean.getShareId())
                .asClass(FileShareDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(shareDetailBean -> {
                    // Only active value 1 opens the entry. Any other value posts the refresh
                    // event, then toasts by value: 0 cancelled, 2 expired, anything else invalid.
                    if (shareDetailBean.getActive() == 1) {
                        // For files, the preview goes through the share channel with fileRoot
                        // "orgId/userId". For example, sourceOrgId 12 and sourceUserId 34 give
                        // "12/34".
                        if (bean.isFolder()) {
                            //文件夹
                            Intent intent = new Intent(mActivity, FolderShareDetailActivity.class);
                            intent.putExtra("data_bean", bean);
                            intent.putExtra("data_type", tab);
                            ActivityUtils.startActivity(intent);
                        } else {
                            //文件
                            getPreviewDetailById("PDM_SHARE_SPACE", bean.getContentId(),
                                    bean.getShareFileCode(), 0,
                                    bean.getName(), bean.getSourceOrgId() + "/"
                                            + bean.getSourceUserId(),
                                    bean.getCid(),
                                    "PERSONAL");
                        }
                    } else {
                        // Posted under the tag "refresh_home_list_tag" for any subscriber
                        // registered to that tag, before the toast is shown.
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        if (shareDetailBean.getActive() == 0) {
                            //已取消
                            ToastUtils.showShort("分享已取消，无法进行预览或编辑");
                        } else if (shareDetailBean.getActive() == 2) {
                            //已过期
                            ToastUtils.showShort("分享已过期，无法进行预览或编辑");
                        } else {
                            //已失效
                            ToastUtils.showShort("分享已失效，无法进行预览或编辑");
                        }
                    }
                }, (OnError) (ErrorInfo errorInfo) -> ToastUtils.showShort(errorInfo.getErrorMsg()));
    }

    /**
     * Final step of every open chain: asks the server for preview data and opens the web preview.
     * Its doFinally dismisses the loading dialog whatever the outcome.
     */
    private void getPreviewDetailById(String src, String fileNo, String filePath, long itemId, String
            name, String fileRoot, String cid, String type) {
        // An itemId of 0 is sent as an empty string, so personal-space previews carry no item id.
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById").setRdUrl().addParam("sourceFileNo", fileNo)
                .addParam("channelType", src).addParam("itemId", itemId == 0 ? "" : itemId)
                .addParam("sourceFilePath", filePath).addParam("fileRoot", fileRoot)
                .asClass(PreviewDocBean.class).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(sviewBean -> {
                    String previewUrl;
                    // For type "prt", the URL is built from the H5 viewer template. The file path
                    // is URL-encoded first, the access token comes from the application, and the
                    // last argument is true only for received shares.
                    if (!EmptyUtil.isEmpty(sviewBean.getTypes()) && sviewBean.getTypes().equals("prt")) {
                        String encodedPath = EncodeUtil.encodeFilePath(filePath);
                        previewUrl = String.format(Api.H5_SVIEW_URL, fileNo, src, BaseApplication.getInstance()
                                .accesstoken, itemId != 0 ? itemId + "" : "", encodedPath, fileRoot, cid, "MODEL_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(), tab.equals("RECEIVED"));
                    } else {
                        // Otherwise the server's URL is used, with "&inline=true" added once. For
                        // example, "…?id=5" becomes "…?id=5&inline=true", while a URL that already
                        // contains it, or an empty one, stays as it is.
                        previewUrl = sviewBean.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                            previewUrl = previewUrl + "&inline=true";
                        }
                    }
                    // Takes the share id from the tapped item, not from the method's arguments:
                    // the product DTO for product entries, the personal DTO otherwise.
                    int id = item.isProduct() ? item.getOriginalProductShareDto().getShareId() : item.getOriginalPersonalShareDto().getShareId();
                    // Module name passed to the preview, chosen by tab.
                    String path = tab.equals("RECEIVED") ? "SHARE_RECEIVED_MODULE" : "SHARE_SHARED_MODULE";
                    WebViewUtils.gotoWebViewPreview(mActivity, name, previewUrl, sviewBean.getTypes(), path, id, type);
                }, (OnError) (ErrorInfo errorInfo) -> ToastUtils.showShort(errorInfo.getErrorMsg()));
    }


    @Override
    public View getContentView() {
        binding = ActivitySearchTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before initAdapter and the first search, both of which depend on these values.
        tab = getIntent().getStringExtra("data_type");
        status = getIntent().getStringExtra("data_status");
        binding.etSearch.setHint("请输入文件名称");
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                sendRequest();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                sendRequest();
            }
        });
        // Must run after tab and status are read, because clickability is decided from them.
        initAdapter();
        binding.tvGo.setOnClickListener(this);
        initSearch();
    }

    private void initAdapter() {
        // Both extras must be present. A received list with status "TIMEOUT" builds the adapter in
        // non-clickable mode.
        if (tab != null && status != null) {
            if (tab.equals("RECEIVED") && status.equals("TIMEOUT")) {
                isClickable = false;
            }
        }
        mAdapter = new FileShareListAdapter(isClickable);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileShareBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileShareBean, ?> adapter, @NonNull View view, int position) {
                // The keyboard is hidden before the DebouncingUtils.isValid(view) check. Clicks that fail that check
                // leave item unchanged.
                KeyboardUtils.hideSoftInput(view);
                // Taps that repeat too quickly on the same view are ignored, after the keyboard is
                // already hidden.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                item = mAdapter.getItem(position);
                // Repeats the timeout rule at tap time, with a toast, after item has already been
                // stored.
                if (tab.equals("RECEIVED") && status.equals("TIMEOUT")) {
                    ToastUtils.showShort("分享已过期，无法查看");
                    return;
                }
                // Product-space entries go to the item detail lookup. Personal entries go to the
                // source-existence check.
                if (item.isProduct()) { //产品空间调用接口文件详情界面
                    FileShareBean.OriginalProductShareDtoBean bean = item.getOriginalProductShareDto();
                    postDetailView(bean);
                } else { //个人空间
                    FileShareBean.OriginalPersonalShareDto bean = item.getOriginalPersonalShareDto();
                    checkSource(bean);
                }
            }
        });
        // Only enables the state view; its empty layout is set in postList's doFinally, so the
        // empty view appears only after the first request finishes.
        mAdapter.setStateViewEnable(true);
    }

    private void initSearch() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // By && precedence, this reads as IME search OR (Enter AND key-down), so an Enter
                // release does not trigger a second search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击虚拟键盘或按键盘search事件
                    goToSearch();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        binding.etSearch.setFocusable(true);
        binding.etSearch.setFocusableInTouchMode(true);
        // Focuses the search box on open so typing can start at once.
        binding.etSearch.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_go) {
            goToSearch();
        }
    }

    /**
     * Shows the loading dialog and looks up the shared product item to find its file. This step
     * has no doFinally dismissal: success relies on getPreviewDetailById to close the dialog, and
     * failure goes to the error handler.
     */
    private void postDetailView(FileShareBean.OriginalProductShareDtoBean bean) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-workspace/productSpace/business/detailView").setRdUrl().addParam("itemId", bean.getItemId())
                .addParam("itemVersion", bean.getVersion()).addParam("shareExt", true)
                .addParam("optionType", "VIEW").asClass(ProductSpaceDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                })
                .subscribe(detailBean -> {
                    String fileNo = "", fileName = "";
                    List<AttObjInfoList> attObjInfoLists = detailBean.getAttObjInfoList();
                    // The item type picks the attribute: PRODUCT and PART look for "模型文件" (model
                    // file), other types look for "文件" (file). The first match wins. With no
                    // match, or an empty item type, fileNo and fileName stay empty strings.
                    if (!EmptyUtil.isEmpty(detailBean.getItemType())) {
                        if (detailBean.getItemType().equals("PRODUCT") || detailBean.getItemType().equals("PART")) {
                            //【产品】和【零件】
                            for (int j = 0; j < attObjInfoLists.size(); j++) {
                                AttrSimpleData attrSimpleApDto = attObjInfoLists.get(j).getAttrSimpleData();
                                if (attrSimpleApDto.getName().equals("模型文件")) {
                                    fileNo = attrSimpleApDto.getDisplayValue();
                                    fileName = attrSimpleApDto.getFileName();
                                    break;
                                }
                            }
                        } else {
                            //【文档】
                            for (int j = 0; j < attObjInfoLists.size(); j++) {
                                AttrSimpleData attrSimpleApDto = attObjInfoLists.get(j).getAttrSimpleData();
                                if (attrSimpleApDto.getName().equals("文件")) {
                                    fileNo = attrSimpleApDto.getDisplayValue();
                                    fileName = attrSimpleApDto.getFileName();
                                    break;
                                }
                            }
                        }
                    }
                    // Product previews pass the item id and leave file path, fileRoot and cid
                    // empty.
                    getPreviewDetailById("PDM_WORKSPACE", fileNo, "", detailBean.getItemId(), fileName, "", "", "PRODUCT");

                }, new SearchShareFilePostDetailErrorHandler(this));
    }

    /**
     * Static form that takes the activity explicitly: dismisses the loading dialog if it is
     * showing, then toasts the error.
     */
    public static void handlePostDetailError(SearchShareFileActivity activity, ErrorInfo errorInfo) {
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
            activity.mLoadingDialog.dismiss();
        }
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Builds the search query from the trimmed box text, the status as "type", and a fixed
     * personal space type, then posts it for the current pageNum.
     */
    private void sendRequest() {
        JsonObject object = new JsonObject();
        try {
            object.addProperty("keyWord", binding.etSearch.getText().toString().trim());
            object.addProperty("type", status);
            object.addProperty("spaceType", "PERSONAL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A tab other than "RECEIVED" or "SHARED" leaves the URL empty.
        String url = "";
        if (tab.equals("RECEIVED")) {
            url = "/userPortal/shareRestService/myReceive";
        } else if (tab.equals("SHARED")) {
            url = "/userPortal/shareRestService/myShareList";
        }
        // The query JSON travels as a URL query parameter named "query", not in the body.
        postList(url, object.toString());
    }

    /**
     * Requests one page of 20 results without a total count.
     */
    private void postList(String url, String params) {
        BaseRequest.postJson(url).setRdUrl().addParam("count", false)
                .addParam("pageNum", pageNum).addParam("pageSize", 20)
                .addQuery("query", params).asPageList(FileShareBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    // Ends both the refresh and load-more animations whichever started the
                    // request, installs the empty view, and closes the dialog opened by
                    // goToSearch.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(list -> {
                    //成功
                    if (pageNum == 1) {
                        // Page 1 replaces the whole list, so a new search or refresh clears old
                        // results.
                        mAdapter.submitList(list.getDatas());
                    } else {
                        // An empty later page marks the list as having no more data instead of
                        // appending.
                        if (EmptyUtil.isEmpty(list.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.addAll(list.getDatas());
                        }
                    }
                }, (OnError) (ErrorInfo errorInfo) -> {
                    // Undoes the increment so the next load-more retries the same page. For
                    // example, pageNum 3 fails, drops to 2, and the next load-more asks for 3
                    // again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                });

    }

    public static void ignorePostListError(ErrorInfo errorInfo) {
    }

    /**
     * Empty or whitespace-only input shows a centered toast and sends nothing. Otherwise it drops
     * focus, hides the keyboard, shows the dialog that postList later dismisses, and starts again
     * from page 1.
     */
    private void goToSearch() {
        String content = binding.etSearch.getText().toString().trim();
        if (EmptyUtil.isEmpty(content)) {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                    .show("请输入搜索内容");
            return;
        }
        binding.etSearch.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etSearch);
        mLoadingDialog.show();
        pageNum = 1;
        sendRequest();
    }
}
