/*
 * Draws a 1dp grey dashed stroke down the horizontal centre of the view, from top to bottom. The
 * paint is set up once in the constructor and the path is rebuilt on each draw, so it follows size
 * changes.
 */
package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey vertical dashed line through the middle of the view (the logistics time line).
 */
public class DashLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFD5D5D5);
        mPaint.setStrokeWidth(density);
        // Dashes are 4dp long with 3dp gaps and are scaled by density like the stroke width, so
        // the pattern keeps its look at any density.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.moveTo(getWidth() / 2f, 0);
        mPath.lineTo(getWidth() / 2f, getHeight());
        canvas.drawPath(mPath, mPaint);
    }
}
