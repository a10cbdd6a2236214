package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey dashed line through the middle of the view, along its longer side (vertical in the
 * logistics time line).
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
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        if (h >= w) {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        } else {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
