/*
 * Shows the audit-progress records of one activity as a list with per-row popups. The activity id
 * comes in through the arguments under "data_id" and is read in onCreate. Once the view exists,
 * the adapter is built and the records are fetched. The result fills the adapter, and an
 * empty-state layout is set either way. Taps on a row's name, transfer-reason or remark views open
 * a user dialog or a rich-text popup shown by the host ProcessTaskActivity.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.process.AuditOpinionBean;
import com.calrevia.crderd.app.data.model.process.ProcessCommentBean;
import com.calrevia.crderd.app.ui.activity.task.ProcessTaskActivity;
import com.calrevia.crderd.app.ui.adapter.TaskAuditOpinionAdapter;
import com.calrevia.crderd.app.ui.dialog.ProcessAuditOpinionUserDialog;
import com.calrevia.crderd.databinding.FragmentListSimpleBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import request.BaseRequest;

import java.util.List;

/**
 * 任务流程审核进度列表
 */
public class TaskAuditOpinionFragment extends BaseFragment {

    /**
     * Sent as the "activityId" request parameter; it stays 0 when the fragment has no arguments.
     */
    private int activityId;


    /**
     * Kept after onCreateView so initAdapter can reach the recycler view.
     */
    private FragmentListSimpleBinding binding;
    private TaskAuditOpinionAdapter mAdapter;

    public TaskAuditOpinionFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id under "data_id", the same key onCreate reads back, so the id travels in the
     * fragment's arguments rather than a constructor.
     */
    public static TaskAuditOpinionFragment newInstance(int activityId) {
        TaskAuditOpinionFragment fragment = new TaskAuditOpinionFragment();
        Bundle args = new Bundle();
        args.putInt("data_id", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the read is skipped and activityId keeps its default.
        if (getArguments() != null) {
            activityId = getArguments().getInt("data_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentListSimpleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the request, since both the success and finally callbacks
        // use mAdapter.
        initAdapter();
        getProcessRecords();
    }

    private void getProcessRecords() {
        // The response is parsed as a list of AuditOpinionBean and observed on the main thread, so
        // the adapter updates below run on the UI thread.
        BaseRequest.post("/pdm-activity/activity/flow/processRecords")
                .setRdUrl()
                .addParam("activityId", activityId)
                .asList(AuditOpinionBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success and after failure, so the empty layout is
                    // installed in both cases; the adapter shows it when it holds no items.
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(auditOpinionBeans -> {
                    mAdapter.submitList(auditOpinionBeans);
                }, (OnError) TaskAuditOpinionFragment::showError);
    }

    /**
     * Static so it can be passed as a method reference; it shows the error's message as a short
     * toast.
     */
    public static void showError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    private void initAdapter() {
        mAdapter = new TaskAuditOpinionAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        // Lets the adapter display the state view set once the request finishes.
        mAdapter.setStateViewEnable(true);
        mAdapter.addOnItemChildClickListener(R.id.ll_name, new BaseQuickAdapter.OnItemChildClickListener<AuditOpinionBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<AuditOpinionBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                AuditOpinionBean item = mAdapter.getItem(position);
                // A row with no users does nothing on tap.
                if (EmptyUtil.isEmpty(item.getUserDto())) {
                    return;
                }
                // Exactly one user also does nothing, so the dialog opens only for two or more
                // users.
                if (item.getUserDto().size() == 1) {
                    return;
                }
                // The send-back callback has an empty body, so choosing a user in the dialog
                // changes nothing here.
                ProcessAuditOpinionUserDialog dialog = new ProcessAuditOpinionUserDialog(item.getUserDto(), new ProcessAuditOpinionUserDialog.SendBackListener() {
                    @Override
                    public void sendBack(String userName) {

                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), "0");
            }
        });

        mAdapter.addOnItemChildClickListener(R.id.ll_turn_desc, new BaseQuickAdapter.OnItemChildClickListener<AuditOpinionBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<AuditOpinionBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                AuditOpinionBean auditOpinionBean = mAdapter.getItem(position);
                List<ProcessCommentBean> list = auditOpinionBean.getComment();
                // Scans the row's comments in order and shows the transfer content of the first
                // one whose type is "2", titled "转办原因". If none matches, nothing is shown.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTaskCommentType().equals("2")) {
                        ((ProcessTaskActivity) getActivity()).showRichTextPop("转办原因", list.get(i).getTransferContent());
                        break;
                    }
                }

            }
        });

        mAdapter.addOnItemChildClickListener(R.id.tv_remark, new BaseQuickAdapter.OnItemChildClickListener<AuditOpinionBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<AuditOpinionBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                AuditOpinionBean auditOpinionBean = mAdapter.getItem(position);
                List<ProcessCommentBean> list = auditOpinionBean.getComment();
                // Like the transfer handler, but it matches the first comment of type "0" or "1"
                // and shows its comment message, titled "备注".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getTaskCommentType().equals("0") || list.get(i).getTaskCommentType().equals("1")) {
                        ((ProcessTaskActivity) getActivity()).showRichTextPop("备注", list.get(i).getTaskCommentMessage());
                        break;
                    }
                }
            }
        });

    }

    /**
     * Click handler with an empty body; the row taps are handled by the adapter listeners above.
     */
    @Override
    public void onClick(View v) {

    }
}
