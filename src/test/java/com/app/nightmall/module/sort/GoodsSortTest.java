/*
 * Drives the category screens through Robolectric against the mall server. A row of the home strip
 * opens the two-pane category list, and a leaf cell there opens the goods list, whose tabs, place
 * filter, search box, sub-category bar and title drop-down each change which goods ids it shows.
 * Every wait goes through Mall.idleUntil, which idles the main looper until the condition holds.
 * Tests that rewrite the server's "categories" collection keep its text and put it back in a
 * finally block, since the server's store lives for the whole run.
 */
package com.app.nightmall.module.sort;

import static com.app.nightmall.support.Ui.ids;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.started;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The category screens, from the home page's strip, against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSortTest {
    /**
     * Before each test the rule clears EventBus's static default, and after it idles until OkGo's
     * dispatcher has no running or queued calls, so a late reply cannot reach the next test's
     * screens.
     */
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void categoriesFromHomeThenGoodsSortedFilteredAndSearched() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bags = main.findViewById(R.id.rv_bag);
        // The strip reaches 4 rows only once the reply has arrived: the header plus three
        // categories.
        Mall.idleUntil("lucky-bag strip", () -> bags.getAdapter() != null && bags.getAdapter().getItemCount() == 4);
        row(bags, 3).performClick(); // after the strip's header: 美妆护肤, 玩具模型, 零食
        // The category screen is built from the intent the strip's click started, so which left
        // row is preselected depends on what that intent carries.
        Activity sort = Robolectric.buildActivity(GoodsSortActivity.class, started()).setup().get();
        RecyclerView left = sort.findViewById(R.id.rv_left), right = sort.findViewById(R.id.rv_right);
        // Five right-hand sections, the last of which, at position 4, is 日本零食.
        Mall.idleUntil("categories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 5);
        assertEquals("零食 preselected", 2, checked(left));
        assertEquals("日本零食", text(row(right, 4), R.id.tv_head));
        // Tapping left row 1 must both mark it and scroll the right list, so that on a 400 px high
        // layout the first child drawn is the 高达模型 section.
        row(left, 1).performClick();
        assertEquals(1, checked(left));
        layout(right, 400);
        assertEquals("高达模型", text(right.getLayoutManager().getChildAt(0), R.id.tv_head));

        // The first cell of the grid inside section 4.
        row(grid(row(right, 4)), 0).performClick(); // 巧克力
        Intent open = started();
        // The extras name the leaf 311, its section 31, its top-level category 3 and that
        // category's banner picture.
        assertEquals(Arrays.asList("311", "31", "3", "http://oss.mall.example/category/3-banner.png"), Arrays.asList(open.getStringExtra("id"),
                open.getStringExtra("pId"), open.getStringExtra("parentId"), open.getStringExtra("advPic")));
        Activity next = Robolectric.buildActivity(GoodsSortNextActivity.class, open).setup().get();
        RecyclerView goods = next.findViewById(R.id.recyclerView), bar = next.findViewById(R.id.rv_sort);
        // Both replies are needed: the goods of the leaf and the sibling entries of the
        // sub-category bar.
        Mall.idleUntil("goods of 巧克力", () -> ids(goods).size() == 2 && bar.getAdapter().getItemCount() == 2);
        assertEquals("日本零食", text(next.findViewById(R.id.rl_title), R.id.tv_title));
        assertEquals("newest first", Arrays.asList("106", "105"), ids(goods));

        TabLayout tabs = next.findViewById(R.id.tabLayout);
        // Selecting the price tab a second time reverses its order, so 105 then 106 becomes 106
        // then 105.
        assertEquals(Arrays.asList("105", "106"), after(goods, () -> tabs.getTabAt(1).select())); // sales
        assertEquals(Arrays.asList("105", "106"), after(goods, () -> tabs.getTabAt(2).select())); // price up
        assertEquals(Arrays.asList("106", "105"), after(goods, () -> tabs.getTabAt(2).select())); // then down
        // Tab 3 opens a pop-up of shipping places rather than re-sorting.
        tabs.getTabAt(3).select();
        View places = popup();
        row(places.findViewById(R.id.rv_place), 0).findViewById(R.id.tv_flag).performClick(); // 日本直邮
        assertEquals(Arrays.asList("105"), after(goods, () -> places.findViewById(R.id.confirm).performClick()));

        EditText search = next.findViewById(R.id.et_search);
        search.setText("ROYCE");
        // Action id 3 is the IME search action; the place filter chosen above still applies to the
        // search.
        assertEquals(Arrays.asList(), after(goods, () -> search.onEditorAction(3))); // ROYCE ships from the bonded warehouse
        tabs.getTabAt(3).select();
        View again = popup();
        // Reset drops the place filter but keeps the search term, so only 106 matches.
        assertEquals(Arrays.asList("106"), after(goods, () -> again.findViewById(R.id.reset).performClick()));
        // The search term is kept in the app's preferences as a JSON array of strings.
        assertEquals("[\"ROYCE\"]", sort.getSharedPreferences("nightmall_data", 0).getString("historyList", ""));
    }

    /** A section of more than eight shows eight until expanded; the left list follows the right one's scroll. */
    @Test
    public void sectionsShowEightUntilExpandedAndTheLeftListFollows() throws Exception {
        String categories = Mall.store("categories");
        // Adds a second-level section s9 under category 3 and, below, nine third-level entries
        // with empty pictures, which gives the right list a sixth section.
        JSONArray more = new JSONArray(categories).put(new JSONObject("{\"id\":\"s9\",\"name\":\"进口饼干\",\"pid\":\"3\",\"level\":2}"));
        for (int i = 1; i <= 9; i++) { // a section of 9
            more.put(new JSONObject("{\"id\":\"s9" + i + "\",\"name\":\"饼干" + i + "\",\"pid\":\"s9\",\"level\":3,\"picUrl\":\"\"}"));
        }
        Mall.store("categories", more.toString());
        try {
            Activity sort = Robolectric.buildActivity(GoodsSortActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GoodsSortActivity.class).putExtra("id", "3")).setup().get();
            RecyclerView left = sort.findViewById(R.id.rv_left), right = sort.findViewById(R.id.rv_right);
            Mall.idleUntil("categories", () -> right.getAdapter() != null && right.getAdapter().getItemCount() == 6);
            View biscuits = row(right, 5);
            // Collapsed, the nine-entry section shows 8 cells.
            assertEquals(8, grid(biscuits).getAdapter().getItemCount());
            biscuits.findViewById(R.id.iv_hide).performClick();
            // The row is looked up again after the click before its grid is counted.
            assertEquals(9, grid(row(right, 5)).getAdapter().getItemCount());

            // Moving from y 0 to y 3000 pulls the content downward, back toward the top of the
            // list.
            drag(right, 0, 3000); // the finger pulls the right list back to its top
            assertEquals("the left list follows", 0, checked(left));
        } finally {
            Mall.store("categories", categories);
        }
    }

    @Test
    public void subCategoryBarAndDropDownChangeTheGoods() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsSortNextActivity.class)
                .putExtra("id", "111").putExtra("pId", "11").putExtra("parentId", "1");
        Activity next = Robolectric.buildActivity(GoodsSortNextActivity.class, i).setup().get();
        RecyclerView goods = next.findViewById(R.id.recyclerView), bar = next.findViewById(R.id.rv_sort);
        // One goods row and three bar entries, the children of section 11.
        Mall.idleUntil("护肤", () -> ids(goods).size() == 1 && bar.getAdapter().getItemCount() == 3);
        assertEquals("off-sale goods stay out", Arrays.asList("102"), after(goods, () -> row(bar, 1).performClick()));

        // The title opens a drop-down of the second-level categories under parent 1.
        next.findViewById(R.id.tv_title).performClick();
        RecyclerView drop = popup().findViewById(R.id.rv_drap); // 护肤, 彩妆
        row(drop, 1).performClick();
        // Picking 彩妆 reloads both the goods (only 104) and the bar (its one child).
        Mall.idleUntil("彩妆", () -> ids(goods).equals(Arrays.asList("104")));
        assertEquals("彩妆", text(next.findViewById(R.id.rl_title), R.id.tv_title));
        assertEquals(1, bar.getAdapter().getItemCount()); // 口红
    }

    /** A parent with no sub-categories picked in the title drop-down leaves the bar empty. */
    @Test
    public void dropDownPicksAParentWithoutSubCategories() {
        String categories = Mall.store("categories");
        // Mall.add keeps the existing categories and appends 香水 under parent 1 with no children.
        Mall.add("categories", "{\"id\":\"13\",\"name\":\"香水\",\"pid\":\"1\",\"level\":2}");
        try {
            Activity next = Robolectric.buildActivity(GoodsSortNextActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    GoodsSortNextActivity.class).putExtra("id", "111").putExtra("pId", "11").putExtra("parentId", "1")).setup().get();
            RecyclerView bar = next.findViewById(R.id.rv_sort);
            Mall.idleUntil("护肤", () -> bar.getAdapter().getItemCount() == 3);
            next.findViewById(R.id.tv_title).performClick();
            row(popup().findViewById(R.id.rv_drap), 2).performClick(); // 护肤, 彩妆, 香水
            // A bar count of 0 shows the reply for a parent without sub-categories has been
            // applied.
            Mall.idleUntil("香水", () -> bar.getAdapter().getItemCount() == 0);
            assertEquals("香水", text(next.findViewById(R.id.rl_title), R.id.tv_title));
        } finally {
            Mall.store("categories", categories);
        }
    }

    /** The goods the list shows once the request an action makes has been answered (the loading dialog gone). */
    private static List<String> after(RecyclerView goods, Runnable action) {
        action.run();
        // Only the newest dialog is checked, so an action that shows no dialog returns as soon as
        // the earlier one is closed.
        Mall.idleUntil("goods", () -> !ShadowDialog.getLatestDialog().isShowing());
        return ids(goods);
    }

    private static View popup() {
        // Returns the content of the pop-up shown most recently in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static RecyclerView grid(View section) {
        return section.findViewById(R.id.recyclerView);
    }

    /** The left row drawn as chosen (the larger text). */
    private static int checked(RecyclerView left) {
        layout(left, 400); // a low screen, on which the right list scrolls
        for (int i = 0; i < left.getChildCount(); i++) {
            TextView t = left.getChildAt(i).findViewById(R.id.tv_sort);
            // 14 dp in pixels: at density 2 the threshold is 28 px, and only the chosen row's text
            // is larger.
            if (t.getTextSize() > 14 * left.getResources().getDisplayMetrics().density) {
                return left.getChildLayoutPosition(left.getChildAt(i));
            }
        }
        // No row drawn is larger, for instance when the chosen row lies outside the laid-out rows.
        return -1;
    }

    /** A finger drawn down the list from y0 to y1, held still before it lifts (no fling). */
    private static void drag(View v, int y0, int y1) {
        layout(v, 400);
        long t = SystemClock.uptimeMillis();
        // Each step is {action, y, ms after the down}: the middle move is at (0 + 3000) / 2 =
        // 1500, and the finger rests at y1 from 100 ms to 1000 ms, so the velocity at the lift is
        // near zero.
        int[][] steps = {{MotionEvent.ACTION_DOWN, y0, 0}, {MotionEvent.ACTION_MOVE, (y0 + y1) / 2, 50}, {MotionEvent.ACTION_MOVE, y1, 100},
                {MotionEvent.ACTION_MOVE, y1, 1000}, {MotionEvent.ACTION_UP, y1, 1010}};
        for (int[] s : steps) {
            // x stays at 100 and the meta state is 0; all events share the down time t.
            MotionEvent e = MotionEvent.obtain(t, t + s[2], s[0], 100, s[1], 0);
            v.dispatchTouchEvent(e);
            // The event is handed back to MotionEvent's pool once dispatched.
            e.recycle();
        }
    }
}
