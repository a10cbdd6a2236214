package com.app.nightmall.module.message;

import static com.app.nightmall.support.Ui.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.support.Mall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Messages handed to the mall server for a test's own user, and the rows a list shows. */
final class Inbox {
    private Inbox() {
    }

    /** Whether the server holds memberId's message id of the list as read. */
    static boolean isRead(String list, String memberId, String id) {
        JSONArray all;
        try {
            all = new JSONArray(Mall.store(list));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = all.optJSONObject(i);
            if (m.optString("memberId").equals(memberId) && m.optString("id").equals(id)) return m.optBoolean("isRead");
        }
        throw new AssertionError("no message " + id);
    }

    /** The list once it shows n rows. */
    static RecyclerView rows(RecyclerView rv, int n) {
        Mall.idleUntil(n + " rows", () -> layout(rv).getChildCount() == n && rv.getAdapter().getItemCount() == n);
        return rv;
    }

    static boolean shown(RecyclerView rv, int row, int id) {
        return rv.getChildAt(row).findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The first view of the type under v (depth first), or null. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
