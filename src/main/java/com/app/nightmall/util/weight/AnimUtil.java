/*
 * Wraps a single float ValueAnimator. setValueAnimator creates it with its start value, end value
 * and duration, the two setters store the callbacks, and startAnimator attaches the listeners and
 * starts it. setValueAnimator must be called first, because startAnimator uses the animator it
 * created.
 */
package com.app.nightmall.util.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 功    能：数值动画的简单封装：setValueAnimator 设定起止值与时长，监听进度与结束，startAnimator 开始
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public void setValueAnimator(float from, float to, long duration) {
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
    }

    public void addUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void addEndListner(EndListener endListener) {
        this.endListener = endListener;
    }

    public void startAnimator() {
        // The listener fields are read on every frame, so a listener set after the start is still
        // used. Each startAnimator call on the same animator adds another pair of listeners.
        valueAnimator.addUpdateListener(animation -> {
            if (updateListener != null) updateListener.progress((Float) animation.getAnimatedValue());
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) endListener.endUpdate(animation);
            }
        });
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
