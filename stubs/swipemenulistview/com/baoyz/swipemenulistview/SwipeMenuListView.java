// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a ListView whose
// rows open a menu (built by the SwipeMenuCreator) over their right end when swiped left, and close it
// when swiped right. A tap on a menu item calls onMenuItemClick(position, menu, index); the menu closes
// unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Unlike the library, where the row content slides left under the finger and the menu follows it
 * into view, this stub opens or closes the menu all at once as soon as the drag passes the touch
 * slop. It lays the menu over the row's right end without moving the content.
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;
    private int openPosition = INVALID_POSITION, downPosition;
    private float downX, downY;
    private boolean swiping;
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu of this row (INVALID_POSITION closes it). */
    private void open(int position) {
        openPosition = position;
        invalidateViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new Rows(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) swiping = false;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A mostly sideways drag over a row opens (leftwards) or closes (rightwards) its menu. */
    private boolean swipe(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (downPosition == INVALID_POSITION || Math.abs(dx) < slop || Math.abs(dx) < 2 * Math.abs(dy)) return false;
        swiping = true;
        open(dx < 0 ? downPosition : INVALID_POSITION);
        return true;
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class Rows extends BaseAdapter {
        final ListAdapter in;

        Rows(ListAdapter in) {
            this.in = in;
            in.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    openPosition = INVALID_POSITION;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    openPosition = INVALID_POSITION;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return in.getCount();
        }

        @Override
        public Object getItem(int position) {
            return in.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return in.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = (FrameLayout) convertView;
            if (row == null) row = new FrameLayout(parent.getContext());
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            View content = in.getView(position, old, row);
            row.removeAllViews();
            row.addView(content);
            if (position == openPosition && creator != null) {
                SwipeMenu menu = new SwipeMenu();
                // The creator is called again, with a new SwipeMenu, each time the open row is
                // bound, and never for closed rows.
                creator.create(menu);
                LinearLayout bar = new LinearLayout(parent.getContext());
                for (int i = 0; i < menu.items.size(); i++) {
                    int index = i;
                    View b = menu.items.get(i).view(parent.getContext());
                    b.setOnClickListener(v -> {
                        if (listener == null || !listener.onMenuItemClick(position, menu, index)) open(INVALID_POSITION);
                    });
                    bar.addView(b, new LinearLayout.LayoutParams(-2, -1));
                }
                row.addView(bar, new FrameLayout.LayoutParams(-2, -1, Gravity.END));
            }
            return row;
        }
    }
}
