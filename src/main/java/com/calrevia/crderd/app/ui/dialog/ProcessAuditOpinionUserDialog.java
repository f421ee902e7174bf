/*
 * Shows a read-only bottom-sheet list of members, with a divider between rows and a close icon as
 * its only control. The list comes in through the constructor and is handed once to
 * ProcessAuditUserAdapter in onCreateDialog; nothing in the dialog changes it afterwards.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.ui.adapter.ProcessAuditUserAdapter;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

public class ProcessAuditOpinionUserDialog extends BaseDialogFragment {
    private List<MemberBean> memberBeanList;

    private Dialog dialog;

    public SendBackListener sendBackListener;

    /**
     * No-argument constructor for fragment recreation; the list stays null and is submitted to the
     * adapter as null.
     */
    public ProcessAuditOpinionUserDialog() {
    }

    public ProcessAuditOpinionUserDialog(List<MemberBean> memberBeanList, SendBackListener sendBackListener) {
        this.memberBeanList = memberBeanList;
        this.sendBackListener = sendBackListener;
    }

    /**
     * The close icon is the only view given this listener, so it is the only case handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Sets up the window as a full-width sheet anchored to the bottom, with a transparent
     * background and a half-strength dim behind it; touching outside does not close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(getActivity(), R.layout.dialog_layout_process_audit_user, null);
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

        layout.findViewById(R.id.iv_close).setOnClickListener(this);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        // 在RecyclerView中添加ItemDecoration
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0);
        // Fails at once if the divider drawable cannot be loaded, rather than passing null to the
        // decoration.
        Objects.requireNonNull(verticalDrawable);
        dividerItemDecoration.setDrawable(verticalDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        BaseQuickAdapter<MemberBean, QuickViewHolder> memberBeanAdapter = new ProcessAuditUserAdapter();
        recyclerView.setAdapter(memberBeanAdapter);
        memberBeanAdapter.submitList(memberBeanList);

        // The handler is created on the main thread while the dialog is built; on dismissal it
        // waits 200 ms, then hides the soft keyboard for the activity returned by getActivity() at
        // that moment.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏软键盘
                        KeyboardUtils.hideSoftInput(getActivity());
                    }
                }, 200);
            }
        });
        return dialog;
    }

    public interface SendBackListener {
        void sendBack(String cancel);
    }

}
