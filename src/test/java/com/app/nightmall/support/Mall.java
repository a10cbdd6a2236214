package com.app.nightmall.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for tests against the mall server stand-in that `mvn test` starts (its output file and
 * address come as system properties mall.log and mall.ip).
 */
public final class Mall {
    private Mall() {
    }

    /**
     * Runs the main looper until the condition holds: replies come on OkHttp's threads and are
     * handed to the main thread, so a test must idle it to see them. Fails after 15 s.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int phones;

    /**
     * A phone number no one has used yet in this server run: the server lives for the whole test
     * run, so a test that changes its user starts with a new one (the seeded users stay as seeded).
     */
    public static String newPhone() {
        return String.format("139%04d%04d", System.currentTimeMillis() % 10000, ++phones);
    }

    /** The last SMS code the server sent to phone (its "SMS to <phone>: <code>" line), or null. */
    public static String smsCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("mall.log")), StandardCharsets.UTF_8);
            String prefix = "SMS to " + phone + ": ";
            String code = null;
            for (String line : lines) {
                if (line.startsWith(prefix)) {
                    code = line.substring(prefix.length()).trim();
                }
            }
            return code;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A collection of the server's store (a top-level key of seed.json) as JSON text. */
    public static String store(String name) {
        return call("GET", name, null);
    }

    /** Replaces a collection of the server's store, e.g. a newer "appVersion" or a paid order list. */
    public static void store(String name, String json) {
        call("PUT", name, json);
    }

    /** Adds items (JSON objects or their text) to a collection of the server's store, keeping what is there. */
    public static void add(String collection, Object... items) {
        try {
            String now = store(collection);
            JSONArray list = "null".equals(now) ? new JSONArray() : new JSONArray(now);
            for (Object item : items) {
                list.put(item instanceof JSONObject ? item : new JSONObject((String) item));
            }
            store(collection, list.toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The member's items of a collection of the server's store. */
    public static JSONArray stored(String collection, String memberId) {
        try {
            String now = store(collection);
            JSONArray all = new JSONArray("null".equals(now) ? "[]" : now), mine = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (memberId.equals(all.getJSONObject(i).optString("memberId"))) {
                    mine.put(all.getJSONObject(i));
                }
            }
            return mine;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static String call(String method, String name, String json) {
        try {
            URL url = new URL("http://" + System.getProperty("mall.ip", "127.0.0.1") + "/test/store/" + name);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new JSONObject(body).opt("data").toString();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
