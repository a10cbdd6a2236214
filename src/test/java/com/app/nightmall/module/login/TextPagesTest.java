/*
 * Checks the static text screens against their data sources. The agreement and privacy screens,
 * started by class name, must show their titles and the texts of the agreement.json asset.
 * InstructionsActivity is opened with types 1 to 8, each compared with the mall's maintenance
 * records or feedback explanations, and then with a notice id. The notice becomes an announcement
 * page that loads its content as a URL and shows its title, author and update time.
 */
package com.app.nightmall.module.login;

import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The agreement and privacy screens, and InstructionsActivity's pages. */
@RunWith(RobolectricTestRunner.class)
public class TextPagesTest {
    @Rule(order = 1) // inside Screens: the replies reach the screens before they close
    public final Settle settle = new Settle();

    @Rule
    public final Screens screens = new Screens();
    /**
     * The application context supplies assets, strings and the package manager for both tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void agreementAndPrivacyScreensShowTheAssetTexts() throws Exception {
        JSONObject texts;
        // The asset is read whole as UTF-8 and parsed as one JSON object keyed by page.
        try (InputStream in = app.getAssets().open("agreement.json")) {
            texts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Each row holds the activity's simple name, its key in agreement.json and its expected
        // title.
        String[][] pages = {{"AgreeMentActivity", "agreenment", app.getString(R.string.agreen)},
                {"PrivacyPolicyActivity", "private_polity", app.getString(R.string.privacy)}};
        for (String[] page : pages) {
            Intent byName = new Intent().setClassName(app, "com.app.nightmall.module.login." + page[0]);
            // resolveActivity must find the activity in the manifest before it is loaded by name
            // and started.
            assertNotNull("declared: " + page[0], app.getPackageManager().resolveActivity(byName, 0));
            @SuppressWarnings("unchecked")
            Activity a = screens.start((Class<Activity>) Class.forName(byName.getComponent().getClassName()), byName);
            assertEquals(page[2], text(a, R.id.tv_title));
            assertEquals(texts.getString(page[1]), text(a, R.id.tv_content));
            a.findViewById(R.id.iv_back).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void instructionPagesShowEachTypeAndAnAnnouncement() throws Exception {
        MainActivity main = screens.start(MainActivity.class, null);
        // On first run MainActivity shows the agreement prompt; its text holds clickable spans, of
        // which the first two lead to instruction pages.
        TextView prompt = (TextView) Screens.shown(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) prompt.getText()).getSpans(0, prompt.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(prompt);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(InstructionsActivity.class.getName(), started.getComponent().getClassName());
            // The first link opens type "5", the second type "6".
            assertEquals(i == 0 ? "5" : "6", started.getStringExtra("type"));
        }

        JSONArray list = new JSONArray(Mall.store("maintenance"));
        // Records are placed at the index of their maintenanceType, so each type must lie from 0
        // to 12; only 2 and 4 to 8 are read.
        JSONObject[] m = new JSONObject[13];
        for (int i = 0; i < list.length(); i++) {
            m[list.getJSONObject(i).getInt("maintenanceType")] = list.getJSONObject(i);
        }
        JSONObject explain = new JSONObject(Mall.store("feedbackExplain"));
        // Row type - 1 holds the expected title and text: type 1 shows maintenance type 2's own
        // title and detail, types 2 and 3 the feedback explanations, and 4, 7 and 8 fixed titles
        // with their record's detail.
        String[][] pages = {{m[2].getString("title"), m[2].getString("detail")},
                {"保障说明", explain.getString("service")}, {"积分规则", explain.getString("creditsRule")},
                {"退换货说明", m[4].getString("detail")}, {m[5].getString("title"), m[5].getString("detail")},
                {m[6].getString("title"), m[6].getString("detail")}, {"注销账号须知", m[7].getString("detail")},
                {"注销账号", m[8].getString("detail")}};
        for (int type = 1; type <= 8; type++) {
            InstructionsActivity page = screens.start(InstructionsActivity.class,
                    new Intent(app, InstructionsActivity.class).putExtra("type", "" + type));
            WebView web = page.findViewById(R.id.web_img);
            Mall.idleUntil("page " + type, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertEquals("title of " + type, pages[type - 1][0], text(page, R.id.tv_title));
            // Only containment is required, so the page may wrap the detail in further markup.
            assertTrue("text of " + type, shadowOf(web).getLastLoadDataWithBaseURL().data.contains(pages[type - 1][1]));
            // Only type 8 shows the cancel account button.
            assertEquals("the cancel button only on 8", type == 8, page.findViewById(R.id.tv_cancel_account).getVisibility() == View.VISIBLE);
        }

        JSONObject notice = new JSONArray(Mall.store("notices")).getJSONObject(0);
        InstructionsActivity page = screens.start(InstructionsActivity.class,
                new Intent(app, InstructionsActivity.class).putExtra("id", notice.getString("id")));
        WebView web = page.findViewById(R.id.web_img);
        Mall.idleUntil("the announcement", () -> shadowOf(web).getLastLoadedUrl() != null);
        // An announcement loads its content field as a URL instead of as inline data.
        assertEquals(notice.getString("content"), shadowOf(web).getLastLoadedUrl());
        assertEquals("夜市公告", text(page, R.id.tv_title));
        assertEquals(notice.getString("announcementTitle"), text(page, R.id.tv_instruct_title));
        assertEquals(notice.getString("updateUserName"), text(page, R.id.tv_author));
        // SimpleDateFormat uses the JVM's default time zone, so the expected time follows the zone
        // the test runs in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(notice.getLong("updateTime"))), text(page, R.id.tv_time));
        assertEquals("no cancel button on an announcement", View.GONE, page.findViewById(R.id.tv_cancel_account).getVisibility());
    }
}
