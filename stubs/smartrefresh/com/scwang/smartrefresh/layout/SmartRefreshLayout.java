// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a layout
// around one content child. Pulling the content down from its top (or autoRefresh) calls the refresh
// listener; pulling up at its end, or scrolling it to its end, calls the load-more listener when enabled.
// A small spinner shows at the top or bottom until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading, atEnd;
    private ProgressBar top, bottom;
    private float downY;
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float pull = 48 * getResources().getDisplayMetrics().density;
    private final ViewTreeObserver.OnScrollChangedListener scrolled = () -> {
        View t = target();
        boolean end = t != null && t.canScrollVertically(-1) && !t.canScrollVertically(1);
        if (end && !atEnd && canLoad()) loadMore();
        atEnd = end;
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        top = spinner(Gravity.TOP);
        bottom = spinner(Gravity.BOTTOM);
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar p = new ProgressBar(getContext());
        p.setVisibility(GONE);
        addView(p, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return p;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** The spinner lies over the content and never moves it, so there is nothing to scroll back after a refresh. */
    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }

    /** No call here ever marks "no more data", so there is nothing to reset. */
    public void resetNoMoreData() {
    }

    /** Starts a refresh as if the user had pulled: shows the spinner and calls the listener. */
    public void autoRefresh() {
        post(this::refresh);
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        if (top != null) top.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
        if (bottom != null) bottom.setVisibility(GONE);
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing;
    }

    private boolean canLoad() {
        return enableLoadMore && loadMoreListener != null && !loading && !refreshing;
    }

    private void refresh() {
        if (refreshing) return;
        refreshing = true;
        if (top != null) top.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void loadMore() {
        loading = true;
        if (bottom != null) bottom.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    /** The first vertically scrolling view inside the content, or the content itself. */
    private View target() {
        View c = getChildCount() > 0 ? getChildAt(0) : null;
        View s = scrolling(c);
        return s != null ? s : c;
    }

    private static View scrolling(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView.LayoutManager m = ((RecyclerView) v).getLayoutManager();
            return m != null && m.canScrollVertically() ? v : null;
        }
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = scrolling(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View t = target();
            float dy = ev.getY() - downY;
            if (t == null) return false;
            if (dy > slop && canRefresh() && !t.canScrollVertically(-1)) return true;
            if (dy < -slop && canLoad() && !t.canScrollVertically(1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pull && canRefresh()) refresh();
            else if (dy < -pull && canLoad()) loadMore();
        }
        super.onTouchEvent(ev);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrolled);
        super.onDetachedFromWindow();
    }
}
