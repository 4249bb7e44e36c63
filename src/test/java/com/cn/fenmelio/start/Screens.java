package com.cn.fenmelio.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.cn.fenmelio.TvApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** What the tests read and do besides the box: texts on the screen and in popups, and the store as the app's member sees it. */
public final class Screens {

    private Screens() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown texts of the views with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : shownTexts(root, new ArrayList<TextView>())) {
            if (v.getId() == id) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /** The shown, non-empty texts under root (e.g. a window, see Box.window()), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : shownTexts(root, new ArrayList<TextView>())) {
            if (v.getText().length() > 0) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /** The shown texts with this id in every window (popups and dialogs included). */
    public static List<String> shown(int id) {
        List<String> out = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            out.addAll(texts(w, id));
        }
        return out;
    }

    /** The text of the view with this id in each row of one of the activity's lists, shown or not. */
    public static List<String> rows(Activity a, int list, int id) {
        List<String> out = new ArrayList<>();
        ViewGroup group = a.findViewById(list);
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<TextView> shownTexts(View v, List<TextView> out) {
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Calls an api of the shop server replacement as the member the app signs in as; returns the reply. */
    public static JsonObject call(String api, Object... kv) throws Exception {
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

    /** Posts a body (JSON or a form) to a path of the shop server replacement; returns the reply. */
    public static JsonObject post(String path, String body) throws Exception {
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
