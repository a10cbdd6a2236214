package com.app.nightmall.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.app.nightmall.R;
import com.app.nightmall.module.mine.AddIdentityInfoActivity;
import com.app.nightmall.module.mine.DeliveryAddressActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Order confirmation, from the cart to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void orderJob() throws Exception {
        String me = Session.newUser();
        Shop.points(me, 500);
        Mall.add("addresses", Shop.address(me, "a" + me + "1", "张三", true), Shop.address(me, "a" + me + "2", "李四", false));
        Mall.add("identities", Shop.identity(me, "i" + me));
        Mall.add("carts", Shop.row(me, "c" + me + "b", "106", "214", 2, true), Shop.row(me, "c" + me + "x", "105", "212", 1, true));
        View cart = Shop.openCart(1, 1);

        // The default address, the points and the totals (2160 yen at 4.80 RMB per 100 yen).
        OrderConfirmActivity confirm = Shop.checkout(cart);
        View page = confirm.getWindow().getDecorView();
        assertEquals("收货人：张三", Ui.text(page, R.id.tv_consignee));
        assertEquals("可用500积分，抵扣500日元", Ui.text(page, R.id.tv_integral));
        assertEquals("约￥104（2160日元）", Ui.text(page, R.id.tv_price));
        page.findViewById(R.id.sw_integral).performClick();
        assertEquals("约￥80（1660日元）", Ui.text(page, R.id.tv_total_price));

        // Another address, picked in the address list.
        pick(confirm, "李四", 2);
        assertEquals("收货人：李四", Ui.text(page, R.id.tv_consignee));

        // The order is placed (points used) and the cashier opens.
        page.findViewById(R.id.tv_commit).performClick();
        Mall.idleUntil("order placed", confirm::isFinishing);
        PayMenActivity pay = Shop.started(confirm, PayMenActivity.class);
        assertEquals("￥79.68", Ui.text(pay.getWindow().getDecorView(), R.id.tv_price_cny));
        String orders = Mall.store("orders");
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertTrue(orders.contains("\"orderId\":\"" + orderId + "\",\"memberId\":\"" + me + "\",\"status\":\"100\""));
        assertTrue(orders.contains("\"shouldPayAmountJpy\":1660,\"shouldPayAmountRmb\":79.68,\"paidPoint\":500"));
        assertFalse(Mall.store("carts").contains("c" + me + "b"));

        // A flash sale right after: the anti-script captcha, then the queued order and its result.
        int stock = stock("105");
        cart.findViewById(R.id.rb_Japan_storage).performClick();
        Thread.sleep(1100); // the checkout button takes one tap a second
        confirm = Shop.checkout(cart);
        page = confirm.getWindow().getDecorView();
        page.findViewById(R.id.tv_commit).performClick();
        Mall.idleUntil("captcha", () -> ShadowDialog.getLatestDialog().findViewById(R.id.swipeCaptchaView) != null
                && (boolean) ReflectionHelpers.getField(ShadowDialog.getLatestDialog().findViewById(R.id.swipeCaptchaView), "created"));
        Dialog captcha = ShadowDialog.getLatestDialog();
        SwipeCaptchaView picture = captcha.findViewById(R.id.swipeCaptchaView);
        SeekBar bar = captcha.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, ReflectionHelpers.getField(picture, "gapX"), true);
        drag.onStopTrackingTouch(bar);
        assertFalse(captcha.isShowing());
        OrderConfirmActivity flash = confirm;
        Mall.idleUntil("queued", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return flash.isFinishing();
        });
        pay = Shop.started(confirm, PayMenActivity.class);
        assertEquals(stock - 1, stock("105"));
        assertTrue(Mall.store("orders").contains("\"orderId\":\"" + pay.getIntent().getStringExtra("orderId") + "\",\"memberId\":\"" + me + "\""));
    }

    /**
     * No address blocks the order; an address picked then shows; back from the address list without a choice the
     * default is read again; without an identity the warning leads to adding one; a flash sale whose stock is gone
     * fails.
     */
    @Test
    public void orderRefusals() throws Exception {
        String me = Session.newUser();
        Mall.add("carts", Shop.row(me, "c" + me, "109", "219", 1, true));
        String sales = Mall.store("seckills");
        Mall.add("seckills", "{\"goodsId\":\"109\",\"stock\":0}");
        try {
            OrderConfirmActivity confirm = Shop.checkout(Shop.openCart(1, 0));
            View page = confirm.getWindow().getDecorView();
            assertEquals("请添加收货地址", Ui.text(page, R.id.tv_consignee));
            page.findViewById(R.id.tv_commit).performClick();
            Shop.idle();
            assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
            assertFalse("no request: no loading", ShadowDialog.getLatestDialog().isShowing());

            // Picked with no default address: the address line shows again.
            Mall.add("addresses", Shop.address(me, "a" + me + "2", "李四", false));
            pick(confirm, "李四", 1);
            assertEquals("收货人：李四", Ui.text(page, R.id.tv_consignee));
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_address).getVisibility());

            // Back from the address list without a choice: the new default address is read again.
            Mall.add("addresses", Shop.address(me, "a" + me, "张三", true));
            page.findViewById(R.id.tv_change).performClick();
            shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 2, null);
            Mall.idleUntil("default address", () -> Ui.text(page, R.id.tv_consignee).equals("收货人：张三"));

            // No default identity yet: the warning leads to adding one.
            Thread.sleep(1100); // the commit button takes one tap a second
            page.findViewById(R.id.tv_commit).performClick();
            Mall.idleUntil("identity warning", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(AddIdentityInfoActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

            // With an identity: the anti-script check fails on the server (an order it cannot read),
            // which ends the wait with the network message.
            Mall.add("identities", Shop.identity(me, "i" + me));
            String orders = Mall.store("orders");
            Mall.add("orders", "{\"memberId\":\"" + me + "\"}");
            Thread.sleep(1100);
            page.findViewById(R.id.tv_commit).performClick();
            Mall.idleUntil("network message", () -> confirm.getString(R.string.netError).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Mall.store("orders", orders);

            // Then the sold-out flash sale fails.
            Thread.sleep(1100);
            page.findViewById(R.id.tv_commit).performClick();
            Mall.idleUntil("flash sale result", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return confirm.isFinishing();
            });
            assertEquals("抢购失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(confirm).getNextStartedActivity());
        } finally {
            Mall.store("seckills", sales);
        }
    }

    /** Picks the address of that name among the count the address list (opened for picking) shows. */
    private static void pick(OrderConfirmActivity confirm, String name, int count) {
        confirm.findViewById(R.id.tv_change).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        shadowOf(confirm).getNextStartedActivity(); // the same start, kept in the list of all starts too
        assertEquals("1", pick.intent.getStringExtra("flag"));
        DeliveryAddressActivity addresses = Robolectric.buildActivity(DeliveryAddressActivity.class, pick.intent).setup().get();
        ListView list = addresses.findViewById(R.id.lv_address);
        Mall.idleUntil("addresses", () -> list.getAdapter().getCount() == count);
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Ui.text(row, R.id.tv_user_name).contains(name)) {
                row.findViewById(R.id.ll_address).performClick();
            }
        }
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    /** The flash-sale stock of the goods. */
    private static int stock(String goodsId) throws Exception {
        JSONArray sales = new JSONArray(Mall.store("seckills"));
        for (int i = 0; i < sales.length(); i++) {
            if (goodsId.equals(sales.getJSONObject(i).getString("goodsId"))) {
                return sales.getJSONObject(i).getInt("stock");
            }
        }
        throw new AssertionError("no flash sale of " + goodsId);
    }
}
