package com.app.nightmall.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * A FlowLayout filled from an adapter: one child per adapter item, in order.
 */
public class SpecFlowLayout extends FlowLayout {

    public SpecFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all children with fresh views from the adapter. Set a new adapter to refresh.
     */
    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
