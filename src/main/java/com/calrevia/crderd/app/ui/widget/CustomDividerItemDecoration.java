/*
 * Draws a divider after every list item except the adapter's last one: getItemOffsets reserves the
 * divider's thickness below or to the right of each item, and onDraw paints the drawable into that
 * reserved strip. The drawable comes from the theme's listDivider unless setDrawable replaces it;
 * while it is null, neither offsets nor drawing happen.
 */
package com.calrevia.crderd.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 同 DividerItemDecoration，但最后一项下面不画分割线
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private final int mOrientation;

    /**
     * Reused for every child in onDraw, so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();

    /**
     * @param orientation LinearLayout.HORIZONTAL(0) 或 LinearLayout.VERTICAL(1)
     */
    public CustomDividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        // Only children currently attached are visited; the last adapter item is skipped even
        // while it is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child, state)) {
                continue;
            }
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Any orientation value other than VERTICAL is treated as horizontal.
            if (mOrientation == LinearLayout.VERTICAL) {
                // Decorated bounds include the offset reserved in getItemOffsets, so the divider
                // fills that strip: bottom 300 and height 2 give 298 to 300; adding the
                // translation keeps it under an item that is being animated.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || isLast(parent, view, state)) {
            outRect.setEmpty();
        } else if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private boolean isLast(RecyclerView parent, View child, RecyclerView.State state) {
        // Compares the adapter position with the state's item count, so with 10 items the child at
        // position 9 is the last one.
        return parent.getChildAdapterPosition(child) == state.getItemCount() - 1;
    }
}
