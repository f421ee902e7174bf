// Stand-in of Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's callers: setDate(Calendar), show().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one platform NumberPicker for each field that the builder's type shows, kept
 * within its date range; confirming hands the picked date to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private Calendar current = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(options.cancelText, options.cancelColor);
        TextView title = button(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        if (options.titleSize > 0) {
            title.setTextSize(options.titleSize);
        }
        TextView submit = button(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(options.context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> read());
            pickers[i] = picker;
            if (options.type[i]) {
                wheels.addView(picker);
                if (options.labels[i] != null) {
                    TextView label = new TextView(options.context);
                    label.setText(options.labels[i]);
                    wheels.addView(label);
                }
            }
        }
        root.addView(wheels);

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The picker always lives in a Dialog here. Android-PickerView uses a dialog only when
        // isDialog is set; otherwise it adds the picker to the activity's decor view.
        if (!options.isDialog) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        if (options.outSideColor != -1) {
            // Only the alpha of the outside colour counts here, as the window's dim amount, and
            // its red, green and blue are dropped. Android-PickerView paints the colour itself as
            // the background outside the picker.
            window.setDimAmount(Color.alpha(options.outSideColor) / 255f);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            read();
            dialog.dismiss();
            options.listener.onTimeSelect(current.getTime(), v);
        });
        setDate(current);
    }

    /** Shows this date, moved into the range when it lies outside. */
    public void setDate(Calendar date) {
        current = clamp((Calendar) date.clone());
        int[][] bounds = {
                {options.startDate == null ? 1900 : options.startDate.get(Calendar.YEAR),
                        options.endDate == null ? 2100 : options.endDate.get(Calendar.YEAR)},
                {1, 12}, {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i].setMinValue(bounds[i][0]);
            pickers[i].setMaxValue(bounds[i][1]);
            pickers[i].setValue(current.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    public void show() {
        dialog.show();
    }

    /** Takes the wheels' values, with the day cut to the month's length and the date to the range. */
    private void read() {
        Calendar date = (Calendar) current.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, pickers[0].getValue());
        date.set(Calendar.MONTH, pickers[1].getValue() - 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            date.set(FIELDS[i], pickers[i].getValue());
        }
        setDate(date);
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && date.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return date;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        int padding = Math.round(12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }
}
