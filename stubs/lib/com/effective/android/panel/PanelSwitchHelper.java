// Stand-in of PanelSwitchHelper (com.effective.android.panel), written from the app's caller (GptActivity): Builder, focus listener, scroll measurers.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the activity's PanelSwitchLayout: the EditText in its content container gets the focus
 * listener, and when the keyboard's height reaches the layout the content rises by it, each
 * measured view only by the distance its measurer gives.
 */
public class PanelSwitchHelper {

    private final EditText editText;
    private final View content;
    private final List<ContentScrollMeasurer> measurers;
    private int keyboardHeight;

    private PanelSwitchHelper(Builder builder) {
        PanelSwitchLayout layout = find(builder.activity.getWindow().getDecorView(), PanelSwitchLayout.class);
        if (layout == null) {
            throw new IllegalStateException("the activity's layout has no PanelSwitchLayout");
        }
        LinearContentContainer container = find(layout, LinearContentContainer.class);
        content = container != null ? container : layout;
        editText = find(content, EditText.class);
        if (editText != null && builder.focusListener != null) {
            editText.setOnFocusChangeListener(builder.focusListener);
        }
        measurers = builder.measurers;
        ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
            onKeyboardHeight(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            return insets;
        });
    }

    private void onKeyboardHeight(int height) {
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        content.setTranslationY(-height);
        for (ContentScrollMeasurer measurer : measurers) {
            View view = content.findViewById(measurer.getScrollViewId());
            if (view != null) {
                int distance = height == 0 ? 0 : Math.max(0, Math.min(height, measurer.getScrollDistance(height)));
                view.setTranslationY(height - distance);
            }
        }
    }

    /** Hides the keyboard if it is open; true when it was, so a back press or touch is used up. */
    public boolean hookSystemBackByPanelSwitcher() {
        // Only the keyboard is handled here: with no focused EditText this returns false even if a
        // panel is open, whereas the library also closes an open panel on back and returns true.
        if (editText == null || !editText.hasFocus()) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean hidden = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        return hidden;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {

        private final Activity activity;
        private View.OnFocusChangeListener focusListener;
        private final List<ContentScrollMeasurer> measurers = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
            focusListener = listener;
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            measurers.add(measurer);
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
