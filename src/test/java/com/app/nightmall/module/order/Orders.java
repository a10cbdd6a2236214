package com.app.nightmall.module.order;

import static com.app.nightmall.support.Ui.row;
import static com.app.nightmall.support.Ui.settled;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the order tests share: a user's own orders in the server's store, and the screens' views. */
final class Orders {
    private Orders() {
    }

    /** An order of the member as the checkout makes it; lines are "goodsId/skuId*count" of the seeded goods. */
    static JSONObject order(String me, String id, String state, long created, String... lines) throws Exception {
        JSONArray goods = new JSONArray(Mall.store("goods")), list = new JSONArray();
        BigDecimal yen = BigDecimal.ZERO, rmb = BigDecimal.ZERO;
        for (String line : lines) {
            String[] p = line.split("[/*]");
            JSONObject sku = find(find(goods, "id", p[0]).getJSONArray("goodsSpecificationListWithRmbPrice"), "id", p[1]);
            BigDecimal n = new BigDecimal(p[2]), jpy = new BigDecimal(sku.getString("price")), cny = new BigDecimal(sku.getString("priceRmb"));
            yen = yen.add(jpy.multiply(n));
            rmb = rmb.add(cny.multiply(n));
            list.put(new JSONObject().put("id", id + "-" + list.length()).put("orderInfoId", id).put("goodsId", p[0]).put("goodsSpecId", p[1])
                    .put("goodsName", find(goods, "id", p[0]).getString("name")).put("goodsSpec", sku.getString("specValue"))
                    .put("imageUrl", "").put("priceJpy", jpy).put("priceRmb", cny).put("goodsCount", n.intValue())
                    .put("goodsState", "").put("evaluate", "400".equals(state) ? "2" : "1"));
        }
        JSONObject info = new JSONObject().put("id", id).put("orderCode", "NM" + id).put("orderState", state).put("orderAmountJpy", yen)
                .put("orderAmountRmb", rmb).put("shouldPayAmountJpy", yen).put("shouldPayAmountRmb", rmb).put("paidPoint", 0).put("getPoint", 0)
                .put("passLock", "0").put("lockTime", 0).put("passState", "0").put("expressCode", "SF" + id).put("createTime", created)
                .put("payTime", created + 60000).put("sendTime", created + 120000);
        JSONObject address = new JSONObject().put("name", "王小明").put("mobile", "13911112222").put("provinceAreaName", "广东省")
                .put("cityAreaName", "广州市").put("districtAreaName", "天河区").put("address", "体育西路1号");
        return new JSONObject().put("orderId", id).put("memberId", me).put("status", state).put("createTime", created).put("confirmTimeDown", 7)
                .put("platformOrderId", "").put("orderInfo", info).put("address", address).put("goodsList", list);
    }

    /** The item of the server's collection whose key reads value, or null. */
    static JSONObject get(String collection, String key, String value) throws Exception {
        return find(new JSONArray(Mall.store(collection)), key, value);
    }

    static JSONObject find(JSONArray list, String key, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** From the app's start: the Mine tab, then its order shortcut (0-3 a state, 4 all) once rows are shown. */
    static MyOrderActivity openOrders(int shortcut, int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(main.findViewById(R.id.rv_menu), shortcut).performClick();
        MyOrderActivity list = next(MyOrderActivity.class);
        rows(list.findViewById(R.id.rv_order), rows);
        return list;
    }

    /** Taps row pos of the order list and returns the order's detail once it is shown. */
    static OrderDetailActivity detail(RecyclerView list, int pos) {
        row(list, pos).performClick();
        OrderDetailActivity d = next(OrderDetailActivity.class);
        Mall.idleUntil("the order shown", () -> text(d, R.id.tv_order_num).length() > 0);
        return d;
    }

    /** The screen the app asked to start last, of class cls. */
    static Intent started(Class<?> cls) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " started", i);
        } while (!i.getComponent().getClassName().equals(cls.getName()));
        return i;
    }

    /** That screen, started as asked, once its first request is answered. */
    static <T extends Activity> T next(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, started(cls)).setup().get();
        settled();
        return a;
    }

    static RecyclerView rows(RecyclerView rv, int n) {
        Mall.idleUntil(n + " rows", () -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /** Taps the view and waits for the reply it asks for (the loading spinner going). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settled();
    }

    /** Confirms the prompt dialog on screen. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settled();
    }

    /** Picks row pos of the bottom popup on screen. */
    static void popup(int pos) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(p.getContentView().findViewById(R.id.recyclerView), pos).performClick();
        settled();
    }

    /**
     * Taps "+" of the picture grid, then hands the screen the given pictures and a picture as
     * PictureSelector's gallery would (a small PNG file), and waits for its upload.
     */
    static File pick(RecyclerView grid, LocalMedia... before) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery ignores a tap within 800 ms of the last one (its clock is this sandbox's)
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        row(grid, 0).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(f.getAbsolutePath());
        List<LocalMedia> result = new ArrayList<>(Arrays.asList(before));
        result.add(media);
        PictureSelectionConfig.listener.onResult(result);
        settled();
        return f;
    }
}
