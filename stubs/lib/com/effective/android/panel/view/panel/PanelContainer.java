// Stand-in of PanelSwitchHelper's PanelContainer (com.effective.android.panel), written from the app's layout: a FrameLayout for panels (the app shows none).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        super(context);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
