/*
 * Shows a bottom-sheet dialog where the user picks one way to handle a process task (AGREE,
 * TRANSFER or REJECT), picks the node or member that option needs, types a comment and posts the
 * result to the server. onCreateDialog binds the views, starts loading the transfer candidates,
 * then builds the option list, which selects the first option, and sets up the comment box.
 * Choosing an option, or coming back from a picker dialog, runs initAdapterSelect, which rewrites
 * the row label and target text from the select flags kept in nextSelectNodeList, beforeNodeList
 * and memberBeanList; initSelectNodeView then sets the row's visibility and the confirm button's
 * selected state. Confirming reads the same flags to fill the request, and on success reports
 * "close" through sendBackListener.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.process.ActivityNodeBean;
import com.calrevia.crderd.app.data.model.process.ExpandMapBean;
import com.calrevia.crderd.app.data.model.process.SelectNodeBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.ui.adapter.ApproveAdapter;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import request.BaseRequest;

public class ProcessApproveDialog extends BaseDialogFragment {
    private EditText etInput;
    private RecyclerView rvApproveList;
    private TextView tvSend;
    private LinearLayout llSelectNode;
    private TextView tvNodeDesc;
    private TextView tvSelectNode;
    private String textContent;
    private String textHint;
    /**
     * Index in activityOptions of the current option, kept so a picker callback can redraw the
     * same option.
     */
    private int curPosition;
    /**
     * Options taken from the activity node; each TabBean carries a code matched against AGREE,
     * TRANSFER and REJECT, and a select flag that the adapter shows.
     */
    private List<TabBean> activityOptions;

    /**
     * Candidate next nodes for AGREE; the entry whose isSelect() is true is the one sent.
     */
    private List<SelectNodeBean> nextSelectNodeList;
    /**
     * Candidate nodes for REJECT, used in the same way as nextSelectNodeList.
     */
    private List<SelectNodeBean> beforeNodeList;
    /**
     * Null until initAdapter selects an option; onClick ignores clicks while it is null, and
     * initInput enables sending from the prefilled text only in that case.
     */
    private TabBean currentActivityOption;
    /**
     * Transfer candidates filled by postSelectPersonList; it may still be null when TRANSFER is
     * first shown, so initAdapterSelect puts an empty list in its place.
     */
    private List<MemberBean> memberBeanList;
    private ProcessTaskDetailBean taskDetailBean;
    private Dialog dialog;
    /**
     * A value of 0 or less turns truncation off, as afterTextChanged checks textLength > 0 first.
     */
    private int textLength = 500;//输入字数的限制

    /**
     * Receives "close" after the server accepts the task handling.
     */
    public SendBackListener sendBackListener;

    /**
     * No-argument constructor for fragment recreation; it leaves every list and the task bean
     * null.
     */
    public ProcessApproveDialog() {
    }

    /**
     * Only the options are read from activityNodeBean. The two node lists are the caller's own
     * list objects, so select flags set on them here are visible to the caller as well.
     */
    public ProcessApproveDialog(ProcessTaskDetailBean taskDetailBean, ActivityNodeBean activityNodeBean, List<SelectNodeBean> nextSelectNodeList, List<SelectNodeBean> beforeNodeList, String textHint, SendBackListener sendBackListener) {
        this.taskDetailBean = taskDetailBean;
        this.activityOptions = activityNodeBean.getActivityOptions();
        this.nextSelectNodeList = nextSelectNodeList;
        this.beforeNodeList = beforeNodeList;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;
    }

    private ApproveAdapter approveAdapter;

    /**
     * Must run after the views are bound, because initAdapterSelect writes to tvNodeDesc,
     * tvSelectNode, llSelectNode and tvSend.
     */
    private void initAdapter() {
        approveAdapter = new ApproveAdapter();
        rvApproveList.setAdapter(approveAdapter);
        // When options exist, every flag is cleared and option 0 is marked, so the dialog opens on
        // the first option whatever flags the beans carried in; with no options, no option is
        // chosen and currentActivityOption stays null.
        if (!EmptyUtil.isEmpty(activityOptions)) {
            for (int i = 0; i < activityOptions.size(); i++) {
                activityOptions.get(i).setSelect(false);
            }
            activityOptions.get(0).setSelect(true);
            initAdapterSelect(0);
            approveAdapter.submitList(activityOptions);
        }
        // Keeps a single selected option: all flags are cleared, the clicked position is marked,
        // the whole list is redrawn, and then the target row is updated for the new option.
        approveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TabBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<TabBean, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < activityOptions.size(); i++) {
                    activityOptions.get(i).setSelect(false);
                }
                activityOptions.get(position).setSelect(true);
                approveAdapter.notifyDataSetChanged();
                initAdapterSelect(position);
            }
        });
    }

    /**
     * Sets the row label for the option's code and shows the name of the first marked target, or
     * the placeholder "请选择" if none is marked. A code outside the three cases leaves the earlier
     * texts in place. initSelectNodeView reads this text back, so the placeholder serves as the
     * "nothing chosen" marker.
     */
    private void initAdapterSelect(int position) {
        this.curPosition = position;
        currentActivityOption = activityOptions.get(position);
        switch (currentActivityOption.getCode()) {
            case "AGREE":
                tvNodeDesc.setText("通过至");
                tvSelectNode.setText("请选择");
                for (int i = 0; i < nextSelectNodeList.size(); i++) {
                    if (nextSelectNodeList.get(i).isSelect()) {
                        tvSelectNode.setText(nextSelectNodeList.get(i).getActivityName());
                        break;
                    }
                }
                break;
            case "TRANSFER":
                tvNodeDesc.setText("转办给");
                tvSelectNode.setText("请选择");
                // The member list may not have arrived from postSelectPersonList yet; an empty
                // list lets the loop run and leaves the placeholder showing.
                if (EmptyUtil.isEmpty(memberBeanList)) {
                    memberBeanList = new ArrayList<>();
                }
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isSelect) {
                        tvSelectNode.setText(memberBeanList.get(i).getMemberName());
                        break;
                    }
                }
                break;
            case "REJECT":
                tvNodeDesc.setText("驳回至");
                tvSelectNode.setText("请选择");
                for (int i = 0; i < beforeNodeList.size(); i++) {
                    if (beforeNodeList.get(i).isSelect()) {
                        tvSelectNode.setText(beforeNodeList.get(i).getActivityName());
                        break;
                    }
                }
                break;
        }
        initSelectNodeView();
    }

    private void initInput() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text back to textLength characters. The setText call fires
                // afterTextChanged again, but the text is then at the limit, so the second pass
                // changes nothing. Example: with a limit of 500, a paste that makes 520 characters
                // keeps the first 500 and moves the cursor to the end.
                if (textLength > 0) {
                    if (s.length() > textLength) {
                        String msg = s.toString().substring(0, textLength);
                        etInput.setText(msg);
                        etInput.setSelection(msg.length());
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(textHint)) {
            etInput.setHint(textHint);
        }

        // textContent comes from setContent, so the prefill shows only if setContent was called
        // before the dialog was created.
        if (!TextUtils.isEmpty(textContent)) {
            etInput.setText(textContent);
            etInput.setSelection(etInput.getText().length());
            // When an option exists, initAdapter has already set the button state through
            // initSelectNodeView, so only the no-option case is handled here.
            if (currentActivityOption == null) {
                tvSend.setSelected(true);
            }
        }
    }

    //选择节点选择框
    private void initSelectNodeView() {
        // For AGREE with zero or one next node there is nothing to choose: the row is hidden, a
        // single node is marked so postHandleProcessTask sends it, and sending is enabled. With
        // two or more nodes, as with TRANSFER and REJECT, sending is enabled only once
        // tvSelectNode no longer shows the placeholder.
        if (currentActivityOption.getCode().equals("AGREE")) {//批准
            if (EmptyUtil.isEmpty(nextSelectNodeList) || nextSelectNodeList.size() == 1) {//nextNodes为空或者为一个，隐藏选择节点选择框
                llSelectNode.setVisibility(View.GONE);
                if (!EmptyUtil.isEmpty(nextSelectNodeList)) {
                    nextSelectNodeList.get(0).setSelect(true);
                }
                tvSend.setSelected(true);//确认按钮可以点击
            } else {
                llSelectNode.setVisibility(View.VISIBLE);
                if (tvSelectNode.getText().equals("请选择")) {//未选择文本
                    tvSend.setSelected(false);//确认按钮不可以点击
                } else {//已选择文本
                    tvSend.setSelected(true);//确认按钮可以点击
                }
            }
        } else {
            llSelectNode.setVisibility(View.VISIBLE);
            if (tvSelectNode.getText().equals("请选择")) {//未选择文本
                tvSend.setSelected(false);//确认按钮不可以点击
            } else {//已选择文本
                tvSend.setSelected(true);//确认按钮可以点击
            }
        }

    }

    /**
     * Builds the request from the trimmed comment, the task ids and the option code, then adds the
     * target the option needs. If no target is marked, the method returns without sending
     * anything; AGREE with no next nodes is sent without a node id.
     */
    private void postHandleProcessTask() {
        KeyboardUtils.hideSoftInput(getActivity());
        JsonObject params = new JsonObject();
        params.addProperty("comment", etInput.getText().toString().trim());
        params.addProperty("processInstId", taskDetailBean.getProcessInstId());
        params.addProperty("processTaskId", taskDetailBean.getProcessTaskId());
        params.addProperty("taskHandleEnum", currentActivityOption.getCode());
        boolean isHave = false;
        switch (currentActivityOption.getCode()) {
            case "AGREE"://批准
                if (EmptyUtil.isEmpty(nextSelectNodeList)) {
                    isHave = true;
                } else {
                    // Each marked next node adds processNextNodeId, so with more than one marked
                    // the later one overwrites the earlier. A node whose map is not empty also
                    // sends its exclusiveGateway value inside processVariableMap.
                    for (int i = 0; i < nextSelectNodeList.size(); i++) {
                        if (nextSelectNodeList.get(i).isSelect()) {
                            isHave = true;
                            params.addProperty("processNextNodeId", nextSelectNodeList.get(i).getActivityId());
                            if (!EmptyUtil.isEmpty(nextSelectNodeList.get(i).getMap())) {
                                ExpandMapBean expandMapBean = nextSelectNodeList.get(i).getMap();
                                JsonObject nextNodeParams = new JsonObject();
                                nextNodeParams.addProperty("exclusiveGateway", expandMapBean.getExclusiveGateway());
                                params.add("processVariableMap", nextNodeParams);
                            }
                        }
                    }
                }
                break;
            case "TRANSFER"://转签
                isHave = false;
                for (int i = 0; i < memberBeanList.size(); i++) {
                    if (memberBeanList.get(i).isSelect) {
                        isHave = true;
                        params.addProperty("transferToUserId", memberBeanList.get(i).getUserId());
                    }
                }
                break;
            case "REJECT"://驳回
                isHave = false;
                for (int i = 0; i < beforeNodeList.size(); i++) {
                    if (beforeNodeList.get(i).isSelect()) {
                        isHave = true;
                        params.addProperty("rejectedToNodeId", beforeNodeList.get(i).getActivityId());
                    }
                }
                break;
        }
        if (!isHave) {
            return;
        }
        // doFinally hides the loading dialog whether the call succeeds or fails. Success sends
        // "close" to the listener; failure only shows a toast, and this dialog stays open.
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-activity/process/activity/handleProcessTask")
                .setRdUrl()
                .setJsonBody(params.toString())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(durationBean -> {
                    sendBackListener.sendBack("close");
                }, (OnError) errorInfo -> ToastUtils.showShort(errorInfo.getErrorMsg()));
    }

    /**
     * Loads the users the task can be transferred to within the task's space. It is started from
     * onCreateDialog, so it runs while the user is already choosing an option.
     */
    private void postSelectPersonList() {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-activity/activity/flow/changeCurrentActivityTaskPersonScope")
                .setRdUrl()
                .addParam("spaceEnum", taskDetailBean.getFlowSpaceEnum())
                .addParam("spaceId", taskDetailBean.getSpaceId())
                .asList(MemberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(memberBeans -> {
                    // Drops the logged-in user by comparing their id with each member's
                    // getUserCenterId(). Only the first match is removed, and the loop stops right
                    // after, so the index shift caused by remove never affects it.
                    for (int i = 0; i < memberBeans.size(); i++) {
                        if (UserUtils.getInstance().getUser().getUserId() == memberBeans.get(i).getUserCenterId()) {
                            memberBeans.remove(i);
                            break;
                        }
                    }
                    // The field is replaced outright and the row label is not redrawn here.
                    memberBeanList = memberBeans;
                }, (OnError) errorInfo -> {
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                });
    }

    /**
     * Ignores clicks until an option exists. The target row opens the picker for the current
     * option; each picker returns its list with the select flags set, which replaces the field and
     * is redrawn through initAdapterSelect(curPosition).
     */
    @Override
    public void onClick(View v) {
        if (currentActivityOption == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_select_node:
                if (currentActivityOption.getCode().equals("TRANSFER")) {//转签
                    new SelectNodeMemberDialog(memberBeanList, new SelectNodeMemberDialog.SendBackListener() {
                        @Override
                        public void sendBack(List<MemberBean> memberBeanList) {
                            ProcessApproveDialog.this.memberBeanList = memberBeanList;
                            initAdapterSelect(curPosition);
                        }
                    }).show(getActivity().getSupportFragmentManager(), "0");
                } else if (currentActivityOption.getCode().equals("AGREE")) {//批准
                    new SelectNodeDialog(nextSelectNodeList, new SelectNodeDialog.SendBackListener() {
                        @Override
                        public void sendBack(List<SelectNodeBean> selectNodeList) {
                            ProcessApproveDialog.this.nextSelectNodeList = selectNodeList;
                            initAdapterSelect(curPosition);
                        }
                    }).show(getActivity().getSupportFragmentManager(), "0");
                } else if (currentActivityOption.getCode().equals("REJECT")) {//驳回
                    new SelectNodeDialog(beforeNodeList, new SelectNodeDialog.SendBackListener() {
                        @Override
                        public void sendBack(List<SelectNodeBean> selectNodeList) {
                            ProcessApproveDialog.this.beforeNodeList = selectNodeList;
                            initAdapterSelect(curPosition);
                        }
                    }).show(getActivity().getSupportFragmentManager(), "0");
                }
                break;
            case R.id.tv_sure:
                // postHandleProcessTask makes its own check that a target is marked before it
                // sends anything.
                postHandleProcessTask();
                break;
        }
    }

    /**
     * Builds a full-width dialog anchored to the bottom, with a transparent window background and
     * the screen behind dimmed to half; touching outside does not close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(getActivity(), R.layout.dialog_layout_process_approve, null);
        dialog.setContentView(layout);
        //点击Dialog外部是否销毁Dialog
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        etInput = layout.findViewById(R.id.et_content);

        tvSend = layout.findViewById(R.id.tv_sure);
        tvSend.setOnClickListener(this);

        rvApproveList = layout.findViewById(R.id.rv_approve_list);
        llSelectNode = layout.findViewById(R.id.ll_select_node);
        tvNodeDesc = layout.findViewById(R.id.tv_node_desc);
        tvSelectNode = layout.findViewById(R.id.tv_select_node);
        tvSelectNode.setOnClickListener(this);
        // Starts loading transfer candidates before the option list is built, so the request is
        // under way before TRANSFER can be picked.
        postSelectPersonList();

        // initAdapter and initInput both write to the views bound above, so they must run after
        // the findViewById calls.
        initAdapter();
        initInput();

        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the initial comment. It is read only in initInput, so it takes effect only if called
     * before the dialog is created.
     */
    public void setContent(String content) {
        this.textContent = content;
    }

    /**
     * 设置输入字数限制
     */
    public void setTextLength(int length) {
        // The value is read on every text change, so it also applies while the dialog is open; 0
        // or less disables the cut.
        this.textLength = length;
    }

    /**
     * Callback to the host; this class passes only "close".
     */
    public interface SendBackListener {
        void sendBack(String cancel);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        // new Handler() binds to the calling thread's looper, which is the main thread in
        // onDismiss; the keyboard is hidden 200 ms after dismissal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
