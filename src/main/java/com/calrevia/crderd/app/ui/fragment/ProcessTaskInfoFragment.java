/*
 * Fills a read-only panel of process task details from the task bean passed in the fragment
 * arguments. Task name, assignees, creation time, approval policy, template and instance name are
 * always set. Activity type 1001 adds a target state row, 1007 and 1015 a share section, and 1005
 * a change form section. Long texts such as the instance description and the change form fields
 * are not shown inline; tapping their look links asks the hosting ProcessTaskActivity to show them
 * in a rich text popup.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.ChangeFormBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.ProcessTaskActivity;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.databinding.FragmentProcessTaskInfoBinding;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ProcessTaskInfoFragment extends BaseFragment {

    private FragmentProcessTaskInfoBinding binding;
    /**
     * Null when no arguments were set, and then initView throws on its first read.
     */
    private ProcessTaskDetailBean taskDetailBean;

    /**
     * Uses the same "data_bean" key that onCreate reads back.
     */
    public static ProcessTaskInfoFragment newInstance(ProcessTaskDetailBean taskDetailBean) {
        ProcessTaskInfoFragment mProcessTaskInfoFragment = new ProcessTaskInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_bean", taskDetailBean);
        mProcessTaskInfoFragment.setArguments(bundle);
        return mProcessTaskInfoFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (ProcessTaskDetailBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProcessTaskInfoBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has inflated the binding, since initView writes into its
        // views.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        binding.tvTaskName.setText(taskDetailBean.getProcessTaskName());
        // Joins member names with "、" and then removes the trailing separator. For example, A and
        // B give "A、B、", which becomes "A、B". An empty list skips the block, so deleteCharAt never
        // runs on an empty builder.
        if (!EmptyUtil.isEmpty(taskDetailBean.getProcessTaskAssignees())) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < taskDetailBean.getProcessTaskAssignees().size(); i++) {
                builder.append(taskDetailBean.getProcessTaskAssignees().get(i).getCompanyMemberName());
                builder.append("、");
            }
            binding.tvApprovingPerson.setText(builder.deleteCharAt(builder.length() - 1));
        }
        binding.tvCreateTime.setText(DateUtil.getYyyyMmDd(taskDetailBean.getProcessInstCreateTime()));
        binding.tvApprovalPolicy.setText(taskDetailBean.getApprovalPolicy());
        binding.tvProcessTemplate.setText("所属流程模板：" + taskDetailBean.getProcessTmplName());
        binding.tvProcessName.setText("流程实例名称：" + taskDetailBean.getProcessInstName());
        // The description row is only made visible here; its text is reached through the look link
        // handled in onClick.
        if (EmptyUtil.isEmpty(taskDetailBean.getProcessInstDesc())) {
            binding.llTaskDesc.setVisibility(View.GONE);
        } else {
            binding.llTaskDesc.setVisibility(View.VISIBLE);
        }
        // Routes the tap to this fragment's own onClick, which tells links apart by view id.
        binding.tvTaskDescLook.setOnClickListener(this);
        // The switch compares strings, so a null type code throws. 1007 and 1015 share one section
        // and differ only in which share period field fills it.
        switch (taskDetailBean.getActivityTypeCode()) {
            case "1001":
                binding.llTargetState.setVisibility(View.VISIBLE);
                binding.tvTargetState.setText(taskDetailBean.getItemTargetStatusName());
                break;
            case "1007":
                initShareView(true);
                break;
            case "1015":
                initShareView(false);
                break;
            case "1005":
                initChangeTaskView(taskDetailBean.getChangeForm());
                break;
            default:
                break;
        }
    }

    /**
     * The change form is captured by the listeners and read when tapped, so each popup shows the
     * form's value at click time.
     */
    private void initChangeTaskView(ChangeFormBean changeFormBean) {
        binding.llChangeTask.setVisibility(View.VISIBLE);
        binding.tvChangeCauseLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProcessTaskActivity) getActivity()).showRichTextPop("变更原因", changeFormBean.getCause());
            }
        });

        binding.tvChangeDescLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProcessTaskActivity) getActivity()).showRichTextPop("变更内容", changeFormBean.getDescription());
            }
        });
        binding.tvChangeInfluenceLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProcessTaskActivity) getActivity()).showRichTextPop("变更影响分析", changeFormBean.getImpactAnalysis());
            }
        });
    }

    /**
     * With isDps true the raw share_period is shown, otherwise share_period_text.
     */
    private void initShareView(boolean isDps) {
        binding.llShareTask.setVisibility(View.VISIBLE);
        if (isDps) {
            binding.tvShareValidity.setText(taskDetailBean.getExtendedData().getShare_period());
        } else {
            binding.tvShareValidity.setText(taskDetailBean.getExtendedData().getShare_period_text());
        }
        binding.tvSharePermission.setText(taskDetailBean.getExtendedData().getShare_auth_text());
        // The share-with label and its value are hidden or shown together, so the label never
        // appears without text.
        if (EmptyUtil.isEmpty(taskDetailBean.getExtendedData().getShare_with())) {
            binding.tvShareWithDesc.setVisibility(View.GONE);
            binding.tvShareWith.setVisibility(View.GONE);
        } else {
            binding.tvShareWithDesc.setVisibility(View.VISIBLE);
            binding.tvShareWith.setVisibility(View.VISIBLE);
            binding.tvShareWith.setText(taskDetailBean.getExtendedData().getShare_with());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the description link is handled; a tap on any other view with this listener does
        // nothing.
        if (v.getId() == R.id.tv_task_desc_look) {
            ((ProcessTaskActivity) getActivity()).showRichTextPop("流程描述", taskDetailBean.getProcessInstDesc());
        }
    }
}
