/*
 * Tests the promotion pages reached through link types 101 to 104 (topic, zone, limited-time
 * activity, seckill), each started from a data URI on the launch screen through the Box rule
 * against the shop server replacement. Helpers open a link and return the top activity, check that
 * a detail page opened for a goods id, and turn a countdown text into seconds. The countdown tests
 * compare the timer with the wall clock within a tolerance, then advance the main looper by whole
 * seconds. One of them rewrites the replacement server's stored activity and time base by
 * reflection, under the store's lock. The last test drives TimeSlotAdapter.installTimeEvent
 * directly with fixed times.
 */
package com.cn.fenmelio.activity;

import static com.cn.fenmelio.start.Screens.rows;
import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.TimeSlotAdapter;
import com.cn.fenmelio.myinterface.SecKillGoodsControl;
import com.cn.fenmelio.start.Box;
import com.cn.fenmelio.view.SecKillTimerView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import shopserver.ShopServer;

/** Job 18: topics, zones, the limited-time activity and the seckill, reached by the links 101-104. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PromotionsTest {

    @Rule
    public final Box box = new Box();

    /**
     * Gives the page started for the link one second of looper time before the top activity is
     * returned.
     */
    private Activity link(String data) throws InterruptedException {
        box.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=" + data))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class)));
        box.settle(Duration.ofSeconds(1));
        return box.top();
    }

    /**
     * The goods id comes from the prodNo extra of whatever is on top, so the preceding key press
     * must already have started the detail page.
     */
    private void assertDetail(Class<?> screen, String goodsId) {
        assertEquals(screen, box.top().getClass());
        assertEquals(goodsId, box.top().getIntent().getStringExtra("prodNo"));
    }

    /** "1天23:04:16" or "02:03:38" in seconds. */
    private static long seconds(CharSequence timer) {
        String t = timer.toString();
        // The day count is optional: "1天23:04:16" gives days = 1, and a text without the day
        // marker gives 0.
        long days = t.contains("天") ? Long.parseLong(t.substring(0, t.indexOf('天'))) : 0;
        // Without the marker indexOf returns -1, so substring(0) keeps the whole text, as in
        // "02:03:38" = 7418; "23:04:16" adds 82800 + 240 + 16 = 83056, and with one day the total
        // is 169456 seconds.
        String[] hms = t.substring(t.indexOf('天') + 1).split(":");
        return days * 86400 + Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    @Test
    public void topicShowsItsGoodsAndOpensOne() throws Exception {
        assertEquals(SubjectActivity.class, link("101~T2~~topic~1~SP01").getClass());
        assertEquals("[不锈钢电热水壶, 空气净化器, 平板电脑, 智能手表]", rows(box.top(), R.id.rv_context, R.id.tv_goodsName).toString());
        assertEquals(R.id.rlContext, box.focused().getId()); // the view that carries the highlight
        box.keys("ENTER");
        assertDetail(JDShoppingActivity.class, "G07");
    }

    @Test
    public void zoneShowsItsItemsAndOpensTheirPages() throws Exception {
        assertEquals(SpecialZoneActivity.class, link("102~Z1~~zone~1~SP01").getClass());
        box.keys("BACK"); // the zone's coupon popup
        ViewGroup items = box.top().findViewById(R.id.vg_main);
        assertEquals(4, items.getChildCount());
        // One step right from the first focused item opens goods G06; after BACK, one more step
        // right reaches the item linking to activity A1.
        box.keys("DPAD_RIGHT", "ENTER");
        assertDetail(GoodsInfoActivity.class, "G06");
        box.keys("BACK", "DPAD_RIGHT", "ENTER");
        assertEquals(LimitedActivity.class, box.top().getClass());
        assertEquals("A1", box.top().getIntent().getStringExtra("activityNo"));
    }

    @Test
    public void limitedActivityCountsDownToTheStoresEnd() throws Exception {
        LocalDateTime end = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(48); // A1 ends 48 hours after the reset hour
        assertEquals(LimitedActivity.class, link("103~A1~~act~1~SP01").getClass());
        assertEquals("[每日坚果礼盒, 不锈钢电热水壶, 生鲜水果礼盒]", rows(box.top(), R.id.rv_context, R.id.tv_goodsName).toString());
        assertEquals("[58.00, 99.00, 169.00]", rows(box.top(), R.id.rv_context, R.id.tv_Price).toString());
        assertEquals("距离结束时间还有：", text(box.top(), R.id.tvTimeSlot));
        TextView timer = box.top().findViewById(R.id.view_Timer);
        long left = seconds(timer.getText());
        // The 30-second delta absorbs the time between computing end and the page rendering its
        // first timer value.
        assertEquals(Duration.between(LocalDateTime.now(), end).getSeconds(), left, 30);
        // After five simulated seconds the timer must be exactly 5 lower, with no tolerance, one
        // tick per second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left - 5, seconds(timer.getText()));
        box.keys("ENTER");
        assertDetail(GoodsInfoActivity.class, "G01");
    }

    @Test
    public void limitedActivityThatStartsWhileShownCountsFromItsStart() throws Exception {
        // The store is private, so its activity data and time base are reached by reflection; the
        // lock keeps the edit atomic against other code synchronizing on the same store.
        Field field = ShopServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(ShopServer.shared());
        synchronized (store) { // A1 from a minute from now for two hours
            Field data = store.getClass().getDeclaredField("data"), base = store.getClass().getDeclaredField("base");
            data.setAccessible(true);
            base.setAccessible(true);
            JsonObject a1 = ((JsonObject) data.get(store)).getAsJsonArray("activities").get(0).getAsJsonObject();
            a1.addProperty("start_hours", 1);
            a1.addProperty("end_hours", 3);
            // With the base 59 minutes in the past, start_hours 1 falls one minute from now and
            // end_hours 3 two hours later, so the page opens on the start countdown.
            base.set(store, LocalDateTime.now().minusMinutes(59));
        }
        assertEquals(LimitedActivity.class, link("103~A1~~act~1~SP01").getClass());
        assertEquals("距离开始时间还有：", text(box.top(), R.id.tvTimeSlot));
        TextView timer = box.top().findViewById(R.id.view_Timer);
        // Idling through the remaining time plus 5 seconds crosses the start; the page then
        // switches to the end label, with 2 hours minus those 5 seconds left, give or take one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds(timer.getText()) + 5));
        assertEquals("距离结束时间还有：", text(box.top(), R.id.tvTimeSlot));
        assertEquals(2 * 3600 - 5, seconds(timer.getText()), 1);
    }

    @Test
    public void seckillSlotThatHasNotStartedDoesNotSell() throws Exception {
        assertEquals(SecKillGoodsActivity.class, link("104~K1~~kill~1~SP01").getClass());
        ViewGroup slots = box.top().findViewById(R.id.rv_TimeSlot);
        // K1 has two time slots; the first slot's goods are checked only after focus is on it.
        assertEquals(2, slots.getChildCount());
        if (!slots.getChildAt(0).hasFocus()) {
            box.keys("DPAD_LEFT"); // reset at hour 0: the first slot began yesterday, so the second has the first focus
        }
        // the first slot: running since an hour before the reset hour
        assertEquals("[进口干红葡萄酒, 空气净化器]", rows(box.top(), R.id.rv_GoodsList, R.id.tv_GoodsName).toString());
        // The price column shows two decimals plus a unit suffix, and both goods of the running
        // slot show the purchase label.
        assertEquals("[199.00元, 699.00元]", rows(box.top(), R.id.rv_GoodsList, R.id.tv_Price).toString());
        assertEquals("[立即抢购, 立即抢购]", rows(box.top(), R.id.rv_GoodsList, R.id.tv_State).toString());
        box.keys("DPAD_RIGHT"); // the second: starts three hours after it
        assertEquals("[纯牛奶250ml×24盒, 智能手表]", rows(box.top(), R.id.rv_GoodsList, R.id.tv_GoodsName).toString());
        // Goods of a slot that has not started show the pending label on every row instead of the
        // purchase label.
        assertEquals("[即将开始, 即将开始]", rows(box.top(), R.id.rv_GoodsList, R.id.tv_State).toString());
        // DPAD_DOWN moves focus from the slot row into the goods list, and ENTER opens its first
        // goods, G02.
        box.keys("DPAD_DOWN", "ENTER");
        assertDetail(GoodsInfoActivity.class, "G02");
        assertEquals("59.90", text(box.top(), R.id.tvPresentPrice)); // not the seckill's 39.90
    }

    @Test
    public void timeSlotStatesAndTheirFocusPriority() {
        // A one-element array lets the anonymous SecKillGoodsControl record the priority passed to
        // initFocus, since a captured local must be effectively final.
        final int[] priority = new int[1];
        TimeSlotAdapter adapter = new TimeSlotAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), new SecKillGoodsControl() {
            @Override
            public void onRefreshGoods(int position, String startMS) {
            }

            @Override
            public void initFocus(int position, int p) {
                priority[0] = p;
            }
        });
        TextView djs = new TextView(RuntimeEnvironment.getApplication());
        ImageView state = new ImageView(RuntimeEnvironment.getApplication());
        SecKillTimerView timer = new SecKillTimerView(RuntimeEnvironment.getApplication());
        // A fixed now makes the states clock-independent: a start at 12:30:05 is 2 h 30 min 5 s
        // later, hence the timer text "02:30:05".
        String now = "2024-05-01 10:00:00";
        // not started today: counts down to its start
        adapter.installTimeEvent(0, now, "2024-05-01 12:30:05", "2024-05-01 14:00:00", djs, state, timer);
        assertEquals(1, priority[0]);
        assertEquals("02:30:05", timer.getText().toString());
        assertTrue(djs.getVisibility() == View.VISIBLE && state.getVisibility() == View.GONE);
        // running: no countdown, preferred for the first focus
        adapter.installTimeEvent(0, now, "2024-05-01 10:00:00", "2024-05-01 12:00:00", djs, state, timer);
        // A start equal to now counts as running, so the start bound is inclusive.
        assertEquals(2, priority[0]);
        assertTrue(djs.getVisibility() == View.GONE && state.getVisibility() == View.VISIBLE && timer.getVisibility() == View.INVISIBLE);
        // ending now counts as ended
        adapter.installTimeEvent(0, now, "2024-05-01 08:00:00", "2024-05-01 10:00:00", djs, state, timer);
        // An end equal to now gives 0, so the end bound is exclusive.
        assertEquals(0, priority[0]);
        // another day: no countdown even though it has not started
        adapter.installTimeEvent(0, now, "2024-05-02 09:00:00", "2024-05-02 11:00:00", djs, state, timer);
        // Priorities seen: 2 running, 1 later today, 0 ended or on another day.
        assertEquals(0, priority[0]);
        assertTrue(djs.getVisibility() == View.GONE && timer.getVisibility() == View.INVISIBLE);
    }
}
