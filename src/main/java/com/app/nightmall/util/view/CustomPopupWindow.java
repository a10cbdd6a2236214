/*
 * Builds a focusable pop-up from a layout resource. Builder collects the context, layout id, size
 * and animation style, and build() hands them to the private constructor, which inflates the
 * layout once and wraps it in a PopupWindow. Callers then show it with showAtLocation, reach views
 * inside the inflated layout through getItemView, and close it with dismiss.
 */
package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable pop-up built from a layout with Builder. A tap outside or the back key closes it.
 */
public class CustomPopupWindow {
    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated with no parent, so its root's own layout_width and layout_height
        // are ignored and only the Builder's width and height size the window.
        mContentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        // The last argument makes the window focusable, which is what lets the back key reach it.
        // Width and height stay 0 unless the Builder's setters are called.
        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, true);
        // A background lets the outside tap close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(builder.animationStyle);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Only the inflated content is searched, so an id that belongs to the host screen returns
     * null.
     */
    public View getItemView(int viewId) {
        return mContentView.findViewById(viewId);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int contentViewId;
        private int width;
        private int height;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
