package com.app.nightmall.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README "Start", run by build/start.sh), not a test of the suite: JUnit only
 * hands it a Robolectric sandbox, the host here. There Android makes the manifest's Application
 * (MyApp); this starts the manifest's LAUNCHER activity (MainActivity) as a launcher would, waits
 * until the screen's replies from the mall server have arrived, prints the texts on screen, window
 * by window (the activity, then the dialogs above it), and draws the screen to the PNG file named
 * by -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String activity = launch.getComponent().getClassName();
        System.out.println("Started " + app.getClass().getName() + ", then " + activity);
        Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), launch).setup();
        settle();

        // The visible windows, bottom first: the activity's, then the dialogs and pop-ups above it.
        List<View> windows = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.isShown()) {
                windows.add(root);
            }
        }
        windows.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View root : windows) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            System.out.println(type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "\n[screen]" : "\n[window above]");
            printTexts(root);
        }
        String png = System.getProperty("start.png");
        if (png != null) {
            try (OutputStream out = new FileOutputStream(png)) {
                screenshot(windows).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("\nScreenshot: " + png);
        }
    }

    /** Runs the main looper until no request has been in flight for a second (at most 30 s). */
    private static void settle() throws InterruptedException {
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30000;
        for (int quiet = 0; quiet < 50 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = http.runningCallsCount() + http.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Prints the texts of the views on screen (shown, and not scrolled or clipped out of sight). */
    private static void printTexts(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text.toString().trim().replace("\n", " / "));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }

    /** Draws the windows in order, each where its gravity puts it, dimming what is behind if it asks. */
    private static Bitmap screenshot(List<View> windows) {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect frame = new Rect(0, 0, screen.widthPixels, screen.heightPixels);
        Bitmap shot = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), frame, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        return shot;
    }
}
