/*
 * Presents a bottom sheet for an item that is already shared, showing its icon, name, share scope
 * and expiry, and offering to view all recipients or cancel the share. The FileShareDetailBean
 * passed to the constructor feeds both the view setup and the two follow-up actions. Cancelling
 * goes through an AckDialog confirm and then a POST with the share id. On success it posts a
 * refresh event, calls the listener with null and closes this sheet.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.sdk.net.ErrorInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

public class FileHaveSharedDialog extends BaseDialogFragment {
    private Dialog dialog;
    private FileShareDetailBean mFileBean;
    public SendBackListener sendBackListener;
    private AckDialog ackDialog;

    public interface SendBackListener {
        void sendBack(LabelBean bean);
    }

    public FileHaveSharedDialog() {
    }

    public FileHaveSharedDialog(FileShareDetailBean mFileBean, SendBackListener sendBackListener) {
        this.mFileBean = mFileBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * The inherited loading dialog is shown before the request and hidden in doFinally, so it
     * closes after either success or error. Results are observed on the main thread because the
     * success path shows toasts and dismisses this dialog.
     */
    private void cancelShare() {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/personal/share/cancle").setRdUrl()
                .addParam("shareId", mFileBean.getShareId())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    ToastUtils.showShort("操作成功");
                    // Broadcasts a refresh under the tag refresh_home_list_tag before this sheet
                    // closes, so subscribers to that tag can reload.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                    sendBackListener.sendBack(null);
                    dismiss();
                }, new FileHaveSharedErrorHandler());
    }

    /**
     * Shows the message carried by the ErrorInfo as a short toast.
     */
    static void showErrorToast(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    /**
     * @Description 取消共用户分享
     */
    private void showCancelSharePop() {
        // The confirm dialog is stacked over this sheet. This sheet stays open and is closed by
        // cancelShare only if the request succeeds. Cancelling the confirm leaves the share
        // untouched.
        ackDialog = new AckDialog("确定要取消对他的分享吗?", "取消对他的分享后，他将无法访问此业务数据。", "取消分享", new AckDialog.SendBackListener() {
            @Override
            public void sendBack(LabelBean bean) {
                cancelShare();
            }
        });
        ackDialog.show(getActivity().getSupportFragmentManager(), "0");
    }

    /**
     * @Description 查看全部分享
     */
    private void showLookMemberSharePop() {
        // getActive() == 1 is passed on as a boolean flag, and the listener given here ignores any
        // callback.
        LookMemberSharedDialog dialog = new LookMemberSharedDialog(mFileBean.getShareType(), mFileBean.getFileCode(), mFileBean.getActive() == 1, mFileBean.getShareId(), new LookMemberSharedDialog.SendBackListener() {
            @Override
            public void sendBack(LabelBean bean) {
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "0");
    }

    /**
     * Taps are wired with anonymous listeners in onCreateDialog, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_folder_already_share_more, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView iv_folder = contentView.findViewById(R.id.iv_folder);
        TextView tv_folder_name = contentView.findViewById(R.id.tv_folder_name);
        TextView tvShareType = contentView.findViewById(R.id.tv_share_type);
        TextView tvEndTime = contentView.findViewById(R.id.tv_end_time);

        iv_folder.setImageResource(FileUtil.getResourcesImg(mFileBean.getAccessType(), mFileBean.getExtension()));
        tv_folder_name.setText(mFileBean.getName());
        // A share type of IN shows as internal sharing. Any other value, including OUT, shows as
        // external sharing.
        tvShareType.setText(mFileBean.getShareType().equals("IN") ? "内部分享" : "外部分享");
        // The end time is converted to a Long, formatted by DateUtil and followed by the suffix
        // meaning "expires".
        tvEndTime.setText(DateUtil.getYyyyMmDdHm(Long.valueOf(mFileBean.getEndTime())) + "到期");
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This sheet is dismissed before the recipient list opens, so the two are not shown
        // together.
        contentView.findViewById(R.id.tv_look_all_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                showLookMemberSharePop();
            }
        });
        contentView.findViewById(R.id.tv_cancel_all_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelSharePop();
            }
        });
        return this.dialog;
    }
}
