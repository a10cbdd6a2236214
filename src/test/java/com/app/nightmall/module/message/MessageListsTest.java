/*
 * Seeds system and logistics messages for a new user, opens both lists from the Message tab and
 * checks that each tap starts the right screen with the right extras and leaves the message read.
 * The helper open taps an unread row, waits for the screen started for a result, answers it with
 * RESULT_CANCELED and waits for the row's unread mark to vanish. drain empties the shadow's queues
 * of started screens, so each later wait sees only the new start. The second test checks empty
 * lists, the tab rows that go with them, and a token the server refuses. Mall.idleUntil covers
 * every answer that arrives asynchronously.
 */
package com.app.nightmall.module.message;

import static com.app.nightmall.module.message.Inbox.rows;
import static com.app.nightmall.module.message.Inbox.shown;
import static com.app.nightmall.support.Ui.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.GoodsListActivity;
import com.app.nightmall.module.mine.LogisticsInfoActivity;
import com.app.nightmall.module.order.presenter.RefundScheduleActivity;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The system and logistics message lists; a tap marks a message read and opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void messagesOpenTheirTargetsAndAreMarkedRead() throws Exception {
        // The member id goes into each seeded message's memberId, so these messages belong to the
        // test's own user.
        String me = Session.newUser();
        // Newest first: web page, goods, category, special list.
        Mall.add("systemMessage",
                "{id:'1',memberId:'" + me + "',messageType:'2',messageTitle:'618大促',createTime:1717900000000,isRead:false,content:'http://oss.mall.example/page/618.html'}",
                "{id:'2',memberId:'" + me + "',messageType:'3',messageTitle:'降价',createTime:1717800000000,isRead:false,goodsId:'101'}",
                "{id:'3',memberId:'" + me + "',messageType:'4',messageTitle:'护肤',createTime:1717700000000,isRead:false,goodsCategoryId:'111',categorySecond:'11',categoryFirst:'1',url:'http://oss.mall.example/c.png'}",
                "{id:'4',memberId:'" + me + "',messageType:'5',messageTitle:'特卖',createTime:1717600000000,isRead:false,specialType:'2'}");
        // Row 0 has a waybill and opens logistics info; row 1 is a refund (newsState 2) and opens
        // refund progress; row 2 has no waybill.
        Mall.add("transactionLogistics",
                "{id:'1',memberId:'" + me + "',newsState:'1',state:'已发货',orderId:'7',orderCode:'NM1',wayBillNo:'SF1',createTime:1717900000000,isRead:false}",
                "{id:'2',memberId:'" + me + "',newsState:'2',state:'退款中',orderId:'7',refundOrderId:'9',refundType:'1',createTime:1717800000000,isRead:false}",
                "{id:'3',memberId:'" + me + "',newsState:'1',state:'待发货',orderId:'8',orderCode:'NM2',createTime:1717700000000,isRead:false}");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_message).performClick();
        // The tab lists three rows. As MessageTabTest checks, row 1 is logistics and row 2 system,
        // which is why those rows are tapped below.
        RecyclerView tab = rows(main.get().getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName())
                .getView().findViewById(R.id.recyclerView), 3);

        tab.getChildAt(2).performClick();
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView rv = rows(system.findViewById(R.id.rv_system), 4);
        // Row 0's type '2' message opens the web page screen, built here from the returned intent
        // to check its title and loaded page.
        Intent web = open(system, rv, 0, CommonDetailWebViewActivity.class);
        CommonDetailWebViewActivity page = Robolectric.buildActivity(CommonDetailWebViewActivity.class, web).setup().get();
        assertEquals("618大促", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://oss.mall.example/page/618.html", shadowOf((WebView) page.findViewById(R.id.wb_detail)).getLastLoadedUrl());
        assertEquals("101", open(system, rv, 1, GoodsDetailActivity.class).getStringExtra("id"));
        Bundle category = open(system, rv, 2, GoodsSortNextActivity.class).getExtras();
        // The four extras are joined to compare in one assert. id, pId, parentId and advPic come
        // from goodsCategoryId 111, categorySecond 11, categoryFirst 1 and url.
        assertEquals("111/11/1/http://oss.mall.example/c.png", category.getString("id") + "/" + category.getString("pId")
                + "/" + category.getString("parentId") + "/" + category.getString("advPic"));
        // specialType '2' travels as the "type" extra of the goods list.
        assertEquals("2", open(system, rv, 3, GoodsListActivity.class).getStringExtra("type"));
        system.findViewById(R.id.iv_back).performClick();

        // The main activity's queues are emptied so the next getNextStartedActivity returns the
        // logistics screen, not a leftover.
        drain(main.get());
        tab.getChildAt(1).performClick();
        MessageLogisticsActivity logistics = Robolectric.buildActivity(MessageLogisticsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        rv = rows(logistics.findViewById(R.id.rv_logistics), 3);
        Bundle order = open(logistics, rv, 0, LogisticsInfoActivity.class).getExtras();
        // orderCode NM1 passes as is, and wayBillNo SF1 arrives as expressCode.
        assertEquals("NM1/SF1", order.getString("orderCode") + "/" + order.getString("expressCode"));
        Bundle refund = open(logistics, rv, 1, RefundScheduleActivity.class).getExtras();
        // refundOrderId 9 becomes refundId, with orderId 7 and refundType 1.
        assertEquals("9/7/1", refund.getString("refundId") + "/" + refund.getString("orderId") + "/" + refund.getString("refundType"));
        // Emptied again because this row starts nothing, so a stale entry must not satisfy the
        // null check below.
        drain(logistics);
        rv.getChildAt(2).performClick();
        Mall.idleUntil("the toast", () -> "暂时没有物流单号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(logistics).getNextStartedActivity());
        // Even with no screen opened, the tap still marks the message read on the server.
        assertTrue(Inbox.isRead("transactionLogistics", me, "3"));
        Settle.close(main);
    }

    /** Taps unread row i, checks the screen it opens, comes back (the list reloads, the row now read) and returns the intent. */
    private static Intent open(Activity list, RecyclerView rv, int i, Class<? extends Activity> target) {
        // The row must start unread, or the later wait for its mark to vanish would prove nothing.
        assertTrue(shown(rv, i, R.id.tv_is_read));
        drain(list);
        rv.getChildAt(i).performClick();
        // The list starts its target for a result; the wait ends as soon as that start is queued.
        Mall.idleUntil(target.getSimpleName(), () -> shadowOf(list).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(target.getName(), started.intent.getComponent().getClassName());
        // Cancelling the request is what returns control to the list, whose reload then clears the
        // mark.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // The reload replaces the rows, so the wait checks the list again through Ui.layout rather
        // than the views seen before the tap.
        Mall.idleUntil("the reload", () -> !shown(layout(rv), i, R.id.tv_is_read));
        return started.intent;
    }

    /** Forgets the screens started so far (Robolectric lists each started for a result in both of its lists). */
    private static void drain(Activity a) {
        // The loop body is empty: each call removes one entry, and it stops only when both queues
        // are empty.
        while (shadowOf(a).getNextStartedActivityForResult() != null || shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void emptyOrRefusedListsShowNoRows() {
        // A fresh phone logs in a member with no messages at all.
        Session.login(Mall.newPhone());
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        MessageLogisticsActivity logistics = Robolectric.buildActivity(MessageLogisticsActivity.class).setup().get();
        for (Activity list : new Activity[]{system, logistics}) {
            // With no rows to wait on, the hidden loading dialog, read from its private field, is
            // taken as the sign that the request finished.
            Dialog loading = ReflectionHelpers.getField(list, "loadingDialog");
            Mall.idleUntil("the empty list", () -> !loading.isShowing());
        }
        assertEquals(0, ((RecyclerView) system.findViewById(R.id.rv_system)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) logistics.findViewById(R.id.rv_logistics)).getAdapter().getItemCount());
        // Empty lists are shown silently, with no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_message).performClick();
        RecyclerView tab = rows(main.get().getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName())
                .getView().findViewById(R.id.recyclerView), 3);
        // Rows 1 and 2 (logistics and system) show no new mark and empty text; row 0, customer
        // service, is not checked.
        for (int i = 1; i < 3; i++) {
            assertFalse(shown(tab, i, R.id.tv_news));
            assertEquals("", Ui.text(tab.getChildAt(i), R.id.tv_message));
        }
        Settle.close(main);

        // A session the server no longer knows: the list is refused with its message.
        UserInfoUtils.setUserToken("expired");
        // The list is rebuilt after the token change so its request carries the expired token.
        system = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        Dialog loading = ReflectionHelpers.getField(system, "loadingDialog");
        Mall.idleUntil("the refusal", () -> !loading.isShowing());
        // The server's refusal surfaces as the login-first toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
