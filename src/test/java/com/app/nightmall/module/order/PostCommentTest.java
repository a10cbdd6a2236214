/*
 * Walks a review from the received order's detail to the stored comment, with each step waiting
 * for the server reply before the next. The final checks read the store for the comment's goods,
 * stars, text length and picture bytes, and for the order's new status. The order is created with
 * status 400, for which Orders.order sets evaluate 2 on its single goods line, e-0, the line the
 * review targets.
 */
package com.app.nightmall.module.order;

import static com.app.nightmall.module.order.Orders.rows;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;
import com.app.nightmall.util.view.RatingBar;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Instant;

/** A review of received goods with stars, text and an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void reviewJob() throws Exception {
        String me = Session.newUser();
        // Received a day ago, with one goods line, 106/214.
        Mall.add("orders", Orders.order(me, me + "e", "400", Instant.now().toEpochMilli() - 86400000, "106/214*1"));
        // Shortcut 3 lists it as the only row.
        MyOrderActivity list = Orders.openOrders(3, 1);
        OrderDetailActivity d = Orders.detail(list.findViewById(R.id.rv_order), 0);
        Mall.idleUntil("the received order", () -> "交易成功".equals(text(d, R.id.tv_goods_status)));
        // The goods row of a received order offers the review button.
        View eval = row(rows(d.findViewById(R.id.rv_shop), 1), 0).findViewById(R.id.tv_eval);
        assertEquals(View.VISIBLE, eval.getVisibility());
        eval.performClick();
        PostCommentActivity post = Orders.next(PostCommentActivity.class);
        // The review screen shows 抹茶 for goods 106.
        assertEquals("抹茶", text(post, R.id.tv_shop_flag));

        // no stars: refused before anything is sent
        post.findViewById(R.id.tv_commit).performClick();
        assertEquals("请您给商品评分", ShadowToast.getTextOfLatestToast());
        assertNull(Orders.get("comments", "orderGoodsId", me + "e-0"));

        EditText words = post.findViewById(R.id.et_eval);
        // Fills 300 characters; the appended ! is dropped, so the field and its counter both stay
        // at 300.
        words.setText(new String(new char[300]).replace('\0', '好'));
        words.append("!");
        assertEquals(300, words.length());
        assertEquals("300/300", text(post, R.id.tv_limit));
        RatingBar stars = post.findViewById(R.id.rb_eval);
        Ui.layout(stars);
        // Touches 3.8 star steps right of the left padding, taking a step as 1.25 times the inner
        // height, which the final check expects to be stored as 4 stars.
        float x = stars.getPaddingLeft() + (stars.getHeight() - stars.getPaddingTop() - stars.getPaddingBottom()) * 1.25f * 3.8f;
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // a picture with no file, which is not uploaded, then one that is; the first is deleted
        RecyclerView grid = post.findViewById(R.id.rv_img);
        File picture = Orders.pick(grid, new LocalMedia());
        // Row 0 holds the fileless picture, so this leaves only the uploaded one in the grid.
        row(grid, 0).findViewById(R.id.iv_del).performClick();

        post.findViewById(R.id.tv_commit).performClick();
        // The success dialog appears only after the server accepts the review, hence the wait.
        Mall.idleUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_return_mine) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.tv_return_mine).performClick();
        // Returning to Mine closes the review, the detail and the list together.
        assertTrue(post.isFinishing() && d.isFinishing() && list.isFinishing());

        JSONObject review = Orders.get("comments", "orderGoodsId", me + "e-0");
        // Goods 106, 4 stars and all 300 characters are stored.
        assertEquals("106/4/300", review.getString("goodsId") + "/" + review.getString("starCount") + "/" + review.getString("evaluate").length());
        // The stored picture url serves exactly the bytes of the picked PNG.
        try (InputStream in = new URL(review.getJSONArray("orderGoodsEvaluatePictureList").getJSONObject(0).getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // After the review the order's status moves from 400 to 501.
        assertEquals("501", Orders.get("orders", "orderId", me + "e").getString("status"));
    }
}
