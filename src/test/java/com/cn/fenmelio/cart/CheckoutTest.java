/*
 * Walks from the cart into checkout and verifies the address, coupon and gift-card choices, the
 * freight rule, the order total and the order that is finally submitted. The checkout helper
 * builds the starting state from the seeded cart. chooseCoupon then opens the coupon choice and
 * presses keys there. The assertions read the checkout's views, which update after each choice
 * returns. The last test removes every address first and relies on the checkout's own polling to
 * pick up an address added from a phone.
 */
package com.cn.fenmelio.cart;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.CheckoutActivity;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHCouponChoiceActivity;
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

/** Checkout from the cart: address, coupons and gift cards, totals, creating the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CheckoutTest {

    @Rule
    public final Box box = new Box();

    /** The cart, its milk set to the quantity with the dialog when more than one, then 去结算. */
    private Activity checkout(int milk) throws InterruptedException {
        Activity cart = box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        // A milk count of 1 or less settles the seeded cart unchanged. Otherwise + is pressed milk
        // − 1 times, so checkout(2) presses it once.
        if (milk > 1) {
            ((RecyclerView) cart.findViewById(R.id.rv_cart_good)).findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.bt_cart_edit).requestFocus();
            box.keys("ENTER");
            box.press("DPAD_RIGHT");
            for (int i = 1; i < milk; i++) {
                box.press("ENTER");
            }
            box.press("DPAD_DOWN");
            box.press("DPAD_LEFT"); // 确定
            box.press("ENTER");
            box.settle(Duration.ofSeconds(3)); // the prompt closes itself
            cart.findViewById(R.id.bt_settle).requestFocus(); // back to 去结算, where the cart starts
        }
        // The method returns the top activity only after checking that it is a CheckoutActivity,
        // so callers can read its views directly.
        box.keys("ENTER");
        assertTrue(box.top() instanceof CheckoutActivity);
        return box.top();
    }

    /** Opens the coupon choice and presses keys there (the first slot is 兑换优惠券, then cards, then coupons). */
    private void chooseCoupon(Activity checkout, String... keys) throws InterruptedException {
        // With no keys given, the choice screen is left open for the caller to inspect.
        checkout.findViewById(R.id.btCoupon).requestFocus();
        box.keys("ENTER");
        assertTrue(box.top() instanceof UHCouponChoiceActivity);
        box.keys(keys);
    }

    @Test
    public void submitOpensCheckoutWithTheDefaultAddressAndCouponsAndChoicesChangeTheOrder() throws Exception {
        Activity checkout = checkout(1);
        assertEquals("收货人：李四   13900000002", text(checkout, R.id.tvConsignee)); // the newest address
        // The 59.90 milk plus 10.00 freight gives 69.90.
        assertEquals("69.90", text(checkout, R.id.tvOrderMoney));
        assertEquals("(含运费:10.00) ", text(checkout, R.id.tvFreight));
        // Two coupons can be used at this amount.
        assertEquals("2", text(checkout, R.id.tvYHQNum));

        chooseCoupon(checkout);
        assertEquals(Arrays.asList("礼品卡", "满减券"), texts(box.top().getWindow().getDecorView(), R.id.tv_CouponType));
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // 满50元减10元
        // The 10-yuan-off coupon brings the total to 69.90 − 10.00 = 59.90.
        assertEquals("59.90", text(checkout, R.id.tvOrderMoney));
        assertEquals("您已选中10元优惠券", text(checkout, R.id.btCoupon));
        assertEquals("抵扣：10.00元", text(checkout, R.id.tvPackageDiscount));

        checkout.findViewById(R.id.btModify).requestFocus();
        box.keys("ENTER");
        assertTrue(box.top() instanceof JDAddressActivity);
        box.press("DPAD_DOWN");
        box.keys("ENTER"); // 张三
        // Changing the address keeps the chosen coupon, so the total stays 59.90.
        assertEquals("收货人：张三   13800000001", text(checkout, R.id.tvConsignee));
        assertEquals("59.90", text(checkout, R.id.tvOrderMoney));

        box.keys("ENTER"); // 去支付, where the checkout puts the focus back
        assertTrue(box.top() instanceof PayActivity);
        Map<String, Object> order = ShopServer.shared().received("carts.submit").get(0);
        // The order carries the picked address A1, coupon C1001 and one milk as G02-1, and the
        // server cart is empty afterwards.
        assertEquals(Arrays.asList("A1", "C1001", Arrays.asList("G02-1")), Arrays.asList(order.get("addr_id"), order.get("coupon_code"), order.get("skus")));
        assertEquals(0, call("carts.items").getAsJsonObject("body").get("skus").getAsInt());
    }

    @Test
    public void postageIsFreeFromTheThresholdAndCouponsAndCardsApplyByTheirRules() throws Exception {
        Activity checkout = checkout(2);
        // Two milks cost 2 × 59.90 = 119.80, which reaches the free-postage threshold, so no
        // freight is added.
        assertEquals("119.80", text(checkout, R.id.tvOrderMoney));
        assertEquals("免费包邮", text(checkout, R.id.tvFreight));
        assertEquals("3", text(checkout, R.id.tvYHQNum)); // 10% off from 100 yuan now counts; the JD coupon never

        chooseCoupon(checkout, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // 9折
        // The 10%-off coupon gives 119.80 × 0.9 = 107.82.
        assertEquals("107.82", text(checkout, R.id.tvOrderMoney));
        assertEquals("您已选中9.0折优惠券", text(checkout, R.id.btCoupon));

        chooseCoupon(checkout, "DPAD_RIGHT", "ENTER"); // the gift card pays it all, and the coupon is dropped
        // The card covers the whole 119.80, so nothing is left to pay, the button submits instead
        // of paying, and the discount line shows the full amount.
        assertEquals("0.00", text(checkout, R.id.tvOrderMoney));
        assertEquals("确认提交", text(checkout, R.id.btGoPay));
        assertEquals("已优惠 - 119.80元", text(checkout, R.id.tvActivity));

        chooseCoupon(checkout, "DPAD_RIGHT", "ENTER"); // the chosen card again: none
        // The full amount and both default button texts come back.
        assertEquals("119.80", text(checkout, R.id.tvOrderMoney));
        assertEquals("选择优惠券/礼品卡", text(checkout, R.id.btCoupon));
        assertEquals("去支付", text(checkout, R.id.btGoPay));
    }

    @Test
    public void withoutAnAddressTheCheckoutShowsTheAddressCodeUntilThePhoneAddsOne() throws Exception {
        // Both seeded addresses are removed before the cart is opened, so the checkout starts
        // without any address.
        call("ucenter.addresses.delete", "addr_id", "A1");
        call("ucenter.addresses.delete", "addr_id", "A2");
        Activity checkout = checkout(1);
        assertEquals("收货地址", text(checkout, R.id.tvDZPrompt));
        // With no address, the QR code for adding one is shown and the pay button is hidden.
        assertTrue(checkout.findViewById(R.id.rlAddressQRCode).isShown());
        assertFalse(checkout.findViewById(R.id.btGoPay).isShown());
        assertEquals("", text(checkout, R.id.tvConsignee));

        assertEquals("success", Shop.phoneAddsAddress("王五", "13700000003", "南京路1号").get("code").getAsString());
        box.settle(Duration.ofSeconds(4)); // the checkout looks for addresses every 3 s
        // Once a poll finds the new address, the prompt changes, the pay button appears and the QR
        // code hides.
        assertEquals("收货人：王五   13700000003", text(checkout, R.id.tvConsignee));
        assertEquals("确认地址", text(checkout, R.id.tvDZPrompt));
        assertTrue(checkout.findViewById(R.id.btGoPay).isShown());
        assertFalse(checkout.findViewById(R.id.rlAddressQRCode).isShown());
    }
}
