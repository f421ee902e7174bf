// Stand-in of Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview), written from the app's callers (the three showTimeSelectPop).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the options of a {@link TimePickerView}; colours are colour values, 0 keeps the default. */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    /** Shown fields: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, true, true, true};
    public String[] labels = new String[6];
    public Calendar startDate;
    public Calendar endDate;
    public String cancelText;
    public String submitText;
    public String titleText;
    public int cancelColor;
    public int submitColor;
    public int titleColor;
    public int titleSize;
    public int outSideColor = -1;
    public boolean isDialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        cancelText = context.getString(android.R.string.cancel);
        submitText = context.getString(android.R.string.ok);
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    /** The colour over the screen outside the picker; its alpha sets how dark it is. */
    public TimePickerBuilder setOutSideColor(int color) {
        outSideColor = color;
        return this;
    }

    /** The platform wheels always show three rows; the count is not applied. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /** true: a centred dialog; false: a sheet along the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
