/*
 * Shows a bottom-sheet text field and passes non-blank text to a SendBackListener. Unlike
 * InputContentDialog, it has no length cap and no character check, only a blank test on the
 * trimmed text. The hint can come from the constructor or from setHintText, and setContent presets
 * the text; both are read when onCreateDialog builds the view. After dismissal the soft keyboard
 * is hidden on a delay.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;

public class KeyMapDialog extends DialogFragment {

    /**
     * Hint from setHintText; it is applied after textHint, so it wins when non-empty.
     */
    private String hintText;
    private String textContent;
    public SendBackListener sendBackListener;
    private Dialog dialog;
    private EditText inputDlg;
    /**
     * Hint from the constructor, set on the field unconditionally.
     */
    private String textHint;

    public KeyMapDialog() {
    }

    @SuppressLint("ValidFragment")
    public KeyMapDialog(String hintText, SendBackListener sendBackListener) {
        this.textHint = hintText;
        this.sendBackListener = sendBackListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.inputDlg = view.findViewById(R.id.et_content);
        inputDlg.setHint(textHint);
        TextView tvSend  = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank test uses the trimmed text, but the listener still receives the
                // untrimmed text.
                if(TextUtils.isEmpty( inputDlg.getText().toString().trim())){
                    ToastUtils.showShort("输入内容为空");
                }else{
                    if (sendBackListener != null) {
                        sendBackListener.sendBack(inputDlg.getText().toString());
                    }
                    dismiss();
                }

            }
        });
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        inputDlg.requestFocus();

        // Replaces the constructor hint when a setter hint was given before the view was built.
        if (!TextUtils.isEmpty(hintText)) {
            inputDlg.setHint(hintText);
        }

        if (!TextUtils.isEmpty(textContent)) {
            inputDlg.setText(textContent);
            // Places the cursor after the preset text; no watcher alters the text here, so the
            // preset's length equals the field's length.
            inputDlg.setSelection(textContent.length());
        }

        return dialog;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * Applies immediately once the view exists; an empty value is kept but never shown.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (!TextUtils.isEmpty(hintText) && inputDlg != null) {
            inputDlg.setHint(hintText);
        }

    }

    public interface SendBackListener {
        void sendBack(String content);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        // Runs on the main thread's looper 200 ms after dismissal, using the activity captured
        // above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
