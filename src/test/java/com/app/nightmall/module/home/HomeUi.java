package com.app.nightmall.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.support.Mall;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the home, search and lucky-bag tests read off the screens: rows of lists, started screens. */
final class HomeUi {
    private HomeUi() {
    }

    /** The screen the app asked to start last (and forgets it), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the window out as the next frame would, so list rows exist and scroll ranges are known. */
    static void layout(View any) {
        View root = any.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A finger pulling the content up from its end (load more); dy < 0 pulls up, dy > 0 down. */
    static void pull(View refresh, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Waits until the screen's loading spinner (dialog) is gone: its request was answered. */
    static void settled() {
        Mall.idleUntil("the loading spinner to go", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The view of adapter position pos, scrolled into place. */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        rv.scrollToPosition(pos);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The ids of the goods a list shows (its adapter's data, which have getId()). */
    static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            try {
                ids.add((String) o.getClass().getMethod("getId").invoke(o));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return ids;
    }
}
