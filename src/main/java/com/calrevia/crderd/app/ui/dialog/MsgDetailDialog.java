/*
 * Shows one message in a dialog anchored to the bottom of the screen and acts on its view button
 * according to the message's business type. onCreateDialog builds the window, fills title, text
 * and priority badge, decides whether the button shows, and marks an unread message read, telling
 * the listener "refresh" on success. A button tap either fetches the task detail and opens
 * TaskActivity, or tells the listener "close" and posts a home list refresh event; the dialog is
 * dismissed in both cases. Request failures go to the static handlers at the bottom.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Map;

import request.BaseRequest;

import org.simple.eventbus.EventBus;

/**
 * --消息中心弹窗--
 */
public class MsgDetailDialog extends BaseDialogFragment {
    /**
     * Read in onCreateDialog and onClick; only the two-argument constructor sets it, together with
     * the listener.
     */
    private NewsBean mNewsBean;
    public SendBackListener sendBackListener;

    public MsgDetailDialog() {
    }

    public MsgDetailDialog(NewsBean mNewsBean, SendBackListener sendBackListener) {
        this.mNewsBean = mNewsBean;
        this.sendBackListener = sendBackListener;
    }

    //跳转到任务界面
    private void jumpTaskActivity() {
        mLoadingDialog.show();
        // The task id comes from the message's "${id}" variable; the same string is sent to the
        // server and later parsed into the TaskBean.
        String s = mNewsBean.getMsgVar().get("${id}");
        BaseRequest.postJson("/pdm-activity/activity/fetch")
                .setRdUrl()
                .addParam("id", s)
                .asClass(TaskDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {
                    // doFinally runs after both success and error, so the loading dialog shown
                    // above is closed once the request ends.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(taskDetailBean -> {

                    Intent intent = new Intent(mActivity, TaskActivity.class);
                    TaskBean bean = new TaskBean();
                    if (!EmptyUtil.isEmpty(s)) {
                        // The id is parsed only when present, so an empty id leaves the bean's
                        // default id.
                        bean.setId(Integer.parseInt(s));
                    }
                    // The activity type code comes from the server response, not from the message.
                    bean.setActivityTypeCode(taskDetailBean.getActivityTypeCode());
                    intent.putExtra("data_bean", bean);
                    ActivityUtils.startActivity(intent);

                }, (OnError) MsgDetailDialog::onJumpTaskError);
    }

    //标记已读
    private void msgMarkRead() {
        BaseRequest.post("/pdm-message/msgStation/readMsg")
                .setRdUrl()
                .addParam("id", mNewsBean.getId())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {
                })
                .subscribe(data -> {
                    // The listener gets "refresh" only after the server accepts the read mark;
                    // failures are passed to onMsgReadError, which does nothing.
                    if (sendBackListener!=null){
                        sendBackListener.sendBack("refresh");
                    }
                }, (OnError) MsgDetailDialog::onMsgReadError);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {//关闭弹窗
            this.dismiss();
        } else if (id == R.id.tv_ok) {//查看

            String businessType = mNewsBean.getBusinessType();
            // Only ACTIVITY and BUSINESS_DATA have actions, matching the types for which
            // onCreateDialog can show this button.
            switch (businessType) {
                case "ACTIVITY": {//任务通知
                    jumpTaskActivity();
                    break;

                }
                case "BUSINESS_DATA": {//刷新分享列表
                    if (sendBackListener!=null){
                        sendBackListener.sendBack("close");
                    }
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                    break;

                }
                default:
                    break;
            }

            // Dismissed for every type; the task request started above keeps running and opens
            // TaskActivity when it returns.
            this.dismissAllowingStateLoss();
        }
    }

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The base dialog is discarded; this fragment returns its own Dialog built with a
        // bottom-sheet style.
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialogSimple);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View view = View.inflate(getActivity(), R.layout.dialog_layout_msg_detail, null);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        //将属性设置给窗体
        window.setWindowAnimations(R.style.dialog_animation_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        // Full width and content height with 0.5 dim, so the dialog spans the bottom of the screen
        // and half darkens what is behind it.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(this);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvState = (TextView) view.findViewById(R.id.tv_news_state);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // Hidden by default; the switch below makes it visible only for ACTIVITY and for
        // BUSINESS_DATA share node codes.
        tvOk.setVisibility(View.INVISIBLE);

        tvName.setText(mNewsBean.getMsgTitle());
        // Meeting messages get a suffix telling the user to join the meeting from the PC website.
        if (mNewsBean.getBusinessType().equals("MEETING")) {
            tvDesc.setText(mNewsBean.getMsgContent() + "，请前往云帆PC网站进行参会");
        } else {
            tvDesc.setText(mNewsBean.getMsgContent());
        }
        tvState.setVisibility(View.INVISIBLE);

        String businessType = mNewsBean.getBusinessType();
        switch (businessType) {

            case "MEETING": {//会议通知
                tvOk.setVisibility(View.INVISIBLE);
                break;
            }
            case "ACTIVITY": {//任务通知
                tvOk.setVisibility(View.VISIBLE);

                Map<String, String> msgVar = mNewsBean.getMsgVar();
                // Priority "1" shows the most urgent badge and "2" the urgent one; any other
                // priority leaves the state label hidden.
                if (msgVar.get("${priority}").equals("1")) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("非常紧急");
                    tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_grade1, 0, 0, 0);
                } else if (msgVar.get("${priority}").equals("2")) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("紧急");
                    tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_grade2, 0, 0, 0);
                }
                break;
            }
            case "BUSINESS_DATA": {

                String nodeCode = mNewsBean.getNodeCode();
                // Only share, share-cancel and share-expire nodes get a button, whose tap then
                // sends "close" and refreshes the home list.
                switch (nodeCode) {
                    case "SHARE_CANCEL"://分享取消
                    case "SHARE_EXPIRE"://过期
                    case "SHARE"://分享
                        tvOk.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvOk.setVisibility(View.INVISIBLE);
                        break;
                }

                break;
            }


            default:
                tvOk.setVisibility(View.INVISIBLE);
                break;
        }

        //调取消息已读接口
        if (mNewsBean.isUnread()) {
            msgMarkRead();
        }

        return dialog;
    }

    public static void onMsgReadError(ErrorInfo error) {
    }

    /**
     * Static so both handlers can be passed as method references to the request error callbacks.
     */
    public static void onJumpTaskError(ErrorInfo error) {
        if (error.getErrorCode() == 500) {
            ToastUtils.showShort("任务已删除，不可查看详情");
        } else {
            ToastUtils.showShort(error.getErrorMsg());
        }
    }

    public interface SendBackListener {
        void sendBack(String action);
    }
}
