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
import com.calrevia.crderd.app.data.model.process.SelectNodeBean;
import com.calrevia.crderd.app.ui.adapter.SelectNodeAdapter;

import java.util.List;

/**
 * Bottom picker of a process node: the next node to approve to, or the earlier node to reject to.
 * A tap flags that node alone, hands the list back and closes.
 */
public class SelectNodeDialog extends BaseDialogFragment {

    private List<SelectNodeBean> selectNodeList;

    public SendBackListener sendBackListener;

    public SelectNodeDialog() {
    }

    public SelectNodeDialog(List<SelectNodeBean> selectNodeList, SendBackListener sendBackListener) {
        this.selectNodeList = selectNodeList;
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
        SelectNodeAdapter adapter = new SelectNodeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.submitList(selectNodeList);
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < selectNodeList.size(); i++) {
                selectNodeList.get(i).setSelect(i == position);
            }
            sendBackListener.sendBack(selectNodeList);
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return dialog;
    }

    public interface SendBackListener {
        void sendBack(List<SelectNodeBean> selectNodeList);
    }
}
