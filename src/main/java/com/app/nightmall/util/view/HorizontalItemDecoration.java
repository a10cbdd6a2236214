package com.app.nightmall.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given dp width between neighbouring items of a horizontal list (none before the
 * first).
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = ScreenUtils.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
