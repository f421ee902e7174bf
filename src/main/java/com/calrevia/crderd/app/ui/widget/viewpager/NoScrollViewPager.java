/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. While the flag is true,
 * both touch hooks return false, so the pager neither takes touches from its children nor swipes
 * pages. With the default false it behaves as a plain ViewPager.
 */
package com.calrevia.crderd.app.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @Package com.calrevia.crderd.app.ui.widget.viewpager
 * @Description: 禁止ViewPager左右滚动
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Takes effect on the next touch event; code can still change pages while scrolling is off.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
