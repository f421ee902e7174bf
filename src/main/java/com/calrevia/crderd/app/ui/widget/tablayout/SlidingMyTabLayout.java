package com.calrevia.crderd.app.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * @Description: 首页顶部 Tab，tl_* 属性与 setViewPager/setCurrentTab 均由 Flyco SlidingTabLayout 处理
 */
public class SlidingMyTabLayout extends SlidingTabLayout {

    public SlidingMyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
