/*
 * Lists the assignees of a task passed in arguments, filtered by the task's state. Tapping a file
 * name opens a preview of that assignee's first attachment. onCreate reads the TaskDetailBean and
 * its assignees, and initAdapter builds the adapter from the task's activity type code, then
 * filters and submits the rows. Previews go through the host activity cast to TaskActivity, so
 * this fragment has to sit inside that activity.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.AssigneesBean;
import com.calrevia.crderd.app.data.model.task.AttachmentsBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.ui.adapter.TaskRecordAdapter;
import com.calrevia.crderd.databinding.FragmentListSimpleBinding;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务相关 -- 进展
 */
public class TaskRecordFragment extends BaseFragment {

    private FragmentListSimpleBinding binding;

    /**
     * Unfiltered assignees from the bean; initAdapter builds a filtered copy and leaves this list
     * as it is.
     */
    private List<AssigneesBean> assigneesBeanList;

    private TaskDetailBean taskDetailBean;

    private TaskRecordAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (TaskDetailBean) getArguments().getSerializable("data_bean");
            // When the fragment is created through newInstance, data_bean is always set, so the
            // bean is non-null here.
            assigneesBeanList = taskDetailBean.getAssignees();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListSimpleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAdapter();
    }

    private void initAdapter() {

        mAdapter = new TaskRecordAdapter(taskDetailBean.getActivityTypeCode());
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.addOnItemChildClickListener(R.id.tv_file_name, new BaseQuickAdapter.OnItemChildClickListener<AssigneesBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<AssigneesBean, ?> adapter, @NonNull View view, int position) {
                // Only the first attachment of the tapped row is previewed, even if the row
                // carries several.
                AttachmentsBean attachmentsBean = mAdapter.getItem(position).getAttachments().get(0);
                // Drops rapid repeat taps so one tap opens one preview.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                ((TaskActivity)getActivity()).getPreviewDetailByUrl(attachmentsBean.getFileUrl(),attachmentsBean.getName());

            }
        });

        // New list, so filtering never alters the assignee list stored on the bean.
        List<AssigneesBean> assignBeansList = new ArrayList<>();

        if (!EmptyUtil.isEmpty(assigneesBeanList)){
            for (int i = 0; i < assigneesBeanList.size(); i++) {
                AssigneesBean bean = assigneesBeanList.get(i);
                // States 11 and 12 keep every assignee; any other state keeps only those with
                // execution status 1. Example: state 1 with statuses 1, 2 and 1 gives two rows.
                if (taskDetailBean.getState() == 11 || taskDetailBean.getState() == 12){
                    //已完成 类型显示所有的
                    assignBeansList.add(bean);
                }else if (bean.getExecutionStatus() == 1){
                    //其他类型只要执行中的列表
                    assignBeansList.add(bean);
                }
            }
        }
        // A missing or empty assignee list submits an empty list, so the state view set up just
        // below has something to show over.
        mAdapter.submitList(assignBeansList);
        mAdapter.setStateViewEnable(true);
        mAdapter.setStateViewLayout(getActivity(), R.layout.include_empty_view);
    }

    public static TaskRecordFragment newInstance(TaskDetailBean taskDetailBean) {
        TaskRecordFragment fragment = new TaskRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", taskDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
