package com.app.nightmall.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** What the tests read off the app's screens and how they reach and touch them. */
public final class Ui {
    private Ui() {
    }

    /** The text of the TextView id under in (a view, or an activity's window). */
    public static String text(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the app asked to start last (and forgets it), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the window out as the next frame would, so list rows exist and scroll ranges are known. */
    public static <V extends View> V layout(V any) {
        return layout(any, 1280);
    }

    /** The same on a screen height px high (on a low one a short list scrolls). */
    public static <V extends View> V layout(V any, int height) {
        View root = any.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, height);
        return any;
    }

    /** The view of adapter position pos, scrolled into place. */
    public static View row(RecyclerView rv, int pos) {
        layout(rv);
        rv.scrollToPosition(pos);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Waits until the screen's loading spinner (dialog) is gone: its request was answered. */
    public static void settled() {
        Mall.idleUntil("the loading spinner to go", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The ids of the goods a list shows (its adapter's data, which have getId()). */
    public static List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            ids.add(ReflectionHelpers.callInstanceMethod(o, "getId"));
        }
        return ids;
    }

    /** A user's tap on a check box (the screens act only on pressed ones). */
    public static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    /** A finger pulling the content: dy < 0 up (load more at its end), dy > 0 down (refresh). */
    public static void pull(View refresh, int dy) {
        layout(refresh);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
