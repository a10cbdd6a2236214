/*
 * Opens an order's detail screen from the list through Orders.detail and checks what it shows and
 * does for a shipped order, an unpaid one and an id the store lacks. The shipped test seeds a
 * refund and a logistics record next to the order, so the detail must join them: the refunded
 * goods line, the latest trace and the receipt countdown. Actions that change the order go through
 * the prompt dialog, after which the screen finishes with result code 2 and the stored status
 * changes.
 */
package com.app.nightmall.module.order;

import static com.app.nightmall.module.order.Orders.rows;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.PayMenActivity;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.mine.LogisticsInfoActivity;
import com.app.nightmall.module.order.presenter.RefundScheduleActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

/** The order detail by state, its logistics, rows and actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void shippedOrderShowsLogisticsRowsAndIsReceived() throws Exception {
        String me = Session.newUser();
        long now = Instant.now().toEpochMilli();
        // Two goods lines, which Orders.order numbers s-0 and s-1.
        Mall.add("orders", Orders.order(me, me + "s", "300", now - 86400000, "101/201*2", "104/209*1"));
        // The refund names orderGoodsId s-1, so only the second goods row is under refund.
        Mall.add("refunds", new JSONObject("{id:'" + me + "r',refundCode:'RF1',orderInfoId:'" + me + "s',memberId:'" + me
                + "',refundType:'2',refundReasonType:'4',refundProgress:'0',refundAmountJpy:'1650.00',refundPoint:'0',createTime:" + now
                + ",refundGoodsList:[{refundOrderGoodsId:'" + me + "g',orderGoodsId:'" + me + "s-1',goodsCount:1}],pictures:[]}"));
        // Two traces; both the detail and the logistics list put the later 运输中 trace first.
        Mall.add("logistics", new JSONObject("{orderCode:'NM" + me + "s',mailNo:'SF" + me + "s',website:'',traces:["
                + "{acceptTime:'2024-06-02 10:00:00',opName:'已揽收',remark:'快件已揽收',acceptAddress:'大阪'},"
                + "{acceptTime:'2024-06-03 10:00:00',opName:'运输中',remark:'快件已到达深圳',acceptAddress:'深圳'}]}"));

        // Shortcut 2 shows this shipped order as its single row.
        OrderDetailActivity d = Orders.detail(Orders.openOrders(2, 1).findViewById(R.id.rv_order), 0);
        assertEquals("卖家已发货", text(d, R.id.tv_goods_status));
        assertEquals("运输中/快件已到达深圳", text(d, R.id.tv_logistics_state) + "/" + text(d, R.id.tv_logistics_prompt));
        // Created a day ago with a confirmTimeDown of 7, the order has just under six days left
        // before automatic receipt.
        assertTrue(text(d, R.id.tv_goods_detail), text(d, R.id.tv_goods_detail).matches("剩余5天23小时\\d+分自动确认收货"));

        // the goods row opens its goods, the refund row (the other goods, under refund) its progress
        RecyclerView goods = rows(d.findViewById(R.id.rv_shop), 2);
        row(goods, 0).performClick();
        // The first row opens goods 101, its goodsId.
        assertEquals("101", Orders.started(GoodsDetailActivity.class).getStringExtra("id"));
        assertEquals("退款中", text(row(goods, 1), R.id.tv_refund_type));
        row(goods, 1).performClick();
        // The progress screen gets the seeded refund's id, the order id and refundType 2.
        Intent progress = Orders.started(RefundScheduleActivity.class);
        assertEquals(me + "r/" + me + "s/2", progress.getStringExtra("refundId") + "/" + progress.getStringExtra("orderId")
                + "/" + progress.getStringExtra("refundType"));

        d.findViewById(R.id.tv_check_logistics).performClick();
        LogisticsInfoActivity logistics = Orders.next(LogisticsInfoActivity.class);
        // The logistics screen shows the mail number, SF followed by the order id.
        assertEquals("SF" + me + "s", text(logistics, R.id.tv_logistics_num));
        assertEquals("运输中", text(row(rows(logistics.findViewById(R.id.rv_logistics), 2), 0), R.id.tv_status));

        // Confirming receipt finishes the detail with result code 2 and sets the stored status to
        // 400.
        d.findViewById(R.id.tv_receiver).performClick();
        Orders.confirm();
        assertTrue(d.isFinishing());
        assertEquals(2, shadowOf(d).getResultCode());
        assertEquals("400", Orders.get("orders", "orderId", me + "s").getString("status"));
    }

    @Test
    public void unpaidOrderIsCancelledOrPaidThroughTheCashier() throws Exception {
        String me = Session.newUser();
        long now = Instant.now().toEpochMilli();
        // u was made two minutes ago and v three, so v is row 1.
        Mall.add("orders", Orders.order(me, me + "u", "100", now - 120000, "105/213*3"),
                Orders.order(me, me + "v", "100", now - 180000, "105/213*1"));
        RecyclerView list = Orders.openOrders(0, 2).findViewById(R.id.rv_order);

        OrderDetailActivity d = Orders.detail(list, 1);
        assertEquals("等待买家付款", text(d, R.id.tv_goods_status));
        // The pattern allows a single-digit minute count left before the order closes itself.
        assertTrue(text(d, R.id.tv_goods_detail), text(d, R.id.tv_goods_detail).matches("剩余\\d分\\d+秒自动关闭订单"));
        // Cancelling sets the stored status to 900 and finishes with result code 2.
        d.findViewById(R.id.tv_cancel_order).performClick();
        Orders.confirm();
        assertTrue(d.isFinishing());
        assertEquals(2, shadowOf(d).getResultCode());
        assertEquals("900", Orders.get("orders", "orderId", me + "v").getString("status"));

        // The list is still open, so row 0 opens u, whose pay button starts the cashier with a
        // positive untilTime.
        d = Orders.detail(list, 0);
        d.findViewById(R.id.tv_pay).performClick();
        Intent pay = Orders.started(PayMenActivity.class);
        assertEquals(me + "u", pay.getStringExtra("orderId"));
        assertTrue(pay.getLongExtra("untilTime", 0) > 0);
    }

    @Test
    public void unknownOrderStillGoesBack() {
        Session.newUser();
        // Built directly with an id the store lacks, skipping the list.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", "nosuch").putExtra("orderState", "100")).setup().get();
        Ui.settled();
        // Even with no order loaded, back still finishes the screen.
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());
    }
}
