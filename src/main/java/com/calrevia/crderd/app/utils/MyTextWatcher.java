/*
 * Enables a button only while every given input holds at least one character, re-checking all
 * inputs on each text change.
 */
package com.calrevia.crderd.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @Description: 所有输入框都有内容时按钮才可点击
 */
public class MyTextWatcher implements TextWatcher {

    private final EditText[] editTexts;
    private final TextView button;

    public MyTextWatcher(EditText[] editTexts, TextView button) {
        this.editTexts = editTexts;
        this.button = button;
        // One check at construction puts the button in the right state at once; the Editable
        // argument is never read, so null is fine.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (EditText editText : editTexts) {
            // Only length is tested, so a field of spaces counts as filled; an empty array leaves
            // the button enabled.
            if (editText.getText().length() == 0) {
                enabled = false;
                break;
            }
        }
        button.setEnabled(enabled);
    }
}
