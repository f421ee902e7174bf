/*
 * Shows the contents of one folder as a paged, pull-to-refresh list, with a breadcrumb row built
 * from the folder's slash-separated code. Tapping a subfolder makes it the current folder
 * (mFileBean), records it in fileBeanArrayList, and refreshAllData rebuilds the crumbs and reloads
 * page 1 through sendRequest; tapping a crumb walks back by matching a rebuilt code against that
 * list. Tapping a file chains openFile and getPreviewById, then opens a web preview. The sort
 * popup, share dialogs and event bus subscribers mostly end in autoRefresh, which reaches
 * sendRequest with the shared pageNum and curSortBean.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.SortBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.CrumbsAdapter;
import com.calrevia.crderd.app.ui.adapter.FileListAdapter;
import com.calrevia.crderd.app.ui.adapter.FileSortAdapter;
import com.calrevia.crderd.app.ui.dialog.FileShareDialog;
import com.calrevia.crderd.app.ui.dialog.UploadFileDialog;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityFolderBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import request.BaseRequest;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FolderActivity extends BaseActivity {


    /**
     * Holds the current folder's children; page 1 responses replace its items and later pages
     * append to them.
     */
    private FileListAdapter mAdapter;

    private CrumbsAdapter crumbsAdapter;

    /**
     * One-based page for the file-list request: load-more raises it, refresh or folder change
     * resets it to 1, and a failed request above page 1 steps it back.
     */
    private int pageNum = 1;
    private PopupWindowUtils popupWindowUtils;
    /**
     * The folder being shown; its code drives the list request, the crumbs and the search scope,
     * and it is replaced when navigating.
     */
    private FileBean mFileBean;
    /**
     * Active sort option whose sortName and sortType go with every list request; it starts as the
     * updateTime entry with sortType 1.
     */
    private SortBean curSortBean;
    private ArrayList<SortBean> sortBeans;
    /**
     * Last share dialog shown, kept so its own callback and the close_popup_tag subscriber can
     * dismiss it.
     */
    private FileShareDialog mShareDialog;

    /**
     * Folders visited in this activity, starting with the one passed in; crumb taps look up their
     * target here by code.
     */
    private ArrayList<FileBean> fileBeanArrayList = new ArrayList<>();

    private ActivityFolderBinding binding;


    @Override
    public View getContentView() {
        binding = ActivityFolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData( @Nullable Bundle savedInstanceState) {
        // The starting folder comes from the intent under "data_bean"; the code below dereferences
        // it, so it must be present.
        mFileBean = (FileBean) getIntent().getSerializableExtra("data_bean");

        // Seed the visited list so crumb navigation can return to the starting folder.
        fileBeanArrayList.add(mFileBean);


        binding.ivSearch.setOnClickListener(this);
        binding.tvSort.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);

        binding.toolbarTitle.setText(mFileBean.getName());
        // initSortData must run before sendRequest and before the tvSort label is set, since both
        // read curSortBean.
        initSortData();

        initTopAdapter();

        initFileAdapter();

        // The loading dialog is dismissed in sendRequest's doFinally, whether the request succeeds
        // or fails.
        mLoadingDialog.show();
        sendRequest();

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ask for the next page; if the request fails, its doOnError undoes this increment
                // so the next load-more retries the same page.
                pageNum++;
              sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart at page 1 so the response replaces the list instead of appending.
                pageNum = 1;
      sendRequest();
            }
        });
        binding.tvSort.setText(curSortBean.getName());
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                showFileShareDialog();
                break;
            case R.id.iv_add:


                new UploadFileDialog(mFileBean, labelBean -> {

                }).show(mActivity.getSupportFragmentManager(),"0");


                break;
            case R.id.iv_search:


                // Search is scoped to the current folder by passing its code as "data_code".
                Intent intent = new Intent(this, SearchFileActivity.class);
                intent.putExtra("data_code", mFileBean.getCode());
                ActivityUtils.startActivity(intent);

                break;
            case R.id.tv_sort:
                showFileSortPop();
                break;
        }
    }

    private void initSortData() {
        sortBeans = new ArrayList<>();
        // Three options are offered; only the updateTime entry starts selected, with sortType 1,
        // while the others start at 0.
        sortBeans.add(new SortBean("按名称", "name",0, false));
        curSortBean = new SortBean("按更新时间", "updateTime", 1,true);

        sortBeans.add(curSortBean);
        sortBeans.add(new SortBean("按创建时间", "createTime",0 ,false));
    }

    private void initFileAdapter() {
        mAdapter = new FileListAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // requireNonNull fails fast if the divider drawable cannot be loaded instead of passing
        // null to setDrawable.
        Drawable horizontalDivider = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0_padding_15dp);
        Objects.requireNonNull(horizontalDivider);
        dividerItemDecoration.setDrawable(horizontalDivider);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils rejects rapid repeated clicks on the same view, so one tap opens
                // one folder or file.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                FileBean bean = mAdapter.getItem(position);
                // Folders are opened in place in this activity by swapping mFileBean and
                // reloading, rather than starting a new screen.
                if (bean.isFolder()) {
                    mFileBean = mAdapter.getItem(position);

                    // Skips re-adding a folder already visited, so the list grows only with new
                    // folders.
                    if (!fileBeanArrayList.contains(mFileBean)){
                        fileBeanArrayList.add(mFileBean);
                    }
                    refreshAllData();

                } else {
                    openFile(bean);
                }
            }
        });

        // The per-row more button opens a share dialog for that row's item and handles its result
        // types.
        mAdapter.addOnItemChildClickListener(R.id.iv_more, new BaseQuickAdapter.OnItemChildClickListener<FileBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                FileBean bean = mAdapter.getItem(position);
                mShareDialog = new FileShareDialog(bean, new FileShareDialog.SendBackListener() {
                    @Override
                    public void sendBack(String type) {


                        // Dismiss first, then act on the result type: "refresh" reloads the list,
                        // "delete" drops the row, "update" toggles its collected flag.
                        mShareDialog.dismissAllowingStateLoss();
                        switch (type) {
                            case "refresh":
                                binding.refreshLayout.autoRefresh();
                                break;
                            case "delete":
                                // Posted on the same tag that refreshListView subscribes to, after
                                // which the row at the clicked position is removed locally.
                                EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                                mAdapter.removeAt(position);
                                break;
                            case "update":
                                // The collected state is flipped locally and only that row is
                                // redrawn, without a reload.
                                bean.setHasBeCollect(!bean.isHasBeCollect());
                                mAdapter.notifyItemChanged(position);
                                break;
                        }
                    }
                });
                mShareDialog.show(mActivity.getSupportFragmentManager(), "0");
            }
        });

        // Enables the state view so the empty layout set in sendRequest appears when the list has
        // no items.
        mAdapter.setStateViewEnable(true);
    }

    private void refreshAllData() {
        // Crumbs come from splitting the code, e.g. "a/b/c" gives [a, b, c], and the row scrolls
        // to the last crumb, index size - 1.
        List<String> list = getCrumbsData(mFileBean.getCode());
        crumbsAdapter.submitList(list);
        binding.topRv.smoothScrollToPosition(list.size() - 1);
        binding.toolbarTitle.setText(mFileBean.getName());
        mLoadingDialog.show();
        // Reset to page 1 so the new folder's response replaces the old folder's items.
        pageNum = 1;
        sendRequest();
    }

    private void initTopAdapter() {
        crumbsAdapter = new CrumbsAdapter();
        binding.topRv.setAdapter(crumbsAdapter);
        crumbsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<String, ?> adapter, @NonNull View view, int position) {
                // The last crumb is the folder already shown, so tapping it does nothing.
                if (position == crumbsAdapter.getItemCount() - 1) {
                    return;
                }
                refreshCrumbsAndDataByPosition(position);
            }
        });
        List<String> list = getCrumbsData(mFileBean.getCode());
        crumbsAdapter.submitList(list);
    }

    private void refreshCrumbsAndDataByPosition(int position) {
        List<String> list = crumbsAdapter.getItems();
        // Rebuilds the code of the tapped crumb with a trailing slash: crumbs [a, b, c] and
        // position 1 give "a/b/". If no visited folder has exactly that code, mFileBean stays
        // unchanged and the current folder is reloaded.
        StringBuilder sendCodeStr = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            if (i <= position) {
                sendCodeStr.append(list.get(i)).append("/");
            }
        }
        // If several visited folders share that code, the last one in the list wins.
        for (int k = 0; k < fileBeanArrayList.size(); k++) {
            if (fileBeanArrayList.get(k).getCode().equals(sendCodeStr.toString())) {
                mFileBean = fileBeanArrayList.get(k);
            }
        }
        refreshAllData();
    }

    private List<String> getCrumbsData(String code) {
        // String.split drops trailing empty strings, so "a/b/" gives [a, b], but a leading slash
        // yields an empty first crumb.
        String[] strings = code.split("/");
        return ArrayUtils.asList(strings);
    }

    private void showFileShareDialog() {
        mShareDialog = new FileShareDialog(mFileBean, new FileShareDialog.SendBackListener() {
            @Override
            public void sendBack(String type) {
                // Handles share-dialog results for the current folder itself rather than for a
                // row.
                mShareDialog.dismissAllowingStateLoss();
                switch (type) {
                    case "refresh":
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        if (!EmptyUtil.isEmpty(mFileBean)) {
                            // Marks the folder as not shared, the counterpart of updateShared,
                            // which sets the state to 1.
                            mFileBean.setShared_state(0);
                        }
                        break;
                    case "delete":
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        // After deleting the current folder, move to its parent crumb, the
                        // second-to-last; with three crumbs that is position 1. At a single crumb
                        // the activity closes.
                        if (crumbsAdapter.getItemCount() > 1) {
                            refreshCrumbsAndDataByPosition(crumbsAdapter.getItemCount() - 2);
                        } else {
                            finish();
                        }
                        break;
                    case "update":
                        if (!EmptyUtil.isEmpty(mFileBean)) {
                            mFileBean.setHasBeCollect(!mFileBean.isHasBeCollect());
                        }
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        break;
                }
            }
        });
        mShareDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    private void showFileSortPop() {
        // Dismiss any open sort popup first so only one is showing.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_file_sort);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        FileSortAdapter sortAdapter = new FileSortAdapter();
                        recyclerView.setAdapter(sortAdapter);
                        // The popup adapter gets the same sortBeans list, so selection and
                        // sort-type changes below mutate the items it shows.
                        sortAdapter.submitList(sortBeans);
                        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SortBean>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<SortBean, ?> adapter, @NonNull View view, int position) {
                                // Clear every selection and then select the tapped option. Its
                                // sortType flips between 1 and 0 on each tap, so re-tapping the
                                // active option reverses the direction; e.g. updateTime starts at
                                // 1 and the first tap makes it 0.
                                for (int i = 0; i < sortBeans.size(); i++) {
                                    sortBeans.get(i).setSelect(false);
                                }
                                SortBean bean = sortBeans.get(position);
                                bean.setSelect(true);
                                bean.setSortType(bean.getSortType() == 1 ? 0 : 1);
                                curSortBean = bean;

                                binding.tvSort.setText(curSortBean.getName());
                                // autoRefresh reaches onRefresh, which resets to page 1 and sends
                                // the new curSortBean.
                                binding.refreshLayout.autoRefresh();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }


    /**
     * Another component reports that sharing succeeded, so the current folder's shared state is
     * set to 1.
     */
    @Subscriber(tag = "shared")
    private void updateShared(EventBusBean eventBusBean) {
        if (!EmptyUtil.isEmpty(mFileBean)) {
            mFileBean.setShared_state(1);
        }
    }

    /**
     * Lets other components close whichever share dialog is open.
     */
    @Subscriber(tag = "close_popup_tag")
    private void closePopup(EventBusBean eventBusBean) {
        if (mShareDialog != null) {
            mShareDialog.dismissAllowingStateLoss();
        }
    }



    public void openFile(FileBean bean) {
        // openFile's doFinally is empty, so on success the dialog is dismissed in getPreviewById's
        // doFinally; onOpenFileError is the static helper that dismisses it for a given activity.
        mLoadingDialog.show();
        // First step: fetch model info by the row's cid and code, then pass the result together
        // with the tapped row to getPreviewById.
        BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2")
                .setRdUrl()
                .addParam("cid", bean.getCid())
                .addParam("code", bean.getCode())
                .asClass(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(fileBean -> {
                    getPreviewById(fileBean, bean);
                }, new FolderErrorWithActivity(this));
    }

  private void getPreviewById(FileBean fileBean, FileBean folderBean) {
        // sourceFileNo comes from the fetched model info, while the path, name and cid come from
        // the tapped row passed in as folderBean.
        String sourceFileNo = fileBean.getCode();
        String sourceFilePath = folderBean.getCode();
        String fileBeanName = folderBean.getName();
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
                .setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", "PDM_PERSONAL_SPACE")
                .addParam("itemId", "")
                .addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false)
                .addParam("fileRoot", "")
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(calendarData -> {
                    String url;
                    // For type "prt", the URL is built from the H5_SVIEW_URL template with the
                    // encoded path, access token, cid and member name. Other types use the
                    // server's previewUrl with "&inline=true" appended once, and an empty URL is
                    // passed on unchanged.
                    if (!EmptyUtil.isEmpty(calendarData.getTypes())&&(calendarData.getTypes().equals("prt"))) {
                        String sourceEncodeFilePath = EncodeUtil.encodeFilePath(sourceFilePath);

                        url = String.format(Api.H5_SVIEW_URL, sourceFileNo, "PDM_PERSONAL_SPACE", BaseApplication.getInstance().accesstoken
                                ,""
                                , sourceEncodeFilePath
                                , "", folderBean.getCid(),"OTHER_FILE",UserUtils.getInstance().getUser().getSviewCompanyMemberName(),true);

                    } else {
                       url = calendarData.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(url)) {
                            if (!url.contains("&inline=true")) {
                                url += "&inline=true";
                            }
                        }
                    }
                    WebViewUtils.gotoWebViewPreview(mActivity, fileBeanName, url, calendarData.getTypes(), "FILE_MODULE",folderBean);
                }, new FolderActivityErrorHandler());

    }


    @Subscriber(tag = "refresh_home_list_tag")
    private void refreshListView(EventBusBean eventBusBean) {
        binding.refreshLayout.autoRefresh();
    }

  private void sendRequest() {
        BaseRequest.postJson("/pdm-personal-space/space/file-list")
                .setRdUrl()
                .addParam("code", mFileBean.getCode())
                .addParam("key_word", "")
                .addParam("marker", "")
                .addParam("page", pageNum)
                .addParam("size", 20)
                .addParam("sortName", curSortBean.getSortName())
                .addParam("sortType", curSortBean.getSortType())
                .asPageList(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                })
                .doFinally(() -> {
                    // Both finish calls are made so whichever gesture started the request stops
                    // animating.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(pageDataListPageList -> {
                    // Page 1 replaces the list, which covers the initial load, refresh, sort
                    // change and folder change; later pages append.
                    if (pageNum == 1) {
                        mAdapter.submitList(pageDataListPageList.getDatas());
                    } else {
                        mAdapter.addAll(pageDataListPageList.getDatas());
                    }

                    // Load-more stops once the item count reaches the server total; e.g. with a
                    // total of 45 and 20 per page, the third page brings the count to 45.
                    if (mAdapter.getItemCount() >= pageDataListPageList.getTotal()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The empty layout is set on each response and shows only when the list is
                    // empty, because the state view was enabled.
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);

                    // The sort label is hidden for an empty folder; INVISIBLE keeps its space so
                    // the layout does not shift.
                    if (EmptyUtil.isEmpty(mAdapter.getItems())) {
                        binding.tvSort.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvSort.setVisibility(View.VISIBLE);
                    }
                }, new FolderSimpleErrorListener());
    }
    public static void onSendRequestError(ErrorInfo errorInfo) {
    }

    /**
     * Shows the server's error message as a short toast.
     */
    public static void onPreviewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Static and given the activity so a handler outside the instance can show the message and
     * dismiss that activity's loading dialog.
     */
    public static void onOpenFileError(FolderActivity activity,ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());

        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
            activity.mLoadingDialog.dismiss();
        }
    }

}
