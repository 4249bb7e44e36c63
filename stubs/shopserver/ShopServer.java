package shopserver;

import com.cn.fenmelio.configuration.TvConfigs;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Replacement for the shop's servers (ERP, member/TCC, HuiMin sign-in, OCN 3A, statistics and
 * behaviour uploads, QR and goods pictures) that the app reaches through TvConfigs. A small HTTP
 * server on 127.0.0.1: every POST carries JSON (or a form) with an "api" name and is answered by the
 * domain that registered that api, as {code, msg, body}; a missing or unknown token is answered
 * "auth_fail" (open.token gives one). A GET without an api is a statistics or behaviour upload
 * (Uploads) or a picture (a plain placeholder PNG); the Chongqing players' EPG pages are answered by
 * {@link Epg}. All state lives in {@link Store}.
 *
 * Use: {@code ShopServer.shared()} before anything loads TvConfigs (it sets TvConfigs.SERVER_PROPERTY),
 * {@code reset()} before each test, {@code received(api)} to see what the app sent.
 */
public final class ShopServer {

    /** One api: computes the reply from the request and the store. */
    interface Api {
        JsonObject call(Req r);
    }

    private static ShopServer shared;

    final Store store = new Store();
    final Map<String, Api> apis = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private final Gson gson = new Gson();
    private final Uploads uploads;
    private final Members members;
    private final Epg epg = new Epg(store);
    private final HttpServer http;
    private final AtomicInteger open = new AtomicInteger();
    private final AtomicLong last = new AtomicLong();
    private byte[] png;

    public static synchronized ShopServer shared() {
        if (shared == null) {
            try {
                shared = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException("shopserver: cannot start", e);
            }
            System.setProperty(TvConfigs.SERVER_PROPERTY, shared.url());
        }
        return shared;
    }

    private ShopServer() throws IOException {
        new StandIns(this).register();
        new Goods(store).register(apis);
        new Promotions(store).register(apis);
        members = new Members(store);
        members.register(apis);
        new Orders(store, members).register(apis);
        uploads = new Uploads();
        uploads.register(apis);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reseeds the store from the data file and forgets what was received. */
    public void reset() {
        synchronized (store) {
            store.reset();
            received.clear();
        }
    }

    /** The bodies or parameters received for an api name or a GET path, in order. */
    public List<Map<String, Object>> received(String api) {
        synchronized (store) {
            List<Map<String, Object>> list = received.get(api);
            return list == null ? Collections.<Map<String, Object>>emptyList() : new ArrayList<>(list);
        }
    }

    /** The VOD replacement the EPG hands out play addresses on (started on first use). */
    public vodserver.RtspVodServer vod() throws IOException {
        return epg.vod();
    }

    public void stop() {
        http.stop(0);
        synchronized (ShopServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** True when no request is open and none has come for the given real time (the start command and tests wait on it). */
    public boolean quietFor(long millis) {
        return open.get() == 0 && System.currentTimeMillis() - last.get() >= millis;
    }

    private void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            answer(ex);
        } finally {
            last.set(System.currentTimeMillis());
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            String raw = read(ex.getRequestBody());
            JsonObject p = new JsonObject();
            form(ex.getRequestURI().getRawQuery(), p);
            if (raw.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(raw).getAsJsonObject().entrySet()) {
                    p.add(e.getKey(), e.getValue());
                }
            } else {
                form(raw, p);
            }
            String api = Store.str(p, "api");
            String path = ex.getRequestURI().getPath();
            if (!api.isEmpty()) {
                out = gson.toJson(call(api, p)).getBytes(StandardCharsets.UTF_8);
            } else if (epg.isEpg(path)) {
                out = gson.toJson(epg.answer(p)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/qrcode/address/") && "POST".equals(ex.getRequestMethod())) {
                synchronized (store) { // the phone's part of the address QR: its form is posted to the QR's URL
                    record(path, p);
                    out = gson.toJson(members.addFromPhone(path, p)).getBytes(StandardCharsets.UTF_8);
                }
            } else if (uploads.isUpload(path)) {
                synchronized (store) {
                    record(path, p);
                }
                out = gson.toJson(ok(null)).getBytes(StandardCharsets.UTF_8);
            } else {
                out = placeholder();
                type = "image/png";
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject call(String api, JsonObject p) {
        synchronized (store) {
            record(api, p);
            Api a = apis.get(api);
            if (a == null) {
                return fail("未知接口：" + api);
            }
            if ("open.token".equals(api)) {
                return a.call(new Req(p, "", null));
            }
            String card = store.tokens.get(Store.str(p, "token"));
            if (card == null) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "auth_fail");
                o.addProperty("msg", "授权已失效，请重新获取token");
                return o;
            }
            return a.call(new Req(p, card, store.member(card)));
        }
    }

    private void record(String key, JsonObject p) {
        List<Map<String, Object>> list = received.get(key);
        if (list == null) {
            list = new ArrayList<>();
            received.put(key, list);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) plain(p);
        list.add(map);
    }

    /** JSON as plain Java values: maps, lists, strings, Long or Double, Boolean. */
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                map.put(x.getKey(), plain(x.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(plain(x));
            }
            return list;
        }
        JsonPrimitive v = e.getAsJsonPrimitive();
        if (v.isBoolean()) {
            return v.getAsBoolean();
        }
        if (v.isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) v.getAsLong() : (Object) d;
        }
        return v.getAsString();
    }

    private static void form(String s, JsonObject into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.addProperty(k, v);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            bos.write(b, 0, n);
        }
        return bos.toString("UTF-8");
    }

    /** A plain grey PNG for every picture path (goods photos, banners, QR codes). */
    private synchronized byte[] placeholder() throws IOException {
        if (png == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 32; x++) {
                    img.setRGB(x, y, 0xC0C0C0);
                }
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bos);
            png = bos.toByteArray();
        }
        return png;
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "success");
        o.addProperty("msg", "");
        o.add("body", body == null ? new JsonObject() : body);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "fail");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    /** One request: its parameters, the smart-card number its token was given for, and that member. */
    static final class Req {
        final JsonObject p;
        final String card;
        final JsonObject member;

        Req(JsonObject p, String card, JsonObject member) {
            this.p = p;
            this.card = card;
            this.member = member;
        }

        String s(String key) {
            return Store.str(p, key).trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter: a JSON array, or one value, or comma-separated values. */
        List<String> list(String key) {
            List<String> list = new ArrayList<>();
            JsonElement e = p.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    list.add(x.getAsString());
                }
            } else {
                for (String x : s(key).split(",")) {
                    if (!x.trim().isEmpty()) {
                        list.add(x.trim());
                    }
                }
            }
            return list;
        }
    }
}
