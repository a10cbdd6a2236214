package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the mall server stand-in, as a handler sees it: query, form and multipart
 * params, the JSON body, path variables and the member its "token" header belongs to.
 */
public class Call {
    public final MallServer server;
    /** The body as text (UTF-8). */
    public final String body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> vars = new HashMap<>();
    private final String token;

    Call(MallServer server, HttpExchange ex, byte[] in) {
        this.server = server;
        this.token = ex.getRequestHeaders().getFirst("token");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        parseForm(ex.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(in, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(in, type.substring(type.indexOf("boundary=") + 9));
        }
        body = new String(in, StandardCharsets.UTF_8);
    }

    /** A query, form or multipart text param, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query, form or multipart text param, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** An uploaded file's bytes (multipart), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** A path variable, e.g. "code" of /member/inputInvitationCode/{code} (decoded). */
    public String var(String name) {
        return vars.get(name);
    }

    /** The body as JSON (lenient), JsonNull when empty. */
    public JsonElement json() {
        return body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    /** The body as a JSON object, empty when there is none. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A string field of the JSON body object, or null when absent. */
    public String field(String name) {
        JsonElement e = jsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The member the request's "token" header belongs to, or null. */
    public JsonObject memberOrNull() {
        return server.member(token);
    }

    /** The member the request's "token" header belongs to; fails with 401 when none. */
    public JsonObject member() {
        JsonObject m = memberOrNull();
        if (m == null) {
            throw MallServer.fail(401, "请先登录");
        }
        return m;
    }

    /** The items of the store's list that belong to the member of the call (memberId), in store order. */
    public JsonArray mine(String list) {
        String id = member().get("id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list(list)) {
            if (id.equals(MallServer.str(e.getAsJsonObject(), "memberId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The page (from 1) of size items that the call's page and size params ask for (10 a page). */
    public JsonArray page(JsonArray all) {
        int size = Integer.parseInt(param("size", "10")), from = (Integer.parseInt(param("page", "1")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] in, String boundary) {
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the split.
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=\"")) {
                files.put(key, value);
            } else {
                params.put(key, new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
