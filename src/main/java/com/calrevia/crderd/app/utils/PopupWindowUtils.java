/*
 * Builds a full-screen popup whose content sits centered or at the bottom over a half-transparent
 * black mask. A Builder collects the context, content view and flags; build() wires mask, content
 * and optional tap-to-dismiss once, and show() and dismiss() then drive that same PopupWindow. The
 * context must be an Activity, because show() attaches to its decor view.
 */
package com.calrevia.crderd.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * @Description: 弹窗工具：全屏半透明遮罩，内容居中或在底部
 */
public class PopupWindowUtils {

    private final Context context;
    private final PopupWindow popupWindow;

    /**
     * 按布局自身的宽高加载（有父布局才保留 layout_width/layout_height）
     */
    public static View inflateView(Context context, @LayoutRes int layoutId) {
        // Inflating against a throwaway FrameLayout without attaching gives the view FrameLayout
        // layout params, which the isWrap path in the constructor copies for width, height and
        // margins.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public static Builder builder() {
        return new Builder();
    }

    private PopupWindowUtils(Builder builder) {
        context = builder.context;
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(0x80000000);
        // With isWrap the content's params are cast to MarginLayoutParams, so the view must
        // already hold such params, as views from inflateView do; otherwise the content fills the
        // mask.
        FrameLayout.LayoutParams params = builder.isWrap
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) builder.contentView.getLayoutParams())
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This gravity replaces any layout_gravity copied from the content's own params.
        params.gravity = builder.isBottom ? Gravity.BOTTOM : Gravity.CENTER;
        // Taps on the content itself must not reach the mask below it.
        builder.contentView.setClickable(true);
        // addView throws IllegalStateException if the content view already has a parent, so each
        // content view goes into one build only.
        mask.addView(builder.contentView, params);
        if (builder.outsideTouchableDismiss) {
            // Since the content consumes its own taps, only taps on the bare mask dismiss; this is
            // on unless the builder turned it off.
            mask.setOnClickListener(v -> dismiss());
        }
        // Focusable and screen-sized, so the window takes key input and covers everything; the
        // dimming comes from the mask, not the window.
        popupWindow = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizes the window when the soft keyboard opens, so bottom-aligned content moves up
        // above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (builder.listener != null) {
            // Runs after the content sits in the mask and before show, so the listener can bind
            // views and click handlers.
            builder.listener.initPopupView(builder.contentView);
        }
    }

    public void show() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface PopupWindowListener {
        void initPopupView(View contentView);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean isWrap;
        private boolean isBottom;
        /**
         * Defaults to true, so tapping outside the content dismisses unless disabled; isWrap and
         * isBottom default to false, giving full-size centered content.
         */
        private boolean outsideTouchableDismiss = true;
        private PopupWindowListener listener;

        /**
         * 须是 Activity，弹窗显示在它的窗口上
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * true：内容按布局自身宽高；false：铺满
         */
        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        /**
         * true：显示在底部；false：居中
         */
        public Builder isBottom(boolean isBottom) {
            this.isBottom = isBottom;
            return this;
        }

        public Builder enableOutsideTouchableDismiss(boolean enable) {
            this.outsideTouchableDismiss = enable;
            return this;
        }

        public Builder customListener(PopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindowUtils build() {
            return new PopupWindowUtils(this);
        }
    }
}
