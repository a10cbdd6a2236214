/*
 * Checks the home page of MainActivity: what its recommendation rows, grid, banner, notices and
 * advert show, where each tap leads, how the grid pages and how a pull down refills it, and the
 * share sheet's login, WeChat and QQ paths. opened compares the next started intent with an
 * expected screen, and tapPage and tapShown click the banner page currently in view. One test
 * enlarges the goods store to get a second grid page and puts the old catalogue back in a finally
 * block.
 */
package com.app.nightmall.module.home;

import static com.app.nightmall.support.Ui.ids;
import static com.app.nightmall.support.Ui.layout;
import static com.app.nightmall.support.Ui.pull;
import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.message.CommonDetailWebViewActivity;
import com.app.nightmall.module.mine.NoticeActivity;
import com.app.nightmall.module.sort.GoodsSortActivity;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
import com.app.nightmall.support.Apps;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The home page, from the app's start, against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Settle settle = new Settle();

    @Test
    public void homeShowsRowsNoticesAndAdvertAndRoutesTaps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView row1 = main.findViewById(R.id.rv_recommend_01), row2 = main.findViewById(R.id.rv_recommend_02),
                row3 = main.findViewById(R.id.rv_recommend_03), grid = main.findViewById(R.id.rv_shop_show),
                bags = main.findViewById(R.id.rv_bag);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TextView notices = main.findViewById(R.id.tv_banner);
        ImageView advert = main.findViewById(R.id.iv_recommend_img);
        // The home is ready only when every part has loaded, including the goodsShow picture saved
        // in preferences and the advert made visible.
        Mall.idleUntil("home", () -> ids(grid).size() == 7 && ids(row3).size() == 2 && ids(row1).size() == 3
                && ids(row2).size() == 2 && ids(bags).size() == 3 && pages.getAdapter() != null
                && !"".equals(SharedPreferencesUtils.get("goodsShow", ""))
                && notices.length() > 0 && advert.getVisibility() == View.VISIBLE);
        assertEquals("端午节发货安排", notices.getText().toString()); // the notices, newest first, in turn
        // Three seconds on the clock move the rolling notice to the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("夜市618大促开始啦", notices.getText().toString());
        // Glide's request keeps its source in a private field model, read by reflection, to
        // compare with the first stored advert's url.
        assertEquals("the advert's picture", new JSONArray(Mall.store("adverts")).getJSONObject(0).getString("url"),
                ReflectionHelpers.getField(new DrawableImageViewTarget(advert).getRequest(), "model"));
        assertEquals(Arrays.asList("101", "102", "109"), ids(row1)); // special types 1, 3, 4 on sale
        assertEquals(Arrays.asList("103", "104"), ids(row2));
        assertEquals(Arrays.asList("105", "106"), ids(row3));
        assertEquals(Arrays.asList("101", "103", "105", "106", "107", "108", "109"), ids(grid));
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("http://oss.mall.example/home/goodsShow.png", SharedPreferencesUtils.get("goodsShow", "")); // for the Mine tab

        // Banner page 0 opens a web page, page 1 goods 103 and page 2 a category.
        tapPage(pages, 0);
        Intent web = opened(CommonDetailWebViewActivity.class);
        assertEquals("夏季防晒季", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("content").contains("防晒季"));
        tapPage(pages, 1);
        assertEquals("103", opened(GoodsDetailActivity.class).getStringExtra("id"));
        tapPage(pages, 2);
        Intent category = opened(GoodsSortNextActivity.class);
        // Four extras are compared as one list so a single assert shows which one differs.
        assertEquals(Arrays.asList("311", "31", "3", "http://oss.mall.example/banner/3-adv.png"), Arrays.asList(category.getStringExtra("id"),
                category.getStringExtra("pId"), category.getStringExtra("parentId"), category.getStringExtra("advPic")));

        ((ViewGroup) row(bags, 0)).getChildAt(0).performClick(); // the strip's header
        opened(LuckBagZoneActivity.class);
        row(bags, 2).performClick();
        assertEquals("2", opened(GoodsSortActivity.class).getStringExtra("id"));
        row(row1, 2).performClick();
        assertEquals("109", opened(GoodsDetailActivity.class).getStringExtra("id"));
        row(grid, 3).performClick();
        assertEquals("106", opened(GoodsDetailActivity.class).getStringExtra("id"));
        main.findViewById(R.id.recommend_02).performClick();
        assertEquals("3", opened(GoodsListActivity.class).getStringExtra("type"));
        // row3 holds two goods, so position 2 is the footer row after them.
        row(row3, 2).findViewById(R.id.iv_check_all).performClick(); // the row's "all" footer
        assertEquals("4", opened(GoodsListActivity.class).getStringExtra("type"));
        main.findViewById(R.id.tv_search).performClick();
        opened(HistorySearchActivity.class);
        main.findViewById(R.id.iv_more_notice).performClick();
        opened(NoticeActivity.class);
        // The queue is flushed first so that the pull starts from a settled page.
        shadowOf(Looper.getMainLooper()).idle();
        pull(main.findViewById(R.id.smart_refresh), 300); // a pull down, then a tap on the page still shown before they come
        tapShown(pages);
    }

    /**
     * A pull at the grid's end brings its next page (back to the top from there); a pull down refills the rows, not
     * doubling them, and the notices.
     */
    @Test
    public void gridPagesOnAndRefreshRefillsTheRows() throws Exception {
        String catalogue = Mall.store("goods");
        JSONArray more = new JSONArray(catalogue);
        // Five copies of the goods at index 6, with ids 901 to 905, make 12 goods of the grid's
        // type. That is 10 on the first page and 2 on the next.
        for (int i = 901; i <= 905; i++) { // 12 goods of the grid's type: a second page
            more.put(new JSONObject(more.getJSONObject(6).toString()).put("id", "" + i).put("name", "薯条 " + i));
        }
        Mall.store("goods", more.toString());
        // Whatever the outcome, finally writes the original catalogue back, so the five extra
        // goods do not remain in the store.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView row1 = main.findViewById(R.id.rv_recommend_01), row2 = main.findViewById(R.id.rv_recommend_02),
                    row3 = main.findViewById(R.id.rv_recommend_03), grid = main.findViewById(R.id.rv_shop_show);
            Mall.idleUntil("home", () -> ids(grid).size() == 10 && ids(row1).size() + ids(row2).size() + ids(row3).size() == 7);
            assertEquals(Arrays.asList("101", "103", "105", "106", "107", "108", "109", "901", "902", "903"), ids(grid));

            NestedScrollView scroll = main.findViewById(R.id.scrollView);
            View top = main.findViewById(R.id.fb_top);
            layout(scroll);
            // NestedScrollView clamps the large y to its end, which is where a pull up loads the
            // next page.
            scroll.scrollTo(0, 100000); // to the end, and a pull up: the next page comes
            pull(main.findViewById(R.id.smart_refresh), -300);
            Mall.idleUntil("page 2", () -> ids(grid).size() == 12);
            // The second page appends 904 and 905 after the first ten, so 904 lands at index 10.
            assertEquals("904", ids(grid).get(10));
            // Scrolled to the end, the back-to-top button shows, and its tap returns the scroll to
            // 0.
            assertEquals(View.VISIBLE, top.getVisibility());
            top.performClick();
            assertEquals(0, scroll.getScrollY());

            ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh(); // pull down
            // A refresh goes back to the grid's first page of 10 and refills the three rows.
            Mall.idleUntil("refresh", () -> ids(grid).size() == 10 && ids(row1).size() + ids(row2).size() + ids(row3).size() >= 7);
            // The pause and the wait with an always-true condition let late replies land, so
            // doubled rows would show in the count below.
            Thread.sleep(300);
            Mall.idleUntil("replies", () -> true);
            assertEquals("rows refilled, not doubled", 7, ids(row1).size() + ids(row2).size() + ids(row3).size());
            assertEquals(3, ids((RecyclerView) main.findViewById(R.id.rv_bag)).size());
            TextView notices = main.findViewById(R.id.tv_banner);
            Mall.idleUntil("the notices again", () -> notices.getText().toString().equals("端午节发货安排"));
        } finally {
            Mall.store("goods", catalogue);
        }
    }

    @Test
    public void shareAsksForLoginThenOffersWeChatAndQq() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_shared).performClick();
        // Logged out, the share icon opens LoginActivity and no sheet.
        opened(LoginActivity.class);

        Session.login("13800000002");
        main.findViewById(R.id.iv_shared).performClick();
        PopupWindow share = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.ll_wx).performClick();
        // Tapping WeChat without WeChat installed leaves the share sheet open.
        assertTrue("no WeChat on this device: the sheet stays", share.isShowing());
        Apps.installQq();
        share.getContentView().findViewById(R.id.ll_qq).performClick(); // QQ (stand-in) shares the invitation
        assertFalse(share.isShowing());
        String invitation = "http://service.shop.example/H5/appDownload?forApp=Y&code=NM0002";
        // The invitation url carries code NM0002, which is expected for the account 13800000002
        // logged in above.
        assertEquals(invitation, Apps.started("com.tencent.mobileqq").getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));

        Apps.installWeChat();
        main.findViewById(R.id.iv_shared).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        // With WeChat installed the same invitation goes out as a web page, with a downloaded
        // thumbnail.
        SendMessageToWX.Req req = Apps.sentToWeChat(); // with the thumbnail it downloaded
        assertEquals(invitation, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    private static void tapPage(ViewPager pages, int i) {
        // Jumping without animation and laying the pager out puts the page at scrollX, so tapShown
        // can find it.
        pages.setCurrentItem(i, false);
        layout(pages);
        tapShown(pages);
    }

    /** A tap on the page the pager shows now. */
    private static void tapShown(ViewPager pages) {
        for (int k = 0; k < pages.getChildCount(); k++) {
            // The page in view is the child whose left edge equals the pager's current scroll
            // offset.
            if (pages.getChildAt(k).getLeft() == pages.getScrollX()) {
                pages.getChildAt(k).performClick();
                return;
            }
        }
        throw new AssertionError("no page shown");
    }

    static Intent opened(Class<?> screen) {
        Intent i = started();
        // A null intent is compared as null, so the failure shows the expected screen instead of
        // throwing a NullPointerException.
        assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }
}
