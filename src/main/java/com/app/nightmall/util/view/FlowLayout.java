/*
 * Arranges children in wrapping rows. onMeasure measures each visible child, then runs arrange
 * without placing anything to learn the content height and the widest row. onLayout runs the same
 * arrange with the final width and places the children, so both passes break rows at the same
 * points when the widths agree. The layout-params overrides make every child carry
 * MarginLayoutParams, which arrange casts to.
 */
package com.app.nightmall.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit,
 * with an 8dp gap between children and between rows. Children's margins are honoured.
 */
public class FlowLayout extends ViewGroup {
    private final int mSpacing;
    private int mUsedWidth;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = ScreenUtils.dip2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // With no width limit nothing wraps, and all children go on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = arrange(maxWidth, false);
        setMeasuredDimension(resolveSize(mUsedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the rows for the given content width, placing the children when layout is true.
     * Returns the content height and leaves the widest row's width in mUsedWidth.
     */
    private int arrange(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        mUsedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps a child that is wider than the row from leaving an empty row
            // behind; that child is placed alone at the start of its row. Example with maxWidth
            // 300, 120px children and a 16px gap: the first child ends at 120, the second starts
            // at 136 and ends at 256, and the third would end at 392, so it moves to the next row.
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            // This is taken before the gap is added, so a trailing gap never counts toward the
            // width; in the example above mUsedWidth is 256.
            mUsedWidth = Math.max(mUsedWidth, x + cw);
            x += cw + mSpacing;
            rowHeight = Math.max(rowHeight, ch);
        }
        // The last row's height is added here because row heights are only summed when a new row
        // starts.
        return y + rowHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
