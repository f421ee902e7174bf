/*
 * Shows a bottom-sheet dialog for picking a permission level locally, without any server request.
 * onCreateDialog builds the same options as the modify dialog from mShareType, pre-selects the one
 * whose id equals curLabelBean's id and lets every option be chosen. A tap passes the chosen label
 * to SendBackListener and then dismisses; the close icon only dismisses.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.ui.adapter.SharePermissionAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.chad.library.adapter4.BaseQuickAdapter;

//精简版，不会把修改结果上报给服务器
public class PermissionSelectSimpleDialog extends BaseDialogFragment{

    private Dialog dialog;
    private ArrayList<LabelBean> mPermissionList;

    /**
     * Supplies the id that is pre-selected; it must be set through the argument constructor before
     * the dialog is created.
     */
    private LabelBean curLabelBean;
    private String mShareType;

    public SendBackListener sendBackListener;

    public PermissionSelectSimpleDialog() {
    }

    public PermissionSelectSimpleDialog(String shareType, LabelBean curLabel, SendBackListener sendBackListener){
        this.mShareType = shareType;
        this.curLabelBean = curLabel;
        this.sendBackListener = sendBackListener;
    }


    /**
     * "IN" gives options 0, 1 and 2; any other share type gives 0 and 2.
     */
    private void initPermissionData() {
        mPermissionList = new ArrayList<>();

        //内部空间都有可查看
        mPermissionList.add(new LabelBean(0, "可查看"));

        if (mShareType.equals("IN")) {
            mPermissionList.add(new LabelBean(1, "可编辑（含查看）"));
            mPermissionList.add(new LabelBean(2, "可下载（含编辑和查看）"));
        }else {
            //外部空间只有可下载
            mPermissionList.add(new LabelBean(2, "可下载（含查看）"));
        }


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // 自定义布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_layout_share_permission_select_simple, null);
        // 设置布局
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = .5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must run before the selection loop below, which iterates mPermissionList.
        initPermissionData();

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Passes true unconditionally, so no option is locked in this dialog.
        SharePermissionAdapter sharePermissionAdapter = new SharePermissionAdapter(true);
        recyclerView.setAdapter(sharePermissionAdapter);
        // Clears and re-marks the flags before submitList; for example a current id of 1 under
        // "OUT" leaves every option unselected.
        for (int i = 0; i< mPermissionList.size(); i++){
            mPermissionList.get(i).setSelect(false);
            if (mPermissionList.get(i).getId() == curLabelBean.getId())
                mPermissionList.get(i).setSelect(true);
        }
        sharePermissionAdapter.submitList(mPermissionList);

        sharePermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LabelBean, ?> adapter, @NonNull View view, int position) {
                LabelBean clickedItem = sharePermissionAdapter.getItem(position);
                // The listener gets the LabelBean instance from mPermissionList before the dialog
                // closes.
                sendBackListener.sendBack(clickedItem);
                dismiss();
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reports nothing, so the caller keeps its previous label.
                dismiss();
            }
        });

        return dialog;
    }


    public interface SendBackListener {
        void sendBack(LabelBean labelBean);
    }

}
