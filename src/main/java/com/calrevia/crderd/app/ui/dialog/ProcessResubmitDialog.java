/*
 * Shows a bottom dialog where the user writes a comment on a process task and, for activity type
 * "1001", picks a target status, then posts the task as AGREE. The constructor stores the task
 * detail and node lists, and onCreateDialog binds the views before calling initView and initInput.
 * initView sets up the target-state row and the send button, and initInput caps the comment length
 * and applies the hint and preset text. A send click runs postHandleProcessTask, which builds the
 * JSON, validates it, posts it and hands "close" to sendBackListener on success. setContent only
 * takes effect if it is called before the dialog is created.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.TabBean;
import com.calrevia.crderd.app.data.model.doc.AttObjInfoList;
import com.calrevia.crderd.app.data.model.doc.DocumentBean;
import com.calrevia.crderd.app.data.model.process.ActivityNodeBean;
import com.calrevia.crderd.app.data.model.process.SelectNodeBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import request.BaseRequest;

public class ProcessResubmitDialog extends BaseDialogFragment {
    private Dialog dialog;
    private TextView tvSend;
    private TextView tvSelectNode;
    private LinearLayout llTargetState;

    private EditText etInput;

    private String textContent;
    /**
     * A value of zero or below turns the cap off, because the watcher checks textLength > 0 before
     * it truncates.
     */
    private int textLength = 500; //文本最大长度
    private String textHint;
    private List<LabelBean> statusNameList;
    private ProcessTaskDetailBean taskDetailBean;
    private List<SelectNodeBean> nextSelectNodeList;
    private List<SelectNodeBean> beforeNodeList;
    private List<TabBean> activityOptions;
    /**
     * The chosen target status; null means none has been chosen. initView sets it from the task's
     * preset name, and the picker in onClick replaces it; a "1001" submit requires it.
     */
    private LabelBean curTargetStateBean;


    /**
     * Receives "close" after a successful submit.
     */
    public SendBackListener sendBackListener;


    /**
     * Fields stay at their defaults here, while onCreateDialog reads taskDetailBean, which only
     * the other constructor sets.
     */
    public ProcessResubmitDialog() {
    }

    /**
     * From activityNodeBean only the options list is kept, and the status choices come from the
     * task detail itself.
     */
    public ProcessResubmitDialog(ProcessTaskDetailBean taskDetailBean,
                                 ActivityNodeBean activityNodeBean,
                                 List<SelectNodeBean> nextSelectNodeList,
                                 List<SelectNodeBean> beforeNodeList,
                                 String textHint,
                                 SendBackListener sendBackListener) {
        this.taskDetailBean = taskDetailBean;
        this.activityOptions = activityNodeBean.getActivityOptions();
        this.nextSelectNodeList = nextSelectNodeList;
        this.beforeNodeList = beforeNodeList;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;

        this.statusNameList = taskDetailBean.getStatusNameList();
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
                // For example, with a cap of 500 a paste that makes the text 520 characters long
                // is cut to its first 500 and the cursor moves to the end. The setText call fires
                // this watcher again, but the length is then 500, so it does not loop.
                if (textLength > 0 && s.length() > textLength) {
                    String newEdit = s.toString().substring(0, textLength);
                    etInput.setText(newEdit);
                    etInput.setSelection(newEdit.length());
                }
            }
        });
        if (!TextUtils.isEmpty(textHint)){
            etInput.setHint(textHint);
        }
        // This runs after the watcher is added, so a preset text longer than the cap is truncated
        // as well.
        if (!TextUtils.isEmpty(textContent)) {
            etInput.setText(textContent);
            etInput.setSelection(etInput.getText().length());
        }
    }

    private void initView(){
        String activityTypeCode = taskDetailBean.getActivityTypeCode();
        // Only "1001" shows the target-state row and controls whether send is enabled; other codes
        // mark send selected and leave its enabled state as the layout sets it.
        switch (activityTypeCode){
            case "1001":
                llTargetState.setVisibility(View.VISIBLE);
                if (!EmptyUtil.isEmpty(taskDetailBean.getItemTargetStatusName())){
                    // Matches the preset name against the choices and marks the first match; the
                    // break leaves later duplicates unmarked.
                    for (int i = 0; i < statusNameList.size(); i++) {
                        if (statusNameList.get(i).getName().equals(taskDetailBean.getItemTargetStatusName())){
                            statusNameList.get(i).setSelect(true);
                            curTargetStateBean = statusNameList.get(i);
                            break;
                        }
                    }
                    // With no match, a bare LabelBean holding the preset name is built, so the
                    // name can still be shown and submitted.
                    if (EmptyUtil.isEmpty(curTargetStateBean)){
                        curTargetStateBean = new LabelBean(taskDetailBean.getItemTargetStatusName());
                    }
                    tvSelectNode.setText(curTargetStateBean.getName());
                    tvSend.setSelected(true);
                    tvSend.setEnabled(true);
                }else {
                    tvSend.setSelected(false);
                    tvSend.setEnabled(false);
                }
                break;
            default:
                tvSend.setSelected(true);
                break;
        }
    }

    private void postHandleProcessTask(){
        KeyboardUtils.hideSoftInput(getActivity());
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("comment", etInput.getText().toString().trim());
        jsonParams.addProperty("processInstId", taskDetailBean.getProcessInstId());
        jsonParams.addProperty("processTaskId", taskDetailBean.getProcessTaskId());
        jsonParams.addProperty("taskHandleEnum", "AGREE");
        // Only the first next node's id is sent; if the list is null or empty the key is left out.
        if (!EmptyUtil.isEmpty(nextSelectNodeList)){
            jsonParams.addProperty("processNextNodeId", nextSelectNodeList.get(0).getActivityId());
        }
        String activityTypeCode = taskDetailBean.getActivityTypeCode();
        switch (activityTypeCode){
            case "1001":
                // Returning here happens before the loading dialog is shown, so there is no
                // loading state to undo.
                if (EmptyUtil.isEmpty(curTargetStateBean)){
                    ToastUtils.showShort("请选择业务数据目标状态");
                    return;
                }
                try {
                    // The check runs only when there is exactly one business data item. It casts
                    // that item to DocumentBean, takes the display value of the first attribute
                    // named "状态" and compares it with the chosen name. If the document already
                    // shows the chosen status, a toast is shown and the submit stops.
                    if (!EmptyUtil.isEmpty(taskDetailBean.getProcessBusinessDataList()) && taskDetailBean.getProcessBusinessDataList().size() == 1){
                        DocumentBean documentBean = (DocumentBean) taskDetailBean.getProcessBusinessDataList().get(0);
                        List<AttObjInfoList> attObjInfoList = documentBean.getDetailViewRes().getAttObjInfoList();
                        String stateName = "";
                        for (int i = 0; i < attObjInfoList.size(); i++) {
                            if (attObjInfoList.get(i).getAttrSimpleData().getName().equals("状态")){
                                stateName = attObjInfoList.get(i).getAttrSimpleData().getDisplayValue();
                                break;
                            }
                        }
                        if (curTargetStateBean.getName().equals(stateName)){
                            ToastUtils.showShort("您选择的数据已是" + curTargetStateBean.getName() + "状态，请选择其他目标状态");
                            return;
                        }
                    }
                }catch (Exception e) {
                    LogUtils.e("------校验业务数据目标状态:  " + Log.getStackTraceString(e));
                }
                jsonParams.addProperty("itemTargetStatusName", curTargetStateBean.getName());
                break;
            default:
                break;
        }

        // The loading dialog is shown only after validation passes, and doFinally hides it after
        // either success or error.
        mLoadingDialog.show();
        // The response body is read as a String and ignored. Results are observed on the main
        // thread, so the listener and the dismissal touch the UI there.
        BaseRequest.postJson("/pdm-activity/process/activity/handleProcessTask").setRdUrl().setJsonBody(jsonParams.toString()).asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                }).subscribe(s -> {
                    // The dialog does not dismiss itself here; the listener only gets "close".
                    sendBackListener.sendBack("close");
                },new ResubmitErrorConsumer());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                postHandleProcessTask();
                break;
            case R.id.tv_select_node: //选择目标状态
                // Focus is cleared and the keyboard hidden before the picker opens over this
                // dialog.
                etInput.clearFocus();
                KeyboardUtils.hideSoftInput(etInput);
                // The picker receives the current choices and returns an updated list plus the
                // chosen item. Both replace the local state, and send is enabled because a status
                // now exists.
                SelectTargetStateDialog dialog = new SelectTargetStateDialog(statusNameList, new SelectTargetStateDialog.SendBackListener() {
                    @Override
                    public void sendBack(List<LabelBean> list, LabelBean item) {
                        statusNameList = list;
                        curTargetStateBean = item;
                        tvSelectNode.setText(item.getName());
                        tvSend.setSelected(true);
                        tvSend.setEnabled(true);
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(),"0");
                break;
        }
    }

    /**
     * Read only in initInput during onCreateDialog, so a later call does not change the text
     * already shown.
     */
    public void setContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * The watcher reads this field on every edit, so a new value applies from the next change.
     */
    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public static void handleError(ErrorInfo errorInfo){
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The view is inflated without a parent and set as the whole content of a titleless dialog
        // in the BottomDialog style.
        View view = View.inflate(getActivity(), R.layout.dialog_layout_resubmit, null);
        dialog.setContentView(view);
        // A touch outside the window does not cancel the dialog; the close icon dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        //去掉Dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The window is anchored to the bottom, spans the full width and dims what is behind it to
        // half. FLAG_DIM_BEHIND is what makes dimAmount apply.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0.5f; //黑暗度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//开启背景变暗

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        llTargetState = view.findViewById(R.id.ll_target_state);
        tvSelectNode = view.findViewById(R.id.tv_select_node);
        tvSelectNode.setOnClickListener(this);

        etInput = view.findViewById(R.id.et_content);
        tvSend = view.findViewById(R.id.tv_sure);
        tvSend.setOnClickListener(this);
        // Every view that initView and initInput touch is bound above, so both calls must stay
        // after the lookups.
        initView();
        initInput();


        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface SendBackListener {
        void sendBack(String content);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        // The Handler is bound to the looper of the calling thread, which is the main thread for a
        // dismiss callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
