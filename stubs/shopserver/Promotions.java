/*
 * Answers promotion requests from the JSON data held by Store. register maps each API name to a
 * handler. Each handler looks its record up by the requested id, fails with a message when there
 * is none, and otherwise builds its reply with obj and ok. Image paths in the replies are made
 * from ids and positions, and times from Store's base.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Replacement for the shop's server: home pages and promotions. Home pages with floors and items of
 * every link type (business.tv.home-a, business.tv.home; a goods item carries the goods' current
 * price, a sub-category item its parent), topics (business.tv.topic, business.topic.skus,
 * activities.topics.detail), special zones (business.tv.zone), the limited-time activity
 * (business.activity, business.activity.skus), seckill slots (activities.date) and the marquee.
 * Times of activities count from the store's last reset, so one slot is running and one has not begun.
 */
final class Promotions {

    private final Store store;

    Promotions(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Api> apis) {
        apis.put("business.tv.home-a", this::home);
        apis.put("business.tv.home", this::home);
        apis.put("business.tv.topic", this::topic);
        apis.put("business.topic.skus", this::topicSkus);
        apis.put("activities.topics.detail", this::topicDetail);
        apis.put("business.tv.zone", this::zone);
        apis.put("business.activity", this::activity);
        apis.put("business.activity.skus", this::activitySkus);
        apis.put("activities.date", this::seckill);
        apis.put("business.tv.marquees", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.data.getAsJsonArray("marquees")) {
                list.add(obj("subject", e.getAsString()));
            }
            return ok(obj("marquees", list));
        });
    }

    private JsonObject home(ShopServer.Req r) {
        String id = r.s("home_id");
        JsonObject home = store.byId("homes", id);
        if (home == null) {
            return fail("首页不存在");
        }
        String start = store.epoch(store.base.minusDays(1));
        String end = store.epoch(store.base.plusDays(30));
        JsonArray links = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("links")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (!l.has("image_url")) {
                l.addProperty("image_url", "/img/home/" + id + "/" + str(l, "position") + ".png");
            }
            for (String k : new String[]{"link_extra", "link_video", "tag_img"}) {
                if (!l.has(k)) {
                    l.addProperty(k, "");
                }
            }
            l.addProperty("start_time", start);
            l.addProperty("expire_time", end);
            JsonObject g = store.goods.get(str(l, "link_url"));
            if ("6".equals(str(l, "link_type")) && g != null) {
                JsonObject s = store.summary(g);
                l.add("goods", obj("goods_name", str(g, "goods_name"), "seller_id", str(s, "seller_id"),
                        "sale_price", str(s, "sale_price"), "market_price", str(s, "market_price"), "sales", str(g, "sales"),
                        "unit_name", str(g, "unit_name"), "is_special_activity", store.activityOf(str(s, "sku_id")) != null));
            } else if ("5".equals(str(l, "link_type"))) {
                l.add("subcat", obj("parent_id", parentOf(str(l, "link_url"))));
            }
            links.add(l);
        }
        return ok(obj("links", links));
    }

    private String parentOf(String subId) {
        for (JsonElement e : store.data.getAsJsonArray("categories")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("children")) {
                if (str(s.getAsJsonObject(), "cat_id").equals(subId)) {
                    return str(e.getAsJsonObject(), "cat_id");
                }
            }
        }
        return "";
    }

    private JsonArray goodsOf(JsonObject topic) {
        JsonArray list = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("goods")) {
            list.add(store.summary(store.goods.get(e.getAsString())));
        }
        return list;
    }

    private JsonObject topicHead(JsonObject topic, String id) {
        return obj("topic_id", id, "topic_photo", "/img/topic/" + id + ".png", "topic_video", str(topic, "topic_video"));
    }

    private JsonObject topic(ShopServer.Req r) {
        JsonObject topic = store.byId("topics", r.s("topic_id"));
        if (topic == null) {
            return fail("专题不存在");
        }
        return ok(obj("topic", topicHead(topic, r.s("topic_id")), "items", goodsOf(topic)));
    }

    private JsonObject topicSkus(ShopServer.Req r) {
        JsonObject topic = store.byId("topics", r.s("topic_id"));
        if (topic == null) {
            return fail("专题不存在");
        }
        JsonArray all = goodsOf(topic);
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page_size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(all.get(i));
        }
        return ok(obj("skus", list, "count", all.size()));
    }

    private JsonObject topicDetail(ShopServer.Req r) {
        JsonObject topic = store.byId("topics", r.s("topic_id"));
        if (topic == null) {
            return fail("活动不存在");
        }
        JsonArray photos = new JsonArray();
        for (int i = 1; i <= num(topic, "photos"); i++) {
            photos.add("/img/topic/" + r.s("topic_id") + "-" + i + ".png");
        }
        return ok(obj("topic", topicHead(topic, r.s("topic_id")), "photos", photos));
    }

    private JsonObject zone(ShopServer.Req r) {
        String id = r.s("zone_id");
        JsonObject zone = store.byId("zones", id);
        if (zone == null) {
            return fail("专区不存在");
        }
        JsonArray items = new JsonArray();
        int n = 0;
        for (JsonElement e : zone.getAsJsonArray("items")) {
            JsonObject z = e.getAsJsonObject();
            JsonArray pos = z.getAsJsonArray("pos");
            JsonObject g = store.goods.get(str(z, "item_value"));
            String extra = "6".equals(str(z, "res_id")) && g != null ? str(g, "seller_id")
                    : "5".equals(str(z, "res_id")) ? parentOf(str(z, "item_value")) : "";
            n++;
            items.add(obj("item_id", n, "item_name", str(z, "item_name"), "item_photo", "/img/zone/" + id + "/" + n + ".png",
                    "item_value", str(z, "item_value"), "res_id", str(z, "res_id"), "link_extra", extra,
                    "pos_x", pos.get(0).getAsString(), "pos_y", pos.get(1).getAsString(),
                    "pos_w", pos.get(2).getAsString(), "pos_h", pos.get(3).getAsString()));
        }
        return ok(obj("zone", obj("zone_photo", "/img/zone/" + id + ".png", "zone_video", str(zone, "zone_video"), "note", str(zone, "note")), "items", items));
    }

    private JsonObject activity(ShopServer.Req r) {
        JsonObject act = store.byId("activities", r.s("act_id"));
        if (act == null) {
            return fail("活动不存在");
        }
        return ok(obj("activity", obj("act_id", r.s("act_id"), "act_name", str(act, "act_name"), "curr_date", store.now(),
                "start_date", store.time(store.hours(act, "start_hours")), "end_date", store.time(store.hours(act, "end_hours")),
                "act_photo", "/img/activity/" + r.s("act_id") + ".png")));
    }

    /** A goods summary for one SKU of an activity, at the activity's price. */
    private JsonObject actSku(JsonObject entry) {
        JsonObject sku = store.skus.get(str(entry, "sku_id"));
        JsonObject s = store.summary(store.goodsOf(sku));
        s.addProperty("sku_id", str(sku, "sku_id"));
        s.addProperty("sale_price", String.valueOf(num(entry, "price")));
        s.addProperty("market_price", str(sku, "sale_price"));
        s.addProperty("stocks", str(sku, "stocks"));
        return s;
    }

    private JsonObject activitySkus(ShopServer.Req r) {
        JsonObject act = store.byId("activities", r.s("act_id"));
        if (act == null) {
            return fail("活动不存在");
        }
        JsonArray all = act.getAsJsonArray("skus");
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("page_size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(actSku(all.get(i).getAsJsonObject()));
        }
        return ok(obj("count", all.size(), "list", list));
    }

    /** Every SKU of every slot of the seckill, with its slot's start and end (the date range asked is not applied). */
    private JsonObject seckill(ShopServer.Req r) {
        JsonObject kill = store.byId("seckills", r.s("act_id"));
        if (kill == null) {
            return fail("秒杀活动不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : kill.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            for (JsonElement k : slot.getAsJsonArray("skus")) {
                JsonObject s = actSku(k.getAsJsonObject());
                s.addProperty("start_date", store.time(store.hours(slot, "start_hours")));
                s.addProperty("expire_date", store.time(store.hours(slot, "end_hours")));
                list.add(s);
            }
        }
        return ok(obj("skus", list));
    }
}
