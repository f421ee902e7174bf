/*
 * Lets the list tell a panel-switching helper each time the user presses on it; the helper is
 * attached later through the setter, and until then touches pass straight through.
 */
package com.calrevia.crderd.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

/**
 * @Description: 聊天列表，按下列表时收起键盘
 */
public class AutoHidePanelRecyclerView extends RecyclerView {

    private PanelSwitchHelper panelSwitchHelper;

    public AutoHidePanelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the press-down runs the hook, once per gesture; the event still reaches the
        // RecyclerView afterwards, so scrolling and item clicks keep working.
        if (e.getAction() == MotionEvent.ACTION_DOWN && panelSwitchHelper != null) {
            panelSwitchHelper.hookSystemBackByPanelSwitcher();
        }
        return super.onTouchEvent(e);
    }
}
