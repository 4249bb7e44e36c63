/*
 * Runs the gift-card build of the app. Before each test, setUp sets APPTYPE to 11 and initializes
 * the config manager for the same type, so every screen opened afterwards reads that type. One
 * test goes from the home page through the user centre to the card's info. The other opens the app
 * by a link, pays an exchange with the card, and checks where ENTER on the success screen leads,
 * depending on the balance left.
 */
package com.cn.fenmelio.coupons;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.GiftCardInfoActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.LPKDHSuccessActivity;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.activity.SpecialZoneActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;
import com.google.gson.JsonObject;
import com.selnovia.jlttvlibrary.config.ConfigManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Gift cards (APPTYPE 11): the card's balance from the user centre, and the success screen of an exchange paid by the card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class GiftCardTest {

    @Rule
    public final Box box = new Box();

    @Before
    public void setUp() {
        Parameter.APPTYPE = 11;
        ConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), 11); // the home page plays its video on this box
    }

    @Test
    public void userCenterShowsTheCardBalanceAndSpending() throws Exception {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        home.findViewById(R.id.btUserCenter).performClick();
        box.settle();
        assertTrue(box.top() instanceof ManageActivity);
        box.top().findViewById(R.id.itemTD).requestFocus();
        box.keys("ENTER");
        Activity card = box.top();
        assertTrue(card instanceof GiftCardInfoActivity);
        // Both figures come from the fake server's card: 150.00 left, 50.00 spent.
        assertEquals("150.00", text(card, R.id.tvCardBalance));
        assertEquals("50.00", text(card, R.id.tvExpend));

        box.keys("ENTER"); // opens the recommendations
        // ENTER shows the egg image and moves focus onto the first recommendation.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivEgg2).getVisibility());
        assertEquals(card.findViewById(R.id.item1), box.focused());
    }

    @Test
    public void exchangePaidByTheCardEndsOnTheSuccessScreenWhichRoutesOnTheBalance() throws Exception {
        // An ACTION_VIEW intent aimed at WelcomeActivity starts the app the way an outside link
        // would.
        box.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=105~G12~~card~1~SP01"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class)));
        box.settle();
        box.keys("ENTER");    // the buying menu, on 去兑换
        box.keys("ENTER");    // the gift-card checkout, on 确认兑换
        box.keys("ENTER");    // 本次抵扣 100.00元: 确认兑换
        box.keys("ENTER");
        Activity success = box.top();
        assertTrue(success instanceof LPKDHSuccessActivity);
        // The order's pay status is read from the server rather than the screen, once the card has
        // paid.
        JsonObject order = call("ucenter.orders.detail", "order_id", "100005").getAsJsonObject("body").getAsJsonObject("order");
        assertEquals("90", order.get("pay_status").getAsString());

        box.keys("ENTER"); // 继续兑换, where the screen starts: 50.00 left, to the gift-card zone
        assertTrue(box.top() instanceof SpecialZoneActivity);
        assertEquals("170", box.top().getIntent().getStringExtra("zoneNo"));

        // A second purchase on card LK1001 is made through the server and uses up the rest of the
        // balance. A success screen opened now finds 0.00, so its ENTER goes to the card's page
        // instead of the zone.
        call("carts.submit.buy", "sku_id", "G06-1", "goods_id", "G06", "sku_num", 1, "addr_id", "A1", "card_id", "LK1001");
        // Started directly, with no exchange before it, so its route depends only on the balance
        // the server now reports.
        box.start(new Intent(RuntimeEnvironment.getApplication(), LPKDHSuccessActivity.class));
        box.settle();
        box.keys("ENTER"); // nothing left: to the card's page
        Activity card = box.top();
        assertTrue(card instanceof GiftCardInfoActivity);
        assertEquals("0.00", text(card, R.id.tvCardBalance));
    }
}
