/*
 * Registers eleven handlers in the server's api map, each turning the request's parameters and the
 * calling member's stored orders or the data file's ad boards, boot ads and popups into a reply.
 * ShopServer.call runs them under the store lock. It passes open.token a request with no member,
 * which is why only token skips the member lookup. Every picture address they return is built from
 * the request's own ids, so two calls with the same ids get the same path.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Replacement for the shop's server: plain stand-ins for what cannot be had here. Sign-in (open.token
 * gives a token for the smart-card number; aaa.auth answers the OCN 3A video check from the member's
 * "aaa_ordered"), billing (sales.pays.qrcode gives the path of a QR picture, sales.pays.sure /
 * sales.pays.notify-logs report the order's amounts and never see a payment), QR pictures of the
 * member centre, and ads (business.ad.links, business.advert.links = boot ad, business.popup), read
 * from the data file without logic.
 */
final class StandIns {

    private final ShopServer server;
    private final Store store;

    StandIns(ShopServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.apis.put("open.token", this::token);
        server.apis.put("aaa.auth", r -> ok(obj("authResult", r.member.has("aaa_ordered") && r.member.get("aaa_ordered").getAsBoolean() ? 0 : 1)));
        server.apis.put("sales.pays.qrcode", this::payQrcode);
        server.apis.put("sales.pays.sure", this::paySure);
        server.apis.put("sales.pays.notify-logs", this::paySure);
        server.apis.put("ucenter.addresses.qrcode-all", this::addressQrcode);
        server.apis.put("qrcode.get", r -> ok(obj("path", "qrcode/" + r.s("bizType") + "/" + r.card + ".png")));
        server.apis.put("ucenter.redpacket.get-qrcode", this::redPacket);
        server.apis.put("business.ad.links", this::adLinks);
        server.apis.put("business.advert.links", this::bootAd);
        server.apis.put("business.popup", this::popup);
    }

    private JsonObject token(ShopServer.Req r) {
        String card = r.s("_card_no").isEmpty() ? r.s("devid") : r.s("_card_no");
        if (card.isEmpty()) {
            return fail("缺少智能卡号");
        }
        String token = "tk" + store.nextToken() + "-" + card;
        store.tokens.put(token, card);
        return ok(obj("token", token));
    }

    /** Unpaid orders of the order_sn (or order_id) of the request. */
    private List<JsonObject> unpaid(ShopServer.Req r) {
        List<JsonObject> list = store.orders(r.member, r.s("order_sn").isEmpty() ? r.s("order_id") : r.s("order_sn"));
        list.removeIf(o -> !Orders.unpaid(o));
        return list;
    }

    private JsonObject payQrcode(ShopServer.Req r) {
        if (unpaid(r).isEmpty()) {
            return fail("订单不存在或已支付");
        }
        return ok(obj("url", "/qrcode/pay/" + r.s("pay_code") + "/" + r.s("order_sn") + ".png"));
    }

    /** The amounts still to pay of the order: billing here never receives a payment. */
    private JsonObject paySure(ShopServer.Req r) {
        String key = r.s("order_sn").isEmpty() ? r.s("order_id") : r.s("order_sn");
        List<JsonObject> orders = store.orders(r.member, key);
        if (orders.isEmpty()) {
            return fail("订单不存在");
        }
        int status = 99, total = 0, disc = 0, payed = 0, ship = 0;
        for (JsonObject o : orders) {
            status = Math.min(status, num(o, "order_status"));
            total += num(o, "order_total");
            disc += num(o, "disc_total");
            payed += num(o, "payed_total");
            ship += Orders.total(o, "ship_total") + Orders.total(o, "ship_free") + Orders.total(o, "give_ship_total");
        }
        return ok(obj("totals", obj("order_status", status, "order_total", total, "disc_total", disc,
                "payed_total", payed, "skus_disc", 0, "ship_total", ship)));
    }

    private JsonObject addressQrcode(ShopServer.Req r) {
        if (!r.s("orderSn").isEmpty()) {
            return ok(obj("url", "/qrcode/pay/" + r.s("type") + "/" + r.s("orderSn") + "-" + r.s("amount") + ".png"));
        }
        return ok(obj("url", "/qrcode/address/" + r.s("pathType") + "/" + r.s("addrType") + "/" + r.card + ".png"));
    }

    private JsonObject redPacket(ShopServer.Req r) {
        List<JsonObject> orders = store.orders(r.member, r.s("order_sn"));
        if (orders.isEmpty() || Orders.unpaid(orders.get(0))) {
            return fail("订单未支付");
        }
        return ok(obj("qrcode", server.url() + "/qrcode/redpacket/" + r.s("order_sn") + ".png"));
    }

    private JsonObject adLinks(ShopServer.Req r) {
        JsonObject board = store.byId("ad_boards", r.s("board_id"));
        if (board == null) {
            return fail("广告位不存在");
        }
        JsonArray links = new JsonArray();
        int i = 0;
        for (JsonElement e : board.getAsJsonArray("links")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("link_id", r.s("board_id") + "-" + (++i));
            l.addProperty("image_url", "/img/ad/" + r.s("board_id") + "/" + i + ".png");
            links.add(l);
        }
        return ok(obj("links", links));
    }

    private JsonObject bootAd(ShopServer.Req r) {
        JsonObject ad = store.byId("boot_ads", r.s("board_id"));
        if (ad == null) {
            return fail("暂无开屏广告");
        }
        JsonArray buttons = new JsonArray();
        int i = 0;
        for (JsonElement e : ad.getAsJsonArray("buttons")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            i++;
            b.addProperty("focus_img", "/img/bootad/button" + i + "_on.png");
            b.addProperty("no_focus_img", "/img/bootad/button" + i + ".png");
            buttons.add(b);
        }
        return ok(obj("links", obj("image_url", "/img/bootad/" + r.s("board_id") + ".png"), "button", buttons));
    }

    private JsonObject popup(ShopServer.Req r) {
        for (JsonElement e : store.data.getAsJsonArray("popups")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "position") == r.i("position", 0) && str(p, "source_no").equals(r.s("source_no"))) {
                return ok(obj("popup_id", str(p, "popup_id"), "title", str(p, "title"), "img", "/img/popup/" + str(p, "popup_id") + ".png"));
            }
        }
        return fail("暂无弹窗");
    }
}
