/*
 * Walks from a goods detail to its review list. It checks the filter tabs' counts, paging by a
 * pull at the end, filtering by tab, and the picture preview. The labels and names helpers read
 * the tabs' custom views and the bound review rows, so whole lists can be compared at once. Each
 * step waits on a count or a list of names before asserting, because the data arrives after the
 * taps.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.pull;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.started;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.google.android.material.tabs.TabLayout;
import com.previewlibrary.GPreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All reviews of a goods, with filter tabs, paging and picture preview. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void reviewsFromDetailFilterPageAndPreviewPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsDetailActivity detail = GoodsDetailTest.fromHome(main, "101");
        detail.findViewById(R.id.tv_check_eval).performClick();
        // The review list is built from the intent the detail's tap started, read through
        // Ui.started.
        Activity all = Robolectric.buildActivity(CommentsActivity.class, started()).setup().get();
        RecyclerView list = all.findViewById(R.id.rv_comment);
        // Of the goods' 12 reviews the first page holds 10.
        Mall.idleUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        TabLayout tabs = all.findViewById(R.id.tabLayout2);
        // The tab labels carry the counts: 12 in all, 4 with pictures, 6 good, 2 middle and 4 bad.
        assertEquals(Arrays.asList(all.getString(R.string.eval_all, "12"), all.getString(R.string.eval_image, "4"),
                all.getString(R.string.eval_hot, "6"), all.getString(R.string.eval_middle, "2"),
                all.getString(R.string.eval_bad, "4")), labels(tabs));
        assertEquals("Lily", names(list).get(0));

        // Row 9 is the last of the first page; it is looked up before the pull up that asks for
        // the next one.
        row(list, 9);
        pull(all.findViewById(R.id.smart_refresh), -300); // at the end: the next page
        // The second page brings the remaining 2 of 12, so the list grows from 10 to 12.
        Mall.idleUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("an empty review", "该用户未填写评价", text(row(list, 11), R.id.tv_eval_content));

        // Tab index 4 is the bad-review tab, following the label order checked above.
        tabs.getTabAt(4).select();
        Mall.idleUntil("bad reviews", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("小雨", "阿杰", "小鹿", "阿伦"), names(list));
        tabs.getTabAt(1).select();
        // Tab 1 filters to reviews with pictures; the wait compares the names because the count 4
        // equals that of the bad tab just shown.
        Mall.idleUntil("reviews with pictures", () -> names(list).equals(Arrays.asList("Lily", "Amy", "阿杰", "Coco")));

        RecyclerView pictures = row(list, 0).findViewById(R.id.rv_eval_img);
        // The picture grid inside the row must be laid out before it has view holders to tap.
        layout(pictures);
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity preview = Robolectric.buildActivity(GPreviewActivity.class, started()).setup().get();
        ViewGroup shown = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the second of Lily's two pictures opens the preview at 2/2; the counter is read
        // as the second child of the preview's root view.
        assertEquals("2/2", ((TextView) shown.getChildAt(1)).getText().toString());
    }

    private static List<String> labels(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(text(tabs.getTabAt(i).getCustomView(), R.id.tv_tab));
        }
        return out;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), R.id.tv_eval_name));
        }
        return out;
    }
}
