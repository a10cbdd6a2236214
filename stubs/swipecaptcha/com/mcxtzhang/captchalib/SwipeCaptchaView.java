// Stand-in for SwipeCaptcha (com.mcxtzhang.captchalib), which no registry serves: a picture with a
// square gap at a random place (createCaptcha) and a square piece the slider moves along the same row
// (setCurrentSwipeValue, in px from the left edge); matchCaptcha reports a match when the piece lies
// within a few px of the gap. The gap's place is kept in gapX.
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private OnCaptchaMatchCallback callback;
    private boolean created;
    private int size;
    private int gapX;
    private int gapY;
    private int swipe;

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    /** Puts the gap somewhere right of the piece's start and brings the piece back to the left edge. */
    public void createCaptcha() {
        int w = width();
        int h = getHeight() > 0 ? getHeight() : getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight();
        size = Math.min(w, h) / 4;
        gapX = size + random.nextInt(Math.max(1, w - 2 * size));
        gapY = random.nextInt(Math.max(1, h - size));
        swipe = 0;
        created = true;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return width() - size;
    }

    public void setCurrentSwipeValue(int value) {
        swipe = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (callback == null) return;
        if (Math.abs(swipe - gapX) <= 4 * getResources().getDisplayMetrics().density) {
            callback.matchSuccess(this);
        } else {
            swipe = 0;
            invalidate();
            callback.matchFailed(this);
        }
    }

    private int width() {
        return getWidth() > 0 ? getWidth() : getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (created) createCaptcha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!created) return;
        paint.setColor(0x99000000);
        canvas.drawRect(gapX, gapY, gapX + size, gapY + size, paint);
        paint.setColor(0xCCFFFFFF);
        canvas.drawRect(swipe, gapY, swipe + size, gapY + size, paint);
    }
}
