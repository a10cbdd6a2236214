/*
 * Stores values in one private preferences file reached through the application context. The typed
 * setter or getter is chosen from the runtime type of the value being put or the default being
 * read. Search history uses the same store: a list of strings kept as JSON array text under its
 * key, read by getSearchHistory and rewritten whole by saveSearchHistory.
 */
package com.app.nightmall.util.weight;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.nightmall.MyApp;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：SharedPreferences 存取工具，用 MyApp 的 application context，不需要传 Context。
 * 值的类型由 put 的值 / get 的默认值决定（String、Boolean、Integer、Long、Float）。
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "nightmall_data";

    private static SharedPreferences getSp() {
        return MyApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as its toString text. A null value passed to putString
            // removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String or null default reads a string; a default of any other type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存一条搜索记录：最新的排在最前，重复的只留一条，最多保留 max 条
     */
    public static void saveSearchHistory(String key, String value, int max) {
        // Null or blank entries are not saved.
        if (value == null || value.trim().isEmpty()) return;
        List<String> list = getSearchHistory(key);
        // Removing the value before inserting it at 0 keeps only one copy. With [a, b, c] and max
        // 3, saving b gives [b, a, c]; saving d then gives [d, b, a].
        list.remove(value);
        list.add(0, value);
        while (list.size() > max) list.remove(list.size() - 1);
        put(key, new JSONArray(list).toString());
    }

    //读取搜索记录，没有时返回空列表
    public static List<String> getSearchHistory(String key) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array. Text that is not a JSON array is caught, and
            // the result is an empty list.
            JSONArray array = new JSONArray((String) get(key, "[]"));
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
