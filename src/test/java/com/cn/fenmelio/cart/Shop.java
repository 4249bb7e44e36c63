package com.cn.fenmelio.cart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import shopserver.ShopServer;

/** What the cart, checkout and pay tests read and do besides the box: texts on screen, the member's phone, the store. */
final class Shop {

    private Shop() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown texts of the views with this id under root (every window when root is null), in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root != null) {
            collect(root, id, out);
        } else {
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
                collect(w, id, out);
            }
        }
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Calls an api of the shop server replacement as the member the app signs in as. */
    static JsonObject call(String api, Object... kv) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("api", "open.token");
        p.put("_card_no", TvApplication.getMSmartcard());
        p.put("token", post("/api", new Gson().toJson(p)).getAsJsonObject("body").get("token").getAsString());
        p.put("api", api);
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return post("/api", new Gson().toJson(p));
    }

    /** The member's phone: scans the address QR the box shows and sends the address form to it. */
    static JsonObject phoneAddsAddress(String contact, String phone, String address) throws Exception {
        String url = call("ucenter.addresses.qrcode-all", "addrType", 2, "pathType", Parameter.getERPQRPathType(), "type", 1)
                .getAsJsonObject("body").get("url").getAsString();
        return post(url, "contact=" + URLEncoder.encode(contact, "UTF-8") + "&phone=" + phone + "&province_name="
                + URLEncoder.encode("天津市", "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8"));
    }

    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.shared().url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
