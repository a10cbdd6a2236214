/*
 * Drives the order list screen end to end on Robolectric against the seeded server store. Each
 * test creates a fresh member, adds orders for it through Orders.order, opens the list from a Mine
 * tab shortcut, then checks both the rows on screen and the store behind them. The first test
 * walks one list through countdown, search, receipt, sharing, tab switching, cancel, delete and
 * payment in a fixed order, so each step relies on the state the one before left. The other two
 * cover paging with pull gestures and a locked order's countdown, refund and unlock.
 */
package com.app.nightmall.module.order;

import static com.app.nightmall.module.order.Orders.rows;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.PayMenActivity;
import com.app.nightmall.module.order.presenter.ChooseRefundGoodsActivity;
import com.app.nightmall.support.Apps;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Instant;

/** My orders from the Mine shortcuts: tabs, search and the row actions; paging and refresh; a locked order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @Rule
    public final Settle settle = new Settle();

    @Test
    public void myOrdersJob() throws Exception {
        String me = Session.newUser();
        long now = Instant.now().toEpochMilli();
        // Status 300, created a day ago; kept in a variable because the search below types its
        // first goods name.
        JSONObject shipped = Orders.order(me, me + "c", "300", now - 86400000, "103/207*1");
        // Both of these have status 100 and were made 30 and 60 seconds ago, so newest first gives
        // p as row 0, a as row 1 and the shipped order as row 2.
        Mall.add("orders", Orders.order(me, me + "p", "100", now - 30000, "107/216*2"),
                Orders.order(me, me + "a", "100", now - 60000, "109/219*1"), shipped);
        // 全部订单, newest first: the unpaid order counts down
        MyOrderActivity list = Orders.openOrders(4, 3);
        RecyclerView rv = list.findViewById(R.id.rv_order);
        assertEquals("等待买家付款", text(row(rv, 0), R.id.tv_order_type));
        // Waits for the countdown to tick before reading it; with p only 30 seconds old the
        // pattern expects a minutes field starting with 0.
        Ui.settled();
        String left = text(row(rv, 0), R.id.tv_waite_time);
        assertTrue(left, left.matches("0\\d:\\d\\d"));

        // search by a goods name, confirm its receipt, share it to QQ and WeChat, leave the search
        list.findViewById(R.id.iv_right).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_search).getVisibility());
        EditText search = list.findViewById(R.id.et_search);
        // Searching by that name leaves only the shipped order, hence the wait for exactly one
        // row.
        search.setText(shipped.getJSONArray("goodsList").getJSONObject(0).getString("goodsName"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settled();
        assertEquals("卖家已发货", text(row(rows(rv, 1), 0), R.id.tv_order_type));
        // Receipt goes through the prompt dialog; afterwards the row reads 交易成功 and the store's
        // status becomes 400.
        row(rv, 0).findViewById(R.id.tv_confirm_received).performClick();
        Orders.confirm();
        assertEquals("交易成功", text(row(rows(rv, 1), 0), R.id.tv_order_type));
        assertEquals("400", Orders.get("orders", "orderId", me + "c").getString("status"));
        row(rv, 0).findViewById(R.id.tv_shared).performClick();
        // Before WeChat is installed the tap only shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // With both apps installed, the share popup hands off to them instead of toasting.
        Apps.installQq();
        Apps.installWeChat();
        row(rv, 0).findViewById(R.id.tv_shared).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_qq).performClick();
        // Choosing QQ closes the popup and starts the QQ app with the member's invitation link,
        // whose code is NM followed by the member id.
        assertFalse(share.isShowing());
        String invitation = "http://service.shop-portal.example/H5/appDownload?forApp=Y&code=NM" + me;
        assertEquals(invitation, Apps.started("com.tencent.mobileqq").getStringExtra("targetUrl"));
        row(rv, 0).findViewById(R.id.tv_shared).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        SendMessageToWX.Req req = Apps.sentToWeChat(); // with the thumbnail from oss.shop-media.example
        // The WeChat request carries the same link as a web page object, plus a non-empty
        // thumbnail.
        assertEquals(invitation, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        // Leaving the search reloads all three orders.
        Orders.tap(list, R.id.tv_cancel);
        rows(rv, 3);

        // 待支付: cancel one, then delete it from 全部订单
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Tab 1 lists the two unpaid orders, p first and a second, so row 1 is a.
        tabs.getTabAt(1).select();
        Ui.settled();
        row(rows(rv, 2), 1).findViewById(R.id.tv_cancel_order).performClick();
        Orders.confirm();
        rows(rv, 1);
        // The store now holds status 900 for a, and the 待支付 list has dropped to one row.
        assertEquals("900", Orders.get("orders", "orderId", me + "a").getString("status"));
        // Back on 全部订单 the cancelled order is still row 1 of three, now showing 订单已取消; deleting it
        // removes it from the store entirely.
        tabs.getTabAt(0).select();
        Ui.settled();
        assertEquals("订单已取消", text(row(rows(rv, 3), 1), R.id.tv_order_type));
        row(rv, 1).findViewById(R.id.tv_delete_order).performClick();
        Orders.confirm();
        rows(rv, 2);
        assertNull(Orders.get("orders", "orderId", me + "a"));

        // pay: the cashier replaces the list
        tabs.getTabAt(1).select();
        Ui.settled();
        // Paying p starts the cashier with its id and rmb due; 115.2 is compared with compareTo so
        // that a scale difference such as 115.20 still passes.
        row(rows(rv, 1), 0).findViewById(R.id.tv_pay).performClick();
        Intent pay = Orders.started(PayMenActivity.class);
        assertEquals(me + "p", pay.getStringExtra("orderId"));
        assertEquals(0, new BigDecimal("115.2").compareTo(new BigDecimal(pay.getStringExtra("shouldPayAmountRmb"))));
        // The remaining pay time must be positive and at most 600000 ms, ten minutes.
        long until = pay.getLongExtra("untilTime", 0);
        assertTrue("pay window left " + until, until > 0 && until <= 600000);
        // The list finishes itself once the cashier is started.
        assertTrue(list.isFinishing());
    }

    /** 全部订单 come ten a page: a pull up loads the rest, a pull down page 1 again (not added twice). */
    @Test
    public void allOrdersComeTenAPageAndRefreshFromPageOne() throws Exception {
        String me = Session.newUser();
        long now = Instant.now().toEpochMilli();
        // Twelve orders with status 901, about ten days old, each a millisecond older than the
        // last, so x0 is newest and the row order is fixed.
        for (int i = 0; i < 12; i++) {
            Mall.add("orders", Orders.order(me, me + "x" + i, "901", now - 900000000L - i, "101/201*1"));
        }
        // Only the first page of ten is loaded at first, and row 9 is its last.
        MyOrderActivity list = Orders.openOrders(4, 10);
        RecyclerView rv = list.findViewById(R.id.rv_order);
        assertEquals("交易关闭", text(row(rv, 9), R.id.tv_order_type));
        // A negative pull drags upward and loads page 2, adding the last two orders for 12 rows.
        Ui.pull(list.findViewById(R.id.smart_refresh), -400);
        rows(rv, 12);
        row(rv, 0);
        // A downward pull reloads page 1 and replaces the list, so the count returns to 10 rather
        // than growing to 22.
        Ui.pull(list.findViewById(R.id.smart_refresh), 400);
        rows(rv, 10);
    }

    /** A locked order (its refund under way) counts its lock down, continues the refund or is unlocked. */
    @Test
    public void lockedOrderCountsDownThenContinuesItsRefundOrUnlocks() throws Exception {
        String me = Session.newUser();
        long now = Instant.now().toEpochMilli();
        JSONObject locked = Orders.order(me, me + "b", "201", now - 7200000, "105/212*1");
        // passLock 1 with a lockTime an hour ago marks the order locked, and the pattern below
        // allows 22 or 23 hours left on the lock.
        locked.getJSONObject("orderInfo").put("passLock", "1").put("lockTime", now - 3600000);
        Mall.add("orders", locked);
        // Shortcut 1 lists this one order.
        RecyclerView rv = Orders.openOrders(1, 1).findViewById(R.id.rv_order);
        Ui.settled();
        String left = text(row(rv, 0), R.id.tv_waite_time);
        assertTrue(left, left.matches("订单已锁定 2[23]:\\d\\d:\\d\\d"));
        // Continuing the refund starts the refund goods screen with the order id as refundId and
        // sendType 0.
        row(rv, 0).findViewById(R.id.tv_continue_refund).performClick();
        Intent refund = Orders.started(ChooseRefundGoodsActivity.class);
        assertEquals(me + "b/0", refund.getStringExtra("refundId") + "/" + refund.getStringExtra("sendType"));
        // Unlocking sets passLock back to 0 in the store, and the row returns to 买家已付款, the label
        // for status 201.
        row(rv, 0).findViewById(R.id.tv_unlock).performClick();
        Ui.settled();
        assertEquals("买家已付款", text(row(rows(rv, 1), 0), R.id.tv_order_type));
        assertEquals("0", Orders.get("orders", "orderId", me + "b").getJSONObject("orderInfo").getString("passLock"));
    }
}
