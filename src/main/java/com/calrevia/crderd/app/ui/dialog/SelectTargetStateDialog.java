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
import com.calrevia.crderd.app.ui.adapter.SelectTargetStateAdapter;

import java.util.List;

/**
 * Bottom picker of the target state of the business data that a process task resubmits. A tap
 * flags that state alone, hands the list and the state back and closes.
 */
public class SelectTargetStateDialog extends BaseDialogFragment {

    private List<LabelBean> list;

    public SendBackListener sendBackListener;

    public SelectTargetStateDialog() {
    }

    public SelectTargetStateDialog(List<LabelBean> list, SendBackListener sendBackListener) {
        this.list = list;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_layout_select_node, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        SelectTargetStateAdapter adapter = new SelectTargetStateAdapter();
        recyclerView.setAdapter(adapter);
        adapter.submitList(list);
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position);
            }
            sendBackListener.sendBack(list, list.get(position));
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return dialog;
    }

    public interface SendBackListener {
        void sendBack(List<LabelBean> list, LabelBean item);
    }
}
