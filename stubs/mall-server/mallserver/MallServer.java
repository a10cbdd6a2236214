package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the mall back end (the /nightMall API on the app's *.example hosts): HTTPS on 443
 * and HTTP on 80 of the address in -Dmall.ip, an in-memory store seeded from seed.json, and the
 * routes the *Api classes register. Paths are matched without the "/nightMall" prefix and for
 * every host alike. Replies are {"code":200,"message":"success","data":...}. A GET of a picture path
 * (.png, .jpg, ...) that no route serves answers the picture uploaded there, or else a small PNG of
 * one colour worked out from the path.
 * <p>
 * A handler returns the reply's data (any Gson-serialisable value, JsonElement included), or a
 * {@link Reply} for another code, message or a raw body; {@link #fail} ends it with an error
 * envelope. Requests are handled one at a time.
 */
public class MallServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply other than plain success: another code or message, or a raw (non-JSON) body. */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        final String raw;

        Reply(int code, String message, Object data, String raw) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.raw = raw;
        }
    }

    static class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.message);
            this.reply = reply;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(re.append(Pattern.quote(path.substring(last))).toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonElement> store = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Uploaded pictures by their path. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private long lastId = 1000;

    // ---- for the *Api classes ----

    public void get(String path, Handler h) {
        route("GET", path, h);
    }

    public void post(String path, Handler h) {
        route("POST", path, h);
    }

    public void put(String path, Handler h) {
        route("PUT", path, h);
    }

    public void delete(String path, Handler h) {
        route("DELETE", path, h);
    }

    /** Path without "/nightMall", e.g. "/appApi/member/inputInvitationCode/{code}". Fixed paths win over {vars}. */
    public void route(String method, String path, Handler h) {
        Route r = new Route(method, path, h);
        routes.add(r.names.isEmpty() ? 0 : routes.size(), r);
    }

    /** The named list of the store (a top-level array of seed.json), made empty if absent. */
    public JsonArray list(String name) {
        return store.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    /** The named object of the store (a top-level object of seed.json), made empty if absent. */
    public JsonObject object(String name) {
        return store.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    /** The field of o as a string; "" when o or the field is missing or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first object in list whose field reads as value (compared as strings), or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** rows ordered by their createTime (or updateTime), newest first. */
    public static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> l = new ArrayList<>();
        rows.forEach(l::add);
        l.sort(Comparator.comparingLong(e -> -(e.getAsJsonObject().has("createTime") ? e.getAsJsonObject().get("createTime")
                : e.getAsJsonObject().get("updateTime")).getAsLong()));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    /** Keeps an uploaded picture; returns the URL it is served at. */
    public String upload(byte[] file) {
        String path = "/upload/" + newId() + ".jpg";
        pictures.put(path, file);
        return "http://oss.mall.example" + path;
    }

    /** An image as PNG bytes. */
    public static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** A new id, above every id of seed.json (ids there stay below 1000). */
    public String newId() {
        return String.valueOf(++lastId);
    }

    public long now() {
        return System.currentTimeMillis();
    }

    /** Starts a session for the member (an object of list "member"); its token identifies him. */
    public String login(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.get("id").getAsString());
        return token;
    }

    /** The member a token belongs to, or null. */
    public JsonObject member(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find(list("member"), "id", id);
    }

    public static Reply reply(int code, String message, Object data) {
        return new Reply(code, message, data, null);
    }

    /** A body sent as it is (text/plain), e.g. an uploaded file's URL. */
    public static Reply raw(String body) {
        return new Reply(200, null, null, body);
    }

    /** Ends the handler with {"code":code,"message":message,"data":null}: throw fail(...). */
    public static RuntimeException fail(int code, String message) {
        return new Failure(reply(code, message, null));
    }

    /** A line in the server's output (mall-server.log). */
    public static void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---- core ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/nightMall/")) {
                path = path.substring("/nightMall".length());
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            Reply reply;
            int status = 200;
            synchronized (this) {
                Call call = new Call(this, ex, in);
                Route route = match(ex.getRequestMethod(), path, call);
                if (route == null && ex.getRequestMethod().equals("GET") && path.matches(".+\\.(png|jpe?g|gif|webp)")) {
                    reply = reply(200, "success", picture(path));
                } else if (route == null) {
                    status = 404;
                    reply = reply(404, "no endpoint " + ex.getRequestMethod() + " " + path, null);
                } else {
                    try {
                        Object out = route.handler.handle(call);
                        reply = out instanceof Reply ? (Reply) out : reply(200, "success", out);
                    } catch (Failure f) {
                        reply = f.reply;
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                        status = 500;
                        reply = reply(500, String.valueOf(e), null);
                    }
                }
            }
            byte[] out;
            if (reply.data instanceof byte[]) { // a file, e.g. an uploaded picture
                out = (byte[]) reply.data;
            } else if (reply.raw != null) {
                out = reply.raw.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("code", reply.code);
                env.addProperty("message", reply.message);
                env.add("data", GSON.toJsonTree(reply.data));
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + "/" + reply.code);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        } finally {
            ex.close();
        }
    }

    /** An uploaded picture, or else a small PNG of one colour worked out from the path. */
    private byte[] picture(String path) throws IOException {
        if (pictures.containsKey(path)) {
            return pictures.get(path);
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        return png(img);
    }

    private Route match(String method, String path, Call call) {
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(method) && m.matches()) {
                for (int i = 0; i < r.names.size(); i++) {
                    call.vars.put(r.names.get(i), Call.decode(m.group(i + 1)));
                }
                return r;
            }
        }
        return null;
    }

    MallServer(JsonObject seed) {
        seed.entrySet().forEach(e -> store.put(e.getKey(), e.getValue().deepCopy()));
        // For tests: read or replace a collection of the store (e.g. a newer app version).
        get("/test/store/{name}", c -> store.get(c.var("name")));
        put("/test/store/{name}", c -> {
            store.put(c.var("name"), c.json());
            return null;
        });
        LoginApi.register(this);
        StartApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        MessageApi.register(this);
    }

    public static void main(String[] args) throws Exception {
        String ip = System.getProperty("mall.ip", "127.0.0.1");
        String seedFile = System.getProperty("mall.seed", "stubs/mall-server/seed.json");
        char[] pass = System.getProperty("mall.storepass", "changeit").toCharArray();
        MallServer mall = new MallServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject());

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("mall.keystore", "target/mall-server/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, Integer.getInteger("mall.https.port", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(ip, Integer.getInteger("mall.http.port", 80)), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", mall::handle);
            s.start();
        }
        log("mall server on " + ip + " (https " + https.getAddress().getPort() + ", http "
                + http.getAddress().getPort() + "), seed " + seedFile);
    }
}
