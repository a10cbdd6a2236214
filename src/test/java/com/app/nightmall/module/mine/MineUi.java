package com.app.nightmall.module.mine;

import static com.app.nightmall.support.Ui.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The Mine tests' hands: the Mine tab, screens the app starts, results, lists, pickers and the picture picker. */
final class MineUi {
    private MineUi() {
    }

    /** The app started by a logged-in user, on the Mine tab: the tab's view (its context is MainActivity). */
    static View mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
    }

    /** The screen the app started last (for a result or not). */
    static ShadowActivity.IntentForResult started() {
        ShadowActivity.IntentForResult r = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", r);
        return r;
    }

    /** The screen the app started last, checked to be cls, set up (created, started, resumed). */
    static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        Intent i = started().intent;
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Hands parent the result child finished with, for the request that started child. */
    static void back(Activity parent, ActivityController<? extends Activity> child) {
        Activity c = child.get();
        assertEquals("the screen closed", true, c.isFinishing());
        shadowOf(parent).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the view shows the text. */
    static void shows(String what, View v, String text) {
        Mall.idleUntil(what + " shows " + text, () -> text.equals(((TextView) v).getText().toString()));
    }

    /** A finger dragging over v by dx, dy from height y (a swipe to the left: dx < 0; a pull up: dy < 0). */
    static void drag(View v, int dx, int dy, float y) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            float f = Math.min(i, 2) / 2f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], v.getWidth() / 2f + dx * f, y + dy * f, 0));
        }
    }

    /** Swipes row pos of a swipe-menu list to the left and taps the menu's item (0 默认, 1 删除). */
    static void swipeMenu(ViewGroup list, int pos, int item) {
        layout(list);
        View row = list.getChildAt(pos);
        drag(list, -300, 0, row.getTop() + row.getHeight() / 2f);
        layout(list);
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(pos)).getChildAt(1);
        menu.getChildAt(item).performClick();
    }

    /** The showing dialog that holds the view id (an earlier dialog, e.g. loading, may still be the latest). */
    static Dialog dialog(int id) {
        Mall.idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The wheels (NumberPickers) under v, left to right. */
    static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Picks a picture in the gallery PictureSelector opened for a: a small file, handed back as its result Intent. */
    static void pickPicture(Activity a) throws Exception {
        ShadowActivity.IntentForResult req = started();
        assertTrue("the gallery", req.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File f = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCutPath(f.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Thread.sleep(800); // PictureSelector opens again only after 800 ms
    }
}
