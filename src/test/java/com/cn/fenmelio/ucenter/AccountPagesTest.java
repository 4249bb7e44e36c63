/*
 * Checks the account page and the pages around it, most reached from a home-page shortcut through
 * fromHome. A tile click that launches an activity is checked through opened(), which takes the
 * next launch request from Robolectric's queue without starting it. The launching page therefore
 * stays on top, and the queue must be read in the same order as the clicks. The classification
 * grid, the WeChat follow page and the notice are driven by keys, and their results are read from
 * box.top(). The web page's bridge is called directly, as the page's script would call it.
 */
package com.cn.fenmelio.ucenter;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.ClassificationAllGoodsActivity;
import com.cn.fenmelio.activity.ClassifiedDisplayActivity;
import com.cn.fenmelio.activity.CouponManageActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.JDShoppingActivity;
import com.cn.fenmelio.activity.LimitedActivity;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.activity.MyCollectionActivity;
import com.cn.fenmelio.activity.MyOrderActivity;
import com.cn.fenmelio.activity.NoticeBrowseActivity;
import com.cn.fenmelio.activity.PlayVideoActivity;
import com.cn.fenmelio.activity.RuleActivity;
import com.cn.fenmelio.activity.SpecialZoneActivity;
import com.cn.fenmelio.activity.SubjectActivity;
import com.cn.fenmelio.activity.UserKnowledgeActivity;
import com.cn.fenmelio.activity.WeChatAttentionActivity;
import com.cn.fenmelio.activity.WebPageActivity;
import com.cn.fenmelio.h5.bridge.H5Bridge;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import shopserver.ShopServer;

/** Job 20: the account page and its tiles, the WeChat follow page, notices, the user notes and the web page's bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AccountPagesTest {

    /**
     * Drives activities and keys for every test; fromHome, opened and the tests read the top
     * activity and focus through it.
     */
    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The home page's shortcut opens its page. */
    private Activity fromHome(int shortcut) throws InterruptedException {
        // Starts home, clicks the shortcut by view id, lets half a second pass and returns the top
        // activity; the caller checks its class.
        box.start(new Intent(app, HomePageActivity.class));
        box.settle();
        box.top().findViewById(shortcut).performClick();
        box.settle(Duration.ofMillis(500));
        return box.top();
    }

    /** The screen the app asks for next, taken before the box starts it. */
    private Intent opened(Class<?> screen) {
        // Each call consumes one queued launch request; the class check fails the test if a
        // different screen was asked for.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Each tile opens its screen (the rule tiles with their rule type); the classification links come from the store. */
    @Test
    public void accountTilesAndClassificationLinksOpenTheirScreens() throws Exception {
        Activity manage = fromHome(R.id.btUserCenter);
        assertEquals(ManageActivity.class, manage.getClass());
        // Focus must start on the order tile.
        assertEquals(R.id.itemOrder, box.focused().getId());
        // Each row holds the tile id, the screen it must open and its expected "type" extra. The
        // value is null for tiles whose intent has no type; the rule tiles use "2", "1" and "0".
        Object[][] tiles = {
                {R.id.itemOrder, MyOrderActivity.class, null}, {R.id.itemRebate, CartActivity.class, null},
                {R.id.itemCollection, MyCollectionActivity.class, null}, {R.id.itemCoupons, CouponManageActivity.class, null},
                {R.id.itemTD, ClassificationAllGoodsActivity.class, null}, {R.id.itemNovice, RuleActivity.class, "2"},
                {R.id.itemExpress, RuleActivity.class, "1"}, {R.id.itemService, RuleActivity.class, "0"}};
        Intent rule = null;
        for (Object[] tile : tiles) {
            manage.findViewById((Integer) tile[0]).performClick();
            // Without this, each click after the first could land inside the previous click's
            // debounce and open nothing.
            shadowOf(Looper.getMainLooper()).idle(); // the click's debounce ends
            // The intent is only checked, not started, so the account page stays on top for the
            // next tile.
            rule = opened((Class<?>) tile[1]);
            assertEquals(tile[2], rule.getStringExtra("type"));
        }
        // After the loop, rule holds the last row's intent, the service tile with type "0", and
        // only that one is started.
        box.start(rule);
        assertEquals(4, ((ViewPager) box.top().findViewById(R.id.vpRuleImg)).getAdapter().getCount()); // after-sales: four pages
        box.keys("BACK");

        // The store supplies four classification links to the account page's grid.
        assertEquals(4, ((GridView) manage.findViewById(R.id.gvClassification)).getAdapter().getCount());
        // This key path depends on the page's focus layout; moving a tile changes which grid cell
        // ENTER reaches.
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "ENTER");
        assertEquals(ClassifiedDisplayActivity.class, box.top().getClass());
        assertEquals("食品饮料", text(box.top(), R.id.tvClassName));
        box.keys("BACK", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER");
        assertEquals(SpecialZoneActivity.class, box.top().getClass());
        // The zone link's intent must carry the store's zone number Z1.
        assertEquals("Z1", box.top().getIntent().getStringExtra("zoneNo"));
    }

    /** The follow page asks for this card's QR code, shows the bound friends and the recommended goods, and opens them. */
    @Test
    public void weChatFollowShowsFriendsAndRecommendedGoods() throws Exception {
        Activity wechat = fromHome(R.id.btBinding);
        assertEquals(WeChatAttentionActivity.class, wechat.getClass());
        // Checks the first QR-code request: bizType "bind_h5", and this card inside
        // qrcodeValueBody.
        Map<String, Object> qr = ShopServer.shared().received("qrcode.get").get(0);
        assertEquals("bind_h5", qr.get("bizType"));
        assertEquals(TvApplication.getMSmartcard(), ((Map<?, ?>) qr.get("qrcodeValueBody")).get("_card_no"));
        assertEquals("共1人已关注", text(wechat, R.id.tv_attention));
        // One friend row, matching the count of one in the text above.
        assertEquals(1, ((ViewGroup) wechat.findViewById(R.id.rv_wechat_friend)).getChildCount());
        assertEquals(Arrays.asList("不锈钢电热水壶", "空气净化器", "平板电脑"), Arrays.asList(text(wechat, R.id.tv_prod_name1),
                text(wechat, R.id.tv_prod_name2), text(wechat, R.id.tv_prod_name3)));

        // Focus starts on a recommended item that opens classification 10; DPAD_DOWN then reaches
        // the item that opens goods G07.
        box.keys("ENTER");
        assertEquals(ClassifiedDisplayActivity.class, box.top().getClass());
        assertEquals("10", box.top().getIntent().getStringExtra("imageHref"));
        box.keys("BACK", "DPAD_DOWN", "ENTER");
        assertEquals(JDShoppingActivity.class, box.top().getClass());
        assertEquals("G07", box.top().getIntent().getStringExtra("prodNo"));
        box.keys("BACK");
    }

    /** Nothing in the app opens these two: started directly, the notice pages through the topic and plays its video; the notes scroll. */
    @Test
    public void noticeAndUserNotesShowTheirContent() throws Exception {
        box.start(new Intent(app, NoticeBrowseActivity.class).putExtra("activityId", "T2"));
        box.settle();
        // Topic T2 holds two pages, and its video marker is shown.
        assertEquals("2", text(box.top(), R.id.tvTotalPages));
        assertTrue(box.top().findViewById(R.id.ivThereVideo).isShown());
        // With the marker showing, DPAD_UP opens the notice's video V4002.
        box.keys("DPAD_UP");
        assertEquals(PlayVideoActivity.class, box.top().getClass());
        assertEquals("V4002", box.top().getIntent().getStringExtra("VIDEO_URL"));

        Activity notes = box.start(new Intent(app, UserKnowledgeActivity.class)); // as the pay page's 用户须知 does
        box.settle();
        assertEquals("TGO平台用户须知", text(notes, R.id.tv_title));
        ListView list = notes.findViewById(R.id.lv_content);
        // A child view for every adapter row means the list is laid out at full height inside the
        // scroll view, not recycled.
        assertEquals(list.getAdapter().getCount(), list.getChildCount()); // every clause is laid out, the page scrolls
        assertTrue(notes.findViewById(R.id.iv_more).isShown());
        ((ScrollView) notes.findViewById(R.id.sv_container)).scrollTo(0, 100000);
        // Scrolling to y 100000 stops at the bottom; after the DOWN key the more arrow must be
        // GONE.
        box.keys("DPAD_DOWN");
        assertEquals(View.GONE, notes.findViewById(R.id.iv_more).getVisibility());
    }

    /** The page is loaded from the server replacement; each bridge call the page's script makes opens the named screen. */
    @Test
    public void webPageBridgeOpensTheNamedScreens() throws Exception {
        Activity page = box.start(new Intent(app, WebPageActivity.class)); // nothing in the app opens it
        WebView web = page.findViewById(R.id.mWebView);
        // The page must load from the server replacement's base URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ShopServer.shared().url()));
        // The object registered under "cqjltH5Bridge" is called directly here, as the page's
        // script would call it.
        H5Bridge bridge = (H5Bridge) shadowOf(web).getJavascriptInterface("cqjltH5Bridge");
        assertEquals(TvApplication.getMSmartcard(), bridge.getCard());

        // Each call is followed by its own opened() check, so calls and checks stay in the same
        // order.
        bridge.navigateToSpecialZone("Z1");
        assertEquals("Z1", opened(SpecialZoneActivity.class).getStringExtra("zoneNo"));
        bridge.navigateToSubject("T1");
        assertEquals("T1", opened(SubjectActivity.class).getStringExtra("tagNo"));
        bridge.navigateToLimited("A1");
        assertEquals("A1", opened(LimitedActivity.class).getStringExtra("activityNo"));
        bridge.navigateToClassify("10");
        assertEquals("10", opened(ClassifiedDisplayActivity.class).getStringExtra("imageHref"));
        bridge.navigateToChildClassify("10", "1001");
        Intent child = opened(ClassifiedDisplayActivity.class);
        // The child classify call passes the parent id as imageHref and the child id as remarks.
        assertEquals(Arrays.asList("10", "1001"), Arrays.asList(child.getStringExtra("imageHref"), child.getStringExtra("remarks")));
        bridge.navigateToVideoDetails("V2001");
        assertEquals("V2001", opened(PlayVideoActivity.class).getStringExtra("VIDEO_URL"));

        // Unlike the calls above, this screen is actually started, and the goods name for G01 is
        // read from its window.
        bridge.navigateToGoodsDetails("G01");
        box.settle();
        assertEquals(GoodsInfoActivity.class, box.top().getClass());
        assertEquals(Arrays.asList("每日坚果礼盒"), texts(box.top().getWindow().getDecorView(), R.id.tvGoodsName));
    }
}
