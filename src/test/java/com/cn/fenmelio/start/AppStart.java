/*
 * Runs the app once under Robolectric for the start command. It reads launch options and key names
 * from start.args, launches through Box, optionally sends a broadcast, then presses each key or
 * types text into the focused field. After each step it prints the top activity's visible texts,
 * any window over it, the focus and the latest toast. If start.out is set, each step is also drawn
 * to a numbered PNG in that directory.
 */
package com.cn.fenmelio.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.fenmelio.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/**
 * The start command's host part (see README "Start"): Robolectric stands for the box. It launches the
 * app by its launcher intent, a data URI, a component with extras or a broadcast, presses the remote
 * keys given one by one, lets the main looper and the shop server replacement's replies settle, starts
 * each activity and service the app starts, and prints the screen after each step. Its input is the
 * system property start.args (see bin/start); it adds no behaviour to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * A plain field, not a rule: its before() and after() never run, so the store starts as the
     * server already holds it and the screens stay open at the end.
     */
    private final Box box = new Box();
    /**
     * Null unless start.out is set; while null, no screenshots are drawn.
     */
    private File shots;
    /**
     * Numbers the printed steps and the PNG file names.
     */
    private int step;

    @Test
    public void run() throws Exception {
        // One argument per line; an empty property splits into one empty entry, which remove
        // drops, so no arguments means a plain launcher start.
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").trim().split("\n")));
        args.remove("");
        Application app = RuntimeEnvironment.getApplication();
        String out = System.getProperty("start.out", "");
        if (!out.isEmpty()) {
            shots = new File(out);
            shots.mkdirs();
        }
        System.out.println("shop server replacement at " + ShopServer.shared().url());

        // By default the launcher intent for WelcomeActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, WelcomeActivity.class));
        String broadcast = null;
        List<String> keys = new ArrayList<>();
        boolean explicitLaunch = false;
        // An option consumes the next argument as its value (++i), so an option given last with no
        // value throws; anything else is a key, kept in order.
        for (int i = 0; i < args.size(); i++) {
            String arg = args.get(i);
            switch (arg) {
                case "--uri":
                    launch = new Intent(Intent.ACTION_VIEW, Uri.parse(args.get(++i)))
                            .setComponent(new ComponentName(app, WelcomeActivity.class));
                    explicitLaunch = true;
                    break;
                case "--component":
                    launch = new Intent().setComponent(new ComponentName(app, args.get(++i)));
                    explicitLaunch = true;
                    break;
                case "--broadcast":
                    broadcast = args.get(++i);
                    break;
                case "--extra":
                    // A limit of 2 keeps later '=' signs in the value, so a=b=c gives key a with
                    // value b=c, and a bare key gets "". The extra goes to the broadcast if
                    // --broadcast came earlier, else to the launch intent. A later --uri or
                    // --component replaces the launch intent and drops extras set before it.
                    String[] kv = args.get(++i).split("=", 2);
                    (broadcast != null ? pendingBroadcast(broadcast) : launch).putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                    break;
                default:
                    keys.add(arg);
            }
        }
        // A broadcast alone skips the launch unless --uri or --component was also given; with no
        // broadcast, the app is always launched.
        if (broadcast == null || explicitLaunch) {
            box.start(launch);
            // Allows at least 4 seconds of looper time for the start.
            box.settle(Duration.ofSeconds(4));
            print("start");
        }
        if (broadcast != null) {
            // pendingBroadcast returns the same intent that collected the extras.
            app.sendBroadcast(pendingBroadcast(broadcast));
            box.settle(Duration.ofSeconds(1));
            print("broadcast " + broadcast);
        }
        for (String key : keys) {
            // "text:abc" appends abc to a focused EditText; with any other focus the text is
            // dropped, but the step is still printed.
            if (key.startsWith("text:")) {
                View focused = box.focused();
                if (focused instanceof EditText) {
                    ((EditText) focused).append(key.substring(5));
                }
            } else {
                box.press(key);
            }
            box.settle(Duration.ofMillis(1500));
            print(key);
        }
    }

    /**
     * Built on first use and then reused, so extras given after --broadcast land on the intent
     * that is sent.
     */
    private Intent broadcastIntent;

    private Intent pendingBroadcast(String action) {
        if (broadcastIntent == null) {
            broadcastIntent = new Intent(action);
            int colon = action.indexOf(':');
            if (colon > 0) { // ACTION:scheme://data
                broadcastIntent = new Intent(action.substring(0, colon), Uri.parse(action.substring(colon + 1)));
            }
        }
        return broadcastIntent;
    }

    private void print(String what) throws Exception {
        step++;
        System.out.println("=== step " + step + ": " + what);
        Activity activity = box.top();
        // The stack is empty once the last screen has finished.
        if (activity == null) {
            System.out.println("no activity: the app has ended");
            return;
        }
        System.out.println("activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        texts(root);
        View window = box.window(); // a popup or dialog over the screen takes the keys
        if (window != root) {
            System.out.println("window over it:");
            texts(window);
        }
        View focused = window.findFocus();
        System.out.println("focused: " + (focused == null ? "none" : describe(focused)));
        // Reset after printing so the next step reports only a new toast.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        if (shots != null) {
            try {
                // Math.max keeps each size at least 1, since createBitmap rejects a zero width or
                // height, as for a root not yet laid out.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                if (window != root) { // drawn where its window stands
                    int[] at = new int[2];
                    window.getLocationOnScreen(at);
                    canvas.translate(at[0], at[1]);
                    window.draw(canvas);
                }
                File png = new File(shots, String.format("step%02d.png", step));
                try (FileOutputStream stream = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("screen: " + png);
            } catch (Throwable cannotDraw) {
                System.out.println("screen: not drawn (" + cannotDraw + ")");
            }
        }
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE hides its whole subtree.
     */
    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Skips whitespace-only texts and flattens line breaks, so each text prints as one
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + describe(view) + ": " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    /**
     * Class name plus #id; a view without an id gets the bare class name.
     */
    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            id = "#" + view.getId();
            if (view.getId() >>> 24 != 0) { // a resource id (it has a package part), not one the code set
                try {
                    // Resource ids print by entry name, e.g. #tvOrderNo.
                    id = "#" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException noName) {
                    // an id of no resource: its number
                }
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
