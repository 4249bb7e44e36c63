/*
 * Checks, on a TV-sized screen, that a run of the app reports its page views and clicks to the
 * server replacement on /stats/hm.gif and /hm/hm.js, and that visits broadcast behaviour intents.
 * It also checks how ParameterHelper builds an action's parameters, and that an uncaught exception
 * uploads an error log before the process is killed. Before each test the flavour is set to 11 in
 * both Parameter.APPTYPE and ConfigManager. After each test only ConfigManager goes back to 27.
 * Server checks go through uploads(), which polls because uploads arrive on other threads.
 */
package com.cn.fenmelio.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.ProxyActivity;
import com.cn.fenmelio.activity.SearchActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;
import com.selnovia.jlttvlibrary.config.ConfigManager;
import com.selnovia.jlttvlibrary.config.helper.DVBBoxInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** Page and click statistics, the behaviour service and the crash log, as the server replacement receives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class StatisticsTest {

    /**
     * The screen driver every test uses: it starts activities, lets them settle, sends keys and
     * reports the top activity, window and focus.
     */
    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Parameter.APPTYPE = 11; // a flavour that collects statistics
        ConfigManager.getInstance().init(app, 11);
    }

    @After
    public void restore() {
        // Only the library config is reset here; Parameter.APPTYPE keeps the 11 set in setUp.
        ConfigManager.getInstance().init(app, 27);
    }

    @Test
    public void pageAndClickActionsOfARunReachTheServer() throws Exception {
        box.start(new Intent(app, HomePageActivity.class));
        box.settle(Duration.ofSeconds(2)); // the boot advert shows 200 ms after its reply
        // Presses BACK at most three times, and only while the focused window is not the top
        // activity's own decor view; with no popup showing, the loop does nothing.
        for (int i = 0; i < 3 && box.window() != box.top().getWindow().getDecorView(); i++) {
            box.keys("BACK"); // the home page's advert popups
        }
        box.press("DPAD_LEFT");
        box.keys("ENTER"); // the price-notice tile opens its goods
        // Waits for at least three page or click uploads: the home view, the tile click and the
        // goods page.
        uploads("/stats/hm.gif", 3);
        List<String> actions = new ArrayList<>();
        // Each upload is flattened to "action sp2 sp3 sp4"; the first home view reads "nav home 0
        // 0", because empty values are sent as "0".
        for (Map<String, Object> upload : ShopServer.shared().received("/stats/hm.gif")) {
            actions.add(upload.get("action") + " " + upload.get("sp2") + " " + upload.get("sp3") + " " + upload.get("sp4"));
        }
        // indexOf gives -1 when the click is missing, so the click > 0 check below also proves it
        // came after the first page view.
        int click = actions.indexOf("click home 0 1-1-2");
        assertEquals("nav home 0 0", actions.get(0));
        assertTrue(click > 0);
        // the goods page: its goods id, and the home tile it came from
        String detail = actions.stream().filter(a -> a.startsWith("nav goods-detail ")).findFirst().orElse("none");
        // The goods page must carry an id of G plus digits in sp3, the clicked tile's position
        // 1-1-2 in sp4, and be logged after the click.
        assertTrue(detail, detail.matches("nav goods-detail G\\d+ 1-1-2") && actions.indexOf(detail) > click);
        Map<String, Object> first = ShopServer.shared().received("/stats/hm.gif").get(0);
        assertEquals("ccn", first.get("type1"));
        assertEquals("tv", first.get("type2"));
        assertEquals("apk", first.get("type3"));
        assertEquals(TvApplication.getMSmartcard(), first.get("user"));
        assertEquals(Build.MODEL, first.get("ua"));
        // The home view and the click must share the session id in se.
        assertEquals(first.get("se"), ShopServer.shared().received("/stats/hm.gif").get(click).get("se")); // one session
        uploads("/hm/hm.js", 1);
        Map<String, Object> behaviour = ShopServer.shared().received("/hm/hm.js").stream() // the detail page's, through the behaviour service
                .filter(u -> "商品详情".equals(u.get("service"))).findFirst().orElseThrow(AssertionError::new);
        // With detail "nav goods-detail G01 1-1-2", split(" ")[2] is G01, so otherParam must be
        // G01 and sp_pos must be 1-1-2.
        assertEquals(detail.split(" ")[2] + " 1-1-2", behaviour.get("otherParam") + " " + behaviour.get("sp_pos"));
        assertEquals(TvApplication.getMSmartcard(), behaviour.get("device"));
    }

    /** A visit sends one behaviour event, with the code of what it shows. */
    @Test
    public void aVisitSendsOneBehaviourEventWithItsCode() throws Exception {
        box.start(new Intent(app, SearchActivity.class));
        box.settle();
        // The proxy's data "104&K1" must end in one SecKillGoodsActivity visit whose event carries
        // K1.
        box.start(new Intent(app, ProxyActivity.class).putExtra("data", "104&K1"));
        box.settle();
        List<String> events = new ArrayList<>();
        // Keeps only behaviour broadcasts, each as "behavior otherParam".
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("jlt_tgo_BehaviorReceiver".equals(sent.getAction())) {
                events.add(sent.getStringExtra("behavior") + " " + sent.getStringExtra("otherParam"));
            }
        }
        // The trailing space means the search page sends an empty otherParam; a count of exactly
        // one also rejects a duplicate event.
        assertEquals(1, Collections.frequency(events, "SearchActivity "));
        assertEquals(1, Collections.frequency(events, "SecKillGoodsActivity K1"));
    }

    @Test
    public void parametersOfAnAction() throws Exception {
        // With no previous page time, the first page view reports a diff of 0.
        Parameter.lastPageTime = 0;
        Map<String, String> nav = ParameterHelper.bundleParamToMap(bundle("nav", "home", ""));
        assertEquals("0", nav.get("diff")); // the first page has no stay to measure
        assertEquals("0", nav.get("sp3")); // empty values go as "0"
        // The 20 ms pause makes the next page view's diff, the stay since the last page, at least
        // 20.
        Thread.sleep(20);
        Map<String, String> next = ParameterHelper.bundleParamToMap(bundle("nav", "cart", "G01"));
        assertTrue(Long.parseLong(next.get("diff")) >= 20);
        Map<String, String> click = ParameterHelper.bundleParamToMap(bundle("click", "cart", "G01"));
        // A click reports no stay, so its diff is 0 even after the pause.
        assertEquals("0", click.get("diff"));
        assertEquals(nav.get("se"), click.get("se"));
        // A null bundle still yields a map, just without an action key.
        assertFalse(ParameterHelper.bundleParamToMap(null).containsKey("action"));
        // Flavour 11 maps to channel "ccn"; flavour 30 and the proxy page fall back to "0".
        assertEquals("ccn", ServiceManifest.getChannelFlag(11));
        assertEquals("0", ServiceManifest.getChannelFlag(30));
        assertEquals("0", ServiceManifest.getPageFlag("ProxyActivity"));
    }

    @Test
    public void uncaughtErrorIsUploadedBeforeTheAppEnds() throws Exception {
        // The card number sent here must reappear at the end of the log's device_info.
        app.sendBroadcast(new Intent(DVBBoxInfoHelper.ACTION_CQ_LAI_DIAN_BOX_INFO).putExtra(DVBBoxInfoHelper.EXTRA_CARD_NO, "8230000012345678"));
        box.settle(); // the box tells its card
        // No handler is set on this thread, so its exception goes to the process's default
        // uncaught-exception handler.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        box.settle();
        // The key here is an API name, not a path; its jsonData holds the log's fields.
        Map<?, ?> log = (Map<?, ?>) uploads("helper.android_tv_error_log.collect", 1).get(0).get("jsonData");
        assertEquals("java.lang.IllegalStateException: boom", log.get("basic_info"));
        // The stack trace in error_log must have its lines joined with <br>.
        assertTrue(((String) log.get("error_log")).contains("<br>"));
        assertNotNull(log.get("device_detail"));
        assertTrue((String) log.get("device_info"), ((String) log.get("device_info")).endsWith("卡号8230000012345678"));
        // The crash must end with the process being killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Bundle bundle(String action, String sp2, String sp3) {
        Bundle b = new Bundle();
        b.putString("action", action);
        b.putString("sp2", sp2);
        b.putString("sp3", sp3);
        return b;
    }

    /** What the server got on a path or api, once at least the given number has come (uploads run on their own threads). */
    private static List<Map<String, Object>> uploads(String key, int count) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 s, then returns whatever has arrived, even if
        // that is fewer than count.
        for (int i = 0; i < 100 && ShopServer.shared().received(key).size() < count; i++) {
            Thread.sleep(20);
        }
        return ShopServer.shared().received(key);
    }
}
