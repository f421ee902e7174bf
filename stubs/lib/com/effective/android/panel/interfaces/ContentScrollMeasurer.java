// Stand-in of PanelSwitchHelper's ContentScrollMeasurer (com.effective.android.panel), written from the app's caller (GptActivity).
package com.effective.android.panel.interfaces;

/**
 * Tells how far the view with {@link #getScrollViewId()} is pushed up when the keyboard opens,
 * given the keyboard's height as the default distance.
 */
public interface ContentScrollMeasurer {

    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
