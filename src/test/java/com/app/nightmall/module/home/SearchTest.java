/*
 * Exercises keyword search and the goods lists it opens. HistorySearchActivity keeps searches as
 * chips in a FlowLayout, newest first, and each search or chip starts GoodsListActivity with type
 * and keyword extras. On the list, tabs change the sort order, and a place popup filters what
 * remains. Pulls page forward or reload the first page. The helper shows, which waits for a
 * RecyclerView to hold exact ids in order, is also used by LuckBagTest.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.module.home.HomeTest.opened;
import static com.app.nightmall.support.Ui.ids;
import static com.app.nightmall.support.Ui.pull;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.app.nightmall.util.view.FlowLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search history and the goods lists (search or special type), against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void searchesAreKeptAsChipsAndOpenTheirGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        HistorySearchActivity search = Robolectric.buildActivity(HistorySearchActivity.class, opened(HistorySearchActivity.class)).setup().get();
        View history = search.findViewById(R.id.ll_history);
        // The history block stays hidden while no search has been kept.
        assertEquals(View.GONE, history.getVisibility());

        search("巧克力", search);
        Intent list = opened(GoodsListActivity.class);
        // A keyword search sends an empty type, unlike the special list below, which sends "4".
        assertEquals("", list.getStringExtra("type"));
        shows(Robolectric.buildActivity(GoodsListActivity.class, list).setup().get().findViewById(R.id.recyclerView), "105", "106");
        search("CALBEE", search); // names match in any case
        shows(Robolectric.buildActivity(GoodsListActivity.class, opened(GoodsListActivity.class)).setup().get()
                .findViewById(R.id.recyclerView), "107");
        search("  ", search); // a blank search is not kept
        // Chips run newest first, so CALBEE precedes 巧克力, and the blank search added nothing.
        assertEquals(Arrays.asList("CALBEE", "巧克力"), chips(search));
        assertEquals(View.VISIBLE, history.getVisibility());

        ((FlowLayout) search.findViewById(R.id.flow_history)).getChildAt(1).performClick();
        // Chip 1 is the older of the two searches, so its keyword is 巧克力.
        assertEquals("巧克力", opened(GoodsListActivity.class).getStringExtra("keyword"));
        search.findViewById(R.id.iv_delect_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        // A fresh HistorySearchActivity also has no chips, so the delete cleared the kept history,
        // not only the views on screen.
        assertEquals(0, chips(Robolectric.buildActivity(HistorySearchActivity.class).setup().get()).size());
    }

    @Test
    public void emptyKeywordListsAllGoodsOnSaleThatSortAndFilterByPlace() {
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent().putExtra("type", "").putExtra("keyword", "")).setup().get();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Empty type and keyword list every goods on sale; the default tab orders them by views.
        shows(goods, "109", "107", "105", "101", "106", "103", "102", "104", "108"); // most viewed first; 110 is off sale
        tabs.getTabAt(1).view.performClick();
        shows(goods, "109", "107", "105", "106", "101", "104", "102", "103", "108"); // best sellers
        tabs.getTabAt(2).view.performClick();
        // Price is compared as a number, not as text.
        shows(goods, "105", "108", "109", "106", "107", "104", "101", "103", "102"); // cheapest (as numbers) first
        // A second click on the price tab reverses the order: the list below is exactly the
        // previous nine ids backwards, most expensive first.
        tabs.getTabAt(2).view.performClick();
        shows(goods, "102", "103", "101", "104", "107", "106", "109", "108", "105");

        tabs.getTabAt(3).view.performClick();
        PopupWindow places = shadowOf(list.getApplication()).getLatestPopupWindow();
        row(places.getContentView().findViewById(R.id.rv_place), 0).findViewById(R.id.tv_flag).performClick(); // 日本直邮
        places.getContentView().findViewById(R.id.confirm).performClick();
        // The filter keeps the current sort: removing 102, 104, 106 and 109 from the descending
        // price list leaves 103, 101, 107, 108, 105.
        shows(goods, "103", "101", "107", "108", "105");
        // A negative pull asks for the next page; an unchanged list means the server had no more
        // and nothing was duplicated.
        pull(list.findViewById(R.id.smart_refresh), -300); // next page: none more
        settled();
        shows(goods, "103", "101", "107", "108", "105");
        tabs.getTabAt(3).view.performClick();
        places = shadowOf(list.getApplication()).getLatestPopupWindow();
        places.getContentView().findViewById(R.id.reset).performClick();
        // Reset drops the place filter but keeps the descending price sort, so all nine return in
        // that order.
        shows(goods, "102", "103", "101", "104", "107", "106", "109", "108", "105");
    }

    @Test
    public void specialListShowsItsTypeAndPagesFromOne() {
        // Type "4" opens a special list, which shows its title bar and only its two goods.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtra("type", "4")).setup().get();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.findViewById(R.id.title).getVisibility());
        shows(goods, "105", "106");
        for (int i = 0; i < 2; i++) { // 日本直邮 and 保税仓: each place tag in its own label's colour
            TextView place = row(goods, i).findViewById(R.id.tv_place);
            // The expected colour depends on the place text: 日本仓 gets color_ff7287de, any other
            // place color_FF8F80.
            assertEquals(list.getColor("日本仓".contentEquals(place.getText()) ? R.color.color_ff7287de : R.color.color_FF8F80),
                    ((GradientDrawable) place.getBackground()).getColor().getDefaultColor());
        }
        pull(list.findViewById(R.id.smart_refresh), -300);
        settled();
        shows(goods, "105", "106");
        pull(list.findViewById(R.id.smart_refresh), 300); // pull down: page 1 again, not added twice
        shows(goods, "105", "106");
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    private static void search(String keyword, HistorySearchActivity screen) {
        // Sets the text and calls onEditorAction directly, as the keyboard's search key would, so
        // no button is needed.
        EditText et = screen.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Reads each chip's text in child order, which is the order the screen shows them.
     */
    private static List<String> chips(HistorySearchActivity screen) {
        FlowLayout flow = screen.findViewById(R.id.flow_history);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Waits until the list holds exactly these ids in this order. If the wait fails with an
     * AssertionError, assertEquals repeats the check so the failure reports the expected and
     * actual lists.
     */
    static void shows(RecyclerView rv, String... expected) {
        try {
            Mall.idleUntil("goods " + Arrays.toString(expected), () -> ids(rv).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), ids(rv));
        }
    }
}
