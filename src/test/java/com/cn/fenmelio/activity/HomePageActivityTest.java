package com.cn.fenmelio.activity;

import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import shopserver.ShopServer;

/** The home page against the shop server replacement: floors, menu, item links, cart badge, popups, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HomePageActivityTest {

    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the launcher: the store's floors fill the menu, going down the menu turns the pages, OK opens the item's page. */
    @Test
    public void homeShowsTheStoreFloorsAndTheMenuTurnsThePages() throws Exception {
        box.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, WelcomeActivity.class)));
        box.settle(Duration.ofSeconds(4));
        Activity home = box.top();
        box.keys("BACK", "BACK"); // the boot ad, then the coupon popup that follows it
        assertEquals(HomePageActivity.class, home.getClass());
        assertEquals(Arrays.asList("1F", "精选推荐", "数码家电", "超值专区"), texts(home.findViewById(R.id.rv_menu)).subList(0, 4));
        ViewPager pages = (ViewPager) home.findViewById(R.id.vpContext);
        assertEquals(3, pages.getAdapter().getCount());
        box.keys("DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "DPAD_DOWN");
        assertEquals(1, pages.getCurrentItem());
        Thread.sleep(600); // the menu takes keys less than 600 ms apart for a held key and skips them
        box.keys("DPAD_DOWN", "DPAD_RIGHT");
        assertEquals(2, pages.getCurrentItem());
        assertEquals(R.id.item3_1, box.focused().getId());
        box.keys("ENTER");
        assertEquals(SpecialZoneActivity.class, box.top().getClass());
        assertEquals("Z1", box.top().getIntent().getStringExtra("zoneNo"));
    }

    /** OK on an item opens the page its link type names (1 zone ... 7 video, 8 the followed goods whose price dropped). */
    @Test
    public void itemsOpenThePageTheirLinkTypeNames() throws Exception {
        Activity home = home();
        Object[][] items = {
                {R.id.item1_1, PlayVideoActivity.class, "VIDEO_URL", "V2001"},
                {R.id.item1_2, GoodsInfoActivity.class, "prodNo", "G04"},
                {R.id.item1_3, JDShoppingActivity.class, "prodNo", "G06"},
                {R.id.item1_4, GoodsInfoActivity.class, "prodNo", "G01"},
                {R.id.item1_5, ClassifiedDisplayActivity.class, "imageHref", "10"},
                {R.id.item1_6, ClassifiedDisplayActivity.class, "imageHref", "20"},
                {R.id.item1_7, SpecialZoneActivity.class, "zoneNo", "Z1"},
                {R.id.item1_8, LimitedActivity.class, "activityNo", "A1"},
                {R.id.item1_9, SubjectActivity.class, "tagNo", "T2"},
                {R.id.btAdvert, SubjectActivity.class, "tagNo", "T1"}};
        assertTrue(texts(home.findViewById(R.id.item1_2)).contains("进口干红葡萄酒")); // the price-cut notice
        for (Object[] item : items) {
            home.findViewById((Integer) item[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), opened.getComponent().getClassName());
            assertEquals(item[3], opened.getStringExtra((String) item[2]));
        }
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The cart button shows the cart's count from carts.items.skus, opens the cart, and is hidden once the cart is empty. */
    @Test
    public void cartButtonShowsTheCountAndOpensTheCart() throws Exception {
        Activity home = home();
        TextView count = (TextView) home.findViewById(R.id.tvGWCNum);
        assertEquals("1", count.getText().toString());
        Xhttp.doPost(new RequestEntity(TvConfigs.CARTS_ITEMS_CLEAR), new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String result) {
            }

            @Override
            public void onRequestFail(String error) {
            }
        });
        box.keys("DPAD_UP", "DPAD_RIGHT", "ENTER");
        assertEquals(CartActivity.class, box.top().getClass());
        box.keys("BACK");
        assertEquals(home, box.top());
        assertEquals(View.GONE, count.getVisibility());
    }

    /** The boot ad, then the coupon popup, whose coupon is received; back asks first, "stay" stays and "leave" ends the app. */
    @Test
    public void popupCouponIsReceivedAndBackAsksBeforeLeaving() throws Exception {
        Activity home = box.start(new Intent(app, HomePageActivity.class));
        box.settle(Duration.ofSeconds(1));
        assertTrue(box.window() != home.getWindow().getDecorView()); // the boot ad
        box.keys("BACK");
        assertEquals(Arrays.asList("新人专享5元券", "立即领取"), texts(box.window()));
        box.keys("ENTER");
        assertEquals("P1", ShopServer.shared().received("business.popup.receive").get(0).get("popup_id"));
        assertEquals(Arrays.asList("查看卡券", "立即使用"), texts(box.window()));
        box.keys("BACK", "BACK");
        assertEquals(Arrays.asList("确定要退出吗？", "再逛逛", "退出"), texts(box.window()));
        box.keys("ENTER");
        assertEquals(home.getWindow().getDecorView(), box.window());
        box.keys("BACK", "DPAD_RIGHT", "ENTER");
        assertNull(box.top());
    }

    private Activity home() throws InterruptedException {
        Activity home = box.start(new Intent(app, HomePageActivity.class));
        box.settle(Duration.ofSeconds(1));
        box.keys("BACK", "BACK");
        return home;
    }
}
