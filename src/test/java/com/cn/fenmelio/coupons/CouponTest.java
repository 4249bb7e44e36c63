/*
 * Works the coupon screens by focus and key presses, as a remote would, then checks the screen
 * text and the requests the fake shop server recorded. exchangeScreen opens the coupon list and
 * moves down to the exchange entry. exchange fills the code field and presses ENTER on 确定, so the
 * app's own checks decide which request goes out, if any. Each test starts from four coupons and
 * cards: two coupons make 4 + 2 = 6, and two coupons plus two cards make 4 + 4 = 8.
 */
package com.cn.fenmelio.coupons;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.shown;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CouponManageActivity;
import com.cn.fenmelio.activity.ExchangeCouponActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.configuration.Parameter;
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

/** The user's coupons and cards, and exchanging a code for a coupon, a gift card or a package. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CouponTest {

    @Rule
    public final Box box = new Box();

    /** Types a code as the keyboard would and presses OK on 确定. */
    private void exchange(Activity a, String code) throws InterruptedException {
        ((EditText) a.findViewById(R.id.etRedeemCode)).setText(code);
        // Focus goes to the button first, so the ENTER lands on 确定 and not on the field being
        // typed into.
        a.findViewById(R.id.btEnsure).requestFocus();
        box.keys("ENTER");
    }

    private Activity exchangeScreen() throws InterruptedException {
        box.start(new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class));
        // Settling lets the list finish loading, so the key press acts on the screen as shown.
        box.settle();
        box.press("DPAD_DOWN"); // 兑换优惠券
        box.keys("ENTER");
        assertTrue(box.top() instanceof ExchangeCouponActivity);
        return box.top();
    }

    @Test
    public void homeShortcutListsCouponsAndCardsAndValidCodesAddCoupons() throws Exception {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        home.findViewById(R.id.btMyCoupons).performClick();
        box.settle();
        Activity coupons = box.top();
        assertTrue(coupons instanceof CouponManageActivity);
        assertEquals("4", text(coupons, R.id.tvCouponNum));
        // The grid shows the four tiles in the server's order, matching the count of 4.
        assertEquals(Arrays.asList("礼品卡", "满减券", "折扣券", "京东专享券"), texts(coupons.findViewById(R.id.gvCoupon), R.id.tv_CouponType));

        box.press("DPAD_DOWN");
        box.keys("ENTER");
        Activity exchange = box.top();
        exchange(exchange, "YH2024");
        assertEquals(Arrays.asList("您已获得5元优惠券，赶快去使用吧！"), shown(R.id.tvText1));
        box.press("DPAD_RIGHT"); // 继续输入
        box.keys("ENTER");
        exchange(exchange, "TVCOUPON2024"); // 12 characters: a coupon code outside APPTYPE 23
        // Both codes went to the coupon check, so outside APPTYPE 23 a 12-character code is routed
        // like the 6-character one.
        assertEquals(2, ShopServer.shared().received("ucenter.coupons.verify").size());
        assertEquals(Arrays.asList("您已获得10元优惠券，赶快去使用吧！"), shown(R.id.tvText1));
        box.press("DPAD_RIGHT");
        box.keys("ENTER");

        // BACK returns to the same list activity, which has reloaded: 4 + 2 = 6 in the count and
        // in the grid, still one page.
        box.keys("BACK");
        assertEquals(coupons, box.top());
        assertEquals("6", text(coupons, R.id.tvCouponNum));
        assertEquals(6, texts(coupons.findViewById(R.id.gvCoupon), R.id.tv_CouponType).size());
    }

    @Test
    public void codesAreRefusedOrRoutedByLength() throws Exception {
        Activity exchange = exchangeScreen();
        // An empty code is refused on the screen, and no verify request is sent.
        exchange(exchange, "");
        assertEquals(Arrays.asList("请输入兑换码"), shown(R.id.tv_ErrorText));
        assertEquals(0, ShopServer.shared().received("ucenter.coupons.verify").size());
        // Time runs between tries, so each shown() check sees only the message of its own code.
        box.settle(Duration.ofSeconds(3));

        // A code that matches no coupon is refused with 兑换码无效, and the field is emptied for
        // another try.
        exchange(exchange, "ABC123");
        assertEquals(Arrays.asList("兑换码无效"), shown(R.id.tv_ErrorText));
        assertEquals("", text(exchange, R.id.etRedeemCode));
        box.settle(Duration.ofSeconds(3));

        exchange(exchange, "8800000002"); // 10 digits: a gift card's auth code
        assertEquals("8800000002", ShopServer.shared().received("ccn.cards.authorize").get(0).get("auth_code"));
        assertEquals(Arrays.asList("您已获得100元礼品卡，赶快去使用吧！"), shown(R.id.tvText1));
        // The server is asked directly, and the user now holds 2 gift cards.
        assertEquals(2, call("ccn.cards.gift-cards").getAsJsonObject("body").getAsJsonArray("card").size());
        box.keys("BACK");

        // APPTYPE is a static the exchange screen reads when the code is sent, so setting it
        // mid-test changes how the next 12-character code is routed.
        Parameter.APPTYPE = 23;
        exchange(exchange, "TC2024000001"); // 12 characters in APPTYPE 23: a package coupon
        assertEquals("TC2024000001", ShopServer.shared().received("business.package-coupon.authorize").get(0).get("auth_code"));
        assertEquals(Arrays.asList("您已获取2张卡券，快去使用吧！"), shown(R.id.tvText1));
    }

    @Test
    public void moreThanSixCouponsAndCardsArePaged() throws Exception {
        // Two coupons and two cards are added through the server before the screen opens: 4 + 4 =
        // 8 items, two pages of six.
        call("ucenter.coupons.verify", "coupon_id", "YH2024");
        call("ucenter.coupons.verify", "coupon_id", "TVCOUPON2024");
        call("ccn.cards.authorize", "auth_code", "8800000002");
        call("ccn.cards.authorize", "auth_code", "8800000003");
        Activity coupons = box.start(new Intent(RuntimeEnvironment.getApplication(), CouponManageActivity.class));
        box.settle();
        ViewGroup grid = coupons.findViewById(R.id.gvCoupon);
        assertEquals("8", text(coupons, R.id.tvCouponNum));
        assertEquals("1/2", text(coupons, R.id.tvPageNum));
        assertEquals(6, grid.getChildCount());

        // From the fifth tile, DPAD_DOWN moves past the end of the page and turns to page 2, which
        // holds 8 - 6 = 2 items.
        grid.getChildAt(4).findViewById(R.id.fl_Coupon).requestFocus();
        box.keys("DPAD_DOWN");
        assertEquals("2/2", text(coupons, R.id.tvPageNum));
        assertEquals(2, texts(grid, R.id.tv_CouponType).size());

        // DPAD_UP from page 2 goes back to the full first page of six.
        box.keys("DPAD_UP");
        assertEquals("1/2", text(coupons, R.id.tvPageNum));
        assertEquals(6, texts(grid, R.id.tv_CouponType).size());
    }
}
