/*
 * Follows the lucky-bag zone from the home page. The main screen's bag strip must first fill, then
 * a click on its first bag yields an intent that builds LuckBagZoneActivity. Inside the zone each
 * tab sets both the goods ids the list shows and the bag description its WebView loads. A pull to
 * refresh must leave the list unchanged, and a row click opens goods detail with that row's id. A
 * tab without a bag toasts a message and leaves the list empty.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.module.home.HomeTest.opened;
import static com.app.nightmall.module.home.SearchTest.shows;
import static com.app.nightmall.support.Ui.ids;
import static com.app.nightmall.support.Ui.pull;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lucky-bag zone, opened from the home page's bag strip. */
@RunWith(RobolectricTestRunner.class)
public class LuckBagTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void zoneTabsShowTheirDescriptionAndGoodsOnSale() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.rv_bag);
        // Clicking a strip row only works once rows exist, so the test waits until ids reports all
        // three entries.
        Mall.idleUntil("the bag strip", () -> ids(strip).size() == 3);
        ((ViewGroup) row(strip, 0)).getChildAt(0).performClick();
        // The zone is built from the intent the strip click produced, so whatever extras the home
        // page set reach the zone as in the app.
        LuckBagZoneActivity zone = Robolectric.buildActivity(LuckBagZoneActivity.class, opened(LuckBagZoneActivity.class)).setup().get();
        RecyclerView goods = zone.findViewById(R.id.rv_bag);
        TabLayout tabs = zone.findViewById(R.id.tabLayout);
        WebView describe = zone.findViewById(R.id.web_shop_img);

        shows(goods, "103", "108"); // first tab: the gundam bag
        assertTrue(shadowOf(describe).getLastLoadDataWithBaseURL().data.contains("高达福袋"));
        tabs.getTabAt(1).view.performClick();
        shows(goods, "101", "104", "109"); // 110 of this bag is off sale
        assertTrue(shadowOf(describe).getLastLoadDataWithBaseURL().data.contains("美妆福袋"));
        // A positive pull drags downward, which reloads the tab; the same three ids must come
        // back, not six.
        pull(zone.findViewById(R.id.smart_refresh), 300);
        settled();
        shows(goods, "101", "104", "109");
        // Row 2 is the third id shown, 109, so that is the id the detail intent must carry.
        row(goods, 2).performClick();
        assertEquals("109", opened(GoodsDetailActivity.class).getStringExtra("id"));

        tabs.getTabAt(2).view.performClick(); // a zone with no bag
        settled();
        assertEquals("该福袋专区暂无商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ids(goods).size());
    }
}
