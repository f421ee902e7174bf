/*
 * Bottom-sheet wheel picker for a share validity period. It shows the list it was given, starts on
 * the given current label, and tracks whichever item the wheel lands on. On confirm it passes that
 * label to the listener and then dismisses. The caller keeps the list and the label and gets the
 * result only through sendBack.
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

import androidx.fragment.app.DialogFragment;

import com.contrarywind.view.WheelView;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.ui.adapter.ValidityAdapter;

import java.util.ArrayList;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * 设置有效期
 */
public class SettingValidityDialog extends DialogFragment {

    private Dialog dialog;
    private LabelBean  curLabel;
    private ArrayList<LabelBean> mOptionsItems;
    public SendBackListener sendBackListener;

    public SettingValidityDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is passed to BaseDialogFragment.closeIfRebuilt; on a rebuilt instance
        // the no-argument constructor has left curLabel, mOptionsItems and sendBackListener null.
        BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
    }

    public SettingValidityDialog(LabelBean curLabel,ArrayList<LabelBean> mOptionsItems, SendBackListener sendBackListener) {

        this.curLabel = curLabel;
        this.mOptionsItems = mOptionsItems;
        this.sendBackListener = sendBackListener;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(),  R.layout.dialog_layout_share_setting_validity, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity= Gravity.BOTTOM;
        lp.alpha =1f;
        lp.dimAmount = 0.5f; // 开始时的暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ValidityAdapter(mOptionsItems));//设置适配器
        // The start position comes from indexOf, so curLabel should be an element of mOptionsItems
        // itself, as it is when the caller passes back a label taken from that list.
        wheelView.setCurrentItem(mOptionsItems.indexOf(curLabel));//初始化时显示的数据
        wheelView.setItemsVisibleCount(5);
        // curLabel follows each wheel change, so confirming sends the last item scrolled to, or
        // the starting label if the wheel never moved.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                curLabel = mOptionsItems.get(index);
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so the caller gets the label while this
                // dialog is still attached.
                sendBackListener.sendBack(curLabel);
                dismiss();
            }
        });


        return dialog;
    }


    public interface SendBackListener {
        void sendBack(LabelBean label);

    }


}
