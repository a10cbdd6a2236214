// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: one menu button
// (background, title, its colour and size, width in pixels).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItem {
    private final Context context;
    private int background, titleColor, width, titleSize;
    private String title;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** A drawable (or colour) resource. */
    public void setBackground(int resId) {
        background = resId;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setWidth(int px) {
        width = px;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    /** In sp. */
    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    TextView view(Context c) {
        TextView t = new TextView(c);
        t.setGravity(Gravity.CENTER);
        t.setText(title);
        t.setTextColor(titleColor);
        if (titleSize > 0) t.setTextSize(titleSize);
        if (background != 0) t.setBackgroundResource(background);
        t.setWidth(width);
        return t;
    }
}
