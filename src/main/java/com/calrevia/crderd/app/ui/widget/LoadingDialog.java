/*
 * Loading dialog with a message label that can be changed before or while it is shown.
 */
package com.calrevia.crderd.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calrevia.crderd.R;
import com.calrevia.crderd.databinding.DialogLoadingLayoutBinding;

/**
 * @Description: 加载中 Dialog
 */
public class LoadingDialog extends Dialog {

    private final DialogLoadingLayoutBinding binding;

    public LoadingDialog(Activity context) {
        super(context, R.style.dialog_loading_bg);
        // Inflating here rather than in onCreate lets setMsg work before the first show, when
        // onCreate has not run yet.
        binding = DialogLoadingLayoutBinding.inflate(context.getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
    }

    /**
     * 修改提示文字，显示中调用也生效
     */
    public void setMsg(String msg) {
        binding.tvMsg.setText(msg);
    }
}
