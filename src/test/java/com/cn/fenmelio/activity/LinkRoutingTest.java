/*
 * Tests how outside links are routed through the Box rule against the shop server replacement:
 * data URIs given to the launch screen, and the data extra given to each of two proxy activities
 * in every form they accept. Each link is started and settled for a second of looper time, then
 * the top activity's class and visible texts are checked against what the store holds for the
 * linked code. Parameter.FROM_CODE_KEY is a static that links can overwrite, so it is saved per
 * test instance and restored after each test.
 */
package com.cn.fenmelio.activity;

import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.cn.fenmelio.R;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Links from outside (a data URI to the launch screen, extras to either proxy) open the page their type names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class LinkRoutingTest {

    @Rule
    public final Box box = new Box();
    /**
     * Captured when the test instance is created, before the test body runs, so restore puts back
     * the value from before any link changed it.
     */
    private final String fromCode = Parameter.FROM_CODE_KEY;

    @After
    public void restore() {
        Parameter.FROM_CODE_KEY = fromCode;
    }

    /** Each link type lands on its screen, which shows what the store holds for the code in the link. */
    @Test
    public void uriLinksOpenTheNamedScreenShowingTheLinkedCode() throws Exception {
        // Each row holds the URI's data value, whose "~"-separated fields start with the link
        // type; then the simple name of the expected activity; then a text that screen must show.
        // Types 99 and 555 are expected to land on the home page.
        String[][] links = {
                {"99~x", "HomePageActivity", "精选推荐"},
                {"100~10", "ClassifiedDisplayActivity", "食品饮料"},
                {"107~1002~10", "ClassifiedDisplayActivity", "酒水饮料  "},
                {"101~T1", "SubjectActivity", "定制帆布袋"},
                {"103~A1", "LimitedActivity", "生鲜水果礼盒"},
                {"104~K1", "SecKillGoodsActivity", "空气净化器"},
                {"105~G01~~name~1~SP01", "GoodsInfoActivity", "每日坚果礼盒"},
                {"105~G06~200103", "JDShoppingActivity", "智能手机"},
                {"106", "HuiMinDistrictActivity", "点击签到"},
                {"555~x", "HomePageActivity", "精选推荐"}};
        for (String[] link : links) {
            Activity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=" + link[0]))
                    .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName()));
            // The data value is the assertion message, so a failure names the link that broke.
            assertEquals(link[0], link[1], page.getClass().getSimpleName());
            assertTrue(link[0], texts(page.getWindow().getDecorView()).contains(link[2]));
        }
        // SP01, the last field of the G01 link, is still held after the later links, which carry
        // no such field.
        assertEquals("SP01", Parameter.FROM_CODE_KEY);
        Activity zone = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=102~Z1"))
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName()));
        assertEquals(4, ((ViewGroup) zone.findViewById(R.id.vg_main)).getChildCount()); // Z1's four pictures
    }

    /** Both proxies read "&"-separated fields, "1" with one extra per field, and JSON; bad or missing data goes home. */
    @Test
    public void proxiesReadEachFormOfTheLink() throws Exception {
        String fenmelio = ProxyActivity.class.getName(), ralvanix = com.cn.ralvanix.activity.ProxyActivity.class.getName();
        Activity page = open(proxy(fenmelio, "101&T2"));
        assertEquals(SubjectActivity.class, page.getClass());
        assertTrue(texts(page.getWindow().getDecorView()).contains("平板电脑"));
        // The "1" form takes the type and code from separate linkType and linkUrl extras; the
        // seckill code then reaches the page as its secKillNum extra.
        page = open(proxy(ralvanix, "1").putExtra("linkType", "104").putExtra("linkUrl", "K1"));
        assertEquals("K1", page.getIntent().getStringExtra("secKillNum"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("进口干红葡萄酒"));
        page = open(proxy(ralvanix, "{\"linkType\":\"105\",\"linkUrl\":\"G06\",\"linkAction\":\"200103\",\"returnType\":\"2\"}"));
        assertEquals(JDShoppingActivity.class, page.getClass());
        assertEquals("2", page.getIntent().getStringExtra("isProxy"));
        // Unparsable JSON falls back to the home page with an error toast, and an empty data extra
        // on the other proxy also lands on the home page.
        page = open(proxy(fenmelio, "{broken"));
        assertEquals(HomePageActivity.class, page.getClass());
        assertEquals("传输数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(HomePageActivity.class, open(proxy(ralvanix, "")).getClass());
    }

    private static Intent proxy(String className, String data) {
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className)).putExtra("data", data);
    }

    private Activity open(Intent intent) throws InterruptedException {
        box.start(intent);
        box.settle(Duration.ofSeconds(1));
        return box.top();
    }
}
