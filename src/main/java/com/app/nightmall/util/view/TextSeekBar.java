package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The slider of the picture captcha: a SeekBar that shows a hint in the middle of its track
 * until it is dragged away from 0.
 */
public class TextSeekBar extends AppCompatSeekBar {
    private static final String HINT = "向右拖动滑块完成拼图";
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFF9E9E9E);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getProgress() == 0) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(HINT, getWidth() / 2f, (getHeight() - fm.ascent - fm.descent) / 2f, mTextPaint);
        }
    }
}
