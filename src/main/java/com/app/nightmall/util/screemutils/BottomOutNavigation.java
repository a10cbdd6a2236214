package com.app.nightmall.util.screemutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The indicator line along the four-tab bottom navigation: the quarter over the selected tab is
 * painted in the theme colour, the rest stays clear. setCount takes the tab's place, 1 to 4 from
 * the left.
 */
public class BottomOutNavigation extends View {
    private static final int TABS = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount = 1;

    public BottomOutNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#f0f0f0"));
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    /**
     * A colour string such as "#C1DEF9".
     */
    public void setBackColor(String color) {
        mPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tab = getWidth() / (float) TABS;
        canvas.drawRect((mCount - 1) * tab, 0, mCount * tab, getHeight(), mPaint);
    }
}
