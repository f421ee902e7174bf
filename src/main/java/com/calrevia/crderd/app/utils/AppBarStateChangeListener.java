/*
 * Turns AppBarLayout offset callbacks into three states. onOffsetChanged calls onStateChanged only
 * when the state differs from the last one it recorded.
 */
package com.calrevia.crderd.app.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @Description: AppBar 监听器
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {
        EXPANDED, //展开状态
        COLLAPSED, //折叠状态
        IDLE //中间状态
    }

    /**
     * Starts at IDLE, so a first offset of 0 reports EXPANDED, while a first in-between offset
     * reports nothing.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }
}
