/*
 * Static helpers shared by the cart tests: builders for the JSON records seeded into Mall's
 * stores, the path from MainActivity's cart tab to checkout, and view look-ups. openCart, checkout
 * and started chain together. openCart returns the cart fragment's view, checkout taps it and
 * returns the confirmation screen, and started turns the next intent a screen fired into a running
 * activity. Each step that waits does so through Mall.idleUntil, with a condition that the next
 * step relies on.
 */
package com.app.nightmall.module.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Ui;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/** What the cart tests share: a user with his own cart, addresses and identities, and view look-ups. */
final class Shop {
    private Shop() {
    }

    /** A cart row of the member: id, goods, SKU, count, checked. */
    static String row(String member, String id, String goods, String sku, int count, boolean checked) {
        // Ids, goods and SKU go in as JSON strings, while count and checkFlag are a bare number
        // and boolean.
        return "{\"id\":\"" + id + "\",\"memberId\":\"" + member + "\",\"goodsId\":\"" + goods + "\",\"goodsSpecificationId\":\""
                + sku + "\",\"count\":" + count + ",\"checkFlag\":" + checked + "}";
    }

    /** An address of the member. */
    static String address(String member, String id, String name, boolean isDefault) {
        // defaultFlag is written as the string "1" or "0", not as a boolean.
        return "{\"id\":\"" + id + "\",\"memberId\":\"" + member + "\",\"name\":\"" + name + "\",\"mobile\":\"13911112222\",\"idCard\":\"\","
                + "\"provinceAreaCode\":\"440000\",\"provinceAreaName\":\"广东省\",\"cityAreaCode\":\"440100\",\"cityAreaName\":\"广州市\","
                + "\"districtAreaCode\":\"440106\",\"districtAreaName\":\"天河区\",\"address\":\"体育西路1号\",\"defaultFlag\":\"" + (isDefault ? 1 : 0) + "\"}";
    }

    static String identity(String member, String id) {
        // Always the same real name and id card; only the member and record id vary.
        return "{\"id\":\"" + id + "\",\"memberId\":\"" + member + "\",\"realName\":\"王小明\",\"idCard\":\"440106199001011234\",\"defaultFlag\":\"1\"}";
    }

    /** The Cart tab of MainActivity, started as the launcher does, once it shows the member's rows. */
    static View openCart(int bonded, int jpa) {
        // Robolectric's setup() runs create, start, resume and visible, so the bottom navigation
        // can take a click at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_cart).performClick();
        idle();
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last ShoppingCartFragment found; cart stays null if the
            // manager holds none.
            cart = f instanceof ShoppingCartFragment ? f.getView() : cart;
        }
        // cart is reassigned in the loop and so cannot be captured by the lambda; tab is an
        // unchanging copy of it.
        View tab = cart;
        // Waits until both warehouse tabs show the expected counts, e.g. bonded 1 and jpa 0 give
        // 国内仓(1) and 日本仓(0).
        Mall.idleUntil("cart rows", () -> Ui.text(tab, R.id.rb_inland_storage).equals("国内仓(" + bonded + ")")
                && Ui.text(tab, R.id.rb_Japan_storage).equals("日本仓(" + jpa + ")"));
        return cart;
    }

    /** Sets the member's points. */
    static void points(String member, int points) {
        try {
            // Reads the whole member store, edits it in place and writes it back as one string.
            JSONArray members = new JSONArray(Mall.store("member"));
            for (int i = 0; i < members.length(); i++) {
                if (member.equals(members.getJSONObject(i).getString("id"))) {
                    // Every entry whose id matches is updated, and the point is stored as a string
                    // such as "250".
                    members.getJSONObject(i).put("point", String.valueOf(points));
                }
            }
            Mall.store("member", members.toString());
        } catch (Exception e) {
            // Any parse or write failure fails the test instead of leaving the store half set.
            throw new AssertionError(e);
        }
    }

    /** Taps checkout on the cart and opens the order confirmation it starts, once it has loaded. */
    static OrderConfirmActivity checkout(View cart) {
        cart.findViewById(R.id.tv_account).performClick();
        // The cart view's context is taken to be the hosting activity, whose next started intent
        // is the confirmation.
        OrderConfirmActivity confirm = started((Activity) cart.getContext(), OrderConfirmActivity.class);
        // Checkout is ready only when both the points and the consignee have been filled in.
        Mall.idleUntil("points and address", () -> !Ui.text(confirm, R.id.tv_integral).isEmpty()
                && !Ui.text(confirm, R.id.tv_consignee).isEmpty());
        return confirm;
    }

    /** The activity a tap started, as the system would start it. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Robolectric records started intents instead of launching them; this takes the oldest one
        // not yet read.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent or one for another screen fails with both names in the message, before
        // any activity is built.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Finds a view by id inside the bound row at position, typed by the caller; a wrong type fails
     * with a ClassCastException at the call site.
     */
    static <T extends View> T inRow(RecyclerView list, int position, int id) {
        return Ui.row(list, position).findViewById(id);
    }

    /** The TextView under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        // Depth-first and preorder: the root itself is checked first, then each child in order,
        // and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs every task already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
