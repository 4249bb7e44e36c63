package com.cn.fenmelio.goods;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.start.Box;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** What the goods screens' tests share: the box, the seeded store, and reading the screen. */
abstract class GoodsScreens {

    final Box box = new Box();

    @Before
    public void seed() throws ReflectiveOperationException {
        ShopServer.shared().reset();
        // the screens of earlier tests in this JVM stay registered on the app's event bus: a fresh bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens a link as the box hands it to the app (e.g. "105~G06~200103~phone~1~SP01") and lets it settle. */
    Activity link(String data) throws InterruptedException {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=" + data)), WelcomeActivity.class);
    }

    Activity open(Intent intent, Class<? extends Activity> screen) throws InterruptedException {
        box.start(intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen)));
        box.settle(Duration.ofSeconds(2));
        return box.top();
    }

    /** Presses the keys one by one, letting the screen settle after each. */
    void press(String... keys) throws InterruptedException {
        for (String key : keys) {
            box.press(key);
            box.settle(Duration.ofMillis(500));
        }
    }

    /** Waits until the self-closing prompts (cart added, warnings) are gone. */
    void waitPrompts() throws InterruptedException {
        box.settle(Duration.ofSeconds(3));
    }

    /** Lets the box run until the given screen is on top (a server reply may come late), at most 10 s. */
    boolean reaches(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 50 && !screen.isInstance(box.top()); i++) {
            box.settle(Duration.ofMillis(200));
        }
        return screen.isInstance(box.top());
    }

    String text(int id) {
        return ((TextView) box.top().findViewById(id)).getText().toString();
    }

    /** The texts of the window that takes the keys (a prompt over the screen, else the screen). */
    List<String> shown() {
        List<String> texts = new ArrayList<>();
        collect(box.window(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static List<Map<String, Object>> received(String api) {
        return ShopServer.shared().received(api);
    }

    static Map<String, Object> last(String api) {
        List<Map<String, Object>> list = received(api);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
