/*
 * Shows a paged, pull-to-refresh list of shares, either received or sent depending on the tab
 * argument, and turns a tapped share into an in-app preview. The tab and status arguments are read
 * in onCreate; onViewCreated builds the adapter and loads page 1, and the refresh and load-more
 * gestures reuse the same request with a changed pageNum. A tap stores the row in item and takes
 * one of two chains: product shares go through postDetailView, personal shares through checkSource
 * and then getFileShareDetail or a model-info lookup. Both chains end in getPreviewDetailById,
 * which reads item again to get the share id, so it can only run after a tap. The loading dialog
 * is shown at the start of a chain and closed by whichever step ends it.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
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
import com.calrevia.crderd.app.ui.activity.file.FolderShareDetailActivity;
import com.calrevia.crderd.app.ui.adapter.FileShareListAdapter;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.FragmentListWithPaddingtop10Binding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShareListFragment extends BaseFragment {
    /**
     * Inflated in onCreateView and used by every request callback to stop the refresh spinners.
     */
    private FragmentListWithPaddingtop10Binding binding;
    /**
     * Either "RECEIVED" or "SHARED" to pick the list endpoint; it is also passed on to the detail
     * screens and sets the source label of the preview.
     */
    private String tab;
    /**
     * Sent as the "type" filter of the list query; "TIMEOUT" on the received tab marks every row
     * as expired.
     */
    private String status;
    /**
     * One-based page index: refresh resets it to 1, load-more increments it before the request,
     * and a failed load rolls it back.
     */
    private int pageNum = 1;
    private FileShareListAdapter mAdapter;
    /**
     * Row from the most recent tap, kept so getPreviewDetailById can read its share id at the end
     * of an async chain.
     */
    private FileShareBean item;
    /**
     * Set in initAdapter before the adapter is built, so it must be final by the time
     * FileShareListAdapter is constructed.
     */
    private boolean isClickable = true;

    /**
     * The "data_flag" and "data_type" keys here must match the ones read in onCreate.
     */
    public static ShareListFragment newInstance(String tab, String status) {
        ShareListFragment fragment = new ShareListFragment();
        Bundle args = new Bundle();
        args.putString("data_flag", tab);
        args.putString("data_type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tab and status stay null.
        if (getArguments() != null) {
            tab = getArguments().getString("data_flag");
            status = getArguments().getString("data_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListWithPaddingtop10Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load-more and refresh both go through sendRequest; only pageNum differs, which postList
        // later uses to choose between replacing and appending.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                sendRequest();
            }
        });

        // The adapter must exist before the first request, because the request's doFinally and
        // success callbacks use mAdapter.
        initAdapter();
        sendRequest();
    }

    private void sendRequest() {
        // Stays empty if tab is neither known value.
        String dataUrl = "";
        // The filter is built as JSON and sent whole as the "query" parameter, with an empty
        // keyword and the space type fixed to PERSONAL.
        JsonObject eventInfo = new JsonObject();
        try {
            eventInfo.addProperty("keyWord", "");
            eventInfo.addProperty("type", status);
            eventInfo.addProperty("spaceType", "PERSONAL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (tab.equals("RECEIVED")) {
            dataUrl = "/userPortal/shareRestService/myReceive";
        } else if (tab.equals("SHARED")) {
            dataUrl = "/userPortal/shareRestService/myShareList";
        }

        postList(dataUrl, eventInfo.toString());
    }

    private void postList(String dataUrl, String param) {
        // Requests pages of 20 rows without a total count and parses each page as FileShareBean
        // items.
        BaseRequest.postJson(dataUrl)
                .setRdUrl()
                .addParam("count", false)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addQuery("query", param)
                .asPageList(FileShareBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Undoes the increment from onLoadMore so the next attempt asks for the same
                    // page; for example, a failed load of page 3 moves pageNum to 4 and back to 3.
                    // Page 1 is never lowered.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    // Runs on success and on error, so both spinners always stop; the empty-state
                    // layout is attached only after a response has arrived.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(pageList -> {
                    // Page 1 replaces the whole list, even with an empty result, which then shows
                    // the empty view. A later page is appended, and an empty later page instead
                    // marks the list as having no more data.
                    if (pageNum == 1) {
                        mAdapter.submitList(pageList.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(pageList.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.addAll(pageList.getDatas());
                        }
                    }
                }, new ShareListPostListErrorHandler());
    }

    /**
     * Shows the server error text of a failed list load as a short toast.
     */
    static void showPostListError(ErrorInfo responseThrowable) {
        ToastUtils.showShort(responseThrowable.getErrorMsg());
    }

    private void initAdapter() {
        // Received shares with status TIMEOUT are shown as not clickable; the click handler below
        // blocks them as well.
        if (tab.equals("RECEIVED")) {
            if (status.equals("TIMEOUT")) {     //已接收-失效
                isClickable = false;
            }
        }
        mAdapter = new FileShareListAdapter(isClickable);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileShareBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileShareBean, ?> baseAdapter, @NonNull View view, int position) {
                // Ignores repeated taps on the same view that come too close together.
                if (!DebouncingUtils.isValid(view)) return;

                // Stored before the expiry check, so item changes even when the tap is then
                // rejected.
                item = mAdapter.getItem(position);
                if (tab.equals("RECEIVED") && status.equals("TIMEOUT")) {
                    //已接收-失效
                    ToastUtils.showShort("分享已过期，无法查看");
                    return;
                }
                // Product shares carry their data in OriginalProductShareDto and personal shares
                // in OriginalPersonalShareDto; each kind goes to its own chain.
                if (item.isProduct()) {
                    FileShareBean.OriginalProductShareDtoBean productShare = item.getOriginalProductShareDto();
                    postDetailView(productShare);
                } else {
                    FileShareBean.OriginalPersonalShareDto personalShare = item.getOriginalPersonalShareDto();
                    checkSource(personalShare);
                }
            }
        });
        // Lets the adapter show its state view, the empty layout, when the list has no rows.
        mAdapter.setStateViewEnable(true);
    }

    /**
     * 判断数据源是否被删除
     */
    private void checkSource(FileShareBean.OriginalPersonalShareDto shareDto) {
        // The dialog shown here is not closed by this request's empty doFinally, so every later
        // branch has to close it: the deleted case, the folder case, getFileShareDetail,
        // getPreviewDetailById or an error path.
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/personal/share/checkSource")
                .setRdUrl()
                .addParam("fileCode", shareDto.getFileCode())
                .addParam("shareId", shareDto.getShareId())
                .asClass(CheckSourceBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(result -> {
                    // A deleted source ends the chain here with a toast, and the dialog is closed.
                    if (result.isSourceHasBeDel()) {    //true=数据源已被删除 false=数据源未删除
                        //数据已被删除，无法进行操作！
                        ToastUtils.showShort("数据已被删除，无法进行操作！");
                        if (null != mLoadingDialog && mLoadingDialog.isShowing())
                            mLoadingDialog.dismiss();
                    } else {
                        // Received shares first need the share's active state; shared ones go
                        // straight to a folder screen or a preview.
                        if (tab.equals("RECEIVED")) {   //已接收
                            getFileShareDetail(shareDto);
                        } else {        //已分享
                            //判断文件是否为目录结构
                            if (shareDto.isFolder()) {
                                //目录结构
                                if (null != mLoadingDialog && mLoadingDialog.isShowing())
                                    mLoadingDialog.dismiss();
                                // Folders open FolderShareDetailActivity with the share object and
                                // the tab instead of a preview.
                                Intent intent = new Intent(mActivity, FolderShareDetailActivity.class);
                                intent.putExtra("data_bean", shareDto);
                                intent.putExtra("data_type", tab);
                                ActivityUtils.startActivity(intent);
                            } else {
                                // Single files are first looked up as models. Their code becomes
                                // the preview's source number, the share's file code becomes the
                                // path, itemId 0 is sent as an empty value and fileRoot is empty.
                                BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2")
                                        .setRdUrl()
                                        .addParam("cid", shareDto.getCid())
                                        .addParam("code", shareDto.getFileCode())
                                        .asClass(FileBean.class)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doFinally(() -> {
                                        })
                                        .subscribe(fileBean -> {
                                            getPreviewDetailById("PDM_PERSONAL_SPACE",
                                                    fileBean.getCode(), shareDto.getFileCode(), 0,
                                                    shareDto.getName(), "", shareDto.getCid(), "PERSONAL");
                                        }, new ShareListFetchModelInfoErrorHandler(this));
                            }
                        }

                    }
                }, new ShareListCheckSourceErrorHandler(this));
    }

    /**
     * Shows the error text and closes the dialog opened in checkSource.
     */
    void onCheckSourceError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        if (null != mLoadingDialog && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * Same body as onCheckSourceError: a toast, then the dialog is closed if it is showing.
     */
    void onCheckSourceFailure(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        if (null != mLoadingDialog && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * 接收到-预览详情
     */
    private void getFileShareDetail(FileShareBean.OriginalPersonalShareDto shareDto) {
        // Asks for the share's current state by shareId; doFinally closes the dialog, but only
        // after the success callback has started any following preview request.
        BaseRequest.get("/pdm-personal-space/personal/share/detail")
                .setRdUrl()
                .addParam("shareId", shareDto.getShareId())
                .asClass(FileShareDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != mLoadingDialog && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                })
                .subscribe(fileShareDetailBean -> {
                    // Only active == 1 allows opening. A folder opens the detail activity; a file
                    // is previewed from the share space, with contentId as source number and
                    // shareFileCode as path.
                    if (fileShareDetailBean.getActive() == 1) {
                        //active为激活状态
                        if (shareDto.isFolder()) {
                            //目录结构
                            Intent intent = new Intent(mActivity, FolderShareDetailActivity.class);
                            intent.putExtra("data_bean", shareDto);
                            intent.putExtra("data_type", tab);
                            ActivityUtils.startActivity(intent);
                        } else {
                            // fileRoot joins the source organisation and user ids with a slash,
                            // for example 12 and 34 give "12/34".
                            getPreviewDetailById("PDM_SHARE_SPACE",
                                    shareDto.getContentId(), shareDto.getShareFileCode(), 0,
                                    shareDto.getName(), shareDto.getSourceOrgId() + "/" + shareDto.getSourceUserId(),
                                    shareDto.getCid(), "PERSONAL");
                        }
                    } else {
                        // An inactive share refreshes the list through the tag that
                        // refreshListView subscribes to, so the stale row is reloaded before the
                        // reason is shown.
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        // 0 means cancelled and 2 means expired; any other value other than 1 gets
                        // the general "no longer valid" message.
                        if (fileShareDetailBean.getActive() == 0) {
                            //0是已取消
                            ToastUtils.showShort("分享已取消，无法进行预览或编辑");
                        } else if (fileShareDetailBean.getActive() == 2) {
                            //2是已经过期
                            ToastUtils.showShort("分享已过期，无法进行预览或编辑");
                        } else {
                            ToastUtils.showShort("分享已失效，无法进行预览或编辑");
                        }
                    }
                }, new ShareListFileShareDetailErrorHandler());
    }

    static void showFileShareDetailError(ErrorInfo responseThrowable) {
        ToastUtils.showShort(responseThrowable.getErrorMsg());
    }

    /**
     * Loads the product item's detail view at the shared version in view-only mode, and is the
     * first step of the product preview chain.
     */
    private void postDetailView(FileShareBean.OriginalProductShareDtoBean shareDto) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-workspace/productSpace/business/detailView")
                .setRdUrl()
                .addParam("itemId", shareDto.getItemId())
                .addParam("itemVersion", shareDto.getVersion())
                .addParam("shareExt", true)
                .addParam("optionType", "VIEW")
                .asClass(ProductSpaceDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(productSpaceDetailBean -> {
                    // The model file is looked for in attribute order. PRODUCT and PART items use
                    // the attribute named "模型文件", other types the one named "文件", and the first
                    // match wins.
                    List<AttObjInfoList> attObjInfoList = productSpaceDetailBean.getAttObjInfoList();
                    String fileName = "";
                    // If the item type is empty or no attribute matches, the source number and
                    // file name stay empty and are still sent to getPreviewDetailById.
                    String dirCode = "";
                    //产品 PRODUCT  零件 PART
                    if (!EmptyUtil.isEmpty(productSpaceDetailBean.getItemType())) {
                        if (productSpaceDetailBean.getItemType().equals("PRODUCT") || productSpaceDetailBean.getItemType().equals("PART")) {
                            for (int i = 0; i < attObjInfoList.size(); i++) {
                                AttrSimpleData attrSimpleData = attObjInfoList.get(i).getAttrSimpleData();
                                if (attrSimpleData.getName().equals("模型文件")) {
                                    dirCode = attrSimpleData.getDisplayValue();
                                    fileName = attrSimpleData.getFileName();
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < attObjInfoList.size(); i++) {
                                AttrSimpleData attrSimpleData = attObjInfoList.get(i).getAttrSimpleData();
                                if (attrSimpleData.getName().equals("文件")) {
                                    dirCode = attrSimpleData.getDisplayValue();
                                    fileName = attrSimpleData.getFileName();
                                    break;
                                }
                            }
                        }
                    }
                    // Product previews use the workspace channel, an empty path, empty root and
                    // cid, and the item id from the detail response.
                    getPreviewDetailById("PDM_WORKSPACE", dirCode,
                            "", productSpaceDetailBean.getItemId(),
                            fileName, "", "", "PRODUCT");
                }, new ShareListDetailViewErrorHandler(this));
    }

    /**
     * Closes the dialog from postDetailView before showing the error.
     */
    void onPostDetailViewError(ErrorInfo errorInfo) {
        if (null != mLoadingDialog && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Final step of both chains: asks the server how to preview the file and opens the web
     * preview. An itemId of 0 means no item and is sent as an empty value.
     */
    private void getPreviewDetailById(String channelType, String dirCode, String sFilePath,
                                      long itemId, String fileName, String fileRoot, String cid,
                                      String spaceType) {
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
                .setRdUrl()
                .addParam("sourceFileNo", dirCode)
                .addParam("channelType", channelType)
                .addParam("itemId", itemId == 0 ? "" : itemId)
                .addParam("sourceFilePath", sFilePath)
                .addParam("fileRoot", fileRoot)
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Closes the loading dialog whatever the result, which ends any chain that got
                    // this far.
                    if (null != mLoadingDialog && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                })
                .subscribe(previewDocBean -> {
                    String previewUrl;
                    // For type "prt" the viewer URL is built on the client by filling
                    // Api.H5_SVIEW_URL in order with the source number, channel, access token,
                    // item id, encoded path, root, cid, a fixed "MODEL_FILE", the user's member
                    // name and whether this is the received tab; the order must match the format's
                    // placeholders.
                    if (!EmptyUtil.isEmpty(previewDocBean.getTypes()) && previewDocBean.getTypes().equals("prt")) {
                        String enFilePath = EncodeUtil.encodeFilePath(sFilePath);
                        previewUrl = String.format(Api.H5_SVIEW_URL,
                                dirCode,
                                channelType,
                                BaseApplication.getInstance().accesstoken,
                                itemId != 0 ? "" + itemId : "",
                                enFilePath,
                                fileRoot,
                                cid,
                                "MODEL_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(),
                                tab.equals("RECEIVED"));
                    } else {
                        // Other types use the server URL and add "&inline=true" once, for example
                        // "...?id=5" becomes "...?id=5&inline=true".
                        previewUrl = previewDocBean.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                            previewUrl = previewUrl + "&inline=true";
                        }
                    }

                    // The share id comes from the row stored at tap time, not from this method's
                    // arguments, so a newer tap before the response changes which id is used.
                    int shareId = item.isProduct() ? item.getOriginalProductShareDto().getShareId() : item.getOriginalPersonalShareDto().getShareId();
                    // Tells the preview screen which list it was opened from.
                    String source = tab.equals("RECEIVED") ? "SHARE_RECEIVED_MODULE" : "SHARE_SHARED_MODULE";
                    WebViewUtils.gotoWebViewPreview(mActivity, fileName, previewUrl, previewDocBean.getTypes(), source, shareId, spaceType);
                }, new ShareListPreviewDetailErrorHandler());
    }

    /**
     * Shows the server error text of a failed preview lookup as a short toast.
     */
    static void showPreviewDetailError(ErrorInfo responseThrowable) {
        ToastUtils.showShort(responseThrowable.getErrorMsg());
    }

    @Override
    public void onClick(@NonNull View v) {
    }

    /**
     * Fired by the "refresh_home_list_tag" event, including the one getFileShareDetail posts;
     * autoRefresh calls onRefresh, which resets pageNum to 1 and reloads.
     */
    @Subscriber(tag = "refresh_home_list_tag")
    private void refreshListView(EventBusBean data) {
        binding.refreshLayout.autoRefresh();
    }
}
