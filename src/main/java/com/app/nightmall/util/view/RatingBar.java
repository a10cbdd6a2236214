/*
 * Draws five stars from one cached star path and fills each one by clipping in proportion to the
 * rating. The path depends on the view's height, so it is rebuilt in onSizeChanged. onDraw and
 * onTouchEvent both space the stars 1.25 star heights apart. setStar changes the rating without
 * calling the listener, while touches go through setStar and then report the new value.
 */
package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, filled up to the rating in half-star steps. While clickable (the default), touching
 * or dragging across the stars sets the rating and reports it to the listener; setClickable(false)
 * makes it display only. The stars are as tall as the view's content height.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setStar(float rating) {
        // The value is clamped to 0–5 but not rounded, so 2.3 fills 30% of the third star.
        mRating = Math.max(0, Math.min(COUNT, rating));
        invalidate();
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ScreenUtils.dip2px(getContext(), 18);
        // The default width leaves a quarter-star gap after each star. With 18dp at density 2
        // (36px) that is 36*5*5/4 = 225px, plus padding.
        setMeasuredDimension(resolveSize(size * COUNT * 5 / 4 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // One star in a square of the content height, its points on a circle of radius size / 2.
        float r = starSize() / 2;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            // There are ten points 36° apart, starting straight up. They alternate between outer
            // tips at r and inner corners at 0.4r, and the r offset places the star inside the
            // square from 0 to 2r.
            double a = Math.PI * i / 5 - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (len * Math.cos(a));
            float y = r + (float) (len * Math.sin(a));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size * 1.25f, getPaddingTop());
            mPaint.setColor(0xFFE0E0E0);
            canvas.drawPath(mStar, mPaint);
            // A rating of 3.5 gives star index 3 a fill of 0.5, so only its left half is drawn
            // again in the fill colour. Index 4 gets -0.5 and stays grey.
            float fill = Math.min(1, mRating - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        float pitch = starSize() * 1.25f;
        // The rating rounds up to half stars, so a touch in a star's left half gives x.5, and a
        // touch in the gap after a star counts as that star. At x = 1.3 pitches the result is
        // ceil(2.6)/2 = 1.5; at 1.6 pitches it is 2.0.
        float rating = (float) Math.ceil((event.getX() - getPaddingLeft()) / pitch * 2) / 2;
        rating = Math.max(0, Math.min(COUNT, rating));
        // The listener hears only changes, so a drag within one half star reports once.
        if (rating != mRating) {
            setStar(rating);
            if (mListener != null) {
                mListener.onRatingChange(mRating);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Consuming the down event is what keeps move and up events coming during a drag.
        return true;
    }
}
