/*
 * Drives the cart tab through the app's screens against rows seeded into the Mall store for a
 * fresh user, then checks both the views and the store text the screens write back. cartJob walks
 * one cart through totals, count changes, a spec change, manage mode with favourite and delete,
 * and checkout into OrderConfirmActivity. cartRefusals covers what the cart refuses: an empty
 * selection, a count over stock or over the purchase limit, and the Japan warehouse's own checkout
 * and delivery note. Network replies arrive later, so each change is awaited with Mall.idleUntil
 * on the visible result before the next tap.
 */
package com.app.nightmall.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The cart tab. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void cartJob() {
        // Row ids are built from this user id, so the asserts below can find this test's own rows
        // in the shared store text.
        String me = Session.newUser();
        // Rows are added oldest first, so in the domestic tab row b (goods 106) is shown at
        // position 0 and the unchecked row a (goods 104) at position 1.
        Mall.add("carts", Shop.row(me, "c" + me + "a", "104", "209", 1, false),
                Shop.row(me, "c" + me + "b", "106", "214", 2, true),
                Shop.row(me, "c" + me + "c", "101", "201", 1, true));
        // The two numbers match the domestic and Japan row counts that the tab labels report
        // below.
        View cart = Shop.openCart(2, 1);
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView total = cart.findViewById(R.id.tv_price);
        // Two warehouse tabs with their counts; newest row first; only checked rows count.
        assertEquals("国内仓(2)", Ui.text(cart, R.id.rb_inland_storage));
        assertEquals("日本仓(1)", Ui.text(cart, R.id.rb_Japan_storage));
        // Only checked rows of the shown tab count: row b, two of goods 106, gives 2160 yen. Row c
        // is checked but sits in the Japan tab, and the same two rows of 106 also total 2160 in
        // cartRefusals.
        assertEquals("合计：2160日元（约￥104）", total.getText().toString());
        assertEquals(cart.getContext().getString(R.string.cny, "104"), Ui.text(total.getParent(), R.id.tv_price_cny));

        // Check the lipstick row, then + and -.
        Shop.<CheckBox>inRow(list, 1, R.id.checkbox).performClick();
        // Checking row a adds one unit of goods 104: 2160 + 1650 = 3810 yen, and a second unit
        // gives 5460.
        Mall.idleUntil("row checked", () -> total.getText().toString().equals("合计：3810日元（约￥183）"));
        Shop.inRow(list, 1, R.id.iv_add).performClick();
        Mall.idleUntil("count 2", () -> total.getText().toString().equals("合计：5460日元（约￥263）"));
        assertEquals("2", Shop.<TextView>inRow(list, 1, R.id.et_num).getText().toString());
        Shop.inRow(list, 1, R.id.iv_sub).performClick();
        Mall.idleUntil("count 1", () -> total.getText().toString().equals("合计：3810日元（约￥183）"));

        // Change the row's colour through the spec picker: the row keeps its count.
        Shop.inRow(list, 1, R.id.tv_shop_flag).performClick();
        Shop.idle();
        // The spec picker opens as a popup window, so it is read from the application's latest
        // popup rather than from the activity's views.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Shop.withText(picker, "橘色").performClick();
        picker.findViewById(R.id.tv_submit).performClick();
        Mall.idleUntil("spec changed", () -> Shop.<TextView>inRow(list, 1, R.id.tv_shop_flag).getText().toString().equals("橘色"));
        // The stored row now holds spec 211 instead of 209, and its count stays 1.
        assertTrue(Mall.store("carts").contains("\"id\":\"c" + me + "a\",\"memberId\":\"" + me + "\",\"goodsId\":\"104\",\"goodsSpecificationId\":\"211\",\"count\":1"));

        // Manage mode: leave only the lipstick row selected, move it to favourites, delete it.
        cart.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ViewDel).getVisibility());
        // Manage mode starts with the checked rows selected; unticking row b at position 0 leaves
        // only row a, hence 删除(1).
        Shop.inRow(list, 0, R.id.checkbox).performClick();
        assertEquals("删除(1)", Ui.text(cart, R.id.tv_del));
        cart.findViewById(R.id.tv_cel).performClick();
        Mall.idleUntil("moved to favourites", () -> "已加入收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mall.store("favorites").contains("\"memberId\":\"" + me + "\",\"goodsId\":\"104\""));
        cart.findViewById(R.id.tv_del).performClick();
        // The tab count and the list refresh only after the delete reply, so the wait needs both
        // the toast and one remaining item.
        Mall.idleUntil("row deleted", () -> "批量删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("国内仓(1)", Ui.text(cart, R.id.rb_inland_storage));

        // Checkout hands the checked row to the order confirmation.
        cart.findViewById(R.id.tv_account).performClick();
        // The cart view's context is the hosting activity, whose shadow records the start.
        Intent next = shadowOf((Activity) cart.getContext()).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ConfirmOrderBean> rows = next.getParcelableArrayListExtra("orderList");
        assertEquals(1, rows.size());
        assertEquals("c" + me + "b", rows.get(0).getId());
        assertEquals(2, rows.get(0).getCount());
        // Row b was checked and stays the only domestic row, so it alone is handed on with its
        // count 2 and its spec name.
        assertEquals("抹茶", rows.get(0).getGoodsSpecification());
    }

    /**
     * Checkout with nothing checked (select all off; on again checks all); a count above the stock (the server says no)
     * or the purchase limit, tapped or typed; the Japan warehouse's own checkout and its minimum in the delivery note.
     */
    @Test
    public void cartRefusals() {
        String me = Session.newUser();
        Mall.add("carts", Shop.row(me, "c" + me + "s", "106", "215", 2, true), Shop.row(me, "c" + me + "l", "101", "202", 2, true));
        View cart = Shop.openCart(1, 1);
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        TextView total = cart.findViewById(R.id.tv_price);
        CheckBox all = cart.findViewById(R.id.cb_all);
        // Both seeded rows start checked, so this press of select-all clears them all and the
        // total falls to zero.
        Ui.press(all);
        Mall.idleUntil("nothing checked", () -> total.getText().toString().equals("合计：0日元（约￥0）"));
        cart.findViewById(R.id.tv_account).performClick();
        assertEquals("您还没有选择商品", ShadowToast.getTextOfLatestToast());
        // The refusal only shows a toast and starts no screen.
        assertNull(shadowOf((Activity) cart.getContext()).getNextStartedActivity());
        Ui.press(all);
        Mall.idleUntil("all checked", () -> all.isChecked() && total.getText().toString().equals("合计：2160日元（约￥104）"));

        Shop.inRow(list, 0, R.id.iv_add).performClick();
        // The refusal comes from the server reply, so it is awaited, and the shown count stays 2.
        Mall.idleUntil("stock refusal", () -> "ROYCE 生巧克力 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", Shop.<TextView>inRow(list, 0, R.id.et_num).getText().toString());

        cart.findViewById(R.id.rb_Japan_storage).performClick();
        assertEquals("结算日本仓", Ui.text(cart, R.id.tv_account));
        // The toasts are reset so that the asserts below see only the toast from the next tap, not
        // an earlier one.
        ShadowToast.reset();
        Shop.inRow(list, 0, R.id.iv_add).performClick();
        // The purchase limit is checked locally, so its toast appears at once without idling.
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        Shop.inRow(list, 0, R.id.et_num).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.et_ed_num)).setText("5");
        ShadowToast.reset();
        typed.findViewById(R.id.tv_ed_ensure).performClick();
        assertEquals("每人限购2件", ShadowToast.getTextOfLatestToast());
        // A refused typed count leaves the dialog open for another entry.
        assertTrue(typed.isShowing());
        ((EditText) typed.findViewById(R.id.et_ed_num)).setText("1");
        typed.findViewById(R.id.tv_ed_ensure).performClick();
        // A count within the limit is sent to the server and stored as count 1 for row l.
        Mall.idleUntil("count 1", () -> Mall.store("carts").contains("\"id\":\"c" + me + "l\",\"memberId\":\"" + me
                + "\",\"goodsId\":\"101\",\"goodsSpecificationId\":\"202\",\"count\":1"));

        cart.findViewById(R.id.tv_buy_prompt).performClick();
        // The delivery note opens only after its content loads, so the wait is for any popup
        // window to appear.
        Mall.idleUntil("delivery note", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Ui.text(note.getContentView(), R.id.wb_content).contains("日本仓满1500日元起发"));
        note.getContentView().findViewById(R.id.iv_close).performClick();
    }
}
