// Stand-in for TextBannerView (com.superluo.textbannerlibrary), which no registry serves: a one-line
// text view that shows the given texts in turn, moving on every three seconds.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView implements Runnable {
    private static final long INTERVAL = 3000;
    private final List<String> datas = new ArrayList<>();
    private int index;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Shows the first text at once; with more than one, the next follows every INTERVAL. */
    public void setDatas(List<String> list) {
        datas.clear();
        datas.addAll(list);
        index = 0;
        removeCallbacks(this);
        setText(datas.isEmpty() ? "" : datas.get(0));
        if (datas.size() > 1) postDelayed(this, INTERVAL);
    }

    @Override
    public void run() {
        if (datas.size() < 2) return;
        index = (index + 1) % datas.size();
        setText(datas.get(index));
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        if (datas.size() > 1) postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
