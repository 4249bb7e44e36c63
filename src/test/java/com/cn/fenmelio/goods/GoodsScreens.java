package com.cn.fenmelio.goods;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** What the goods screens' tests share: the box, opening a screen or a link, and what the server got. */
abstract class GoodsScreens {

    @Rule
    public final Box box = new Box();

    /** Opens a link as the box hands it to the app (e.g. "105~G06~200103~phone~1~SP01") and lets it settle. */
    Activity link(String data) throws InterruptedException {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=" + data)), WelcomeActivity.class);
    }

    Activity open(Intent intent, Class<? extends Activity> screen) throws InterruptedException {
        box.start(intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen)));
        box.settle(Duration.ofSeconds(2));
        return box.top();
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

    static List<Map<String, Object>> received(String api) {
        return ShopServer.shared().received(api);
    }

    static Map<String, Object> last(String api) {
        List<Map<String, Object>> list = received(api);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
