package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Replacement for the shop's server: the member's own data. Addresses, coupons (lists, exchange
 * codes, package coupons, popup coupons), gift cards (binding by auth code, balance, exchange with
 * password), favourites and price-cut notices, member info and points (OCN), bound friends, regions,
 * and the HuiMin district: one sign-in a day with streak gifts, and the monthly bill computed from
 * the member's paid orders.
 */
final class Members {

    private final Store store;

    Members(Store store) {
        this.store = store;
        store.memberSetup.add(m -> {
            for (JsonElement c : m.getAsJsonArray("coupons")) {
                c.getAsJsonObject().addProperty("allow_date", store.time(store.base.minusDays(1)));
                c.getAsJsonObject().addProperty("status", "1");
            }
            m.add("used_codes", new JsonArray());
            m.add("popups", new JsonArray());
        });
    }

    void register(Map<String, ShopServer.Api> apis) {
        apis.put("ucenter.addresses", this::addresses);
        apis.put("ucenter.addresses.add-sync", this::addresses);
        apis.put("ucenter.addresses.delete", this::deleteAddress);
        apis.put("ucenter.coupons", this::coupons);
        apis.put("ucenter.coupons.verify", this::verifyCode);
        apis.put("business.package-coupon.authorize", this::packageCoupon);
        apis.put("business.popup.receive", this::receivePopup);
        apis.put("ccn.cards.authorize", this::authorizeCard);
        apis.put("ccn.cards.gift-cards", r -> ok(obj("card", cardList(r.member, false))));
        apis.put("business.gift-card.exchange", this::exchangeCard);
        apis.put("business.coupon", this::exchangeAny);
        apis.put("goods.follows", r -> ok(obj("follow", follow(r.member, r.s("goods_id")) == null ? 0 : 1)));
        apis.put("goods.follows.add", this::addFollow);
        apis.put("goods.follows.delete", this::deleteFollow);
        apis.put("ucenter.follows", this::follows);
        apis.put("ucenter.follows.cut", this::priceCut);
        apis.put("ucenter.users.info", r -> ok(obj("user", r.member.getAsJsonObject("info"), "qrcode_url", "/qrcode/vip/" + r.card + ".png")));
        apis.put("yojia.points.balance", r -> ok(obj("balance", str(r.member, "points"))));
        apis.put("relation.bind.list", r -> ok(r.member.getAsJsonArray("friends")));
        apis.put("business.region", r -> ok(obj("regions", store.data.getAsJsonArray("regions"))));
        apis.put("ucenter.hmbill", this::bill);
        apis.put("act.sign-gain-act.latest-digest", r -> ok(signInfo(r.member)));
        apis.put("act.sign-gain-act.sign", this::sign);
    }

    // ---------------------------------------------------------------- addresses

    JsonObject address(JsonObject member, String addrId) {
        for (JsonElement e : member.getAsJsonArray("addresses")) {
            if (str(e.getAsJsonObject(), "addr_id").equals(addrId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject addresses(ShopServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.member.getAsJsonArray("addresses")) {
            if (r.s("type").isEmpty() || str(e.getAsJsonObject(), "addr_type").equals(r.s("type"))) {
                list.add(e);
            }
        }
        return ok(obj("addresses", list));
    }

    /**
     * The phone's part of the address QR (/qrcode/address/{pathType}/{addrType}/{card}.png): the
     * address form posted to that URL is added, last, to the addresses of that card's member.
     */
    JsonObject addFromPhone(String path, JsonObject p) {
        String[] parts = path.split("/");
        if (parts.length != 6 || str(p, "contact").trim().isEmpty() || str(p, "phone").trim().isEmpty() || str(p, "address").trim().isEmpty()) {
            return fail("请填写收货人、手机号码和详细地址");
        }
        JsonObject a = obj("addr_id", "A" + store.nextId(), "addr_type", parts[4]);
        for (String k : new String[]{"contact", "phone", "province_name", "city_name", "county_name", "town_name", "address"}) {
            a.addProperty(k, str(p, k).trim());
        }
        store.member(parts[5].replace(".png", "")).getAsJsonArray("addresses").add(a);
        return ok(obj("address", a));
    }

    private JsonObject deleteAddress(ShopServer.Req r) {
        JsonObject a = address(r.member, r.s("addr_id"));
        if (a == null) {
            return fail("地址不存在");
        }
        r.member.getAsJsonArray("addresses").remove(a);
        return ok(null);
    }

    // ---------------------------------------------------------------- coupons

    private JsonObject schema(String id) {
        for (JsonElement e : store.data.getAsJsonArray("coupon_schemas")) {
            if (str(e.getAsJsonObject(), "schema_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no coupon schema " + id);
    }

    /** Gives the member a new coupon of the schema; returns it as the app reads it. */
    JsonObject grant(JsonObject member, String schemaId) {
        JsonObject c = obj("coupon_id", "C" + store.nextId(), "schema_id", schemaId, "status", "1", "allow_date", store.now());
        member.getAsJsonArray("coupons").add(c);
        return coupon(member, c);
    }

    /** A coupon of the member as the app reads it (CouponsGB). */
    JsonObject coupon(JsonObject member, JsonObject c) {
        JsonObject s = schema(str(c, "schema_id"));
        LocalDateTime allow = LocalDateTime.parse(str(c, "allow_date"), Store.TIME);
        JsonObject o = obj("coupon_id", str(c, "coupon_id"), "user_id", str(member, "card_no"), "coupon_status", str(c, "status"),
                "schema_id", str(s, "schema_id"), "schema_name", str(s, "type_name"), "schema_status", "1",
                "allow_date", store.time(allow), "expire_date", store.time(allow.plusDays(num(s, "days"))),
                "created_date", store.time(allow), "authorized_date", store.time(allow),
                "coupon_photo", "/img/coupon/" + str(s, "schema_id") + ".png", "seller_id", str(s, "seller_id"));
        for (String k : new String[]{"type_name", "face_value", "limit_value", "discount_type", "note", "coupon_color", "link_type", "link_url"}) {
            o.addProperty(k, str(s, k));
        }
        return o;
    }

    /** The member's unused coupons within their dates. */
    List<JsonObject> usableCoupons(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        String now = store.now();
        for (JsonElement e : member.getAsJsonArray("coupons")) {
            JsonObject c = coupon(member, e.getAsJsonObject());
            if ("1".equals(str(c, "coupon_status")) && now.compareTo(str(c, "allow_date")) >= 0 && now.compareTo(str(c, "expire_date")) < 0) {
                list.add(c);
            }
        }
        return list;
    }

    /** The discount of a coupon on an amount: none below its limit, a face value (type 1) or a rate (type 2: face 90 = 9折). */
    static int discount(JsonObject coupon, int amount) {
        if (amount <= 0 || amount < num(coupon, "limit_value")) {
            return 0;
        }
        if ("2".equals(str(coupon, "discount_type"))) {
            return amount * (100 - num(coupon, "face_value")) / 100;
        }
        return Math.min(amount, num(coupon, "face_value"));
    }

    void setCouponStatus(JsonObject member, String couponId, String status) {
        for (JsonElement e : member.getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "coupon_id").equals(couponId)) {
                e.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    private JsonObject coupons(ShopServer.Req r) {
        List<JsonObject> all = new ArrayList<>();
        if (r.s("coupon_status").equals("1")) {
            all = usableCoupons(r.member);
        } else {
            for (JsonElement e : r.member.getAsJsonArray("coupons")) {
                JsonObject c = coupon(r.member, e.getAsJsonObject());
                if (r.s("coupon_status").isEmpty() || str(c, "coupon_status").equals(r.s("coupon_status"))) {
                    all.add(c);
                }
            }
        }
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(all.get(i));
        }
        return ok(obj("count", all.size(), "coupons", list, "cards", cardList(r.member, true)));
    }

    private JsonObject verifyCode(ShopServer.Req r) {
        String code = r.s("coupon_id");
        if (code.isEmpty()) {
            return fail("请输入兑换码");
        }
        for (JsonElement e : store.data.getAsJsonArray("coupon_codes")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                if (usedCode(r.member, code)) {
                    return fail("该兑换码已使用");
                }
                return ok(obj("coupon", grant(r.member, str(e.getAsJsonObject(), "schema_id"))));
            }
        }
        return fail("兑换码无效");
    }

    /** Whether the member already used the code; marks it used. */
    private boolean usedCode(JsonObject member, String code) {
        JsonArray used = member.getAsJsonArray("used_codes");
        for (JsonElement e : used) {
            if (e.getAsString().equalsIgnoreCase(code)) {
                return true;
            }
        }
        used.add(code.toUpperCase());
        return false;
    }

    private JsonObject packageCoupon(ShopServer.Req r) {
        for (JsonElement e : store.data.getAsJsonArray("package_coupons")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "code").equalsIgnoreCase(r.s("auth_code"))) {
                if (usedCode(r.member, r.s("auth_code"))) {
                    return fail("该券码已使用");
                }
                for (JsonElement s : p.getAsJsonArray("schemas")) {
                    grant(r.member, s.getAsString());
                }
                int cards = 0;
                for (JsonElement c : p.getAsJsonArray("cards")) {
                    cards += bind(r.member, store.freeCards.get(c.getAsString())) != null ? 1 : 0;
                }
                return ok(obj("coupon", p.getAsJsonArray("schemas").size(), "card", cards, "schema_img", str(p, "schema_img")));
            }
        }
        return fail("券码无效");
    }

    private JsonObject receivePopup(ShopServer.Req r) {
        for (JsonElement e : store.data.getAsJsonArray("popups")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "popup_id").equals(r.s("popup_id"))) {
                JsonArray got = r.member.getAsJsonArray("popups");
                if (got.contains(p.get("popup_id"))) {
                    return fail("您已领取过该优惠券");
                }
                got.add(p.get("popup_id"));
                grant(r.member, str(p, "schema_id"));
                return ok(obj("is_jump", str(p, "jump_type").isEmpty() ? "0" : "1", "jump_type", str(p, "jump_type"), "jump_url", str(p, "jump_url")));
            }
        }
        return fail("活动不存在");
    }

    // ---------------------------------------------------------------- gift cards

    /** A gift card as the app reads it (LPCardGB); "2" is a card in use, "3" a card spent. */
    static JsonObject card(JsonObject c) {
        return obj("card_id", str(c, "card_id"), "auth_code", str(c, "auth_code"), "card_status", num(c, "card_balance") > 0 ? "2" : "3",
                "card_amount", str(c, "card_amount"), "card_balance", str(c, "card_balance"), "schema_img", "/img/card/" + str(c, "card_amount") + ".png");
    }

    /** The member's gift cards (only those with a balance, if asked). */
    JsonArray cardList(JsonObject member, boolean withBalance) {
        JsonArray list = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("cards")) {
            if (!withBalance || num(e.getAsJsonObject(), "card_balance") > 0) {
                list.add(card(e.getAsJsonObject()));
            }
        }
        return list;
    }

    JsonObject ownCard(JsonObject member, String cardId) {
        for (JsonElement e : member.getAsJsonArray("cards")) {
            if (str(e.getAsJsonObject(), "card_id").equals(cardId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bind(JsonObject member, JsonObject free) {
        if (free == null) {
            return null;
        }
        store.freeCards.remove(str(free, "card_id"));
        member.getAsJsonArray("cards").add(free);
        return free;
    }

    private JsonObject findCard(JsonObject member, String authCode, boolean free) {
        List<JsonObject> cards = new ArrayList<>(free ? store.freeCards.values() : new ArrayList<JsonObject>());
        if (!free) {
            for (JsonElement e : member.getAsJsonArray("cards")) {
                cards.add(e.getAsJsonObject());
            }
        }
        for (JsonObject c : cards) {
            if (str(c, "auth_code").equals(authCode)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject authorizeCard(ShopServer.Req r) {
        if (findCard(r.member, r.s("auth_code"), false) != null) {
            return fail("该卡已绑定");
        }
        JsonObject c = bind(r.member, findCard(r.member, r.s("auth_code"), true));
        return c == null ? fail("卡号无效或已被使用") : ok(obj("card", card(c)));
    }

    private JsonObject exchangeCard(ShopServer.Req r) {
        JsonObject c = findCard(r.member, r.s("auth_code"), false);
        JsonObject free = c == null ? findCard(r.member, r.s("auth_code"), true) : null;
        JsonObject found = c != null ? c : free;
        if (found == null || !str(found, "password").equals(r.s("password"))) {
            return fail("卡号或密码错误");
        }
        if (num(found, "card_balance") <= 0) {
            return fail("该卡余额为0");
        }
        bind(r.member, free);
        return ok(obj("card", card(found)));
    }

    /** OCN exchange of a code into a coupon (an exchange code) or a gift card (an auth code). */
    private JsonObject exchangeAny(ShopServer.Req r) {
        JsonObject viaCode = verifyCode(new ShopServer.Req(obj("coupon_id", r.s("auth_code")), r.card, r.member));
        if ("success".equals(str(viaCode, "code"))) {
            JsonObject coupon = viaCode.getAsJsonObject("body").getAsJsonObject("coupon");
            return ok(obj("coupon", coupon, "rest", true, "message", "兑换成功"));
        }
        JsonObject viaCard = authorizeCard(r);
        if ("success".equals(str(viaCard, "code"))) {
            return ok(obj("card", viaCard.getAsJsonObject("body").getAsJsonObject("card"), "rest", true, "message", "兑换成功"));
        }
        return "兑换码无效".equals(str(viaCode, "msg")) ? viaCard : viaCode;
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject follow(JsonObject member, String goodsId) {
        for (JsonElement e : member.getAsJsonArray("follows")) {
            if (str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject addFollow(ShopServer.Req r) {
        JsonObject g = store.goods.get(r.s("goods_id"));
        if (g == null) {
            return fail("商品不存在");
        }
        if (follow(r.member, r.s("goods_id")) == null) {
            r.member.getAsJsonArray("follows").add(obj("goods_id", r.s("goods_id"), "price", store.price(str(store.defaultSku(g), "sku_id"))));
        }
        return ok(null);
    }

    private JsonObject deleteFollow(ShopServer.Req r) {
        JsonObject f = follow(r.member, r.s("goods_id"));
        if (f == null) {
            return fail("未收藏该商品");
        }
        r.member.getAsJsonArray("follows").remove(f);
        return ok(null);
    }

    private JsonObject follows(ShopServer.Req r) {
        JsonArray all = r.member.getAsJsonArray("follows");
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page_size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(store.summary(store.goods.get(str(all.get(i).getAsJsonObject(), "goods_id"))));
        }
        return ok(obj("follows", list, "count", all.size()));
    }

    /** The followed goods whose price fell most since it was followed. */
    private JsonObject priceCut(ShopServer.Req r) {
        JsonObject best = null;
        int bestCut = 0;
        for (JsonElement e : r.member.getAsJsonArray("follows")) {
            JsonObject g = store.goods.get(str(e.getAsJsonObject(), "goods_id"));
            int cut = num(e.getAsJsonObject(), "price") - store.price(str(store.defaultSku(g), "sku_id"));
            if (cut > bestCut) {
                bestCut = cut;
                best = g;
            }
        }
        if (best == null) {
            return fail("暂无降价商品");
        }
        return ok(obj("follow", obj("goods_id", str(best, "goods_id"), "seller_id", str(best, "seller_id"), "goods_alias", str(best, "goods_name"),
                "goods_photo1", Store.goodsPhoto(str(best, "goods_id")), "cut_price", -bestCut)));
    }

    // ---------------------------------------------------------------- HuiMin district

    /** Consumption per month of the paid orders, with the rebate of the data file's percent. */
    private JsonObject bill(ShopServer.Req r) {
        int percent = num(store.data, "huimin_rebate_percent");
        Map<String, int[]> months = new TreeMap<>();
        for (JsonElement e : r.member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("90".equals(str(o, "pay_status")) && num(o, "order_status") < 91) {
                LocalDateTime t = LocalDateTime.parse(str(o, "created_date"), Store.TIME);
                String key = String.format("%04d%02d", t.getYear(), t.getMonthValue());
                int[] sum = months.get(key);
                if (sum == null) {
                    months.put(key, sum = new int[1]);
                }
                sum[0] += num(o, "order_total") - num(o, "disc_total");
            }
        }
        JsonArray bills = new JsonArray();
        for (Map.Entry<String, int[]> m : months.entrySet()) {
            int sale = m.getValue()[0];
            bills.add(obj("year", m.getKey().substring(0, 4), "month", Integer.parseInt(m.getKey().substring(4)),
                    "sale_total", sale, "pre_refund_total", sale * percent / 100));
        }
        LocalDate today = LocalDate.now();
        int[] cur = months.get(String.format("%04d%02d", today.getYear(), today.getMonthValue()));
        int sum = cur == null ? 0 : cur[0];
        return ok(obj("curr_month", "" + today.getYear() + today.getMonthValue(),
                "curr_month_data", obj("sum_total", sum, "refund_total", sum * percent / 100), "bills", bills));
    }

    /** The streak: it holds while the last sign-in was today or yesterday. */
    private int serial(JsonObject sign) {
        String last = str(sign, "last");
        LocalDate today = LocalDate.now();
        boolean holds = last.equals(today.toString()) || last.equals(today.minusDays(1).toString());
        return holds ? num(sign, "serial") : 0;
    }

    private JsonObject signInfo(JsonObject member) {
        JsonObject sign = member.getAsJsonObject("sign");
        int serial = serial(sign);
        int inCycle = serial % 7;
        JsonArray gifts = store.data.getAsJsonArray("sign_gifts");
        JsonObject next = gifts.get(0).getAsJsonObject();
        for (JsonElement e : gifts) {
            if (num(e.getAsJsonObject(), "day") > inCycle) {
                next = e.getAsJsonObject();
                break;
            }
        }
        JsonObject o = obj("actId", 1000, "background", "", "todayIsSign", str(sign, "last").equals(LocalDate.now().toString()),
                "signSerialTimes", serial, "signTotalTimes", num(sign, "total"), "nextGiftNeedSerialTimes", num(next, "day"),
                "nextGiftCurrentSerialTimes", serial, "nextGiftStillSerialTimes", (num(next, "day") - inCycle + 7) % 7,
                "nextSignGift", gift(next, num(sign, "total") == 0));
        if (sign.has("last_gift")) {
            o.add("lastSignGift", gift(sign.getAsJsonObject("last_gift"), false));
        }
        return o;
    }

    private JsonObject gift(JsonObject g, boolean first) {
        JsonObject s = schema(str(g, "schema_id"));
        return obj("giftId", str(g, "giftId"), "giftType", num(g, "giftType"), "isFirst", first,
                "attrs", obj("imageUri", "img/sign/" + str(g, "giftId") + ".png", "giftName", str(g, "giftName"), "faceValue", num(s, "face_value")));
    }

    private JsonObject sign(ShopServer.Req r) {
        JsonObject sign = r.member.getAsJsonObject("sign");
        String today = LocalDate.now().toString();
        if (str(sign, "last").equals(today)) {
            return fail("今天已经签到了");
        }
        int serial = serial(sign) + 1;
        sign.addProperty("serial", serial);
        sign.addProperty("total", num(sign, "total") + 1);
        sign.addProperty("last", today);
        int day = (serial - 1) % 7 + 1;
        for (JsonElement e : store.data.getAsJsonArray("sign_gifts")) {
            if (num(e.getAsJsonObject(), "day") == day) {
                grant(r.member, str(e.getAsJsonObject(), "schema_id"));
                sign.add("last_gift", e.getAsJsonObject());
            }
        }
        return ok(signInfo(r.member));
    }
}
