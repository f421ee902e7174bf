/*
 * Shows a centered confirm dialog with a title, a description and cancel/OK buttons, and reports a
 * confirm back to its caller. The caller passes the texts and a SendBackListener through a
 * constructor before showing it; onCreateDialog reads those fields to build the window, and
 * onClick routes the two button taps.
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
import android.widget.TextView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.sdk.utils.EmptyUtil;

public class AckDialog extends BaseDialogFragment {

    private Dialog dialog;
    private String title;
    private String desc;
    private String strOk;
    /**
     * Called only when OK is tapped, and always with a null bean, so it must be set before OK can
     * be tapped.
     */
    public SendBackListener sendBackListener;

    public interface SendBackListener {
        void sendBack(LabelBean bean);
    }

    public AckDialog() {
    }

    public AckDialog(String title, String desc, SendBackListener sendBackListener) {
        this.title = title;
        this.desc = desc;
        this.sendBackListener = sendBackListener;
    }

    public AckDialog(String title, String desc, String strOk, SendBackListener sendBackListener) {
        this.title = title;
        this.desc = desc;
        this.strOk = strOk;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Cancel only dismisses. OK first notifies the listener and then dismisses, so the listener
     * runs while this dialog is still attached. Taps outside the dialog close it without any
     * callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                sendBackListener.sendBack(null);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_cancel_ok, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own background show. The window is
        // centered, fills the width and dims what is behind it by half.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_desc = contentView.findViewById(R.id.tv_desc);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);

        tv_title.setText(title);
        tv_desc.setText(desc);
        // When EmptyUtil reports strOk as empty, the OK label keeps the layout's text. The
        // three-argument constructor never sets strOk.
        if (!EmptyUtil.isEmpty(strOk)) {
            tv_ok.setText(strOk);
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        return dialog;
    }
}
