/*
 * Shows one paged list of tasks for the tab and status given in the arguments, loading 20 items
 * per page from an endpoint chosen by the tab. onViewCreated wires pull-to-refresh and load-more.
 * Both go through sendRequest, which builds the JSON query, and postTaskList, which sends it. The
 * shared pageNum field decides whether a response replaces or extends the adapter list. Tapping an
 * item opens TaskActivity with that task, and two event-bus tags trigger an automatic refresh.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.ui.adapter.TaskListAdapter;
import com.calrevia.crderd.databinding.FragmentListBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.Subscriber;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * @desc :  任务列表
 */
public class TaskListFragment extends BaseFragment {

    private FragmentListBinding binding;
    private TaskListAdapter mAdapter;

    /**
     * The page number starts at 1. Refresh resets it, load-more advances it before the request, an
     * error rolls it back, and the response handler reads it.
     */
    private int pageNum = 1;
    /**
     * -1 and -2 send an empty state filter. On the APPOINT tab, -2 also asks for tasks pending for
     * the current user.
     */
    private int status;
    /**
     * "APPOINT" or "CREATE" selects the endpoint in sendRequest; the same value is also handed to
     * the adapter.
     */
    private String tab;

    public TaskListFragment() {
    }

    private void initAdapter() {
        mAdapter = new TaskListAdapter(tab);
        binding.recyclerView.setAdapter(mAdapter);
        // The click listener is debounced so that one tap opens one TaskActivity.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TaskBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<TaskBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                Intent intent = new Intent(mActivity, TaskActivity.class);
                // Passes the clicked TaskBean under "data_bean". TaskBean is Serializable, which
                // putSerializable elsewhere requires.
                intent.putExtra("data_bean", mAdapter.getItem(position));
                ActivityUtils.startActivity(intent);
            }
        });
        mAdapter.setStateViewEnable(true);
    }

    public static TaskListFragment newInstance(String tab, int status) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putString("data_flag", tab);
        args.putInt("data_type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab = getArguments().getString("data_flag");
            status = getArguments().getInt("data_type");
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

        // Load-more advances pageNum before requesting; refresh resets it to 1. Either way,
        // sendRequest reads the updated value.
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

        // The adapter must exist before the first request, because the response callback writes
        // into mAdapter.
        initAdapter();
        sendRequest();
    }

    private void sendRequest() {
        String url = "";
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("activityName","");
            jsonObject.addProperty("initiatorUserId","");
            jsonObject.addProperty("assigneeUserId","");
            // Example: APPOINT with status -2 sends state "" and pending4Me 1, while status 2
            // sends state 2 and pending4Me 0. The CREATE tab sends no pending4Me at all.
            if (status == -1 || status == -2) {
                jsonObject.addProperty("state","");
            } else {
                jsonObject.addProperty("state",status);
            }
            jsonObject.addProperty("overdue","");
            if (tab.equals("APPOINT")) {
                if (status == -2) {
                    jsonObject.addProperty("pending4Me",1);
                } else {
                    jsonObject.addProperty("pending4Me",0);
                }
            }
            // Always sorts by CREATE_TIME descending, newest first.
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("column","CREATE_TIME");
            jsonObject2.addProperty("rule","DESC");
            jsonArray.add(jsonObject2);
            jsonObject.add("sorts",jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A tab other than these two leaves url as the empty string.
        if (tab.equals("APPOINT")) {
            url = "/pdm-activity/activity/pageList4Assignee";
        } else if (tab.equals("CREATE")) {
            url = "/pdm-activity/activity/pageList4Initiator";
        }

        postTaskList(url, jsonObject.toString());
    }

    private void postTaskList(String url, String jsonObject) {
        // The page number and the fixed page size of 20 go as params, and the query JSON goes as a
        // string. asPageList parses the response into TaskBean pages, and results are observed on
        // the main thread.
        BaseRequest.postJson(url)
                .setRdUrl()
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addQuery("query", jsonObject)
                .asPageList(TaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Roll back the page advanced by load-more, so the next attempt retries it.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                })
                .doFinally(() -> {
                    // Both finish calls run whichever gesture started the request, on success and
                    // on error alike. The empty-state layout is attached once a response or error
                    // has arrived.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(data -> {
                    // Page 1 replaces the whole list, as after a refresh. A later page appends,
                    // and an empty later page marks the list as having no more data so that
                    // load-more stops.
                    if (pageNum == 1) {
                        mAdapter.submitList(data.getDatas());
                    } else {
                        if (EmptyUtil.isEmpty(data.getDatas())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.addAll(data.getDatas());
                        }
                    }
                }, new TaskListErrorHandler());
    }

    static void ignoreTaskListError(ErrorInfo errorInfo) {
        // Load errors are ignored
    }

    /**
     * autoRefresh triggers the onRefresh listener above, so each of these events resets pageNum to
     * 1 and reloads.
     */
    @Subscriber(tag = "refresh_home_list_tag")
    private void refreshListView(EventBusBean event) {
        binding.refreshLayout.autoRefresh();
    }

    @Subscriber(tag = "refresh_task_data_tag")
    private void refreshTaskDataView(EventBusBean event) {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {

    }
}
