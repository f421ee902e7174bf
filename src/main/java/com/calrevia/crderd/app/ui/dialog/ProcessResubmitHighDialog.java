/*
 * Shows a bottom dialog where the user writes a comment on a process task and posts it as AGREE.
 * For activity type "1005" it also shows a change form with cause, description and impact fields,
 * filled in from the task's ChangeFormBean. onCreateDialog binds the views, then initView sets up
 * the form and initInput caps the comment length and applies the hint and preset text. A send
 * click runs postHandleProcessTask, which adds the edited form as a nested "changeForm" object and
 * reports "close" to sendBackListener on success. Unlike the plain resubmit dialog, it does no
 * validation before it posts.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.process.SelectNodeBean;
import com.calrevia.crderd.app.data.model.task.ChangeFormBean;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import request.BaseRequest;

public class ProcessResubmitHighDialog extends BaseDialogFragment {
    private Dialog dialog;
    private TextView tvSend;
    private LinearLayout llChangeForm;
    private EditText etChangeCause;
    private EditText etChangeDesc;
    private EditText etChangeInfluence;

    private EditText etInput;

    private String textContent;
    /**
     * A value of zero or below turns the cap off, because the watcher checks textLength > 0.
     */
    private int textLength = 500; //文本最大长度
    private String textHint;

    private ProcessTaskDetailBean taskDetailBean;
    private List<SelectNodeBean> nextSelectNodeList;

    public SendBackListener sendBackListener;
    /**
     * Created only for "1005"; the same instance is attached to all three form fields and is given
     * the send button.
     */
    private MyTextWatcher textWatcher;



    public ProcessResubmitHighDialog() {
    }

    /**
     * Fields stay as given; taskDetailBean must not be null, since onCreateDialog reads it through
     * initView.
     */
    public ProcessResubmitHighDialog(ProcessTaskDetailBean taskDetailBean,
                                 List<SelectNodeBean> nextSelectNodeList,
                                 String textHint,
                                 SendBackListener sendBackListener) {
        this.taskDetailBean = taskDetailBean;
        this.nextSelectNodeList = nextSelectNodeList;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;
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
                // For example, with a cap of 500 a 520-character paste keeps its first 500
                // characters with the cursor at the end. The setText call fires this watcher again
                // at length 500, so it stops there.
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
        // too.
        if (!TextUtils.isEmpty(textContent)) {
            etInput.setText(textContent);
            etInput.setSelection(etInput.getText().length());
        }
    }

    private void initView(){
        String activityTypeCode = taskDetailBean.getActivityTypeCode();
        // Only "1005" shows the change form; other codes simply mark send selected.
        switch (activityTypeCode){
            case "1005":
                llChangeForm.setVisibility(View.VISIBLE);
                textWatcher = new MyTextWatcher(new EditText[]{etChangeCause, etChangeDesc, etChangeInfluence}, tvSend);
                // The watcher is registered before the setText calls below, so the prefilled
                // values pass through it.
                etChangeCause.addTextChangedListener(textWatcher);
                etChangeDesc.addTextChangedListener(textWatcher);
                etChangeInfluence.addTextChangedListener(textWatcher);

                ChangeFormBean changeForm = taskDetailBean.getChangeForm();
                // Html.fromHtml turns the stored HTML into styled text. On submit,
                // getText().toString() sends only the plain characters, so the markup does not go
                // back to the server.
                etChangeCause.setText(Html.fromHtml(changeForm.getCause())); //产生原因
                etChangeDesc.setText(Html.fromHtml(changeForm.getDescription())); //变更描述
                etChangeInfluence.setText(Html.fromHtml(changeForm.getImpactAnalysis())); //影响分析
                break;
            default:
                tvSend.setSelected(true);
                break;
        }
    }

    private void postHandleProcessTask(){
        KeyboardUtils.hideSoftInput(getActivity());
        // The loading dialog is shown before the parameters are built, and doFinally hides it
        // after either success or error.
        mLoadingDialog.show();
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
            case "1005":
                // The three form fields are trimmed and nested as one "changeForm" object beside
                // the top-level fields.
                JsonObject jsonParams1 = new JsonObject();
                jsonParams1.addProperty("cause", etChangeCause.getText().toString().trim());
                jsonParams1.addProperty("description", etChangeDesc.getText().toString().trim());
                jsonParams1.addProperty("impactAnalysis", etChangeInfluence.getText().toString().trim());
                jsonParams.add("changeForm", jsonParams1);
                break;
            default:
                break;
        }

        // The response body is read as a String and ignored, and results are observed on the main
        // thread.
        BaseRequest.postJson("/pdm-activity/process/activity/handleProcessTask").setRdUrl().setJsonBody(jsonParams.toString()).asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                }).subscribe(s -> {
                    // The dialog does not dismiss itself here; the listener only gets "close".
                    sendBackListener.sendBack("close");
                },new HighResubmitErrorConsumer());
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
        }
    }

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
        View view = View.inflate(getActivity(), R.layout.dialog_layout_high_resubmit, null);
        dialog.setContentView(view);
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
        llChangeForm = view.findViewById(R.id.ll_change_form);
        etChangeCause = view.findViewById(R.id.et_change_cause);
        etChangeDesc = view.findViewById(R.id.et_change_desc);
        etChangeInfluence = view.findViewById(R.id.et_change_influence);

        etInput = view.findViewById(R.id.et_content);
        tvSend = view.findViewById(R.id.tv_sure);
        tvSend.setOnClickListener(this);
        // Both calls use views bound above, and initView needs tvSend and the form fields in
        // particular, so both must stay after the lookups.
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
