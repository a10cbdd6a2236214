/*
 * Tests of after-sales on orders seeded in the mock mall. The first applies for a refund of part
 * of a shipped order, then tracks it and revokes it. The second reapplies after a refused refund
 * and confirms an exchange as received. The third refunds an order before shipping. Screens are
 * walked with the Orders helpers: Orders.next opens the screen just started and Orders.popup
 * answers a popup menu. The refunds and orders stores are then read to check what reached the
 * server. The private apply method carries a flow from the order detail through choosing goods to
 * the chosen application screen.
 */
package com.app.nightmall.module.order;

import static com.app.nightmall.module.order.Orders.rows;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.order.presenter.ApplyRefundActivity;
import com.app.nightmall.module.order.presenter.ChooseRefundGoodsActivity;
import com.app.nightmall.module.order.presenter.RefundScheduleActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;

/** After-sales: choose goods, apply, submit, then the progress screen's actions. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    @Rule
    public final Settle settle = new Settle();


    /** From the order detail to the submitted application (after-sales of a shipped order). */
    private static SubmitRefundApplyActivity apply(OrderDetailActivity d, int rows, int untick, int button) {
        // rows is the number of goods rows expected; untick, when not negative, is the row
        // unticked; button picks the kind of application.
        d.findViewById(R.id.tv_refund).performClick();
        ChooseRefundGoodsActivity choose = Orders.next(ChooseRefundGoodsActivity.class);
        RecyclerView goods = rows(choose.findViewById(R.id.recyclerView), rows);
        if (untick >= 0) {
            row(goods, untick).findViewById(R.id.checkbox).performClick();
            // Every row starts ticked; after one is unticked, confirm counts the one left.
            assertEquals("确认(1)", text(choose, R.id.tv_confirm));
        }
        Orders.tap(choose, R.id.tv_confirm);
        ApplyRefundActivity apply = Orders.next(ApplyRefundActivity.class);
        // group3 shows for a shipped order; before shipping it is GONE, as the last test checks.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.group3).getVisibility());
        Orders.tap(apply, button);
        // An exchange opens SubmitReplaceGoodsActivity, which the caller opens itself, so null is
        // returned.
        return button == R.id.tv_refund_goods ? null : Orders.next(SubmitRefundApplyActivity.class);
    }

    @Test
    public void refundIsAppliedTrackedAndRevoked() throws Exception {
        String me = Session.newUser();
        // A shipped order, status 300, created a day ago, with two goods lines in the format
        // Orders.order takes.
        Mall.add("orders", Orders.order(me, me + "t", "300", Instant.now().toEpochMilli() - 86400000, "101/201*2", "103/207*1"));
        RecyclerView list = Orders.openOrders(2, 1).findViewById(R.id.rv_order);
        OrderDetailActivity d = Orders.detail(list, 0);
        // Unticking row 1 leaves one line, applied for with tv_refund_all.
        SubmitRefundApplyActivity submit = apply(d, 2, 1, R.id.tv_refund_all);
        // Opening the application locks the order: passLock is 1 until the application is sent.
        assertEquals("1", Orders.get("orders", "orderId", me + "t").getJSONObject("orderInfo").getString("passLock"));

        // 已收到货 loads its reasons; submitting without one is refused
        submit.findViewById(R.id.tv_goods_status).performClick();
        // Popup item 1 is 已收到货; its reasons reload and the reason resets to 请选择.
        Orders.popup(1);
        Mall.idleUntil("the reasons", () -> text(submit, R.id.tv_refund_reason).equals("请选择"));
        submit.findViewById(R.id.tv_submit).performClick();
        // Submitting without a reason is refused, and no refund reaches the store.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(Orders.get("refunds", "orderInfoId", me + "t"));
        submit.findViewById(R.id.tv_refund_reason).performClick();
        Orders.popup(2);
        submit.findViewById(R.id.tv_refund_type).performClick();
        Orders.popup(0);
        // After a reason and refund type 0 are picked, the amount comes from the server.
        Mall.idleUntil("the amount", () -> text(submit, R.id.tv_refund_money).equals("5960.00日元"));
        // 未收到货 has other reasons: the one picked must be chosen again
        submit.findViewById(R.id.tv_goods_status).performClick();
        // Popup item 0 is 未收到货, whose reasons differ, so the picked reason is cleared.
        Orders.popup(0);
        Mall.idleUntil("the reasons", () -> text(submit, R.id.tv_refund_reason).equals("请选择"));
        // Clears the earlier refusal so the assertion below needs a new toast.
        ShadowToast.reset();
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertNull(Orders.get("refunds", "orderInfoId", me + "t"));
        submit.findViewById(R.id.tv_refund_reason).performClick();
        Orders.popup(0);
        submit.findViewById(R.id.tv_goods_status).performClick(); // back to 已收到货, whose reasons come again
        Orders.popup(1);
        Mall.idleUntil("the reasons", () -> text(submit, R.id.tv_refund_reason).equals("请选择"));
        submit.findViewById(R.id.tv_refund_reason).performClick();
        Orders.popup(2);
        // a picture with no file, which is not uploaded, then one that is; the first is deleted
        RecyclerView pictures = submit.findViewById(R.id.rv_img);
        // Orders.pick adds the given media to the picture list; row 0 is then deleted, and the
        // stored refund still ends with one picture.
        Orders.pick(pictures, new LocalMedia());
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        submit.findViewById(R.id.tv_submit).performClick();
        // Sending finishes the submit screen and also the order detail behind it.
        Mall.idleUntil("the application sent", submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        JSONObject refund = Orders.get("refunds", "orderInfoId", me + "t");
        // Stored fields checked as one string: refundType 2, refundReasonType 4, returnState 1 and
        // one picture.
        assertEquals("2/4/1/1", refund.getString("refundType") + "/" + refund.getString("refundReasonType") + "/"
                + refund.getString("returnState") + "/" + refund.getJSONArray("pictures").length());
        // Sending the application clears the lock: passLock is back to 0.
        assertEquals("0", Orders.get("orders", "orderId", me + "t").getJSONObject("orderInfo").getString("passLock"));

        // the refund row: progress, the return's express code, then revoked
        d = Orders.detail(list, 0);
        // The reopened detail lists two rows, and row 1 is the line under refund.
        View row = row(rows(d.findViewById(R.id.rv_shop), 2), 1);
        assertEquals("退款中", text(row, R.id.tv_refund_type));
        row.performClick();
        RefundScheduleActivity progress = Orders.next(RefundScheduleActivity.class);
        // The progress screen shows the amount and the reason chosen on submit.
        assertEquals("5960.00日元/商品质量问题", text(progress, R.id.tv_refund_money) + "/" + text(progress, R.id.tv_refund_reason));
        ((EditText) progress.findViewById(R.id.et_trans_num)).setText("SF777");
        // Committing the express code stores it on the refund.
        Orders.tap(progress, R.id.tv_commit);
        assertEquals("SF777", Orders.get("refunds", "orderInfoId", me + "t").getString("returnExpressCode"));
        progress.findViewById(R.id.tv_receiver).performClick();
        // tv_receiver asks for confirmation; once confirmed, the refund is deleted and the screen
        // closes.
        Orders.confirm();
        assertTrue(progress.isFinishing());
        assertNull(Orders.get("refunds", "orderInfoId", me + "t"));
    }

    @Test
    public void exchangeIsConfirmedAndARefusedRefundAppliedAgain() throws Exception {
        String me = Session.newUser();
        // A received order, status 400, with one line, plus a refund already seeded at
        // refundProgress 2 for one piece of it.
        Mall.add("orders", Orders.order(me, me + "t", "400", Instant.now().toEpochMilli() - 86400000, "101/201*2"));
        Mall.add("refunds", new JSONObject("{id:'" + me + "r',refundCode:'RF1',orderInfoId:'" + me + "t',memberId:'" + me
                + "',refundType:'1',refundReasonType:'1',refundProgress:'2',refundAmountJpy:'2980.00',refundPoint:'0',createTime:1"
                + ",refundGoodsList:[{refundOrderGoodsId:'" + me + "g',orderGoodsId:'" + me + "t-0',goodsCount:1}],pictures:[]}"));
        RecyclerView list = Orders.openOrders(3, 1).findViewById(R.id.rv_order);
        OrderDetailActivity d = Orders.detail(list, 0);
        Mall.idleUntil("the received order", () -> "交易成功".equals(text(d, R.id.tv_goods_status)));
        row(rows(d.findViewById(R.id.rv_shop), 2), 1).performClick();
        RefundScheduleActivity refused = Orders.next(RefundScheduleActivity.class);
        // The seeded refund shows as refused: groupError is visible.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.groupError).getVisibility());
        refused.findViewById(R.id.tv_apply).performClick();
        ChooseRefundGoodsActivity again = Orders.next(ChooseRefundGoodsActivity.class);
        // Applying again passes the order id as refundId and sendType 1.
        assertEquals(me + "t/1", again.getIntent().getStringExtra("refundId") + "/" + again.getIntent().getStringExtra("sendType"));

        // exchange one of the two, from the detail
        apply(d, 1, -1, R.id.tv_refund_goods);
        SubmitReplaceGoodsActivity replace = Orders.next(SubmitReplaceGoodsActivity.class);
        View goods = row(rows(replace.findViewById(R.id.recyclerView), 1), 0);
        goods.findViewById(R.id.iv_add).performClick();
        // Adding a piece is refused as exceeding the refundable goods; sub then lowers the count
        // again.
        assertEquals("可退款商品不足", ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.iv_sub).performClick();
        RecyclerView pictures = replace.findViewById(R.id.rv_img);
        Orders.pick(pictures, new LocalMedia());
        row(pictures, 0).findViewById(R.id.iv_del).performClick();
        // The stored exchange must end with one picture, checked below.
        replace.findViewById(R.id.tv_submit).performClick();
        Mall.idleUntil("the exchange sent", replace::isFinishing);

        OrderDetailActivity d2 = Orders.detail(list, 0);
        Mall.idleUntil("the received order", () -> "交易成功".equals(text(d2, R.id.tv_goods_status)));
        // Three rows now: the exchange is row 2, after the goods row and the refused refund.
        View exchange = row(rows(d2.findViewById(R.id.rv_shop), 3), 2);
        assertEquals("换货中", text(exchange, R.id.tv_refund_type));
        exchange.performClick();
        RefundScheduleActivity progress = Orders.next(RefundScheduleActivity.class);
        assertEquals("换货进度", text(progress, R.id.tv_title));
        // Confirming receipt finishes the progress screen and sets the exchange's refundProgress
        // to 3.
        progress.findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("the exchange received", progress::isFinishing);
        JSONArray refunds = new JSONArray(Mall.store("refunds"));
        // The newest refund is the last one in the store.
        JSONObject done = refunds.getJSONObject(refunds.length() - 1);
        // The exchange's fields as one string: order id, refundType 4, one piece, progress 3, one
        // picture.
        assertEquals(me + "t/4/1/3/1", done.getString("orderInfoId") + "/" + done.getString("refundType") + "/"
                + done.getJSONArray("refundGoodsList").getJSONObject(0).getInt("goodsCount") + "/" + done.getString("refundProgress")
                + "/" + done.getJSONArray("pictures").length());
    }

    /** Before shipping: the whole order, the customs state fixed by the server and the reason "买家原因". */
    @Test
    public void unshippedRefundSendsTheCustomsState() throws Exception {
        String me = Session.newUser();
        // A paid, unshipped order, status 201, one hour old, whose passState is set to 1 before it
        // is stored.
        JSONObject paid = Orders.order(me, me + "w", "201", Instant.now().toEpochMilli() - 3600000, "104/209*1");
        paid.getJSONObject("orderInfo").put("passState", "1");
        Mall.add("orders", paid);
        OrderDetailActivity d = Orders.detail(Orders.openOrders(1, 1).findViewById(R.id.rv_order), 0);
        d.findViewById(R.id.tv_refund).performClick();
        ChooseRefundGoodsActivity choose = Orders.next(ChooseRefundGoodsActivity.class);
        rows(choose.findViewById(R.id.recyclerView), 1);
        Orders.tap(choose, R.id.tv_confirm);
        ApplyRefundActivity apply = Orders.next(ApplyRefundActivity.class);
        // Before shipping group3 is GONE, and tv_refund_money applies for the whole order.
        assertEquals(View.GONE, apply.findViewById(R.id.group3).getVisibility());
        Orders.tap(apply, R.id.tv_refund_money);
        SubmitRefundApplyActivity submit = Orders.next(SubmitRefundApplyActivity.class);
        // Status and reason come preset as 已报关 and 买家原因; the buyer picks neither.
        assertEquals("已报关/买家原因", text(submit, R.id.tv_goods_status) + "/" + text(submit, R.id.tv_refund_reason));
        submit.findViewById(R.id.tv_refund_type).performClick();
        Orders.popup(1);
        // Refund type 1 pays in points, shown as 1650积分.
        Mall.idleUntil("the amount", () -> text(submit, R.id.tv_refund_money).equals("1650积分"));
        submit.findViewById(R.id.tv_submit).performClick();
        Mall.idleUntil("the application sent", submit::isFinishing);
        JSONObject refund = Orders.get("refunds", "orderInfoId", me + "w");
        // refundType 1, returnState 3 and refundReasonType 1, with the points stored as
        // refundPoint 1650.
        assertEquals("1/3/1/1650", refund.getString("refundType") + "/" + refund.getString("returnState") + "/"
                + refund.getString("refundReasonType") + "/" + refund.getString("refundPoint"));
    }
}
