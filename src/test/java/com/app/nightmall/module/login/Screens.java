package com.app.nightmall.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.base.ActivityCollector;
import com.app.nightmall.util.event.EventBusUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a login test goes through: each is started as the app started it and closed after
 * the test, so none stays registered for events of later tests.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();
    public MainActivity main;

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(0, c);
        return c.get();
    }

    /** The screen `from` started last, which must be a cls, started with its intent. */
    public <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The app's start (first run: the agreement prompt accepted), then the Mine tab, which asks for login. */
    public LoginActivity loginFromAppStart() {
        main = start(MainActivity.class, null);
        shown(R.id.tv_vip).performClick();
        main.findViewById(R.id.navigation_my).performClick();
        return next(main, LoginActivity.class);
    }

    /** Ticks the login screen's agreement box and accepts the prompt it opens. */
    public static void agree(LoginActivity login) {
        login.findViewById(R.id.checkbox).performClick();
        shown(R.id.tv_vip).performClick();
    }

    /** The view id of the newest dialog showing that has one. */
    public static View shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no dialog showing with " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
    }

    /** Opens the country list of a phone screen and picks row (0 China +86, 1 Japan +81). */
    public static void pickCountry(Activity a, int row) {
        a.findViewById(R.id.tv_opinion_city).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_country);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(row).performClick();
    }

    /** Screens other tests left open would still get this test's events: there is one EventBus for the JVM. */
    @Override
    protected void before() {
        List<Activity> open = ReflectionHelpers.getStaticField(ActivityCollector.class, "activities");
        for (Activity a : open) {
            EventBusUtils.unregister(a);
        }
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : started) {
            c.close();
        }
    }
}
