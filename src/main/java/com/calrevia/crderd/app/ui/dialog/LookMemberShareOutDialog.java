/*
 * Shows a read-only list, as a bottom sheet, of the members passed to the constructor, under a
 * title naming who the item was shared with. onCreateDialog sets up the window, finds the views
 * and calls initAdapter, which fills a RecyclerView from that list. The close icon only dismisses.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.ui.adapter.LookOutMemberAdapter;

import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

/**
 * @des Dialog 查看分享详情
 */
public class LookMemberShareOutDialog extends BaseDialogFragment {

    private Dialog dialog;

    //标题
    private TextView tvTitle;
    //成员
    private RecyclerView recyclerView;
    //成员数据
    private LookOutMemberAdapter shareMemberAdapter;


    /**
     * 分享的成员
     */
    private List<MemberBean> mShareMemberDatas;

    /**
     * 回跳接口
     */
    public SendBackListener sendBackListener;

    public interface SendBackListener {
        void sendBack(LabelBean labelBean);
    }

    public LookMemberShareOutDialog() {
    }

    public LookMemberShareOutDialog(List<MemberBean> mShareMemberDatas, SendBackListener sendBackListener) {
        this.mShareMemberDatas = mShareMemberDatas;
        this.sendBackListener = sendBackListener;
    }


    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        // Must run after recyclerView is looked up in onCreateDialog. Rows are separated by a
        // vertical divider drawn from a drawable, and requireNonNull throws at once if that
        // drawable cannot be loaded.
        shareMemberAdapter = new LookOutMemberAdapter();
        recyclerView.setAdapter(shareMemberAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        shareMemberAdapter.setStateViewEnable(true);
        shareMemberAdapter.submitList(mShareMemberDatas);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the superclass is not used; a new one with the BottomDialog style is
        // returned instead.
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), R.layout.dialog_layout_share_member_list, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        //设置dialog的位置
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        //设置为后背为黑色，外面半透明
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The title text is set in code, replacing whatever the shared layout holds.
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("分享给谁");
        recyclerView = view.findViewById(R.id.recyclerView);
        initAdapter();
        // Closing returns nothing to sendBackListener; it only dismisses.
        view.findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );

        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }

}
