/*
 * Shows the read-only details of one task. Two beans arrive through the fragment arguments and are
 * read back in onCreate. Once the view exists, initView pushes them into the view binding.
 * initView fills the fields every task shares, then branches on the activity type code to reveal
 * extra sections through the helpers for creator and assignees, change forms and share details.
 * Long rich-text fields are not shown inline: tapping a "look" label calls showRichTextPop, which
 * keeps the current popup in a field so that it can dismiss it before opening another.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.ChangeFormBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.databinding.FragmentTaskInfoBinding;
import com.calrevia.sdk.utils.EmptyUtil;
import com.zzhoujay.richtext.RichText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @desc : 任务信息
 */
public class TaskInfoFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, so any use of it must come after the view is inflated.
     */
    private FragmentTaskInfoBinding binding;

    /**
     * Supplies the description, dates, attachments, assignees, approval policy, change form and
     * share data shown by the helpers.
     */
    private TaskDetailBean taskDetailBean;
    /**
     * Supplies the task type text, the creator name and the activity type code that the main
     * switch branches on.
     */
    private TaskBean taskBean;
    /**
     * Holds the most recently built popup; showRichTextPop replaces it on each call, and the
     * popup's close icon reads it back.
     */
    private PopupWindowUtils popupWindowUtils;

    public TaskInfoFragment() {
    }

    /**
     * The keys "data_bean" and "data_bean2" must match those read in onCreate; both beans go in
     * through putSerializable, so both types must be Serializable.
     */
    public static TaskInfoFragment newInstance(TaskDetailBean taskDetailBean, TaskBean taskBean) {
        TaskInfoFragment fragment = new TaskInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("data_bean", taskDetailBean);
        args.putSerializable("data_bean2", taskBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the beans back under the same keys and casts them to the types newInstance
            // stored.
            taskDetailBean = (TaskDetailBean) getArguments().getSerializable("data_bean");
            taskBean = (TaskBean) getArguments().getSerializable("data_bean2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the binding and both beans are in place when initView reads
        // them.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {

        binding.tvTaskType.setText(taskBean.getTaskTypeDesc());

        // The description can hold rich text, so it opens in a popup on tap instead of filling the
        // row.
        binding.tvTaskDescLook.setOnClickListener(v->{
            showRichTextPop("任务描述",taskDetailBean.getDescription());
        });

        // Types 1013 and 1014 reveal the start-time row and relabel the finish row as the planned
        // finish. Any other type shows only the estimated finish time under its own label, and the
        // start-time views stay as the layout left them.
        if (taskBean.getActivityTypeCode().equals("1013") || taskDetailBean.getActivityTypeCode().equals("1014")) {
            binding.tvStartTimeDesc.setVisibility(View.VISIBLE);
            binding.tvStartTime.setVisibility(View.VISIBLE);
            binding.tvStartTime.setText(DateUtil.getYyyyMmDd(taskDetailBean.getEstimatedStartTime()));
            binding.tvFinishTimeDesc.setText("计划完成时间");
            binding.tvFinishTime.setText(DateUtil.getYyyyMmDd(taskDetailBean.getEstimatedFinishTime()));
        } else {
            binding.tvFinishTimeDesc.setText("任务预计完成时间");
            binding.tvFinishTime.setText(DateUtil.getYyyyMmDd(taskDetailBean.getEstimatedFinishTime()));
        }

        // The attachment row appears only for type 1004 with a non-empty attachment list. Only the
        // first attachment is named and previewed, even when the list holds more.
        if (!EmptyUtil.isEmpty(taskDetailBean.getAttachments()) && taskDetailBean.getActivityTypeCode().equals("1004")) {
            binding.tvAttachmentsDesc.setVisibility(View.VISIBLE);
            binding.tvAttachments.setVisibility(View.VISIBLE);
            binding.tvAttachments.setOnClickListener(v -> {
                // DebouncingUtils.isValid rejects a repeat click on the same view within its
                // debounce window, so a quick double tap opens one preview.
                if (!DebouncingUtils.isValid(v)) {
                    return;
                }
                // The preview is handled by the host activity; this cast expects the fragment to
                // sit inside TaskActivity.
                TaskActivity activity = (TaskActivity) getActivity();
                activity.getPreviewDetailByUrl(taskDetailBean.getAttachments().get(0).getFileUrl(), taskDetailBean.getAttachments().get(0).getName());
            });
            binding.tvAttachments.setText(taskDetailBean.getAttachments().get(0).getName());
        }

        // Codes not listed, such as 1002 or 1012, add no section beyond the common fields set
        // above.
        switch (taskBean.getActivityTypeCode()) {
            case "1001":
            case "1006":
                binding.tvBizItemStatusDesc.setVisibility(View.VISIBLE);
                binding.tvBizItemStatusText.setVisibility(View.VISIBLE);
                binding.tvBizItemStatusText.setText(taskDetailBean.getBizItemStatusText());
                // Passing false labels the assignees as approvers; 1003 and 1004 pass true to
                // label them as executors.
                initCreateNameView(false);
                break;
            case "1003":
            case "1004":
                initCreateNameView(true);
                break;
            case "1005":
                // Change tasks (1005) fill both change sections from the same change form object.
                ChangeFormBean changeForm = taskDetailBean.getChangeForm();
                initChangeTaskView(changeForm);
                initChangeFormView(changeForm);
                break;
            case "1007":
                // 1007 passes true to show the share link with its copy button; 1015 passes false
                // to show the share permission and recipients instead.
                initShareView(true);
                initCreateNameView(false);
                break;
            case "1008":
            case "1009":
            case "1010":
            case "1011":
            case "1013":
            case "1014":
            case "1016":
                initCreateNameView(false);
                break;
            case "1015":
                initShareView(false);
                initCreateNameView(false);
                break;
        }
    }

    private void initChangeFormView(ChangeFormBean changeForm) {
        binding.llChangeForm.setVisibility(View.VISIBLE);
        // Fills the submitter, approvers, submission date and organization rows of the change-form
        // section.
        binding.tvChangeCreateName.setText("变更单提交者：" + changeForm.getSysCreateUserName());
        if (!EmptyUtil.isEmpty(taskDetailBean.getAssignees())) {
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the names with "、" and then deletes the trailing separator: for names A and B
            // the builder holds "A、B、" and ends as "A、B".
            for (int i = 0; i < taskDetailBean.getAssignees().size(); i++) {
                stringBuilder.append(taskDetailBean.getAssignees().get(i).getCompanyMemberName());
                stringBuilder.append("、");
            }
            binding.tvChangeApprovalName.setText("变更单审批人：" + stringBuilder.deleteCharAt(stringBuilder.length() - 1));
        } else {
            binding.tvChangeApprovalName.setText("变更单审批人：");
        }

        binding.tvChangeTime.setText("变更单提交时间：" + DateUtil.getYyyyMmDd(changeForm.getSysCreateTime()));
        binding.tvBelongOrganization.setText("所属组织空间：" + changeForm.getOrgName());
    }

    /**
     * Unlike initCreateNameView, this shows the approval policy unconditionally. A policy of 60
     * displays as "60%".
     */
    private void initChangeTaskView(ChangeFormBean changeForm) {
        binding.llChangeTask.setVisibility(View.VISIBLE);

        binding.llApprovalPolicy.setVisibility(View.VISIBLE);
        binding.tvApprovalPolicy.setText(taskDetailBean.getApprovalPolicy() + "%");

        // Each listener captures changeForm, so the popup shows that form's cause, description or
        // impact analysis.
        binding.tvChangeCauseLook.setOnClickListener(v -> {
            showRichTextPop("变更原因",changeForm.getCause());
        });

        binding.tvChangeDescLook.setOnClickListener(v -> {
            showRichTextPop("变更说明",changeForm.getDescription());
        });

        binding.tvChangeInfluenceLook.setOnClickListener(v -> {
            showRichTextPop("变更影响分析",changeForm.getImpactAnalysis());
        });
    }

    @SuppressLint("SetTextI18n")
    private void initCreateNameView(boolean isExecutor) {
        binding.llCreateName.setVisibility(View.VISIBLE);
        binding.tvCreateName.setText("创建人：" + taskBean.getCreatorCompanyMemberName());

        if (!EmptyUtil.isEmpty(taskDetailBean.getAssignees())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < taskDetailBean.getAssignees().size(); i++) {
                stringBuilder.append(taskDetailBean.getAssignees().get(i).getCompanyMemberName());
                stringBuilder.append("、");
            }
            if (isExecutor) {
                binding.tvExecutorName.setContent("执行人：" + stringBuilder.deleteCharAt(stringBuilder.length() - 1));
            } else {
                binding.tvExecutorName.setContent("审批人：" + stringBuilder.deleteCharAt(stringBuilder.length() - 1));
                // The approval-policy percentage appears only when there is more than one
                // approver. For example, three approvers with policy 50 show "50%", while a single
                // approver shows no policy row.
                if (taskDetailBean.getAssignees().size() > 1) {
                    binding.llApprovalPolicy.setVisibility(View.VISIBLE);
                    binding.tvApprovalPolicy.setText(taskDetailBean.getApprovalPolicy() + "%");
                }
            }
        } else {
            // With no assignees, only the bare label is shown.
            binding.tvExecutorName.setText(isExecutor ? "执行人：" : "审批人：");
        }
    }

    /**
     * With isMine true, the link and copy button are shown; with false, the permission and
     * recipient rows are shown. Both cases set the validity text.
     */
    private void initShareView(boolean isMine) {
        binding.llShareTask.setVisibility(View.VISIBLE);

        if (isMine) {
            binding.llShareUrl.setVisibility(View.VISIBLE);

            binding.tvShareUrl.setText(taskDetailBean.getExtendedData().getShare_link());
            binding.tvCopyShareUrl.setOnClickListener(v -> {
                // Copies the text currently shown in the link view rather than reading the bean
                // again.
                ClipboardUtils.copyText(binding.tvShareUrl.getText());
                ToastUtils.showShort("已复制到剪贴板");
            });
        } else {
            binding.llSharePermission.setVisibility(View.VISIBLE);
            binding.llShareWith.setVisibility(View.VISIBLE);
            binding.tvSharePermission.setText(taskDetailBean.getExtendedData().getShare_auth_text());
            binding.tvShareWith.setText(taskDetailBean.getExtendedData().getShare_with());
        }
        binding.tvShareValidity.setText(taskDetailBean.getExtendedData().getShare_period_text());
    }

    /**
     * Every clickable view here gets its own lambda listener, so nothing is routed through
     * onClick.
     */
    @Override
    public void onClick(View view) {

    }

    private void showRichTextPop(String title, String content) {
        // Dismisses any popup still showing, so repeated taps on "look" labels never stack popups.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View compose = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_rich_text);

        // Built as a wrapped bottom popup whose outside taps do not dismiss it; the close icon
        // wired below closes it.
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(compose)
                .isWrap(true)
                .isBottom(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        tvTitle.setText(title);
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        // RichText renders the content into tvContent. bind(this) groups that
                        // render under the listener object as its tag.
                        RichText.from(content)
                                .bind(this)
                                .into(tvContent);

                        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
                            // Reads the field at tap time; while this popup is open, that field
                            // refers to it.
                            if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                popupWindowUtils.dismiss();
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }
}
