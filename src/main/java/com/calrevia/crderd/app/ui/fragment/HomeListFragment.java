/*
 * Shows one of several home-screen lists, chosen by the tab and type arguments: recent product
 * documents, recent personal files, items shared to the user, or collected items. newInstance
 * stores the arguments, onCreate reads them, and onViewCreated wires pull-to-refresh and load-more
 * to pageNum and sendRequest. It then creates the matching adapter and sends the first request.
 * initAdapter and sendRequest switch on the same tab and type values, so the list request fills
 * the adapter field that was created. An item click starts a chain of requests (source or share
 * checks, comment lookup, preview lookup) that ends in a web preview or another activity, with the
 * loading dialog shown at the start and dismissed at the end or on error. Methods tagged with
 * EventBus subscriber tags trigger an automatic refresh.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.CheckSourceBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.AttrSimpleData;
import com.calrevia.crderd.app.data.model.doc.DocumentBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.doc.ShareDocumentBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.FileCollectBean;
import com.calrevia.crderd.app.data.model.file.FileShareBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceDetailBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.file.FolderActivity;
import com.calrevia.crderd.app.ui.activity.file.FolderShareDetailActivity;
import com.calrevia.crderd.app.ui.adapter.DocumentListAdapter;
import com.calrevia.crderd.app.ui.adapter.FileCollectListAdapter;
import com.calrevia.crderd.app.ui.adapter.PersonalSpaceListAdapter;
import com.calrevia.crderd.app.ui.adapter.ShareDocumentListAdapter;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.FragmentListBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import request.BaseRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class HomeListFragment extends BaseFragment {
    /**
     * Set in onCreateView. Every request callback reads it to stop the refresh and load-more
     * indicators, so callbacks assume the view still exists.
     */
    private FragmentListBinding binding;

    /**
     * Read from "data_flag". 0 selects the recent lists, 1 the share lists and 2 the collect list.
     * Any other value leaves the RecyclerView without an adapter and sends no request.
     */
    private int tab;
    /**
     * Read from "data_type" and compared with "PERSONAL" or "PRODUCT" through equals. For tabs 0
     * and 1 it is dereferenced, so it must be non-null there.
     */
    private String type;
    /**
     * 1-based page index shared by all paged requests. Refresh resets it to 1 and load-more
     * increments it before sending. Each paged request steps it back on error, so a failed page is
     * asked for again. For example, page 3 becomes 4, the request fails, and it returns to 3.
     */
    private int pageNum = 1;

    /**
     * Only the adapter matching tab and type is created. The other three fields stay null, so only
     * the request that matches the same switch may touch them.
     */
    private DocumentListAdapter mDocAdapter;
    private ShareDocumentListAdapter mShareDocAdapter;
    private FileCollectListAdapter mFileCollectListAdapter;
    private PersonalSpaceListAdapter mPersonalSpaceListAdapter;


    /**
     * Both values go into the arguments Bundle under "data_flag" and "data_type", so they survive
     * fragment re-creation and are read back in onCreate.
     */
    public static HomeListFragment newInstance(int tab, String type) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putInt("data_flag", tab);
        args.putString("data_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tab keeps its default 0 and type stays null.
        if (getArguments() != null) {
            tab = getArguments().getInt("data_flag");
            type = getArguments().getString("data_type");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the paged callbacks replace the list with submitList
                // instead of appending to it.
                pageNum = 1;
                sendRequest();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request so the callback sees pageNum > 1 and
                // appends.
                pageNum++;
                sendRequest();
            }
        });

        // The adapter has to exist before the first request, because the success callbacks write
        // into the adapter fields.
        initAdapter();
        sendRequest();
    }

    private void initAdapter() {
        // Tab 0 picks the personal or product recent adapter depending on type. Any type other
        // than "PERSONAL" falls to the product document adapter.
        switch (tab) {
            case 0:
                if (type.equals("PERSONAL")) {
                    initPersonalFileAdapter();
                } else {
                    initDocumentAdapter();
                }
                break;
            case 1:
                initShareDocumentAdapter();
                break;
            case 2:
                initFileCollectAdapter();
                break;
        }
    }

    private void sendRequest() {
        // Mirrors initAdapter. For tab 1 with a type that is neither "PERSONAL" nor "PRODUCT",
        // nothing is sent and the indicators are not stopped here.
        switch (tab) {
            case 0:
                if (type.equals("PERSONAL")) {
                    postRecentPersonalFileList();//个人最近文件列表
                } else {
                    postRecentDocList();//产品最近文件列表
                }
                break;
            case 1:
                if (type.equals("PERSONAL")) {
                    postShareToMySpace();//作为最近的分享到我的个人空间
                } else if (type.equals("PRODUCT")) {
                    getShareToMeProductSpace();//作为我未查看的分享到我的产品空间
                }
                break;
            case 2:
                postMyCollectList();//我收藏的
                break;
        }
    }

    //最近的产品文档
    private void initDocumentAdapter() {
        // Product recent list. A click opens a preview through getCommentByTargetId, and an empty
        // result shows include_empty_view through the adapter's state view.
        mDocAdapter = new DocumentListAdapter();
        binding.recyclerView.setAdapter(mDocAdapter);
        mDocAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DocumentBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<DocumentBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils.isValid returns false for a repeat click on the same view within
                // its debounce interval, so a double tap cannot start two preview chains.
                if(!DebouncingUtils.isValid(view)){
                    return;
                }
                DocumentBean bean = mDocAdapter.getItem(position);
                // getCommentByTargetId starts the preview chain and shows the loading dialog
                // itself.
                getCommentByTargetId(bean);
            }
        });
        mDocAdapter.setStateViewEnable(true);
        mDocAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
    }

    /**
     * 最近使用的文件
     **/
    private void postRecentDocList() {
        // Not paged. It asks for up to 1000 items in a three-day window. startTime is
        // TimeUtils.getMillisByNow(-3, 86400000), which is now minus 3 × 86,400,000 = 259,200,000
        // ms. pageNum is not sent, so load-more repeats the same request.
        BaseRequest.postJson("/pdm-workspace/productSpace/business/recentlyUsed")
                .setRdUrl()
                .addParam("spaceType", type)
                .addParam("size", 1000)
                .addParam("startTime", TimeUtils.getMillisByNow(-3, 24 * 60 * 60 * 1000))//今天向前推3天，转换时间戳
                .addParam("endTime", TimeUtils.getNowMills())
                .asList(DocumentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    // Both indicators are stopped because this callback answers both a refresh and
                    // a load-more trigger.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // submitList replaces the whole list each time; the result is never appended.
                    mDocAdapter.submitList(beans);
                    // Marks the footer as having no more data, since the whole three-day window
                    // arrives in one response.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }, new HomeListRecentDocListErrorHandler(this));
    }

    /**
     * 个人最近使用的文件
     **/
    private void initPersonalFileAdapter() {
        // Personal recent list. Folders open FolderActivity and files go to the host activity's
        // openFile.
        mPersonalSpaceListAdapter = new PersonalSpaceListAdapter(type);
        binding.recyclerView.setAdapter(mPersonalSpaceListAdapter);
        mPersonalSpaceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                if(!DebouncingUtils.isValid(view)){
                    return;
                }
                FileBean bean = mPersonalSpaceListAdapter.getItem(position);
                // A folder is passed whole under "data_bean". A file goes to MainActivity.openFile
                // tagged "FILE_MODULE", and the cast requires the host activity to be
                // MainActivity.
                if (bean.isFolder()) {
                    Intent intent = new Intent(mActivity, FolderActivity.class);
                    intent.putExtra("data_bean", bean);
                    ActivityUtils.startActivity(intent);
                } else {
                    ((MainActivity) getActivity()).openFile(bean, "FILE_MODULE");
                }
            }
        });
        mPersonalSpaceListAdapter.setStateViewEnable(true);
        mPersonalSpaceListAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
    }

    /**
     * 个人最近使用的文件
     **/
    private void postRecentPersonalFileList() {
        // Paged at 20 items per page, limited to the last 3 days through recentDays -3, and sorted
        // by accessTime with sortType 1.
        BaseRequest
                .postJson("/pdm-personal-space/space/file-list")
                .setRdUrl()
                .addParam("code", "")
                .addParam("key_word", "")
                .addParam("page", pageNum)
                .addParam("size", 20)
                .addParam("recentDays", -3)
                .addParam("sortName", "accessTime")
                .addParam("sortType", 1)
                .asPageList(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // Undoes the load-more increment so the failed page is requested again next
                    // time. Page 1 is never decremented.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                })
                .subscribe(list -> {
                    // Page 1 replaces the list, and an empty page 1 shows the empty state view. On
                    // later pages, an empty result switches the footer to no-more-data; otherwise
                    // the items are appended. For example, page 2 with 0 items stops further
                    // load-more.
                    if (pageNum == 1) {
                        mPersonalSpaceListAdapter.submitList(list.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(list.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mPersonalSpaceListAdapter.addAll(list.getDatas());
                        }
                    }
                }, new HomeListRecentPersonalFileListErrorHandler());
    }

    //分享给我的文档
    private void initShareDocumentAdapter() {
        // Share list. The adapter receives type, and the click path depends on it: "PRODUCT" goes
        // through checkShareMeProduct and "PERSONAL" through checkSource.
        mShareDocAdapter = new ShareDocumentListAdapter(type);
        binding.recyclerView.setAdapter(mShareDocAdapter);
        mShareDocAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ShareDocumentBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ShareDocumentBean, ?> adapter, @NonNull View view, int position) {
                if(!DebouncingUtils.isValid(view)){
                    return;
                }
                ShareDocumentBean bean = mShareDocAdapter.getItem(position);
                // The dialog opened here is closed later in the chain: in getFileShareDetail's or
                // getPreviewDetailById's doFinally, in checkSource's deleted branch, or by the
                // check error helpers below.
                mLoadingDialog.show();
                if (type.equals("PRODUCT")) {
                    checkShareMeProduct(bean);
                } else if (type.equals("PERSONAL")) {
                    checkSource(bean);
                }
            }
        });
        mShareDocAdapter.setStateViewEnable(true);
        mShareDocAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
    }

    //检查分享对我的数据是否被删除
    private void checkSource(ShareDocumentBean bean) {
        // Sends fileCode and shareId. The response's isSourceHasBeDel flag decides whether the
        // share detail is fetched.
        BaseRequest.postJson("/pdm-personal-space/personal/share/checkSource")
                .setRdUrl()
                .addParam("fileCode", bean.getFileCode())
                .addParam("shareId", bean.getShareId())
                .asClass(CheckSourceBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(checkSourceBean -> {
                    // A deleted source ends the chain here, so the dialog must be dismissed in
                    // this branch; the doFinally above is empty.
                    if (checkSourceBean.isSourceHasBeDel()) {
                        ToastUtils.showShort("数据已被删除，无法进行操作！");
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    } else {
                        // getFileShareDetail takes over the open dialog and dismisses it in its
                        // own doFinally.
                        getFileShareDetail(bean);
                    }
                }, new HomeListCheckSourceErrorHandler(this));

    }

    //检查分享对我的数据是否被删除(产品空间)
    private void checkShareMeProduct(ShareDocumentBean bean) {
        // The String response is ignored. Any successful response counts as a passed check and
        // moves on to postPreviewShareDocById, and the error helper dismisses the dialog.
        BaseRequest.postJson("/pdm-workspace/product/share/check")
                .setRdUrl()
                .addParam("shareId", bean.getShareId())
                .addParam("shareType", bean.getShareType())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> postPreviewShareDocById(bean), new HomeListCheckShareMeProductErrorHandler(this));
    }

    /**
     * 分享给我
     **/
    private void postShareToMySpace() {
        // Builds the "query" JSON: type "LIVE", an empty keyWord and the same three-day window.
        // The catch only prints the stack trace, so the request still goes out with whatever
        // fields were put.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "LIVE");
            json.put("keyWord", "");
            json.put("startTime", TimeUtils.getMillisByNow(-3, 24 * 60 * 60 * 1000));
            json.put("endTime", TimeUtils.getNowMills());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Paging values go in as params, while the JSON filter travels as the "query" query
        // parameter in string form.
        BaseRequest.postJson("/pdm-personal-space/personal/share/myReceive")
                .setRdUrl()
                .addParam("count", false)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addQuery("query", json.toString())
                .asPageList(ShareDocumentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // Same rollback as the personal list: only load-more pages are stepped back.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                })
                .subscribe(list -> {
                    // Same replace-or-append rule as the personal list, with an empty later page
                    // stopping load-more.
                    if (pageNum == 1) {
                        mShareDocAdapter.submitList(list.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(list.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mShareDocAdapter.addAll(list.getDatas());
                        }
                    }
                }, new HomeListShareToMySpaceErrorHandler());
    }

    //获取分享给我的产品列表
    private void getShareToMeProductSpace() {
        // Uses post instead of postJson, with 1000-item pages and the three-day window. A
        // load-more therefore asks for pageNum 2 of 1000-item pages.
        BaseRequest.post("/pdm-workspace/product/share/getMyUncheck")
                .setRdUrl()
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 1000)
                .addParam("startTime", TimeUtils.getMillisByNow(-3, 24 * 60 * 60 * 1000))
                .addParam("endTime", TimeUtils.getNowMills())
                .asPageList(ShareDocumentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // Restores pageNum after a failed load-more.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                })
                .subscribe(list -> {
                    // Page 1 replaces the share list and later pages append. An empty later page
                    // marks no more data.
                    if (pageNum == 1) {
                        mShareDocAdapter.submitList(list.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(list.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mShareDocAdapter.addAll(list.getDatas());
                        }
                    }
                }, new HomeListRefreshErrorHandler());
    }

    /**
     * Collect list. Items whose spaceType is "PERSONAL" use the personal DTO: folders open
     * FolderActivity and files are checked with sourceCheck. Every other item is opened through
     * postDetailView with the product DTO.
     */
    private void initFileCollectAdapter() {
        mFileCollectListAdapter = new FileCollectListAdapter(type);
        binding.recyclerView.setAdapter(mFileCollectListAdapter);
        mFileCollectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileCollectBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileCollectBean, ?> adapter, @NonNull View view, int position) {
                if(!DebouncingUtils.isValid(view)){
                    return;
                }
                // getSpaceType is dereferenced with equals, so each collected item needs a
                // non-null spaceType.
                if (mFileCollectListAdapter.getItem(position).getSpaceType().equals("PERSONAL")) {
                    FileBean bean = mFileCollectListAdapter.getItem(position).getOriginalPersonalCollectDto();
                    if (bean.isFolder()) {
                        Intent intent = new Intent(mActivity, FolderActivity.class);
                        intent.putExtra("data_bean", bean);
                        ActivityUtils.startActivity(intent);
                    } else {
                        sourceCheck(bean);
                    }
                } else {
                    postDetailView(mFileCollectListAdapter.getItem(position).getOriginalProductCollectDto());
                }
            }
        });
        mFileCollectListAdapter.setStateViewEnable(true);
        mFileCollectListAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
    }

    /**
     * 我收藏的
     **/
    private void postMyCollectList() {
        // JSONObject.put with a null value removes the key, so the query sent is {"keyword":""}
        // and carries no spaceType.
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", "");
            json.put("spaceType", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Paged at 20 items per page; the filter goes as the "query" query parameter, as in
        // postShareToMySpace.
        BaseRequest.postJson("/userPortal/shareRestService/myCollect")
                .setRdUrl()
                .addParam("count", false)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addQuery("query", json.toString())
                .asPageList(FileCollectBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // Restores pageNum after a failed load-more.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                })
                .subscribe(list -> {
                    // Page 1 replaces the list; a later empty page marks no more data, otherwise
                    // the items are appended.
                    if (pageNum == 1) {
                        mFileCollectListAdapter.submitList(list.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(list.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mFileCollectListAdapter.addAll(list.getDatas());
                        }
                    }
                }, new HomeListMyCollectListErrorHandler());
    }


    /*检查源是否被删除**/
    private void sourceCheck(FileBean bean) {
        // Sends the collected item's id as collectId. No loading dialog is used on this path.
        BaseRequest.post("/pdm-personal-space/personal/collect/sourceCheck")
                .setRdUrl()
                .addParam("collectId", bean.getId())
                .asClass(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(aBoolean -> {
                    // true opens the file through MainActivity.openFile tagged "COLLECT_MODULE";
                    // false shows a deleted-data toast.
                    if (aBoolean) {
                        ((MainActivity) getActivity()).openFile(bean, "COLLECT_MODULE");
                    } else {
                        ToastUtils.showShort("数据已被删除，无法查看");
                    }
                }, new HomeListCollectSourceCheckErrorHandler());
    }


    /* 获取分享给我的文件的详细信息 **/
    private void getFileShareDetail(ShareDocumentBean data) {
        // Fetches the share status. active 1 continues to a folder view or a file preview. Every
        // other value posts "refresh_home_list_tag" and shows a toast: 0 means cancelled, 2 means
        // expired, and any other value means the share is no longer valid.
        BaseRequest.post("/pdm-personal-space/personal/share/detail")
                .setRdUrl()
                .addParam("shareId", data.getShareId())
                .asClass(FileShareDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Dismisses the dialog that was opened on click, whichever branch the response
                    // takes.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    if (bean.getActive() == 1) {
                        //进入文件列表
                        if (data.isFolder()) {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            // The folder screen receives a fresh DTO carrying only shareId,
                            // bomFlag and fileCode, plus "RECEIVED" as data_type.
                            FileShareBean.OriginalPersonalShareDto dto = new FileShareBean.OriginalPersonalShareDto();
                            dto.setShareId(data.getShareId());
                            dto.setBomFlag(data.getBomFlag());
                            dto.setFileCode(data.getFileCode());
                            //进入
                            Intent intent = new Intent(mActivity, FolderShareDetailActivity.class);
                            intent.putExtra("data_bean", dto);
                            intent.putExtra("data_type", "RECEIVED");
                            ActivityUtils.startActivity(intent);
                        } else {
                            //文件直接预览/编辑
                            postPreviewShareDocById(data);
                        }
                    } else {
                        // Posting "refresh_home_list_tag" reaches refreshListView, which reloads
                        // the list through autoRefresh.
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        if (bean.getActive() == 0) {
                            ToastUtils.showShort("分享已取消，无法进行预览或编辑");
                        } else if (bean.getActive() == 2) {
                            ToastUtils.showShort("分享已过期，无法进行预览或编辑");
                        } else {
                            ToastUtils.showShort("分享已失效，无法进行预览或编辑");
                        }
                    }
                }, new HomeListFileShareDetailErrorHandler());
    }

    /*获取预览文档详情**/
    private void getCommentByTargetId(DocumentBean data) {
        // For PRODUCT or PART items, it looks up the comment on the model-file attribute and
        // passes it as the preview title. Other item types go straight to postPreviewDocById with
        // an empty comment. onCommentByTargetIdError below also falls back to an empty comment.
        mLoadingDialog.show();
        if (data.getItemType().equals("PRODUCT") || data.getItemType().equals("PART")) {
            //获取name是模型文件的那个id
            List<AttObjInfoList> itemList = data.getDetailViewRes().getAttObjInfoList();
            // Stays 0 when no attribute is named "模型文件", so the request is then sent with targetId
            // 0.
            long targetId = 0;
            for (int i = 0; i < itemList.size(); i++) {
                AttrSimpleData simpleData = itemList.get(i).getAttrSimpleData();
                if (simpleData.getName().equals("模型文件")) {
                    targetId = simpleData.getId();
                    break;
                }
            }

            BaseRequest.post("/pdm-workspace/productSpace/management/comment/getCommentByTargetId")
                    .setRdUrl()
                    .addParam("targetId", targetId)
                    .addParam("itemId", data.getItemId())
                    .addParam("type", "MODEL_ATTR")
                    .addParam("meetingExt", false)
                    .asClass(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(s -> postPreviewDocById(data, s), new HomeListDocCommentErrorHandler(this, data));
        } else {
            postPreviewDocById(data, "");//没有文件直接不获取默认从数据中获取
        }
    }

    /*根据itemId获取预览的详情**/
    private void postPreviewDocById(DocumentBean data, String comment) {
        // Picks the attribute named "模型文件" for PRODUCT or PART, or "文件" otherwise. It takes the
        // displayValue as the file number and fileName as the path, and both stay empty strings
        // when nothing matches.
        List<AttObjInfoList> itemList = data.getDetailViewRes().getAttObjInfoList();
        String sourceFileNo = "";
        String sourceFilePath = "";
        if (data.getItemType().equals("PRODUCT") || data.getItemType().equals("PART")) {
            //获取name是模型文件的那个displayValue
            for (int i = 0; i < itemList.size(); i++) {
                AttrSimpleData simpleData = itemList.get(i).getAttrSimpleData();
                if (simpleData.getName().equals("模型文件")) {
                    sourceFileNo = simpleData.getDisplayValue();
                    sourceFilePath = simpleData.getFileName();
                    break;
                }
            }
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                AttrSimpleData simpleData = itemList.get(i).getAttrSimpleData();
                if (simpleData.getName().equals("文件")) {
                    sourceFileNo = simpleData.getDisplayValue();
                    sourceFilePath = simpleData.getFileName();
                    break;
                }
            }
        }
        // Argument order is (channelType, sourceFileNo, fileName, itemId, sourceFilePath,
        // fileRoot, title). Here fileName and fileRoot are empty, and the comment fills the title
        // slot.
        getPreviewDetailById("PDM_WORKSPACE", sourceFileNo, "", data.getItemId(), sourceFilePath, "", comment);
    }

    private void postPreviewShareDocById(ShareDocumentBean data) {
        // A PERSONAL share is previewed directly from the bean: contentId is the file number,
        // shareFileCode the file name, cid the title and name the path, on channel
        // "PDM_SHARE_SPACE".
        if (type.equals("PERSONAL")) {
            //个人直接根据data数据进行预览
            String sourceFileNo = data.getContentId();
            String fileName = data.getShareFileCode();
            String title = data.getCid();
            String sourceFilePath = data.getName();
            String fileRoot = "";
            long itemId = data.getItemId();

            getPreviewDetailById("PDM_SHARE_SPACE", sourceFileNo, fileName, itemId, sourceFilePath, fileRoot, title);
        } else {
            long targetId = 0;
            String sourceFileNo = "";
            // Product shares of type PRODUCT or PART look up the model-file comment with shareExt
            // true before previewing. Other types use the "文件" attribute value and cid as the
            // title.
            if (data.getItemType().equals("PRODUCT") || data.getItemType().equals("PART")) {
                //模型文件的value和id
                for (int i = 0; i < data.getAttrData().size(); i++) {
                    // Each attrData element is cast to AttrSimpleData, so the list must hold only
                    // that type.
                    AttrSimpleData simpleData = (AttrSimpleData) data.getAttrData().get(i);
                    if (simpleData.getName().equals("模型文件")) {
                        sourceFileNo = simpleData.getValue();
                        targetId = simpleData.getId();
                        break;
                    }
                }

                // The loop reassigns sourceFileNo, so it is copied into an effectively final local
                // that the lambda can capture.
                String fileNo = sourceFileNo;
                BaseRequest.post("/pdm-workspace/productSpace/management/comment/getCommentByTargetId")
                        .setRdUrl()
                        .addParam("targetId", targetId)
                        .addParam("itemId", data.getItemId())
                        .addParam("type", "MODEL_ATTR")
                        .addParam("shareExt", true)
                        .asClass(String.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                        })
                        .subscribe(s -> getPreviewDetailById("PDM_WORKSPACE", fileNo, "", data.getItemId(), data.getName(), "", s),
                                new HomeListShareDocCommentErrorHandler(this, sourceFileNo, data));
            } else {
                //直接获取文件的信息
                for (int i = 0; i < data.getAttrData().size(); i++) {
                    AttrSimpleData simpleData = (AttrSimpleData) data.getAttrData().get(i);
                    if (simpleData.getName().equals("文件")) {
                        sourceFileNo = simpleData.getValue();
                        break;
                    }
                }
                getPreviewDetailById("PDM_WORKSPACE", sourceFileNo, "", data.getItemId(), data.getName(), "", data.getCid());
            }
        }
    }

    private void postDetailView(ProductSpaceBean data) {
        // Shown here and dismissed in doFinally, because this chain ends by handing off to
        // MainActivity.getPreviewDetail.
        mLoadingDialog.show();
        // Asks for the product item's view detail, using itemEdition as itemVersion, with jobExt
        // true and optionType "VIEW".
        BaseRequest.postJson("/pdm-workspace/productSpace/business/detailView")
                .setRdUrl()
                .addParam("itemId", data.getItemId())
                .addParam("itemVersion", data.getItemEdition())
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
                    List<AttObjInfoList> itemList = detailBean.getAttObjInfoList();
                    String sourceFileNo = "";
                    String sourceFilePath = "";
                    // With an empty itemType, no attribute is searched, and the file number and
                    // path go to MainActivity as empty strings.
                    if (!EmptyUtil.isEmpty(detailBean.getItemType())) {
                        if (detailBean.getItemType().equals("PRODUCT") || detailBean.getItemType().equals("PART")) {
                            //获取name是模型文件的那个displayValue
                            for (int i = 0; i < itemList.size(); i++) {
                                AttrSimpleData simpleData = itemList.get(i).getAttrSimpleData();
                                if (simpleData.getName().equals("模型文件")) {
                                    sourceFileNo = simpleData.getDisplayValue();
                                    sourceFilePath = simpleData.getFileName();
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < itemList.size(); i++) {
                                AttrSimpleData simpleData = itemList.get(i).getAttrSimpleData();
                                if (simpleData.getName().equals("文件")) {
                                    sourceFileNo = simpleData.getDisplayValue();
                                    sourceFilePath = simpleData.getFileName();
                                    break;
                                }
                            }
                        }
                    }

                    ((MainActivity) getActivity()).getPreviewDetail("PDM_WORKSPACE", sourceFilePath, sourceFileNo, "", "", "", detailBean.getItemId(), data);
                }, new HomeListDetailViewErrorHandler());
    }


    /**
     * Final step of every preview chain. It asks for preview info, then builds the URL. A "prt"
     * type gets a formatted H5 SView URL; anything else uses previewUrl, forced into inline mode.
     * The result opens in WebViewUtils.gotoWebViewPreview.
     */
    private void getPreviewDetailById(String channelType, String sourceFileNo, String fileName, long itemId, String sourceFilePath, String fileRoot, String title) {
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
                .setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", channelType)
                .addParam("itemId", itemId)
                .addParam("sourceFilePath", fileName)
                .addParam("fileRoot", fileRoot)
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Dismisses the dialog opened at the start of the chain, after both success
                    // and error.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    String url = "";
                    // The emptiness check runs before equals, so a null types value takes the
                    // previewUrl branch instead of throwing.
                    if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
                        // The file name is encoded with EncodeUtil.encodeFilePath before it is
                        // placed into the formatted URL.
                        String EncodeFileNo = EncodeUtil.encodeFilePath(fileName);
                        url = String.format(
                                Api.H5_SVIEW_URL,
                                sourceFileNo,
                                channelType,
                                BaseApplication.getInstance().accesstoken,
                                itemId != 0L?itemId + "" : "",
                                EncodeFileNo,
                                fileRoot,//fileRoot
                                title,//title
                                "MODEL_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(),
                                true);
                    } else {
                        url = bean.getPreviewUrl();
                        // For example, ".../view?id=5" becomes ".../view?id=5&inline=true". A URL
                        // that already contains the flag, or an empty one, is left as it is.
                        if(!EmptyUtil.isEmpty(url) && !url.contains("&inline=true")){
                            url = url + "&inline=true";
                        }
                    }
                    WebViewUtils.gotoWebViewPreview(mActivity, sourceFilePath, url, bean.getTypes());
                }, new HomeListErrorHandler());
    }

    /**
     * autoRefresh fires the onRefresh listener, which resets pageNum to 1 and sends the current
     * tab's request again.
     */
    @Subscriber(tag = "refresh_home_fragment_tag")
    private void refreshView(EventBusBean eventBusBean) {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Handles the event that getFileShareDetail posts for an inactive share, reloading the list
     * the same way.
     */
    @Subscriber(tag = "refresh_home_list_tag")
    private void refreshListView(EventBusBean eventBusBean) {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Left empty; item clicks are handled by the adapter listeners.
     */
    @Override
    public void onClick(View view) {
    }

    // 请求失败时由各错误回调调用
    public static void onRecentDocListError(HomeListFragment fragment, ErrorInfo info) {
        // postRecentDocList has no doFinally, so both indicators have to be stopped here on
        // failure.
        fragment.binding.refreshLayout.finishRefresh();
        fragment.binding.refreshLayout.finishLoadMore();
    }

    public static void onPreviewDetailError(ErrorInfo info) {
        // Shows the server's error message; the dialog is already dismissed by
        // getPreviewDetailById's doFinally.
        ToastUtils.showShort(info.getErrorMsg());
    }

    public static void onCommentByTargetIdError(HomeListFragment fragment, DocumentBean bean, ErrorInfo info) {
        // Previews with an empty comment, so a failed comment lookup still opens the document.
        fragment.postPreviewDocById(bean, "");
    }

    /**
     * Does nothing. The collect request already restores pageNum in doOnError and stops the
     * indicators in doFinally.
     */
    public static void onMyCollectListError(ErrorInfo info) {
    }

    /**
     * Does nothing. The share request's doOnError and doFinally already restore pageNum and stop
     * the indicators.
     */
    public static void onShareToMySpaceError(ErrorInfo info) {
    }

    public static void onSourceCheckError(ErrorInfo info) {
        // sourceCheck opened no dialog, so showing the toast is all this path does.
        ToastUtils.showShort(info.getErrorMsg());
    }

    public static void onFileShareDetailError(ErrorInfo info) {
        // The dialog is closed by getFileShareDetail's doFinally, so only the message is shown.
        ToastUtils.showShort(info.getErrorMsg());
    }

    /**
     * Does nothing. The request's own doOnError and doFinally restore pageNum and stop the
     * indicators.
     */
    public static void onShareToMeProductSpaceError(ErrorInfo info) {
    }

    public static void onDetailViewError(ErrorInfo info) {
        // postDetailView's doFinally already closes the dialog, so only the message is shown here.
        ToastUtils.showShort(info.getErrorMsg());
    }

    public static void onCheckSourceError(HomeListFragment fragment, ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
        // checkSource has an empty doFinally, so the dialog opened on click would stay up without
        // this dismissal.
        if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
            fragment.mLoadingDialog.dismiss();
        }
    }

    public static void onCheckShareMeProductError(HomeListFragment fragment, ErrorInfo info) {
        // checkShareMeProduct has no doFinally, so the dialog opened on click is closed here
        // before the toast.
        if (fragment.mLoadingDialog != null && fragment.mLoadingDialog.isShowing()) {
            fragment.mLoadingDialog.dismiss();
        }
        ToastUtils.showShort(info.getErrorMsg());
    }

    public static void onPreviewShareDocError(HomeListFragment fragment, String sourceFileNo, ShareDocumentBean bean, ErrorInfo info) {
        // Fallback for a failed share comment lookup: previews the product share with the same
        // values and an empty title.
        fragment.getPreviewDetailById("PDM_WORKSPACE", sourceFileNo, "", bean.getItemId(), bean.getName(), "", "");
    }

    /**
     * Does nothing. The personal file request's doOnError and doFinally already restore pageNum
     * and stop the indicators.
     */
    public static void onRecentPersonalFileListError(ErrorInfo info) {
    }
}
