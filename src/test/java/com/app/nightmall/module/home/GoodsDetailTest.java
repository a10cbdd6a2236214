/*
 * Exercises the goods detail screen and its spec sheet popup: loading, sharing to WeChat,
 * favouriting, adding to the cart, buying, the logged-out paths and the sheet's stock and limit
 * rules. fromHome and open are the two ways in, through a tap on the home grid or a direct intent
 * with an id. sheet and value then reach into the latest popup window to pick spec values. Results
 * are checked on the screen, in toasts, in the intents the screen starts and in the member's
 * records in Mall's stores.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.support.Ui.ids;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.press;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.started;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.module.cart.OrderConfirmActivity;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.support.Apps;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Goods detail, its spec sheet (ChoiceParameterPopWindow), favourites and the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void detailFromHomeFavouritesAddsToCartBuysAndGoesToCart() throws Exception {
        String me = Session.newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsDetailActivity detail = fromHome(main, "101");
        assertEquals("安热沙 金瓶防晒乳", text(detail, R.id.tv_goods_name));
        assertEquals(detail.getString(R.string.cny, "144"), text(detail, R.id.tv_price_cny)); // 143.04 rounded up
        assertEquals("日本仓", text(detail, R.id.tv_storage));
        // The banner wraps its pager as first child; goods 101 has two banner pictures.
        assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("the newest review, with its pictures", "Lily", text(detail, R.id.tv_eval_name));
        // The newest review's picture list is shown on the detail with its two pictures.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_eval_img)).getAdapter().getItemCount());

        Apps.installWeChat();
        detail.findViewById(R.id.iv_shared).performClick();
        SendMessageToWX.Req share = Apps.sentToWeChat(); // with the goods' share picture as thumbnail
        // Title and mini program path are joined so one assert checks both; the path carries the
        // goods id 101.
        assertEquals("安热沙 金瓶防晒乳 /pages/goods/goods.html?id=101", share.message.title + " " + ((WXMiniProgramObject) share.message.mediaObject).path);
        assertTrue(share.message.thumbData.length > 0);
        CheckBox collect = detail.findViewById(R.id.cb_collect);
        assertFalse(collect.isChecked());
        press(collect);
        Mall.idleUntil("favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favourites are checked in the member's own stored records, not only on the check box.
        assertEquals("101", Mall.stored("favorites", me).getJSONObject(0).getString("goodsId"));
        press(collect);
        Mall.idleUntil("favourite off", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Mall.stored("favorites", me).length());

        detail.findViewById(R.id.tv_cart).performClick();
        View sheet = sheet();
        // Picking 90ml in row 1 completes the choice and makes the price readable.
        value(sheet, 1, "90ml").performClick(); // 发货地 has one value, picked at once
        assertEquals(detail.getString(R.string.cny, "192"), text(sheet, R.id.tv_price_chi));
        // The count starts at 1 after a full choice, so one tap on ib_add gives 2.
        sheet.findViewById(R.id.ib_add).performClick();
        assertEquals("2", text(sheet, R.id.et_count));
        sheet.findViewById(R.id.tv_cart).performClick();
        Mall.idleUntil("added to cart", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject line = Mall.stored("carts", me).getJSONObject(0);
        // The cart line holds SKU 202, the one for 90ml, with the count of 2 chosen on the sheet.
        assertEquals("202 x2", line.getString("goodsSpecificationId") + " x" + line.getInt("count"));

        detail.findViewById(R.id.tv_buy).performClick();
        // The sheet reopens with SKU 202 still chosen but the count back at 1, as the order below
        // shows.
        sheet().findViewById(R.id.tv_confirm).performClick(); // the last SKU stays chosen
        Intent buy = started();
        assertEquals(OrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        ConfirmOrderBean order = (ConfirmOrderBean) buy.getParcelableArrayListExtra("orderList").get(0);
        // The specification text joins the chosen values of both rows in row order, separated by a
        // comma.
        assertEquals("101 202 1 日本直邮,90ml", order.getGoodsId() + " " + order.getGoodsSpecificationId() + " "
                + order.getCount() + " " + order.getGoodsSpecification());

        detail.findViewById(R.id.iv_service).performClick();
        // Customer service opens a chat screen from another module, so its class name is given as
        // a string.
        assertEquals("com.example.weblibrary.Manager.ChatActivity", started().getComponent().getClassName());
        detail.findViewById(R.id.iv_cart).performClick();
        // The cart icon closes the detail, and MainActivity is then expected to show its cart tab.
        assertTrue(detail.isFinishing());
        TextView japan = main.findViewById(R.id.rb_Japan_storage);
        Mall.idleUntil("the cart tab with the goods", () -> "日本仓(1)".equals(japan.getText().toString()) && japan.isShown());
    }

    /** An unknown goods closes; a logged-out user is sent to login; without WeChat the share does nothing. */
    @Test
    public void unknownGoodsClosesAndLoggedOutUserIsSentToLogin() {
        // No Session.newUser is called in this test, so the user stays logged out throughout.
        GoodsDetailActivity gone = open("999999");
        Mall.idleUntil("refusal", gone::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());

        GoodsDetailActivity detail = open("105"); // no reviews yet
        // With no reviews the review block is gone, which also shows the detail has loaded.
        Mall.idleUntil("detail", () -> detail.findViewById(R.id.cl_eval).getVisibility() == View.GONE);
        for (int id : new int[]{R.id.tv_cart, R.id.tv_buy, R.id.iv_cart, R.id.cb_collect}) {
            // Each of these four controls opens LoginActivity instead of acting, and the next one
            // is tapped only after that intent has been read.
            press(detail.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
        assertFalse(((CheckBox) detail.findViewById(R.id.cb_collect)).isChecked());
        detail.findViewById(R.id.iv_shared).performClick();
        // Without WeChat installed the share tap starts no activity at all.
        assertNull(started());
    }

    /** The spec sheet enables values by stock and caps the count at the limit and the stock; the cart takes no more than the limit. */
    @Test
    public void specSheetEnablesValuesByStockAndCapsTheCount() throws Exception {
        String me = Session.newUser();
        GoodsDetailActivity detail = open("103"); // MG+纯白 has no stock
        Mall.idleUntil("detail", () -> text(detail, R.id.tv_goods_name).length() > 0);
        detail.findViewById(R.id.tv_spec).performClick();
        View sheet = sheet();
        // Before any value of row 0 is chosen, 纯白 is enabled.
        assertTrue(value(sheet, 1, "纯白").isEnabled());
        assertFalse("no count before a full choice", sheet.findViewById(R.id.ib_add).isEnabled());
        value(sheet, 0, "MG 1/100").performClick();
        // Once MG 1/100 is chosen, 纯白 is disabled because that pair has no stock.
        assertFalse(value(sheet, 1, "纯白").isEnabled());
        value(sheet, 1, "原色").performClick();
        // From a count of 1 the four taps would reach 5, but the count stops at the limit of 3 and
        // the limit toast is shown.
        for (int i = 0; i < 4; i++) {
            sheet.findViewById(R.id.ib_add).performClick();
        }
        assertEquals("limit 3", "3", text(sheet, R.id.et_count));
        assertEquals(detail.getString(R.string.limitCountPrompt, "3"), ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.tv_cart).performClick();
        Mall.idleUntil("added to cart", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart already holds 3 of this SKU, so adding it again goes over the limit of 3 per
        // order.
        detail.findViewById(R.id.tv_spec).performClick(); // the same SKU again: over the limit
        sheet = sheet();
        sheet.findViewById(R.id.tv_cart).performClick();
        Mall.idleUntil("refused", () -> "每单限购3件".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the sheet stays open", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The refused add leaves the stored count at 3.
        assertEquals(3, Mall.stored("carts", me).getJSONObject(0).getInt("count"));

        value(sheet, 0, "RG 1/144").performClick();
        // Changing row 0 to RG 1/144 resets the count to 1 and shows that SKU's own limit of 2.
        assertEquals("1", text(sheet, R.id.et_count));
        assertEquals(detail.getString(R.string.limitCount, "2"), text(sheet, R.id.tv_member_num));
        value(sheet, 1, "纯白").performClick(); // 5 in stock, no limit
        ((EditText) sheet.findViewById(R.id.et_count)).setText("9");
        // Typing 9 is brought down to the 5 in stock, as this SKU has no limit.
        assertEquals("stock 5", "5", text(sheet, R.id.et_count));
        sheet.findViewById(R.id.ib_add).performClick();
        assertEquals("5", text(sheet, R.id.et_count));
        // At the stock cap a further tap leaves 5 and ib_add becomes disabled.
        assertFalse(sheet.findViewById(R.id.ib_add).isEnabled());
    }

    /** A tap on the home grid's goods, then its detail screen once it and its first review have loaded. */
    static GoodsDetailActivity fromHome(MainActivity main, String id) {
        RecyclerView grid = main.findViewById(R.id.rv_shop_show);
        // Taps by id rather than by position, since the grid's order comes from the catalogue.
        Mall.idleUntil("goods grid", () -> ids(grid).contains(id));
        row(grid, ids(grid).indexOf(id)).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, started()).setup().get();
        // The newest review's name is filled in last, so waiting on it means the detail has loaded
        // too.
        Mall.idleUntil("detail and first review", () -> text(detail, R.id.tv_eval_name).length() > 0);
        return detail;
    }

    private static GoodsDetailActivity open(String id) {
        // Opens the detail straight from an intent with the goods id, skipping the home page.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
    }

    private static View sheet() {
        // The spec sheet is read from the most recently shown popup window, so this must be called
        // after the tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The value button of spec row r of the sheet, as now drawn. */
    private static TextView value(View sheet, int r, String name) {
        // Lays the sheet out so that its list binds a view holder for row r before the lookup.
        layout(sheet);
        // Holds only while row r is on screen after layout; otherwise the holder lookup returns
        // null and this line throws.
        ViewGroup values = ((RecyclerView) sheet.findViewById(R.id.rv)).findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.fl_container);
        for (int i = 0; i < values.getChildCount(); i++) {
            TextView v = values.getChildAt(i).findViewById(R.id.tv);
            if (v.getText().toString().equals(name)) {
                return v;
            }
        }
        // Text must match exactly, e.g. "90ml"; no match fails naming the value.
        throw new AssertionError("no value " + name);
    }
}
