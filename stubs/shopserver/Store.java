package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Replacement for the shop's server: the in-memory store behind {@link ShopServer}, seeded from the
 * data file /shopserver/store.json (sellers, categories, goods with SKUs and stock, home pages,
 * topics, zones, activities, coupons, gift cards, ad boards and the seed of every member's own data).
 * A member (one per smart-card number) is made from the "member" seed on first use; the domains
 * add their setup through {@link #memberSetup}. {@link #reset()} reseeds everything.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    JsonObject data;
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> skus = new HashMap<>();
    final Map<String, JsonObject> sellers = new HashMap<>();
    /** Gift cards not yet bound to a member, by card_id. */
    final Map<String, JsonObject> freeCards = new LinkedHashMap<>();
    final Map<String, JsonObject> members = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Run on every new member, after the seed is copied. */
    final List<Consumer<JsonObject>> memberSetup = new ArrayList<>();
    /** The hour of the last reset; every *_hours and days of the data file counts from it. */
    LocalDateTime base;
    private int seq;
    private int tokenSeq;

    Store() {
        reset();
    }

    void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/store.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shopserver: cannot read /shopserver/store.json", e);
        }
        goods.clear();
        skus.clear();
        sellers.clear();
        freeCards.clear();
        members.clear();
        tokens.clear();
        for (JsonElement s : data.getAsJsonArray("sellers")) {
            sellers.put(str(s.getAsJsonObject(), "seller_id"), s.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(str(g, "goods_id"), g);
            for (JsonElement k : g.getAsJsonArray("skus")) {
                k.getAsJsonObject().addProperty("goods_id", str(g, "goods_id"));
                skus.put(str(k.getAsJsonObject(), "sku_id"), k.getAsJsonObject());
            }
        }
        for (JsonElement c : data.getAsJsonArray("gift_cards")) {
            freeCards.put(str(c.getAsJsonObject(), "card_id"), c.getAsJsonObject());
        }
        base = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        seq = 100000;
        tokenSeq = 0;
    }

    /** The member of a smart-card number, made from the seed on first use. */
    JsonObject member(String card) {
        JsonObject m = members.get(card);
        if (m == null) {
            m = data.getAsJsonObject("member").deepCopy();
            m.addProperty("card_no", card);
            members.put(card, m);
            for (Consumer<JsonObject> setup : memberSetup) {
                setup.accept(m);
            }
        }
        return m;
    }

    /** Ids of orders and coupons: 100001, 100002 ... from the last reset. */
    int nextId() {
        return ++seq;
    }

    int nextToken() {
        return ++tokenSeq;
    }

    // ---------------------------------------------------------------- time

    String now() {
        return LocalDateTime.now().format(TIME);
    }

    LocalDateTime hours(JsonObject o, String key) {
        return base.plusHours(num(o, key));
    }

    String time(LocalDateTime t) {
        return t.format(TIME);
    }

    /** Epoch seconds, as a string (the form of the app's start_time/expire_time and give activity dates). */
    String epoch(LocalDateTime t) {
        return String.valueOf(t.atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    /** Whether now lies in [start_hours, end_hours) of the object. */
    boolean running(JsonObject o) {
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(hours(o, "start_hours")) && now.isBefore(hours(o, "end_hours"));
    }

    // ---------------------------------------------------------------- lookups

    /** The entry of a data list whose "ids" holds the id (several ids: one page under each flavour's id). */
    JsonObject byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("ids")) {
                if (i.getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject seller(JsonObject goods) {
        return sellers.get(str(goods, "seller_id"));
    }

    JsonObject goodsOf(JsonObject sku) {
        return goods.get(str(sku, "goods_id"));
    }

    JsonObject category(String catId) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "cat_id").equals(catId)) {
                return c;
            }
            for (JsonElement s : c.getAsJsonArray("children")) {
                if (str(s.getAsJsonObject(), "cat_id").equals(catId)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The price a SKU sells at now: the price of a running limited-time activity or seckill slot, else its own. */
    int price(String skuId) {
        JsonObject act = activityOf(skuId);
        return act != null ? num(act, "price") : num(skus.get(skuId), "sale_price");
    }

    /** The entry {sku_id, price} of a running activity or seckill slot for the SKU, with "act_name". */
    JsonObject activityOf(String skuId) {
        for (JsonElement e : data.getAsJsonArray("activities")) {
            JsonObject hit = skuIn(e.getAsJsonObject(), skuId);
            if (hit != null && running(e.getAsJsonObject())) {
                return withName(hit, e.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("seckills")) {
            for (JsonElement slot : e.getAsJsonObject().getAsJsonArray("slots")) {
                JsonObject hit = skuIn(slot.getAsJsonObject(), skuId);
                if (hit != null && running(slot.getAsJsonObject())) {
                    return withName(hit, e.getAsJsonObject());
                }
            }
        }
        return null;
    }

    private static JsonObject skuIn(JsonObject act, String skuId) {
        for (JsonElement s : act.getAsJsonArray("skus")) {
            if (str(s.getAsJsonObject(), "sku_id").equals(skuId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withName(JsonObject hit, JsonObject act) {
        JsonObject o = hit.deepCopy();
        o.addProperty("act_name", str(act, "act_name"));
        return o;
    }

    int stockOf(JsonObject goods) {
        int n = 0;
        for (JsonElement k : goods.getAsJsonArray("skus")) {
            n += num(k.getAsJsonObject(), "stocks");
        }
        return n;
    }

    /** The SKU shown first: the first with stock, else the first. */
    JsonObject defaultSku(JsonObject goods) {
        JsonArray list = goods.getAsJsonArray("skus");
        for (JsonElement k : list) {
            if (num(k.getAsJsonObject(), "stocks") > 0) {
                return k.getAsJsonObject();
            }
        }
        return list.get(0).getAsJsonObject();
    }

    /** The goods summary every list of the app reads (goods lists, topics, search, favourites ...). */
    JsonObject summary(JsonObject g) {
        JsonObject sku = defaultSku(g);
        JsonObject seller = seller(g);
        JsonObject o = new JsonObject();
        String id = str(g, "goods_id");
        o.addProperty("goods_id", id);
        o.addProperty("goods_name", str(g, "goods_name"));
        o.addProperty("goods_alias", str(g, "goods_name"));
        o.addProperty("goods_type", g.has("goods_type") ? str(g, "goods_type") : "1");
        o.addProperty("goods_status", "1");
        o.addProperty("goods_photo1", goodsPhoto(id));
        o.addProperty("goods_photo", goodsPhoto(id));
        o.addProperty("goods_video", str(g, "goods_video"));
        o.addProperty("sku_id", str(sku, "sku_id"));
        o.addProperty("sale_price", String.valueOf(price(str(sku, "sku_id"))));
        o.addProperty("market_price", str(sku, "market_price"));
        o.addProperty("sales", str(g, "sales"));
        o.addProperty("stocks", String.valueOf(stockOf(g)));
        o.addProperty("unit_name", str(g, "unit_name"));
        o.addProperty("is_bean", g.has("is_bean") ? str(g, "is_bean") : "1");
        o.addProperty("is_vip_store", g.has("is_vip_store") && g.get("is_vip_store").getAsBoolean());
        o.addProperty("cat_id", str(g, "cat_id2"));
        o.addProperty("cat_id1", str(g, "cat_id1"));
        o.addProperty("cat_id2", str(g, "cat_id2"));
        for (String k : new String[]{"seller_id", "seller_name", "seller_type", "store_id", "store_name", "store_type"}) {
            o.addProperty(k, str(seller, k));
        }
        return o;
    }

    /** "goods name spec1 spec2" */
    String skuName(JsonObject sku) {
        StringBuilder b = new StringBuilder(str(goodsOf(sku), "goods_name"));
        for (JsonElement v : sku.getAsJsonArray("specs")) {
            b.append(' ').append(v.getAsString());
        }
        return b.toString();
    }

    static String goodsPhoto(String goodsId) {
        return "/img/goods/" + goodsId + ".png";
    }

    // ---------------------------------------------------------------- a member's orders

    /** The member's orders (not deleted) whose order_id or order_sn is the key. */
    List<JsonObject> orders(JsonObject member, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("_deleted") && (str(o, "order_id").equals(key) || str(o, "order_sn").equals(key))) {
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
