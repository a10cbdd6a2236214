/*
 * Drives the payment screen end to end: a helper makes a fresh user with an address, an identity
 * and one cart row, checks out from the cart tab and returns the PayMenActivity that the order
 * confirmation starts. The first test checks the price, the pay channels and the countdown. It
 * then runs a failed WeChat payment, a failed Alipay attempt and the countdown's end, which sends
 * the user to the order list. The second test delivers a successful WeChat result and follows the
 * order detail it opens. WeChat's replies are fed in by building WXPayEntryActivity from an intent
 * made by WeChat.payment, with a code the test picks.
 */
package com.app.nightmall.module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.order.MyOrderActivity;
import com.app.nightmall.module.order.OrderDetailActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;
import com.app.nightmall.support.WeChat;
import com.app.nightmall.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cashier. Payments stay unpaid unless the test itself says WeChat was paid. */
@RunWith(RobolectricTestRunner.class)
public class PayMenTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void cashierJob() {
        // Each test starts from its own fresh user and order, so the order id is read from the
        // intent that opened the cashier rather than fixed.
        PayMenActivity pay = cashier();
        View page = pay.getWindow().getDecorView();
        RecyclerView channels = pay.findViewById(R.id.recyclerView);
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals("￥32.64", Ui.text(page, R.id.tv_price_cny));
        assertEquals("微信支付", Ui.text(Ui.row(channels, 0), R.id.tv_name));
        // WeChat, the first channel, is already checked before any tap.
        assertTrue(Shop.<CheckBox>inRow(channels, 0, R.id.cb_wx).isChecked());
        // Advancing the main looper's clock one second lets the countdown write its first "付款剩余 "
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Ui.text(page, R.id.tv_remain_time).startsWith("付款剩余 "));

        // The leave dialog: staying keeps the cashier.
        page.findViewById(R.id.iv_back).performClick();
        // In the leave dialog tv_confirm is the choice to stay, so the cashier must not be
        // finishing afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(pay.isFinishing());

        // WeChat Pay: a prepay order, then WeChat's answer that nothing was paid.
        page.findViewById(R.id.tv_commit).performClick();
        // The substring match expects orderId to be followed directly by payType "1" in the
        // serialized payment record; a different key order would keep this wait from ever being
        // met.
        Mall.idleUntil("WeChat prepay", () -> Mall.store("payments").contains("\"orderId\":\"" + orderId + "\",\"payType\":\"1\""));
        // The code -1 given to WeChat.payment is the reply this test treats as unpaid, and the
        // cashier answers it with the 支付失败 toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.payment(-1)).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Alipay: no Alipay app here, so it comes back unpaid too.
        ShadowToast.reset();
        Ui.row(channels, 1).performClick();
        // Both channel rows use the same cb_wx id for their checkbox, so row 1's check box is
        // looked up by that id too.
        assertTrue(Shop.<CheckBox>inRow(channels, 1, R.id.cb_wx).isChecked());
        page.findViewById(R.id.tv_commit).performClick();
        Mall.idleUntil("Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // After two failed payments the order is still stored for this member with status "100".
        assertTrue(Mall.store("orders").contains("\"orderId\":\"" + orderId + "\",\"memberId\":\"" + UserInfoUtils.getUser_Id() + "\",\"status\":\"100\""));

        // When the ten minutes are up the unpaid order waits in My orders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("position", -1));
        assertTrue(pay.isFinishing());
    }

    /** The test's own word that WeChat took the money: the cashier opens the paid order, whose back leads to all orders. */
    @Test
    public void paidWeChatOrderOpensItsDetail() {
        PayMenActivity pay = cashier();
        String orderId = pay.getIntent().getStringExtra("orderId");
        // Code 0 is delivered without any payment having run; the cashier's only proof of success
        // is this reply.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.payment(0)).setup();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals("paySuccess", next.getStringExtra("intentType"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // The detail loads its order asynchronously, so the back tap waits until the order number
        // is shown.
        Mall.idleUntil("the order shown", () -> !Ui.text(detail, R.id.tv_order_num).isEmpty());
        detail.findViewById(R.id.iv_back).performClick();
        // The back of a detail opened with intentType paySuccess leads to the order list at
        // position 4, the same tab the expired countdown opens.
        assertEquals(4, shadowOf(detail).getNextStartedActivity().getIntExtra("position", -1));
    }

    /** A new user with an address, an identity and one cart row, through checkout to the cashier. */
    private static PayMenActivity cashier() {
        String me = Session.newUser();
        Mall.add("addresses", Shop.address(me, "a" + me, "张三", true));
        Mall.add("identities", Shop.identity(me, "i" + me));
        Mall.add("carts", Shop.row(me, "c" + me, "109", "219", 1, true));
        OrderConfirmActivity confirm = Shop.checkout(Shop.openCart(1, 0));
        confirm.findViewById(R.id.tv_commit).performClick();
        // The confirmation finishes once the order is placed, and only then has it fired the
        // intent that started fetches.
        Mall.idleUntil("order placed", confirm::isFinishing);
        PayMenActivity pay = Shop.started(confirm, PayMenActivity.class);
        RecyclerView channels = pay.findViewById(R.id.recyclerView);
        // The cashier is usable only once both pay channels, WeChat and Alipay, are in the list.
        Mall.idleUntil("pay channels", () -> channels.getAdapter().getItemCount() == 2);
        return pay;
    }
}
