/*
 * Two tests of the Mine tab for the VIP member logged in by phone. The first checks the profile
 * and the VIP countdown. It also checks paging of recommended goods and where each entry on the
 * tab leads. The second walks the bonus wallet's month filter and the notices list into a notice
 * detail. Screens started by clicks are read back through MineUi.started and open, and each value
 * that comes from the mock server is awaited with Mall.idleUntil. The first test enlarges the
 * shared goods store and restores it in a finally block, so other tests see the original
 * catalogue.
 */
package com.app.nightmall.module.mine;

import static com.app.nightmall.module.mine.MineUi.*;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.order.MyOrderActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab, the bonus wallet and the notices, for Lily, a VIP until 2030. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void mineTabShowsUserVipOrdersMenuAndPagedGoods() throws Exception {
        // Keeps the catalogue text so the finally block can restore it even when an assertion
        // fails.
        String catalogue = Mall.store("goods");
        JSONArray more = new JSONArray(catalogue);
        // Fifteen copies, ids 951 to 965, bring the goods on sale to the 22 noted here: page one
        // shows 20 and page two adds the other 2.
        for (int i = 951; i <= 965; i++) { // 22 recommended goods on sale: two pages of 20
            // Re-parsing the text of goods 6 gives a separate object, so setting its id leaves
            // goods 6 itself unchanged.
            more.put(new JSONObject(more.getJSONObject(6).toString()).put("id", "" + i));
        }
        Mall.store("goods", more.toString());
        try {
            Session.login("13800000001");
            View mine = mineTab();
            List<String> restTimes = new ArrayList<>();
            ((TextView) mine.findViewById(R.id.tv_rest_time)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    restTimes.add(s.toString());
                }
            });
            RecyclerView goods = mine.findViewById(R.id.rv_shop_show);
            // Name and goods load separately, so the wait needs both the user name and the full
            // first page of 20.
            Mall.idleUntil("Lily and her goods", () -> "Lily".equals(text(mine, R.id.tv_user_name)) && goods.getAdapter().getItemCount() == 20);
            assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_rest_time).getVisibility());
            assertTrue(text(mine, R.id.tv_rest_time), text(mine, R.id.tv_rest_time).matches("\\d+天\\d+小时\\d+分\\d+秒"));
            // Whole days left from the member's endTime: for example, 10.5 days (907,200,000 ms)
            // divided by 86,400,000 gives 10.
            long daysLeft = (new JSONArray(Mall.store("member")).getJSONObject(0).getLong("endTime") - System.currentTimeMillis()) / 86400000;
            assertFalse(restTimes.isEmpty());
            for (String shown : restTimes) { // the time left, from the first text on
                // A tolerance of one day covers rounding and the time passing between the screen's
                // read of the clock and this one.
                assertTrue(shown, Math.abs(Long.parseLong(shown.split("天")[0]) - daysLeft) <= 1);
            }

            NestedScrollView scroll = mine.findViewById(R.id.nestScrollView);
            // The oversized y is clamped to the bottom, so the pull below starts at the end of the
            // content.
            layout(scroll).scrollTo(0, 100000); // to the end, and pull: the next page
            View refresh = mine.findViewById(R.id.smart_refresh);
            // A 300 px pull up through the middle of the load-more layout asks for page two; the
            // count must reach 22.
            drag(refresh, 0, -300, refresh.getHeight() / 2f);
            Mall.idleUntil("page 2", () -> goods.getAdapter().getItemCount() == 22);
            ((SmartRefreshLayout) mine.findViewById(R.id.smart_refresh_top)).autoRefresh(); // pull down
            Mall.idleUntil("page 1 again", () -> goods.getAdapter().getItemCount() == 20);

            layout(goods).getChildAt(0).performClick();
            Intent detail = started().intent;
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail must be opened with the id of the goods bound at position 0.
            assertEquals(((GoodsBean.DataDTO) ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getItem(0)).getId(), detail.getStringExtra("id"));

            RecyclerView orders = layout(mine.findViewById(R.id.rv_menu));
            // Item 2 of the order menu is expected to open the order list with position 2 as its
            // extra.
            orders.getChildAt(2).performClick();
            Intent myOrders = started().intent;
            assertEquals(MyOrderActivity.class.getName(), myOrders.getComponent().getClassName());
            assertEquals(2, myOrders.getIntExtra("position", -1));

            // Parallel arrays: the entry at each index must start the screen class at the same
            // index.
            int[] entries = {R.id.iv_setting, R.id.rl_notice, R.id.iv_collect, R.id.iv_intergal};
            Class<?>[] screens = {SettingActivity.class, NoticeActivity.class, CollectionActivity.class, BonusWalletActivity.class};
            for (int i = 0; i < entries.length; i++) {
                mine.findViewById(entries[i]).performClick();
                assertEquals(screens[i].getName(), started().intent.getComponent().getClassName());
            }
            // Coupons start no screen; only a toast says the feature is not yet open.
            mine.findViewById(R.id.iv_coupons).performClick();
            assertEquals("暂未开放，敬请期待！", toast());
        } finally {
            // Puts the original goods store back for the other tests.
            Mall.store("goods", catalogue);
        }
    }

    @Test
    public void walletFiltersByMonthAndNoticesOpenTheirDetail() throws Exception {
        Session.login("13800000001");
        View mine = mineTab();
        mine.findViewById(R.id.iv_intergal).performClick();
        // The wallet is opened from the intent the tab sent, not built on its own.
        BonusWalletActivity wallet = open(BonusWalletActivity.class).get();
        shows("the balance", wallet.findViewById(R.id.tv_balance), "1,200");
        RecyclerView records = wallet.findViewById(R.id.recyclerView);
        // The current month shows no records; the seeded ones fall in June and July 2024.
        assertEquals("nothing this month", 0, records.getAdapter().getItemCount());
        // Each row holds the month wheel value, the date label expected after confirming, and the
        // one record description expected for that month.
        String[][] months = {{"6", "2024年06月", "邀请好友 Tom 注册"}, {"7", "2024年07月", "订单 NM202406010001 返积分"}};
        for (String[] m : months) {
            wallet.findViewById(R.id.tv_date).performClick();
            // Waits for the dialog holding the commit button, since a loading dialog may still be
            // the latest.
            Dialog picker = dialog(R.id.tv_timepicker_commit);
            List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
            // Wheels are found left to right: year first, then month.
            wheels.get(0).setValue(2024);
            wheels.get(1).setValue(Integer.parseInt(m[0]));
            picker.findViewById(R.id.tv_timepicker_commit).performClick();
            assertEquals(m[1], text(wallet, R.id.tv_date));
            // The description check keeps the previous month's single row from passing the wait.
            Mall.idleUntil(m[1], () -> records.getAdapter().getItemCount() == 1
                    && m[2].equals(text(layout(records).getChildAt(0), R.id.tv_desc)));
        }
        wallet.findViewById(R.id.iv_regular).performClick();
        // The rules button starts a screen with the type extra 3.
        assertEquals("3", started().intent.getStringExtra("type"));

        mine.findViewById(R.id.rl_notice).performClick();
        NoticeActivity notices = open(NoticeActivity.class).get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        Mall.idleUntil("the notices", () -> list.getAdapter().getItemCount() == 2);
        View newest = layout(list).getChildAt(0);
        assertEquals("端午节发货安排", text(newest, R.id.tv_desc));
        // The expected date is built with the default time zone, the same way the screen formats
        // it, so it holds on any machine.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1718000000000L)),
                text(newest, R.id.tv_date));
        newest.performClick();
        InstructionsActivity detail = open(InstructionsActivity.class).get();
        shows("the notice", detail.findViewById(R.id.tv_instruct_title), "端午节发货安排");
        // The detail shows the notice's title in its body under the fixed page title 夜市公告.
        assertEquals("夜市公告", text(detail, R.id.tv_title));
    }
}
