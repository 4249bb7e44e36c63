package com.cn.fenmelio.ucenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cn.fenmelio.TvApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import shopserver.ShopServer;

/** What the user-centre tests read: texts on the screen and in popups, and the store as the app's member sees it. */
public final class Screens {

    private Screens() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown texts of the views with this id, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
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

    /** The shown texts with this id in every window (popups and dialogs included). */
    public static List<String> shown(int id) {
        List<String> out = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(w, id, out);
        }
        return out;
    }

    /** Calls an api of the shop server replacement as the member the app signs in as; returns the reply. */
    public static JsonObject call(String api, Object... kv) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("api", "open.token");
        p.put("_card_no", TvApplication.getMSmartcard());
        String token = post(p).getAsJsonObject("body").get("token").getAsString();
        p.put("api", api);
        p.put("token", token);
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return post(p);
    }

    private static JsonObject post(Map<String, Object> p) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.shared().url() + "/api").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new Gson().toJson(p).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
