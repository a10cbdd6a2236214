/*
 * Runs MainActivity under Robolectric against data held by Mall. Mall's store(key) and store(key,
 * value) read and replace the server's JSON records, so each test can seed a case and check what
 * the app sent back. Most tests build the activity and then call replies(), which idles the main
 * looper until OkGo's OkHttp dispatcher has nothing running or queued. That way the server's
 * answers are applied before anything is asserted. Dialogs are found through Robolectric's shadow
 * lists, fragments by their class-name tags, and tabs by clicking the bottom navigation items.
 */
package com.app.nightmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.cart.ShoppingCartFragment;
import com.app.nightmall.module.home.HomeFragment;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.message.MessageFragment;
import com.app.nightmall.module.mine.MineFragment;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Dispatcher;

/** App start and the bottom tabs: MyApp and MainActivity against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Settle settle = new Settle();


    /**
     * Covers a first start. The home tab is selected, the theme colour is copied from the server
     * and no update is offered. Then come the agreement prompt, its links, the acceptance and the
     * offer of notification settings.
     */
    @Test
    public void appStartsOnHomeWithServerThemeAndAgreementPrompt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The theme and version checks arrive as network replies, so they must be settled before
        // the assertions below.
        replies();
        assertEquals(R.id.navigation_home, nav(a).getSelectedItemId());
        assertFalse(fragment(a, HomeFragment.class).isHidden());
        assertTrue(fragment(a, MessageFragment.class).isHidden());
        assertEquals(new JSONObject(Mall.store("theme")).getString("themeColor"),
                SharedPreferencesUtils.get(ConstantUtils.ThemeColor, ""));
        // With no AlertDialog shown at all, the version check has opened no update dialog.
        assertNull("the server's version is the installed one: no update", ShadowAlertDialog.getLatestAlertDialog());

        // First run: the agreement prompt; its links open the agreement (type 5) and the privacy policy (6).
        Dialog prompt = shown(CustomAlertDialog.class).get(0);
        Spanned text = (Spanned) ((TextView) prompt.findViewById(R.id.tv_content)).getText();
        // The prompt text is expected to carry two clickable spans, the agreement first and then
        // the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Clicking the second span must start InstructionsActivity with the string extra type set
        // to "6".
        links[1].onClick(prompt.findViewById(R.id.tv_content));
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("6", privacy.getStringExtra("type"));

        // Accepting stores the consent; with notifications off it then offers the notification settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Notifications were switched off just before this, so accepting is followed by an
        // AlertDialog whose confirm button opens the app's notification settings.
        prompt.findViewById(R.id.tv_vip).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(true, SharedPreferencesUtils.get("agreement_protocol", false));
        shown(AlertDialog.class).get(0).findViewById(R.id.confirm).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());

        // The next start asks no more.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The consent saved under agreement_protocol stays in preferences, so a second
        // MainActivity shows no CustomAlertDialog. The first prompt was dismissed, and shown
        // filters it out.
        assertTrue(shown(CustomAlertDialog.class).isEmpty());
    }

    @Test
    public void newerVersionOnServerOpensUpdateDialog() throws Exception {
        // The seeded version record is kept so the finally block can put it back and later tests
        // still see the installed version.
        String seeded = Mall.store("appVersion");
        // versionCode 2 is expected to count as newer than the installed build. forced 0 leaves
        // the dialog optional, and each desc entry must appear as a numbered line in the message.
        Mall.store("appVersion", "{\"versionCode\":2,\"title\":\"NightMall 2.0\",\"desc\":[\"快递更快\",\"新的首页\"],\"forced\":0}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The version check replies asynchronously, so the test idles until the dialog exists
            // instead of asserting at once.
            Mall.idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("NightMall 2.0", update.getTitle().toString());
            assertTrue(update.getMessage().toString().endsWith("1.快递更快\n2.新的首页\n"));
            // Updating downloads the package over HTTPS.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            // The positive button must queue a DownloadManager request for the package's HTTPS
            // address.
            assertEquals("https://oss.mall.example/app-release.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        } finally {
            Mall.store("appVersion", seeded);
        }
    }

    /**
     * With no session, each of the three guarded tabs starts LoginActivity instead of switching.
     * The selection and the visible fragment stay on home.
     */
    @Test
    public void tabsAskForLoginWhenLoggedOut() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.navigation_message, R.id.navigation_cart, R.id.navigation_my}) {
            nav(a).findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.id.navigation_home, nav(a).getSelectedItemId());
        }
        assertFalse(fragment(a, HomeFragment.class).isHidden());
    }

    @Test
    public void loggedInTabsShowTheirFragmentsAndUnreadMessagesBadgeTheMessageTab() throws Exception {
        // Consent is stored first so the agreement prompt does not cover the tabs.
        SharedPreferencesUtils.put("agreement_protocol", true);
        // The returned value is used below as the member id that the server should learn about.
        String id = Session.newUser();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        replies();
        // The server learns which member this device's push registration id belongs to.
        JSONArray relations = new JSONArray(Mall.store("jpushMemberRelation"));
        boolean told = false;
        for (int i = 0; i < relations.length(); i++) {
            JSONObject r = relations.getJSONObject(i);
            // told is OR-ed over every relation, so a single entry that pairs this device's push
            // registration id with the member is enough.
            told |= r.getString("registrationId").equals(JPushInterface.getRegistrationID(a)) && r.getString("memberId").equals(id);
        }
        assertTrue(told);
        // The message tab is the second item view of the menu. Its child count before any badge is
        // the baseline, and a badge is expected to add one child.
        ViewGroup messageTab = (ViewGroup) ((BottomNavigationMenuView) nav(a).getChildAt(0)).getChildAt(1);
        int plain = messageTab.getChildCount();

        // The two arrays are parallel: clicking tabs[i] must show fragments[i] and hide the other
        // three. Home comes last, so the loop ends where it started.
        Class<?>[] fragments = {MessageFragment.class, ShoppingCartFragment.class, MineFragment.class, HomeFragment.class};
        int[] tabs = {R.id.navigation_message, R.id.navigation_cart, R.id.navigation_my, R.id.navigation_home};
        for (int i = 0; i < tabs.length; i++) {
            nav(a).findViewById(tabs[i]).performClick();
            replies();
            // While logged in, no tab may start another page such as the login screen.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(tabs[i], nav(a).getSelectedItemId());
            for (Class<?> f : fragments) {
                assertEquals(f.getSimpleName(), f == fragments[i], !fragment(a, f).isHidden());
            }
        }

        // A new unread system message for this user: the badge shows when the app comes back.
        JSONArray messages = new JSONArray(Mall.store("systemMessage"));
        // This is an unread system message of type 1 for this member, created now.
        messages.put(new JSONObject().put("id", "9" + id).put("memberId", id).put("messageType", "1")
                .put("messageTitle", "到货通知").put("createTime", System.currentTimeMillis()).put("isRead", false));
        Mall.store("systemMessage", messages.toString());
        // Pausing and resuming makes the activity ask for unread messages again. The badge is
        // checked only after those replies are idled.
        c.pause().resume();
        replies();
        assertEquals(plain + 1, messageTab.getChildCount());
    }

    private static List<Dialog> shown(Class<? extends Dialog> type) {
        // getShownDialogs also keeps dialogs that were shown and later dismissed, so only the ones
        // still showing are returned.
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).collect(Collectors.toList());
    }

    private static BottomNavigationView nav(MainActivity a) {
        return a.findViewById(R.id.bottomNavigationView);
    }

    private static Fragment fragment(MainActivity a, Class<?> cls) {
        // MainActivity is expected to add each tab fragment with its class name as the tag.
        return a.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Idles the main looper until no request is in flight and none of the replies starts another. */
    private static void replies() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // A reply handled while idling can start a further request. So the wait repeats until the
        // looper has run and the dispatcher is still empty.
        do {
            Mall.idleUntil("the replies", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }
}
