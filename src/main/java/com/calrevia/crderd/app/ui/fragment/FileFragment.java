/*
 * Shows the signed-in user's file list as a paged, sortable list with pull-to-refresh and
 * load-more, and opens search, upload, folder, file and share actions from it. onViewCreated must
 * build the sort options before the adapter and the first request, because sendRequest reads
 * curSortBean. Every reload goes through autoRefresh, which calls onRefresh, resets pageNum to 1
 * and replaces the list. Loading more raises pageNum and appends. The sort popup and the share
 * dialog change shared state (curSortBean, row data) and then trigger that same reload path.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.SortBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.file.FolderActivity;
import com.calrevia.crderd.app.ui.activity.file.SearchFileActivity;
import com.calrevia.crderd.app.ui.adapter.FileListAdapter;
import com.calrevia.crderd.app.ui.adapter.FileSortAdapter;
import com.calrevia.crderd.app.ui.dialog.FileShareDialog;
import com.calrevia.crderd.app.ui.dialog.UploadFileDialog;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.databinding.FragmentFileBinding;
import com.calrevia.sdk.net.ErrorInfo;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @description 首页文件
 */
public class FileFragment extends BaseFragment {
    private FragmentFileBinding binding;
    private FileShareDialog mShareDialog;
    /**
     * One-based page index; 1 means the next response replaces the list rather than appending to
     * it.
     */
    private int pageNum = 1;
    private FileListAdapter mAdapter;
    /**
     * Built once in initSortData and shared with every sort popup, so the selection and sort
     * direction persist between openings.
     */
    private ArrayList<SortBean> sortBeans;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Always one of the objects in sortBeans; its sort name and type go into every request.
     */
    private SortBean curSortBean;


    private void initAdapter() {
        mAdapter = new FileListAdapter();
        binding.recyclerView.setAdapter(mAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0_padding_15dp);
        // Throws NullPointerException if the divider drawable cannot be resolved, rather than
        // adding a divider with no drawable.
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        binding.recyclerView.addItemDecoration(itemDecoration);

        //条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> baseAdapter, @NonNull View view, int i) {
                // Drops rapid repeated taps on the same row so a destination is not opened twice.
                if (!DebouncingUtils.isValid(view)) return;
                FileBean item = mAdapter.getItem(i);
                if (item.isFolder()) {//是文件夹则进入文件夹
                    Intent intent = new Intent(mActivity, FolderActivity.class);
                    intent.putExtra("data_bean", item);
                    ActivityUtils.startActivity(intent);
                } else {
                    ((MainActivity) getActivity()).openFile(item, "FILE_MODULE");
                }
            }
        });
        //更多点击事件
        mAdapter.addOnItemChildClickListener(R.id.iv_more, new BaseQuickAdapter.OnItemChildClickListener<FileBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<FileBean, ?> baseAdapter, @NonNull View view, int i) {
                if (!DebouncingUtils.isValid(view)) return;
                FileBean item = mAdapter.getItem(i);
                // The position i and item are captured when the dialog opens, so the callbacks
                // below act on that row.
                mShareDialog = new FileShareDialog(item, new FileShareDialog.SendBackListener() {
                    @Override
                    public void sendBack(String type) {
                        // Dismisses with state loss allowed so the callback still works if the
                        // activity state has already been saved.
                        mShareDialog.dismissAllowingStateLoss();
                        switch (type) {
                            case "refresh":
                                binding.refreshLayout.autoRefresh();
                                break;
                            case "update": //更新(收藏、取消收藏)
                                // Flips the collected flag locally and rebinds only this row
                                // instead of reloading the whole list.
                                item.setHasBeCollect(!item.isHasBeCollect());
                                mAdapter.notifyItemChanged(i);
                                break;
                            case "delete":  //删除文件
                                mAdapter.removeAt(i);
                                // This fragment also subscribes to this tag (refreshListView), so
                                // a delete removes the row at once and then triggers a full reload
                                // from page 1.
                                EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                                break;
                        }
                    }
                });
                mShareDialog.show(getActivity().getSupportFragmentManager(), "0");
            }
        });

        // The empty-state layout itself is only assigned in sendRequest after a successful
        // response.
        mAdapter.setStateViewEnable(true);
    }

    private void initSortData() {
        sortBeans = new ArrayList<>();
        sortBeans.add(new SortBean("按名称", "name", 0, false));
        // Sorting by update time with type 1 is the starting choice, and it is the only entry
        // marked selected.
        curSortBean = new SortBean("按更新时间", "updateTime", 1, true);
        sortBeans.add(curSortBean);
        sortBeans.add(new SortBean("按创建时间", "createTime", 0, false));
    }

    public FileFragment() {
    }

    public static FileFragment newInstance() {
        FileFragment fragment = new FileFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            ActivityUtils.startActivity(SearchFileActivity.class);
        } else if (id == R.id.tv_sort) {
            showFileSortPop();
        } else if (id == R.id.iv_add) {
            // The label returned by the upload dialog is ignored here.
            UploadFileDialog dialog = new UploadFileDialog(new FileBean(), new UploadFileDialog.SendBackListener() {
                @Override
                public void sendBack(LabelBean labelBean) {

                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "0");
        }
    }

    private void showFileSortPop() {
        // Closes a popup that is still showing before a new one replaces the reference, so no
        // earlier window is left open.
        if (popupWindowUtils != null && popupWindowUtils.isShowing())
            popupWindowUtils.dismiss();

        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_file_sort);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View v) {
                        RecyclerView mRecyclerView = v.findViewById(R.id.recyclerView);
                        FileSortAdapter sortAdapter = new FileSortAdapter();
                        mRecyclerView.setAdapter(sortAdapter);
                        sortAdapter.submitList(sortBeans);
                        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<SortBean>() {
                            @Override
                            public void onClick(@NonNull BaseQuickAdapter<SortBean, ?> baseAdapter, @NonNull View view, int i) {
                                // Clears every selection first so exactly one option ends up
                                // selected.
                                for (int j = 0; j < sortBeans.size(); j++) {
                                    sortBeans.get(j).setSelect(false);
                                }
                                SortBean sortBean = sortBeans.get(i);
                                sortBean.setSelect(true);
                                // Any value other than 1 becomes 1, and 1 becomes 0. Tapping the
                                // selected option reverses its direction. Tapping another option
                                // also flips its stored type; for example, "name" starts at 0 and
                                // is sent as 1 on its first tap.
                                sortBean.setSortType(sortBean.getSortType() != 1 ? 1 : 0);
                                curSortBean = sortBean;
                                binding.tvSort.setText(curSortBean.getName());
                                // autoRefresh leads to onRefresh, which resets pageNum to 1 so
                                // results under the new order replace the list.
                                binding.refreshLayout.autoRefresh();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is attached by the fragment manager.
        binding = FragmentFileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvSearch.setOnClickListener(this);
        binding.tvSort.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);

        initSortData();
        initAdapter();
        // Loads page 1 directly, without waiting for the refresh listener below.
        sendRequest();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request. If it fails, doOnError rolls the page back so the
                // next load-more asks for the same page again.
                pageNum++;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                sendRequest();
            }
        });

        // Shows the default sort label; this runs after initSortData has set curSortBean.
        binding.tvSort.setText(curSortBean.getName());
    }

    //重新加载文件列表
    @Subscriber(tag = "refresh_home_list_tag")
    private void refreshListView(EventBusBean bean) {
        // Reloads through onRefresh, so paging restarts at 1.
        binding.refreshLayout.autoRefresh();
    }


    //请求文件列表数据
    private void sendRequest() {
        // Requests 20 items per page, using the current page and the name and type of the selected
        // sort option.
        BaseRequest.postJson("/pdm-personal-space/space/file-list").setRdUrl()
                .addParam("code", "")
                .addParam("key_word", "")
                .addParam("marker", "")
                .addParam("page", pageNum)
                .addParam("size", 20)
                .addParam("sortName", curSortBean.getSortName())
                .addParam("sortType", curSortBean.getSortType())
                .asPageList(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Undoes the load-more increment; page 1 is never lowered. Example: loading
                    // page 3 fails, pageNum returns to 2, and the next load-more requests 3 again.
                    if (pageNum > 1) pageNum--;
                })
                .doFinally(() -> {
                    // Both indicators are stopped on success and on error, since either kind of
                    // request could have started them.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                })
                .subscribe(list -> {
                    // Page 1 replaces the list and later pages append to it.
                    if (pageNum == 1) {
                        mAdapter.submitList(list.getDatas());
                    } else {
                        mAdapter.addAll(list.getDatas());
                    }
                    // Compares the loaded row count with the server total. With 45 items, pages
                    // give 20, then 40, then 45; at 45 the list is marked as having no more data
                    // and load-more stops.
                    if (mAdapter.getItemCount() >= list.getTotal()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                }, new FileErrorHandler());
    }

    /**
     * Returns without any effect; the only rollback on failure is the page decrement in
     * sendRequest.
     */
    static void handleRequestError(ErrorInfo errorInfo) {
        // 请求失败时不做处理
    }

}
