/*
 * Shows a paged list of messages of one business type, fetched from the server 15 at a time into a
 * pull-to-refresh list. onCreate reads the type from the arguments that newInstance set.
 * onViewCreated wires refresh and load-more, builds the adapter, then asks for page one.
 * sendRequest is the only fetch path, and pageNum holds the page it asks for: refresh resets it to
 * 1, load-more raises it, a successful response replaces or appends items, and a failed one undoes
 * the raise. Tapping an item opens a detail dialog whose reply can reload the list or close the
 * activity.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.calrevia.crderd.app.ui.activity.news.NewsActivity;
import com.calrevia.crderd.app.ui.adapter.NewsListAdapter;
import com.calrevia.crderd.app.ui.dialog.MsgDetailDialog;
import com.calrevia.crderd.app.ui.widget.CustomDividerItemDecoration;
import com.calrevia.crderd.databinding.FragmentListBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import java.util.Objects;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class NewsListFragment extends BaseFragment {

    private String type;
    private FragmentListBinding binding;

    /**
     * The type travels in the arguments bundle rather than a constructor, so Android can restore
     * it when it recreates the fragment.
     */
    public static NewsListFragment newInstance(String data_type) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_type", data_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("data_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * This is the 1-based page for the next request. Refresh, load-more and the dialog callback
     * all share it. Example: with pages 1 and 2 shown it is 2, load-more makes it 3, and a failure
     * brings it back to 2 so the next attempt asks for page 3 again.
     */
    private int pageNum = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // The adapter must exist before the first request, because the success and finally
        // callbacks use mAdapter.
        initAdapter();
        sendRequest();
    }

    private NewsListAdapter mAdapter;

    private void initAdapter() {
        mAdapter = new NewsListAdapter(this.type);
        CustomDividerItemDecoration dividerItemDecoration = new CustomDividerItemDecoration(mActivity, 1);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0_padding_15dp)));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<NewsBean, ?> adapter, @NonNull View view, int position) {
                // Repeated taps on the same view within a short window are ignored, so a quick
                // double tap cannot open two dialogs.
                if(DebouncingUtils.isValid(view)){
                    NewsBean itemBean = mAdapter.getItem(position);
                    new MsgDetailDialog(itemBean, new MsgDetailDialog.SendBackListener() {
                        @Override
                        public void sendBack(String txt) {
                            // A "refresh" reply reloads from page 1 and asks the host to update
                            // its receiver count. The host must be a NewsActivity, or the cast
                            // throws. A "close" reply ends the host activity.
                            if(txt.equals("refresh")){
                                pageNum = 1;
                                sendRequest();
                                ((NewsActivity) getActivity()).getMsgReceiverCount();
                            }else if(txt.equals("close")){
                                getActivity().finish();
                            }
                        }
                    }).show(getActivity().getSupportFragmentManager(), "0");
                }
            }
        });
        // With the state view enabled, an empty list shows the layout that doFinally sets after
        // each request.
        mAdapter.setStateViewEnable(true);
    }

    private void sendRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request asks for a count (count true) and 15 items per page, and sends the business
        // type as a JSON string in the query. asPageList parses the reply into a page carrying
        // datas and total.
        BaseRequest.postJson("/pdm-message/msgStation/my/page")
                .setRdUrl()
                .addParam("count", true)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 15)
                .addQuery("query", jsonObject.toString())
                .asPageList(NewsBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> { //请求结束的时候
                    // Both indicators are stopped because the request may come from either
                    // gesture. This block runs after success and after failure.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe((listData) -> { //请求成功
                    // Page 1 comes from a refresh or a reload, so it replaces the list. Later
                    // pages are appended.
                    if(pageNum == 1){
                        mAdapter.submitList(listData.getDatas());
                    } else{
                        mAdapter.addAll(listData.getDatas());
                    }
                    // Load-more stops once a page comes back empty or the shown count reaches the
                    // server total. Example: with total 32, pages 1 to 3 give 15, 30 and 32 items,
                    // and 32 >= 32 stops it.
                    if(EmptyUtil.isEmpty(listData.getDatas()) || mAdapter.getItemCount() >= listData.getTotal()){
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }, (OnError) (ErrorInfo error) -> { //请求失败
                    ToastUtils.showShort(error.getErrorMsg());
                    // Only a raised page is undone, so pageNum never drops below 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                });
    }

    /**
     * An event posted with this tag starts the refresh animation, which calls onRefresh and so
     * reloads from page 1.
     */
    @Subscriber(tag = "refresh_msg_list_tag")
    private void refreshListView(EventBusBean eventBusBean){
        //进行该类的刷新
        binding.refreshLayout.autoRefresh();
    }

    /**
     * No view in this fragment is given this listener, so the method is empty.
     */
    @Override
    public void onClick(View v) {

    }
}
