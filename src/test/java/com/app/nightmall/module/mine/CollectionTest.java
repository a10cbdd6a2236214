/*
 * Drives the favourites screen end to end for a fresh user: favourites are seeded in the Mall
 * store, then opened from the Mine tab, searched, managed in bulk and deleted twice. Every step
 * that depends on a server answer waits with Mall.idleUntil rather than asserting at once. The
 * steps depend on their order: the list must be loaded before manage mode is used, and the second
 * delete depends on the first having left a single row on screen while the store gains a new one.
 */
package com.app.nightmall.module.mine;

import static com.app.nightmall.module.mine.MineUi.*;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The favourites, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void userSearchesManagesAndDeletesFavourites() throws Exception {
        // A brand-new member, so the three favourites seeded next are the only ones the screen can
        // list.
        String me = Session.newUser();
        // The createTime values rise from 101 to 103 to 110, so newest first puts goods 110 at row
        // 0 and goods 101 last.
        Mall.add("favorites", "{memberId:'" + me + "',goodsId:'101',createTime:1717000000000}",
                "{memberId:'" + me + "',goodsId:'103',createTime:1717100000000}", "{memberId:'" + me + "',goodsId:'110',createTime:1717200000000}");
        mineTab().findViewById(R.id.iv_collect).performClick();
        CollectionActivity fav = open(CollectionActivity.class).get();
        RecyclerView rows = fav.findViewById(R.id.recyclerView);
        // The rows arrive after a server round trip, so the test idles until all three are bound.
        Mall.idleUntil("the favourites", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("newest first", "雪肌精 化妆水", name(rows, 0));
        // The first getChildAt goes through layout(rows) so the RecyclerView has children to read;
        // row 0 is goods 110, which is expected to be marked off sale.
        assertEquals("off sale", View.VISIBLE, layout(rows).getChildAt(0).findViewById(R.id.iv_invalid).getVisibility());
        // A goods on sale keeps its mark INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_invalid).getVisibility());

        fav.findViewById(R.id.iv_right).performClick();
        EditText search = fav.findViewById(R.id.et_search);
        search.setText("高达");
        // The query is submitted through the keyboard's search action, not a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name check ties the single remaining row to the goods matching the keyword, not just
        // to any one-row list.
        Mall.idleUntil("the search", () -> rows.getAdapter().getItemCount() == 1 && "万代 高达模型 RX-78-2".equals(name(rows, 0)));
        fav.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the search reloads the full list of three.
        Mall.idleUntil("all again", () -> rows.getAdapter().getItemCount() == 3);

        fav.findViewById(R.id.tv_right).performClick(); // 管理
        assertEquals("完成", text(fav, R.id.tv_right));
        // Ticking all shows the count, 删除(3); ticking again clears every box and the count
        // disappears.
        fav.findViewById(R.id.cb_all).performClick();
        assertEquals("删除(3)", text(fav, R.id.tv_account));
        fav.findViewById(R.id.cb_all).performClick();
        assertEquals("删除", text(fav, R.id.tv_account));
        // Ticks goods 110 and 103, leaving goods 101.
        layout(rows).getChildAt(0).findViewById(R.id.checkbox).performClick();
        layout(rows).getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals("删除(2)", text(fav, R.id.tv_account));
        fav.findViewById(R.id.tv_account).performClick();
        // The row is removed at once, before the server answers, so row 0 already shows goods 101.
        assertEquals("安热沙 金瓶防晒乳", name(rows, 0));
        // Only the toast shows the server has removed both favourites; the store then holds goods
        // 101 alone.
        Mall.idleUntil("the server's answer", () -> "取消收藏成功".equals(toast()));
        assertEquals(1, Mall.stored("favorites", me).length());
        assertEquals("101", Mall.stored("favorites", me).getJSONObject(0).getString("goodsId"));
        // favourited again elsewhere meanwhile: a later delete here sends only its own row
        Mall.add("favorites", "{memberId:'" + me + "',goodsId:'110',createTime:1717300000000}");
        // The screen still shows goods 101 at row 0, not the 110 just added to the store, so this
        // delete targets 101 only.
        layout(rows).getChildAt(0).findViewById(R.id.checkbox).performClick();
        // Clears the first delete's toast so the wait below needs a new one.
        ShadowToast.reset();
        fav.findViewById(R.id.tv_account).performClick();
        Mall.idleUntil("the server's answer", () -> "取消收藏成功".equals(toast()));
        assertEquals(1, Mall.stored("favorites", me).length());
        // Only the re-added 110 remains, so the request carried the ticked row alone.
        assertEquals("110", Mall.stored("favorites", me).getJSONObject(0).getString("goodsId"));
    }

    /**
     * Reads a row's goods name by position after forcing layout.
     */
    private static String name(RecyclerView rows, int pos) {
        return text(layout(rows).getChildAt(pos), R.id.tv_shop_name);
    }
}
