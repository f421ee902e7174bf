// Stand-in of Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The picked date, and the view that confirmed it. */
    void onTimeSelect(Date date, View v);
}
