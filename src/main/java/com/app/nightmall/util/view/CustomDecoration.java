/*
 * A RecyclerView divider decoration. getItemOffsets reserves room below each item that hasDivider
 * accepts, and onDraw paints the divider into that room for the children currently laid out.
 * setDrawable has to be called before the list lays out, because both methods read mDivider.
 */
package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the drawable set with setDrawable under each item of a vertical list (every caller passes
 * orientation 1). With drawLast false the last item gets no divider. The divider's height is the
 * drawable's intrinsic height.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final boolean mDrawLast;
    private Drawable mDivider;

    /**
     * context and orientation are not kept; only drawLast is stored.
     */
    public CustomDecoration(Context context, int orientation, boolean drawLast) {
        mDrawLast = drawLast;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // The last adapter position is getItemCount() - 1. For example, with 5 items, positions 0
        // to 3 get a divider, and position 4 gets one only when mDrawLast is true.
        return mDrawLast || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mDivider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and adds its translationY, so it
            // moves with animating items.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            // Spans the list's width inside its left and right padding.
            mDivider.setBounds(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
