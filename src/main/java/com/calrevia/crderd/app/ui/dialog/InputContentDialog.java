/*
 * Shows a bottom-sheet text input whose text is validated and then handed to a SendBackListener.
 * onCreateDialog reads the title, hint, preset text and description flag once, when it builds the
 * view, so these must be configured before the dialog is shown; the length cap, by contrast, is
 * read on every edit. A TextWatcher truncates input to the cap and keeps the send button's
 * selected state in step with whether the text is blank. Sending rejects blank text and text
 * containing any character from a forbidden set, and after dismissal the soft keyboard is hidden
 * on a delay.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.calrevia.sdk.utils.EmptyUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputContentDialog extends DialogFragment {

    private String textHint;
    private String textContent;
    public SendBackListener sendBackListener;
    private Dialog dialog;
    private EditText etInput;
    /**
     * Controls whether the description line shows; it is read only in onCreateDialog, so
     * setShowDesc must be called before the view is built.
     */
    private boolean isShowDesc;
    private String title;
    private TextView tvSend;
    private TextView tvTitle;
    private TextView tvPopDesc;
    /**
     * Maximum text length; zero or less means no cap.
     */
    private int textLength;

    public InputContentDialog() {
    }

    @SuppressLint("ValidFragment")
    public InputContentDialog(String title, String textHint, SendBackListener sendBackListener) {
        this.title = title;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(getActivity(), R.layout.dialog_layout_input_content, null);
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

        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        tvPopDesc = view.findViewById(R.id.tv_pop_desc);
        tvPopDesc.setVisibility(isShowDesc==true?View.VISIBLE:View.GONE);

        this.etInput = view.findViewById(R.id.et_content);
        this.tvSend = view.findViewById(R.id.tv_sure);

        this.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Truncation calls setText, which reruns this watcher; the second pass finds the
                // length equal to the cap and stops. For example, with a cap of 10, pasting 15
                // characters keeps the first 10 with the cursor at the end.
                if(textLength>0){
                    if (editable.length() > textLength) {
                        String str = editable.toString().substring(0, textLength);
                        etInput.setText(str);
                        etInput.setSelection(str.length());
                    }
                }


                // A selected send button marks non-blank text; whitespace alone counts as blank.
                if(EmptyUtil.isEmpty(etInput.getText().toString().trim())){
                    tvSend.setSelected(false);
                }else{
                    tvSend.setSelected(true);
                }

            }
        });

        this.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = etInput.getText().toString().trim();
                // A character class of \ : * ? " < > | and /. find() rejects content that contains
                // any of them anywhere, so "a/b" is refused.
                final String limitEx = "[\\\\:*?\"<>|/]";
                Pattern p1 = Pattern.compile(limitEx);
                Matcher m1 = p1.matcher(content);
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("输入内容为空");
                } else if (m1.find()) {
                    ToastUtils.showLong("名称不能含有 /\\:*?\"<>|符号");
                } else {
                    if (sendBackListener != null) {
                        // The checks run on the trimmed text, but the listener receives the text
                        // as typed, leading and trailing spaces included.
                        sendBackListener.sendBack(etInput.getText().toString());
                    }
                    dismiss();
                }


            }
        });

        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();

        if (!TextUtils.isEmpty(textHint)) {
            etInput.setHint(textHint);
        }

        // Preset text passes through the watcher, so it is truncated if a cap is already set. The
        // cursor is then placed using the field's length after that, not the preset's length.
        if (!TextUtils.isEmpty(textContent)) {
            etInput.setText(textContent);
            etInput.setSelection(etInput.getText().length());
            tvSend.setSelected(true);
        }


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        return dialog;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * Read only in onCreateDialog, so it must be called before the dialog is shown.
     */
    public void setContent(String textContent) {
        this.textContent = textContent;
    }


    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
    }

    /**
     * Applied at once if the view exists; otherwise it is stored and used when the view is built.
     * An empty hint is stored but never applied.
     */
    public void setTextHint(String textHint) {
        this.textHint = textHint;
        if (!TextUtils.isEmpty(textHint) && etInput != null) {
            etInput.setHint(textHint);
        }

    }

    /**
     * Read on each edit, so a cap set after showing takes effect from the next change on.
     */
    public void setTextLength(int textLength) {
        this.textLength = textLength;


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
        // The no-arg Handler uses the current thread's looper, which is the main thread here, so
        // the hide runs on the UI thread 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
