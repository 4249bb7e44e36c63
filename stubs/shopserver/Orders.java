package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Replacement for the shop's server: cart, checkout and orders. The cart (carts.items*), the
 * checkout preview with one package per store, postage, gifts of a give activity, coupons and gift
 * cards (carts.submit.sure, .sure-buy), creating the orders of one payment number (carts.submit from
 * the cart, carts.submit.buy at once), paying them with a gift card (carts.submit.sure-gift-card),
 * and the order list by state, detail, cancel, delete, confirm receipt, parcels and invoice. A
 * quantity above the stock or the member's purchase limit is refused.
 *
 * Order states as the app reads them: order_status 1 new, 2 paid, 4 shipped, 90 done, 91 cancelled;
 * pay_status 1 unpaid, 90 paid; ship_status 1 not shipped, 3 shipped, 90 received.
 */
final class Orders {

    private final Store store;
    private final Members members;

    Orders(Store store, Members members) {
        this.store = store;
        this.members = members;
        store.memberSetup.add(this::seed);
    }

    void register(Map<String, ShopServer.Api> apis) {
        apis.put("carts.items", this::cart);
        apis.put("carts.items.skus", r -> ok(obj("skus", String.valueOf(r.member.getAsJsonArray("cart").size()))));
        apis.put("carts.items.add", r -> putInCart(r, true));
        apis.put("carts.items.update", r -> putInCart(r, false));
        apis.put("carts.items.delete", this::deleteFromCart);
        apis.put("carts.items.clear", r -> {
            r.member.add("cart", new JsonArray());
            return ok(null);
        });
        apis.put("carts.submit.sure", r -> preview(r, fromCart(r)));
        apis.put("carts.submit.sure-buy", r -> preview(r, buyNow(r)));
        apis.put("carts.submit", r -> create(r, fromCart(r), true));
        apis.put("carts.submit.buy", r -> create(r, buyNow(r), false));
        apis.put("carts.submit.sure-gift-card", this::payWithCard);
        apis.put("carts.orders.cancel", this::cancelPayment);
        apis.put("ucenter.orders.index-new", this::list);
        apis.put("ucenter.orders", this::list);
        apis.put("ucenter.orders.detail", this::detail);
        apis.put("ucenter.orders.cancel", r -> change(r, "cancel"));
        apis.put("ucenter.orders.delete", r -> change(r, "delete"));
        apis.put("ucenter.orders.confirm-ship", r -> change(r, "confirm"));
        apis.put("yojia.orders.submit-complete", r -> change(r, "complete"));
        apis.put("ucenter.orders.packages", this::packages);
        apis.put("sales.invoice.qrcode", this::invoice);
    }

    // ---------------------------------------------------------------- shared rules

    static boolean unpaid(JsonObject order) {
        return !"90".equals(str(order, "pay_status")) && num(order, "order_status") < 90;
    }

    /** The amount of a total_code of an order (0 if absent). */
    static int total(JsonObject order, String code) {
        int n = 0;
        for (JsonElement e : order.getAsJsonArray("totals")) {
            if (str(e.getAsJsonObject(), "total_code").equals(code)) {
                n += num(e.getAsJsonObject(), "amount");
            }
        }
        return n;
    }

    /** The gift entry {sku_id, fee_price, limit} of a give activity, or null. */
    static JsonObject gift(Store store, String actId, String skuId) {
        for (JsonElement a : store.data.getAsJsonArray("give_activities")) {
            if (str(a.getAsJsonObject(), "act_id").equals(actId)) {
                for (JsonElement g : a.getAsJsonObject().getAsJsonArray("gifts")) {
                    if (str(g.getAsJsonObject(), "sku_id").equals(skuId)) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** What the member bought and did not cancel: gifts of the activity, or (act null) all SKUs of the SKU's goods. */
    static int bought(Store store, JsonObject member, String skuId, String act) {
        String goodsId = str(store.skus.get(skuId), "goods_id");
        int n = 0;
        for (JsonElement e : member.getAsJsonArray("orders")) {
            if ("91".equals(str(e.getAsJsonObject(), "order_status"))) {
                continue;
            }
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject line = l.getAsJsonObject();
                boolean hit = act != null ? act.equals(str(line, "gift_act")) && skuId.equals(str(line, "sku_id"))
                        : !line.has("gift_act") && goodsId.equals(str(line, "goods_id"));
                n += hit ? num(line, "sale_num") : 0;
            }
        }
        return n;
    }

    private JsonObject giveActivity(String goodsId) {
        for (JsonElement a : store.data.getAsJsonArray("give_activities")) {
            if (str(a.getAsJsonObject(), "goods_id").equals(goodsId) && store.running(a.getAsJsonObject())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Refuses a quantity above the stock or above the member's limit; null when it is allowed. */
    private String check(JsonObject member, String skuId, int num) {
        JsonObject sku = store.skus.get(skuId);
        if (sku == null) {
            return "商品不存在";
        }
        JsonObject g = store.goodsOf(sku);
        if (num < 1) {
            return "购买数量不能小于1";
        }
        if (num > num(sku, "stocks")) {
            return store.skuName(sku) + " 库存不足，仅剩" + num(sku, "stocks") + "件";
        }
        int limit = num(g, "limit");
        if (limit > 0 && bought(store, member, skuId, null) + num > limit) {
            return str(g, "goods_name") + " 每人限购" + limit + "件";
        }
        return null;
    }

    /** One SKU line as the cart, the checkout and the orders show it. */
    JsonObject line(String skuId, int num) {
        JsonObject sku = store.skus.get(skuId);
        JsonObject g = store.goodsOf(sku);
        JsonObject seller = store.seller(g);
        JsonObject l = obj("goods_id", str(g, "goods_id"), "goods_name", str(g, "goods_name"), "goods_status", "1",
                "goods_type", g.has("goods_type") ? str(g, "goods_type") : "1", "unit_name", str(g, "unit_name"), "sale_unit", str(g, "unit_name"),
                "sku_id", skuId, "sku_status", "1", "sku_name", store.skuName(sku), "sku_price", store.price(skuId),
                "sale_price", store.price(skuId), "market_price", str(sku, "market_price"), "sale_num", String.valueOf(num), "sku_num", String.valueOf(num),
                "photo1", Store.goodsPhoto(str(g, "goods_id")), "sku_photo", "/img/sku/" + skuId + ".png", "sku_photo1", "/img/sku/" + skuId + ".png",
                "tax_fee", "2", "commission", "0", "is_bean", g.has("is_bean") ? str(g, "is_bean") : "1", "is_vip_store", g.has("is_vip_store") && g.get("is_vip_store").getAsBoolean(),
                "exp_fee", str(seller, "exp_fee"), "ship_fee", str(seller, "ship_amount"), "ship_free", str(seller, "ship_free"), "store_status", "1");
        for (String k : new String[]{"seller_id", "seller_name", "seller_type", "store_id", "store_name", "store_type"}) {
            l.addProperty(k, str(seller, k));
        }
        JsonArray names = g.getAsJsonArray("specs");
        JsonArray values = sku.getAsJsonArray("specs");
        for (int i = 0; i < 2; i++) {
            l.addProperty("type_spec" + (i + 1), i < values.size() ? names.get(i).getAsString() : "");
            l.addProperty("sku_spec" + (i + 1) + "_name", i < values.size() ? values.get(i).getAsString() : "");
        }
        return l;
    }

    // ---------------------------------------------------------------- cart

    private JsonObject inCart(JsonObject member, String skuId) {
        for (JsonElement e : member.getAsJsonArray("cart")) {
            if (str(e.getAsJsonObject(), "sku_id").equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject cart(ShopServer.Req r) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        int count = 0, amount = 0;
        for (JsonElement e : r.member.getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject l = line(str(c, "sku_id"), num(c, "sku_num"));
            l.addProperty("created_date", str(c, "created_date"));
            JsonObject s = stores.get(str(l, "store_id"));
            if (s == null) {
                s = obj("seller_id", str(l, "seller_id"), "seller_name", str(l, "seller_name"), "seller_type", str(l, "seller_type"),
                        "store_id", str(l, "store_id"), "store_name", str(l, "store_name"), "store_type", str(l, "store_type"),
                        "exp_fee", str(l, "exp_fee"), "skus", new JsonArray(), "total", 0);
                stores.put(str(l, "store_id"), s);
            }
            s.getAsJsonArray("skus").add(l);
            s.addProperty("total", num(s, "total") + num(c, "sku_num"));
            count++;
            amount += num(l, "sale_price") * num(c, "sku_num");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : stores.values()) {
            list.add(s);
        }
        return ok(obj("skus", count, "total", amount, "stores", list));
    }

    private JsonObject putInCart(ShopServer.Req r, boolean add) {
        String skuId = r.s("sku_id");
        JsonObject c = inCart(r.member, skuId);
        if (!add && c == null) {
            return fail("购物车中没有该商品");
        }
        int num = (add && c != null ? num(c, "sku_num") : 0) + r.i("sku_num", add ? 1 : 0);
        String refused = check(r.member, skuId, num);
        if (refused != null) {
            return fail(refused);
        }
        if (c == null) {
            c = obj("sku_id", skuId, "created_date", store.now());
            r.member.getAsJsonArray("cart").add(c);
        }
        c.addProperty("sku_num", num);
        return ok(null);
    }

    private JsonObject deleteFromCart(ShopServer.Req r) {
        List<String> ids = r.list("sku_id");
        boolean any = false;
        for (Iterator<JsonElement> it = r.member.getAsJsonArray("cart").iterator(); it.hasNext(); ) {
            if (ids.contains(str(it.next().getAsJsonObject(), "sku_id"))) {
                it.remove();
                any = true;
            }
        }
        return any ? ok(null) : fail("购物车中没有该商品");
    }

    // ---------------------------------------------------------------- checkout

    /** The items {sku_id, num} of the cart whose SKUs the request lists; null if one is not in the cart. */
    private List<JsonObject> fromCart(ShopServer.Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : r.list("skus")) {
            JsonObject c = inCart(r.member, id);
            if (c == null) {
                return null;
            }
            items.add(obj("sku_id", id, "num", num(c, "sku_num")));
        }
        return items;
    }

    /** The one item of a direct purchase; null if the SKU is not of the goods. */
    private List<JsonObject> buyNow(ShopServer.Req r) {
        JsonObject sku = store.skus.get(r.s("sku_id"));
        if (sku == null || (!r.s("goods_id").isEmpty() && !r.s("goods_id").equals(str(sku, "goods_id")))) {
            return null;
        }
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("sku_id", r.s("sku_id"), "num", r.i("sku_num", 1)));
        return items;
    }

    /** The packages of items: one per store, with goods sum, postage and free postage. */
    private Map<String, JsonObject> split(List<JsonObject> items) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject item : items) {
            JsonObject l = line(str(item, "sku_id"), num(item, "num"));
            if (item.has("gift_act")) {
                l.addProperty("gift_act", str(item, "gift_act"));
                l.addProperty("sale_price", "0");
                l.addProperty("sku_price", "0");
            }
            JsonObject s = stores.get(str(l, "store_id"));
            if (s == null) {
                s = obj("seller_id", str(l, "seller_id"), "seller_name", str(l, "seller_name"), "store_id", str(l, "store_id"),
                        "store_name", str(l, "store_name"), "store_type", str(l, "store_type"), "skus", new JsonArray(), "totals", new JsonArray(),
                        "paylogs", new JsonArray(), "sum", 0, "give_ship", 0);
                stores.put(str(l, "store_id"), s);
            }
            s.getAsJsonArray("skus").add(l);
            s.addProperty("sum", num(s, "sum") + num(l, "sale_price") * num(l, "sale_num"));
            s.addProperty("give_ship", num(s, "give_ship") + num(item, "fee_price"));
        }
        for (JsonObject s : stores.values()) {
            JsonObject seller = store.sellers.get(str(s, "seller_id"));
            int sum = num(s, "sum");
            int ship = num(seller, "exp_fee") == 2 ? 0 : num(seller, "ship_amount");
            int free = ship > 0 && sum >= num(seller, "ship_free") ? -ship : 0;
            addTotal(s, "sum_total", sum, "商品总额");
            addTotal(s, "skus_total", sum, "商品金额");
            addTotal(s, "ship_total", ship, free != 0 ? "满" + num(seller, "ship_free") / 100 + "元包邮" : "");
            if (free != 0) {
                addTotal(s, "ship_free", free, "免邮");
            }
            if (num(s, "give_ship") > 0) {
                addTotal(s, "give_ship_total", num(s, "give_ship"), "赠品运费");
            }
            s.addProperty("order_total", sum + ship + free + num(s, "give_ship"));
            s.addProperty("disc_total", 0);
            s.addProperty("payed_total", 0);
        }
        return stores;
    }

    private static void addTotal(JsonObject s, String code, int amount, String note) {
        s.getAsJsonArray("totals").add(obj("total_code", code, "amount", amount, "note", note));
    }

    /**
     * The checkout of the items: packages, the gift chosen (give_gift), the coupon (coupon_code) and
     * gift cards (card_id, or card=1 for all the member's cards). A String is the refusal.
     */
    private Object bill(ShopServer.Req r, List<JsonObject> items) {
        if (items == null || items.isEmpty()) {
            return items == null ? "商品不在购物车中或已失效" : "请选择商品";
        }
        for (JsonObject item : items) {
            String refused = check(r.member, str(item, "sku_id"), num(item, "num"));
            if (refused != null) {
                return refused;
            }
        }
        JsonObject give = null;
        for (JsonObject item : items) {
            give = give != null ? give : giveActivity(str(store.skus.get(str(item, "sku_id")), "goods_id"));
        }
        List<JsonObject> all = new ArrayList<>(items);
        if (!r.s("give_gift").isEmpty()) {
            JsonObject gift = give == null ? null : gift(store, str(give, "act_id"), r.s("give_gift"));
            if (gift == null) {
                return "赠品不可选";
            }
            if (num(store.skus.get(r.s("give_gift")), "stocks") < 1 || bought(store, r.member, r.s("give_gift"), str(give, "act_id")) >= num(gift, "limit")) {
                return "赠品已领完";
            }
            all.add(obj("sku_id", r.s("give_gift"), "num", 1, "gift_act", str(give, "act_id"), "fee_price", num(gift, "fee_price")));
        }
        Map<String, JsonObject> stores = split(all);

        // coupons: each applies to the goods of its seller (or of all sellers)
        JsonArray usable = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject c : members.usableCoupons(r.member)) {
            if (Members.discount(c, base(stores, c)) > 0) {
                usable.add(c);
                chosen = str(c, "coupon_id").equals(r.s("coupon_code")) ? c : chosen;
            }
        }
        if (!r.s("coupon_code").isEmpty() && chosen == null) {
            return "该优惠券不满足使用条件";
        }
        if (chosen != null) {
            int disc = Members.discount(chosen, base(stores, chosen));
            for (JsonObject s : stores.values()) {
                int d = applies(chosen, s) ? Math.min(disc, num(s, "sum")) : 0;
                if (d > 0) {
                    disc -= d;
                    s.addProperty("disc_total", d);
                    s.addProperty("coupon_id", str(chosen, "coupon_id"));
                    addTotal(s, "coupon_total", -d, str(chosen, "note"));
                }
            }
        }

        // gift cards pay what is left, package by package
        List<JsonObject> cards = new ArrayList<>();
        if (!r.s("card_id").isEmpty()) {
            JsonObject c = members.ownCard(r.member, r.s("card_id"));
            if (c == null || num(c, "card_balance") <= 0) {
                return "礼品卡不可用";
            }
            cards.add(c);
        } else if ("1".equals(r.s("card"))) {
            for (JsonElement e : r.member.getAsJsonArray("cards")) {
                cards.add(e.getAsJsonObject());
            }
        }
        payWithCards(stores.values(), cards, false);

        JsonObject addr = members.address(r.member, r.s("addr_id"));
        int orderTotal = 0, disc = 0, payed = 0;
        JsonArray list = new JsonArray();
        for (JsonObject s : stores.values()) {
            orderTotal += num(s, "order_total");
            disc += num(s, "disc_total");
            payed += num(s, "payed_total");
            list.add(s);
        }
        JsonObject order = obj("addr_id", addr == null ? "" : str(addr, "addr_id"), "order_total", orderTotal, "disc_total", disc,
                "payed_total", payed, "skus_disc", 0);
        consignee(order, addr);
        JsonObject options = obj("all_cards", members.cardList(r.member, true), "all_card", members.cardList(r.member, true), "all_coupon", usable);
        if (give != null) {
            JsonObject g = store.goods.get(str(give, "goods_id"));
            options.add("give_goods", obj("goods_id", str(g, "goods_id"), "goods_type", g.has("goods_type") ? str(g, "goods_type") : "1", "seller_id", str(g, "seller_id")));
            options.add("give_activity", obj("act_id", str(give, "act_id"), "act_name", str(give, "act_name"), "act_photo", "/img/give/" + str(give, "act_id") + ".png",
                    "note", str(give, "note"), "start_date", store.epoch(store.hours(give, "start_hours")), "end_date", store.epoch(store.hours(give, "end_hours")),
                    "now_time", store.epoch(LocalDateTime.now())));
            JsonArray giveSkus = new JsonArray();
            for (JsonElement e : give.getAsJsonArray("gifts")) {
                giveSkus.add(obj("sku_id", str(e.getAsJsonObject(), "sku_id"), "fee_price", str(e.getAsJsonObject(), "fee_price")));
            }
            options.add("give_skus", giveSkus);
        }
        return obj("order", order, "stores", list, "options", options);
    }

    private static boolean applies(JsonObject coupon, JsonObject store) {
        return str(coupon, "seller_id").isEmpty() || str(coupon, "seller_id").equals(str(store, "seller_id"));
    }

    private static int base(Map<String, JsonObject> stores, JsonObject coupon) {
        int n = 0;
        for (JsonObject s : stores.values()) {
            n += applies(coupon, s) ? num(s, "sum") : 0;
        }
        return n;
    }

    /** Cards pay what is due of each package in turn; with take, their balances are spent. */
    private static void payWithCards(Iterable<JsonObject> stores, List<JsonObject> cards, boolean take) {
        for (JsonObject s : stores) {
            for (JsonObject c : cards) {
                int due = num(s, "order_total") - num(s, "disc_total") - num(s, "payed_total");
                int left = num(c, "card_balance") - (take ? 0 : num(c, "held"));
                int pay = Math.min(due, left);
                if (pay <= 0) {
                    continue;
                }
                s.addProperty("payed_total", num(s, "payed_total") + pay);
                addTotal(s, "ccn_card_total", -pay, "礼品卡");
                s.getAsJsonArray("paylogs").add(obj("pay_amount", pay, "card_id", str(c, "card_id")));
                c.addProperty(take ? "card_balance" : "held", take ? left - pay : num(c, "held") + pay);
            }
        }
        for (JsonObject c : cards) {
            c.remove("held");
        }
    }

    private static void consignee(JsonObject o, JsonObject addr) {
        o.addProperty("consignee_name", str(addr, "contact"));
        o.addProperty("consignee_phone", str(addr, "phone"));
        for (String k : new String[]{"province_name", "city_name", "county_name", "town_name"}) {
            o.addProperty(k, str(addr, k));
        }
        o.addProperty("consignee_address", str(addr, "address"));
    }

    private JsonObject preview(ShopServer.Req r, List<JsonObject> items) {
        Object bill = bill(r, items);
        if (bill instanceof String) {
            return fail((String) bill);
        }
        JsonObject body = (JsonObject) bill;
        for (JsonElement s : body.getAsJsonArray("stores")) {
            strip(s.getAsJsonObject());
        }
        return ok(body);
    }

    private static void strip(JsonObject s) {
        for (String k : new String[]{"sum", "give_ship", "order_total", "disc_total", "payed_total", "coupon_id"}) {
            s.remove(k);
        }
    }

    /** Creates one order per package, all under one payment number (order_sn). */
    private JsonObject create(ShopServer.Req r, List<JsonObject> items, boolean fromCart) {
        if (members.address(r.member, r.s("addr_id")) == null) {
            return fail("请先添加收货地址");
        }
        Object bill = bill(r, items);
        if (bill instanceof String) {
            return fail((String) bill);
        }
        JsonObject body = (JsonObject) bill;
        String refused = payWithPoints(r.member, body);
        if (refused != null) {
            return fail(refused);
        }
        int first = store.nextId();
        String sn = "TV" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + first;
        for (JsonElement e : body.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = order(s, first > 0 ? first : store.nextId(), sn, body.getAsJsonObject("order"), store.now());
            first = 0;
            for (JsonElement l : s.getAsJsonArray("skus")) {
                JsonObject sku = store.skus.get(str(l.getAsJsonObject(), "sku_id"));
                sku.addProperty("stocks", num(sku, "stocks") - num(l.getAsJsonObject(), "sale_num"));
            }
            for (JsonElement p : s.getAsJsonArray("paylogs")) {
                JsonObject c = members.ownCard(r.member, str(p.getAsJsonObject(), "card_id"));
                c.addProperty("card_balance", num(c, "card_balance") - num(p.getAsJsonObject(), "pay_amount"));
            }
            if (s.has("coupon_id")) {
                members.setCouponStatus(r.member, str(s, "coupon_id"), "2");
            }
            r.member.getAsJsonArray("orders").add(o);
        }
        if (fromCart) {
            for (JsonObject item : items) {
                r.member.getAsJsonArray("cart").remove(inCart(r.member, str(item, "sku_id")));
            }
        }
        JsonObject order = body.getAsJsonObject("order");
        return ok(obj("order_sn", sn, "order", order));
    }

    /** A package of points goods only (is_bean 2) is paid with the member's points, 2 points a fen (OCN); a String is the refusal. */
    private static String payWithPoints(JsonObject member, JsonObject body) {
        int need = 0, paid = 0;
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            boolean points = true;
            for (JsonElement l : s.getAsJsonArray("skus")) {
                points &= "2".equals(str(l.getAsJsonObject(), "is_bean"));
            }
            if (points) {
                packages.add(s);
                need += 2 * (num(s, "order_total") - num(s, "disc_total") - num(s, "payed_total"));
            }
        }
        if (need > num(member, "points")) {
            return "积分不足";
        }
        member.addProperty("points", num(member, "points") - need);
        for (JsonObject s : packages) {
            paid += num(s, "order_total") - num(s, "disc_total") - num(s, "payed_total");
            s.addProperty("payed_total", num(s, "order_total") - num(s, "disc_total"));
            s.addProperty("is_bean", "2");
        }
        JsonObject order = body.getAsJsonObject("order");
        order.addProperty("payed_total", num(order, "payed_total") + paid);
        return null;
    }

    /** An order of one package; paid at once when nothing is left to pay. */
    private JsonObject order(JsonObject s, int id, String sn, JsonObject head, String created) {
        JsonObject o = obj("order_id", String.valueOf(id), "order_sn", sn, "seller_id", str(s, "seller_id"),
                "store_id", str(s, "store_id"), "store_name", str(s, "store_name"), "created_date", created, "consignee_since", "",
                "addr_id", str(head, "addr_id"), "invoice_status", "0", "invoice_url", "", "is_bean", s.has("is_bean") ? str(s, "is_bean") : "1", "refund_total", 0,
                "order_total", num(s, "order_total"), "disc_total", num(s, "disc_total"), "payed_total", num(s, "payed_total"),
                "skus_disc", 0, "ship_status", "1", "comm_status", "1", "skus", s.getAsJsonArray("skus"), "totals", orderTotals(s),
                "paylogs", s.getAsJsonArray("paylogs"), "coupon_id", str(s, "coupon_id"));
        String typeId = "01";
        for (JsonElement l : s.getAsJsonArray("skus")) {
            typeId = "3".equals(str(l.getAsJsonObject(), "goods_type")) ? "03" : typeId;
        }
        o.addProperty("type_id", typeId);
        for (String k : new String[]{"consignee_name", "consignee_phone", "province_name", "city_name", "county_name", "town_name", "consignee_address"}) {
            o.addProperty(k, str(head, k));
        }
        settle(o);
        return o;
    }

    /** The totals of a package for its order, the free postage taken into the postage (as the order pages add it up). */
    private static JsonArray orderTotals(JsonObject s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("totals")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if ("ship_total".equals(str(t, "total_code"))) {
                t.addProperty("amount", num(t, "amount") + total(s, "ship_free"));
            }
            if (!"ship_free".equals(str(t, "total_code"))) {
                list.add(t);
            }
        }
        return list;
    }

    /** Sets the amounts due and paid, and pays the order when nothing is left. */
    private static void settle(JsonObject o) {
        int need = num(o, "order_total") - num(o, "disc_total") - num(o, "payed_total");
        if (need <= 0) {
            o.addProperty("order_status", num(o, "order_status") > 2 ? str(o, "order_status") : "2");
            o.addProperty("pay_status", "90");
            o.addProperty("need_total", "0");
            o.addProperty("real_total", String.valueOf(num(o, "order_total") - num(o, "disc_total")));
        } else {
            o.addProperty("order_status", "1");
            o.addProperty("pay_status", "1");
            o.addProperty("need_total", String.valueOf(need));
            o.addProperty("real_total", "0");
        }
    }

    /** Pays the unpaid orders of a payment number with one of the member's gift cards. */
    private JsonObject payWithCard(ShopServer.Req r) {
        List<JsonObject> orders = store.orders(r.member, r.s("order_sn"));
        orders.removeIf(o -> !unpaid(o));
        JsonObject card = members.ownCard(r.member, r.s("gift_card_id"));
        if (orders.isEmpty()) {
            return fail("订单不存在或已支付");
        }
        if (card == null || num(card, "card_balance") <= 0) {
            return fail("礼品卡不可用");
        }
        List<JsonObject> cards = new ArrayList<>();
        cards.add(card);
        payWithCards(orders, cards, true);
        int left = 0;
        for (JsonObject o : orders) {
            settle(o);
            left += num(o, "need_total");
        }
        return ok(obj("balanceTotal", left, "card", Members.card(card)));
    }

    // ---------------------------------------------------------------- orders

    private JsonObject cancelPayment(ShopServer.Req r) {
        List<JsonObject> orders = store.orders(r.member, r.s("order_sn").isEmpty() ? r.s("order_id") : r.s("order_sn"));
        orders.removeIf(o -> !unpaid(o));
        if (orders.isEmpty()) {
            return fail("订单不存在或已支付");
        }
        for (JsonObject o : orders) {
            cancel(r.member, o);
        }
        return ok(null);
    }

    /** Cancels: the stock, the coupon and the gift-card payments come back. */
    private void cancel(JsonObject member, JsonObject o) {
        for (JsonElement l : o.getAsJsonArray("skus")) {
            JsonObject sku = store.skus.get(str(l.getAsJsonObject(), "sku_id"));
            sku.addProperty("stocks", num(sku, "stocks") + num(l.getAsJsonObject(), "sale_num"));
        }
        for (JsonElement p : o.getAsJsonArray("paylogs")) {
            JsonObject c = members.ownCard(member, str(p.getAsJsonObject(), "card_id"));
            if (c != null) {
                c.addProperty("card_balance", num(c, "card_balance") + num(p.getAsJsonObject(), "pay_amount"));
            }
        }
        if (!str(o, "coupon_id").isEmpty()) {
            members.setCouponStatus(member, str(o, "coupon_id"), "1");
        }
        o.addProperty("order_status", "91");
    }

    /** Goods orders: 1 to pay, 2 paid and not received, 3 received. Service orders (list of goods_type 3): 1 to pay, 2 paid and waiting, 3 in service, 9 done. */
    private static boolean inState(JsonObject o, String type, boolean service) {
        int status = num(o, "order_status");
        switch (type) {
            case "1":
                return unpaid(o);
            case "2":
                return "90".equals(str(o, "pay_status")) && (service ? status == 1 : status < 90);
            case "3":
                return service ? status == 2 || status == 3 : status == 90;
            case "9":
                return !service || status == 90;
            default:
                return true;
        }
    }

    /** Orders newest first, by state (see inState; else all) and kind (goods_type 3 service, 99 goods). */
    private JsonObject list(ShopServer.Req r) {
        List<JsonObject> all = new ArrayList<>();
        int complete = 0, received = 0, payment = 0;
        JsonArray orders = r.member.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String kind = r.s("goods_type");
            if (o.has("_deleted") || ("3".equals(kind) && !"03".equals(str(o, "type_id"))) || ("99".equals(kind) && "03".equals(str(o, "type_id")))) {
                continue;
            }
            boolean service = "3".equals(kind);
            complete += inState(o, "3", service) ? 1 : 0;
            received += inState(o, "2", service) ? 1 : 0;
            payment += inState(o, "1", service) ? 1 : 0;
            if (inState(o, r.s("type"), service)) {
                all.add(o);
            }
        }
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page_size", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(all.get(i));
        }
        return ok(obj("orders", list, "count", all.size(), "complete", complete, "received", received, "payment", payment));
    }

    private JsonObject one(ShopServer.Req r) {
        List<JsonObject> found = store.orders(r.member, r.s("order_id"));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject detail(ShopServer.Req r) {
        JsonObject o = one(r);
        return o == null ? fail("订单不存在") : ok(obj("order", o));
    }

    private JsonObject change(ShopServer.Req r, String what) {
        JsonObject o = one(r);
        if (o == null) {
            return fail("订单不存在");
        }
        int status = num(o, "order_status");
        switch (what) {
            case "cancel":
                if (!unpaid(o)) {
                    return fail("订单已支付或已关闭，不能取消");
                }
                cancel(r.member, o);
                return ok(null);
            case "delete":
                if (status < 90) {
                    return fail("订单未完成，不能删除");
                }
                o.addProperty("_deleted", true);
                return ok(null);
            case "confirm":
                if (status != 4 || !"3".equals(str(o, "ship_status"))) {
                    return fail("订单未发货，不能确认收货");
                }
                o.addProperty("order_status", "90");
                o.addProperty("ship_status", "90");
                return ok(null);
            default:
                if (!"03".equals(str(o, "type_id")) || unpaid(o) || status >= 90) {
                    return fail("该订单不能完成服务");
                }
                o.addProperty("order_status", "90");
                o.addProperty("ship_status", "90");
                return ok(null);
        }
    }

    /** The parcels of an order; an order not shipped has none. */
    private JsonObject packages(ShopServer.Req r) {
        JsonObject o = one(r);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray packs = new JsonArray();
        JsonObject parcel = o.getAsJsonObject("_parcel");
        if (parcel != null) {
            JsonArray statues = new JsonArray();
            LocalDateTime t = LocalDateTime.parse(str(o, "created_date"), Store.TIME);
            JsonArray steps = parcel.getAsJsonArray("steps");
            for (int i = steps.size(); i > 0; i--) { // newest first: the parcel screen marks the first as current
                statues.add(obj("status", steps.get(i - 1).getAsString(), "created_date", store.time(t.plusHours(12L * i))));
            }
            packs.add(obj("exp_name", str(parcel, "exp_name"), "exp_no", str(parcel, "exp_no"), "pack_status", str(o, "ship_status"),
                    "skus", o.getAsJsonArray("skus"), "statues", statues));
        }
        JsonArray head = new JsonArray();
        head.add(o);
        return ok(obj("order", head, "packages", packs));
    }

    private JsonObject invoice(ShopServer.Req r) {
        JsonObject o = one(r);
        if (o == null || unpaid(o)) {
            return fail("订单未支付，不能开具发票");
        }
        JsonArray items = new JsonArray();
        for (JsonElement l : o.getAsJsonArray("skus")) {
            JsonObject x = l.getAsJsonObject();
            items.add(obj("sku_name", str(x, "sku_name"), "sku_price", str(x, "sale_price"), "sale_num", str(x, "sale_num"),
                    "tax_fee", str(x, "tax_fee"), "commission", str(x, "commission")));
        }
        return ok(obj("items", items, "ship_total", total(o, "ship_total") + total(o, "ship_free") + total(o, "give_ship_total"),
                "disc_total", str(o, "disc_total"), "inv_total", num(o, "order_total") - num(o, "disc_total"),
                "url", "/qrcode/invoice/" + r.s("type") + "/" + str(o, "order_id") + ".png"));
    }

    // ---------------------------------------------------------------- seed

    /** Expands the member seed: cart dates, and the seeded orders with their states and parcels. */
    private void seed(JsonObject m) {
        for (JsonElement e : m.getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("created_date", store.time(store.base.plusDays(num(c, "days"))));
            c.remove("days");
        }
        JsonArray seeds = m.getAsJsonArray("orders");
        m.add("orders", new JsonArray());
        for (JsonElement e : seeds) {
            JsonObject spec = e.getAsJsonObject();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement k : spec.getAsJsonArray("skus")) {
                items.add(obj("sku_id", str(k.getAsJsonObject(), "sku_id"), "num", num(k.getAsJsonObject(), "num")));
            }
            JsonObject head = obj("addr_id", str(spec, "addr_id"));
            consignee(head, members.address(m, str(spec, "addr_id")));
            String created = store.time(store.base.plusDays(num(spec, "days")));
            int first = store.nextId();
            String sn = "TV" + created.substring(0, 10).replace("-", "") + first;
            for (JsonObject s : split(items).values()) {
                JsonObject o = order(s, first > 0 ? first : store.nextId(), sn, head, created);
                first = 0;
                JsonArray st = spec.getAsJsonArray("status");
                if ("90".equals(st.get(1).getAsString())) {
                    o.addProperty("payed_total", num(o, "order_total"));
                    settle(o);
                }
                o.addProperty("order_status", st.get(0).getAsString());
                o.addProperty("ship_status", st.get(2).getAsString());
                o.addProperty("comm_status", st.get(3).getAsString());
                if (spec.has("parcel")) {
                    o.add("_parcel", spec.getAsJsonObject("parcel"));
                }
                m.getAsJsonArray("orders").add(o);
            }
        }
    }
}
