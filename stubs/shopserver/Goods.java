package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Replacement for the shop's server: goods and search. Categories (goods.categories,
 * business.tv.categories), goods lists by category with paging (goods.list), detail with SKUs, specs,
 * photos and running activity prices (goods.detail), stock and purchase limits (goods.stocks,
 * goods.stocks.limit), search by keyword (goods.search) and by pinyin initials (goods.search.pinyin,
 * the "py" of each goods in the data file), and the "similar goods" lists.
 */
final class Goods {

    private final Store store;

    Goods(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Api> apis) {
        apis.put("goods.categories", this::categories);
        apis.put("business.tv.categories", this::tvCategories);
        apis.put("goods.list", this::list);
        apis.put("goods.detail", this::detail);
        apis.put("goods.stocks", this::stocks);
        apis.put("goods.stocks.limit", this::stocksLimit);
        apis.put("goods.search", r -> search(r, false));
        apis.put("goods.search.pinyin", r -> search(r, true));
        apis.put("goods.related", r -> ok(obj("list", similar(r.s("goods_id")))));
        apis.put("goods.list.likes", r -> ok(obj("likes", similar(r.s("goods_id")))));
        apis.put("ubr.similar-goods.latest", this::latest);
        apis.put("ubr.similar-goods.order-by-price", this::byPrice);
    }

    private JsonObject categories(ShopServer.Req r) {
        JsonObject parent = store.category(r.s("parent"));
        if (parent == null || !parent.has("children")) {
            return fail("分类不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : parent.getAsJsonArray("children")) {
            list.add(obj("cat_id", str(e.getAsJsonObject(), "cat_id"), "cat_name", str(e.getAsJsonObject(), "cat_name"), "cat_type", "2"));
        }
        int count = inCategory(r.s("parent"), "").size();
        return ok(obj("category", obj("cat_name", str(parent, "cat_name"), "note", str(parent, "note"), "goods", count), "categories", list));
    }

    private JsonObject tvCategories(ShopServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name"), "cat_type", "1",
                    "cat_photo", "/img/category/" + str(c, "cat_id") + ".png"));
        }
        return ok(obj("categories", list));
    }

    private List<JsonObject> inCategory(String catId, String subId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : store.goods.values()) {
            if ((catId.isEmpty() || str(g, "cat_id1").equals(catId)) && (subId.isEmpty() || str(g, "cat_id2").equals(subId))) {
                list.add(g);
            }
        }
        return list;
    }

    private JsonObject list(ShopServer.Req r) {
        List<JsonObject> all = inCategory(r.s("cat_id"), r.s("sub_id"));
        // A chosen service district (region_id) keeps the goods served there; goods with no "regions" are served everywhere.
        all.removeIf(g -> !r.s("region_id").isEmpty() && g.has("regions") && !g.getAsJsonArray("regions").contains(new JsonPrimitive(r.s("region_id"))));
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page_size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(store.summary(all.get(i)));
        }
        return ok(obj("page", page, "count", all.size(), "list", list));
    }

    private JsonObject detail(ShopServer.Req r) {
        JsonObject g = store.goods.get(r.s("goods_id"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonObject seller = store.seller(g);
        JsonObject info = store.summary(g);
        info.addProperty("good_advice", str(g, "good_advice"));
        info.addProperty("exp_fee", num(seller, "exp_fee"));
        info.addProperty("ship_fee", num(seller, "exp_fee") == 2 ? 2 : 1);
        info.addProperty("ship_free", str(seller, "ship_free"));
        JsonArray specs = new JsonArray();
        JsonArray specNames = g.getAsJsonArray("specs");
        for (int i = 0; i < specNames.size(); i++) {
            specs.add(obj("spec_id", i + 1, "spec_name", specNames.get(i).getAsString()));
        }
        JsonArray skus = new JsonArray();
        JsonArray prices = new JsonArray();
        JsonArray activities = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            String id = str(k, "sku_id");
            JsonObject sku = obj("goods_id", str(g, "goods_id"), "sku_id", id, "sku_name", store.skuName(k),
                    "sku_photo", "/img/sku/" + id + ".png", "sale_price", str(k, "sale_price"),
                    "market_price", str(k, "market_price"), "stocks", str(k, "stocks"));
            JsonArray values = k.getAsJsonArray("specs");
            for (int i = 0; i < 3; i++) {
                sku.addProperty("sku_spec" + (i + 1) + "_name", i < values.size() ? values.get(i).getAsString() : "");
            }
            skus.add(sku);
            JsonObject act = store.activityOf(id);
            if (act != null) {
                prices.add(obj("sku_id", id, "sale_price", num(act, "price")));
                if (activities.size() == 0) {
                    activities.add(obj("disc_name", str(act, "act_name"), "sale_price", num(act, "price")));
                }
            }
        }
        JsonArray photos = new JsonArray();
        for (int i = 1; i <= Math.max(1, num(g, "photos")); i++) {
            photos.add(obj("photo_url", "/img/goods/" + str(g, "goods_id") + "-" + i + ".png"));
        }
        return ok(obj("info", info, "specs", specs, "skus", skus, "photos", photos, "activities", activities, "prices", prices));
    }

    /** What the member may still buy of the SKU: its stock, or less where the goods' purchase limit leaves less. */
    private JsonObject stocks(ShopServer.Req r) {
        JsonObject sku = store.skus.get(r.s("sku_id"));
        if (sku == null) {
            return fail("商品规格不存在");
        }
        int stocks = num(sku, "stocks");
        int limit = num(store.goodsOf(sku), "limit");
        if (limit > 0) {
            stocks = Math.max(0, Math.min(stocks, limit - Orders.bought(store, r.member, r.s("sku_id"), null)));
        }
        return ok(obj("stocks", stocks));
    }

    /** Stock, the member's bought quantity and the limit: of a gift of a give activity (act_id), else of the goods. */
    private JsonObject stocksLimit(ShopServer.Req r) {
        JsonObject sku = store.skus.get(r.s("sku_id"));
        if (sku == null) {
            return fail("商品规格不存在");
        }
        JsonObject gift = Orders.gift(store, r.s("act_id"), r.s("sku_id"));
        if (!r.s("act_id").isEmpty() && gift == null) {
            return fail("赠品活动不存在");
        }
        int limit = gift != null ? num(gift, "limit") : num(store.goodsOf(sku), "limit");
        int bought = Orders.bought(store, r.member, r.s("sku_id"), gift != null ? r.s("act_id") : null);
        return ok(obj("stocks", num(sku, "stocks"), "sale_num", bought, "limit", limit > 0 ? limit : num(sku, "stocks") + bought));
    }

    /**
     * Goods whose name or category name holds each word of the query, or (pinyin) whose initials
     * hold the letters of each word.
     */
    private JsonObject search(ShopServer.Req r, boolean pinyin) {
        String q = (pinyin ? r.s("q").toUpperCase(Locale.ROOT) : r.s("q")).trim();
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject g : store.goods.values()) {
                boolean hit = true;
                for (String w : q.split("\\s+")) {
                    hit &= pinyin ? str(g, "py").contains(w)
                            : str(g, "goods_name").contains(w) || str(store.category(str(g, "cat_id2")), "cat_name").contains(w)
                            || str(store.category(str(g, "cat_id1")), "cat_name").contains(w);
                }
                if (hit && list.size() < r.i("page_size", 99)) {
                    list.add(store.summary(g));
                }
            }
        }
        return ok(obj("list", list, "count", list.size()));
    }

    /** Other goods of the same sub-category, then of the same category. */
    private JsonArray similar(String goodsId) {
        JsonObject g = store.goods.get(goodsId);
        JsonArray list = new JsonArray();
        if (g != null) {
            for (String key : new String[]{"cat_id2", "cat_id1"}) {
                for (JsonObject o : store.goods.values()) {
                    if (o != g && str(o, key).equals(str(g, key)) && !list.contains(store.summary(o))) {
                        list.add(store.summary(o));
                    }
                }
            }
        }
        return list;
    }

    /** The detail of the latest browsed goods (the device's record, else the first goods), wrapped as the behaviour service does. */
    private JsonObject latest(ShopServer.Req r) {
        String id = store.goods.containsKey(r.s("defaultGoodsId")) ? r.s("defaultGoodsId") : store.goods.keySet().iterator().next();
        JsonObject detail = detail(new ShopServer.Req(obj("goods_id", id), r.card, r.member)).getAsJsonObject("body");
        detail.add("detail", obj("goods_id", id, "detail", "", "specs", "", "css", "", "refund", ""));
        return ok(obj("code", "success", "msg", "", "body", detail));
    }

    /** Goods of the category (an unknown one means all goods), cheapest first. */
    private JsonObject byPrice(ShopServer.Req r) {
        List<JsonObject> list = inCategory(store.category(r.s("catId")) == null ? "" : r.s("catId"), "");
        list.sort(Comparator.comparingInt(g -> store.price(str(store.defaultSku(g), "sku_id"))));
        JsonArray rows = new JsonArray();
        for (JsonObject g : list) {
            rows.add(store.summary(g));
        }
        return ok(obj("catId", r.s("catId"), "rows", obj("goodsMsg", rows)));
    }
}
