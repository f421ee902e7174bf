/*
 * Searches one tab's task list by activity name and shows the results page by page. initData reads
 * the tab code from the launching intent and wires up refresh and load-more, the adapter and the
 * search field. goToSearch checks the text and restarts at page 1. sendRequest builds the JSON
 * filter and picks the endpoint by tab. postTaskList posts the request and fills the adapter on
 * the main thread. pageNum is shared state: refresh and search set it to 1, load-more raises it,
 * and a failed request undoes that raise.
 */
package com.calrevia.crderd.app.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.ui.adapter.TaskListAdapter;
import com.calrevia.crderd.databinding.ActivitySearchTaskBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import request.BaseRequest;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Description: 任务搜索界面
 */
public class SearchTaskActivity extends BaseActivity {
    private ActivitySearchTaskBinding binding;
    /**
     * One-based page index sent as pageNum. Page 1 replaces the list, and higher pages are
     * appended to it.
     */
    private int pageNum = 1;
    /**
     * Tab code from the data_type extra. sendRequest compares it with APPOINT and CREATE, so it
     * must be set before any request is sent.
     */
    private String tab;
    private TaskListAdapter mAdapter;

    @Override
    public View getContentView() {
        binding = ActivitySearchTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        tab = getIntent().getStringExtra("data_type");
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the request errors,
                // postTaskList lowers it again, so the next load-more asks for the same page; for
                // example, a failed load of page 2 puts pageNum back to 1.
                pageNum += 1;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                sendRequest();
            }
        });
        initAdapter();

        binding.tvGo.setOnClickListener(this);

        initSearch();
    }

    private void initAdapter(){
        // The adapter gets the same tab code that selects the endpoint.
        mAdapter = new TaskListAdapter(tab);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TaskBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<TaskBean, ?> adapter, @NonNull View view, int position) {
                // Repeated taps on the same view within the debounce interval are dropped, so one
                // tap opens one TaskActivity.
                if (!DebouncingUtils.isValid(view)) return;
                Intent intent = new Intent(mActivity, TaskActivity.class);
                // The clicked item is read from the adapter's current list by position and handed
                // to TaskActivity as the data_bean extra.
                intent.putExtra("data_bean", mAdapter.getItem(position));
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        });
        // Turns on the adapter's state view. Its layout is set to the empty view in postTaskList's
        // doFinally.
        mAdapter.setStateViewEnable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go:
                //搜索
                goToSearch();
                break;
        }
    }

    private void initSearch(){
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Handles both the keyboard's search action and a hardware Enter key. keyEvent can
                // be null for IME actions. The ACTION_DOWN check stops one key press from
                // searching on both down and up.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    //执行搜索的方法
                    goToSearch();
                }
                // Returning false lets the default editor handling run as well.
                return false;
            }
        });
        binding.etSearch.setFocusable(true);
        binding.etSearch.setFocusableInTouchMode(true);
        binding.etSearch.requestFocus();
    }

    private void goToSearch(){
        // Text that is empty after trimming, including whitespace only, shows a centered toast and
        // sends no request.
        if (!EmptyUtil.isEmpty(binding.etSearch.getText().toString().trim())){
            binding.etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(binding.etSearch);
            // A new search always starts again from the first page.
            pageNum = 1;
            sendRequest();
        }else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请输入搜索内容");
        }
    }

    private void sendRequest() {
        // Stays empty unless tab is APPOINT or CREATE.
        String url = "";
        JSONObject jsonObject = new JSONObject();

        try {
            // Only the trimmed search text is filled in. The initiator, assignee, state and
            // overdue filters are sent as empty strings.
            jsonObject.put("activityName", binding.etSearch.getText().toString().trim()); //搜索字段
            jsonObject.put("initiatorUserId", "");//发起人id
            jsonObject.put("assigneeUserId", ""); //处理人id
            jsonObject.put("state", ""); //活动状态
            jsonObject.put("overdue", "");//是否逾期
            if (tab.equals("APPOINT")){
                // Only the APPOINT query carries the pending4Me field.
                jsonObject.put("pending4Me", 0);
            }

        }catch (Exception e){
            // JSONObject.put declares a checked JSONException. A failure here is only printed, and
            // whatever fields were already added are still sent.
            e.printStackTrace();
        }

        if (tab.equals("APPOINT")){
            //指派的任务 - 处理人  指派给我的
            url = "/pdm-activity/activity/pageList4Assignee";
        } else if (tab.equals("CREATE")){
            //我发起的任务  我创建的  创建人
            url = "/pdm-activity/activity/pageList4Initiator";
        }
        postTaskList(url, jsonObject.toString());
    }

    private void postTaskList(String url, String json) {
        BaseRequest.postJson(url)
                .setRdUrl()
                .addParam("pageNum", pageNum) //第几页
                .addParam("pageSize", 20) //每页显示多少条
                .addQuery("query", json)
                .asPageList(TaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Only load-more increments are undone. A failed first page stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                })
                .doFinally(() -> {
                    // Runs after success or error and ends both the refresh and load-more
                    // animations, whichever one started the request.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                }).subscribe(listPageList -> {
            // Page 1 replaces the adapter contents. Later pages append, and an empty later page
            // calls finishLoadMoreWithNoMoreData() instead of adding anything.
            if (pageNum == 1) {
                // An empty first page leaves the list empty, so the empty-view layout set in
                // doFinally is what the user sees.
                mAdapter.submitList(listPageList.getDatas());
            } else {
                if (EmptyUtil.isEmpty(listPageList.getDatas())) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mAdapter.addAll(listPageList.getDatas());
                }
            }
        }, new SearchTaskErrorHandler());
    }

    public static void handleTaskListError(ErrorInfo error) {

    }
}
