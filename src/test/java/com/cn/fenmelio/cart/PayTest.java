package com.cn.fenmelio.cart;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.shown;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.MyOrderActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.activity.UserKnowledgeActivity;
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
import java.util.Map;

import shopserver.ShopServer;

/** Paying the order the checkout created: the QR stand-in, help-pay by a friend, a gift card; the pay result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class PayTest {

    @Rule
    public final Box box = new Box();

    /** The milk in the cart, checked out to the default address: the pay page of order TV...100005. */
    private Activity pay() throws InterruptedException {
        box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        box.keys("ENTER", "ENTER"); // 去结算, then 去支付 where the checkout starts
        assertTrue(box.top() instanceof PayActivity);
        return box.top();
    }

    private static String orderSn() {
        return (String) ShopServer.shared().received("sales.pays.sure").get(0).get("order_sn");
    }

    @Test
    public void thePayPageShowsItsQrAndTheOrderStaysUnpaid() throws Exception {
        Activity pay = pay();
        assertEquals("69.90", text(pay, R.id.tvPrice));
        assertEquals("（含邮费：10.00元）", text(pay, R.id.tvPostage));
        Map<String, Object> qr = ShopServer.shared().received("ucenter.addresses.qrcode-all").get(0);
        assertEquals(Arrays.asList(orderSn(), 2L, "6990.0"), Arrays.asList(qr.get("orderSn"), qr.get("type"), qr.get("amount")));

        box.settle(Duration.ofSeconds(7)); // the page asks every 3 s whether it was paid
        assertTrue(ShopServer.shared().received("sales.pays.sure").size() >= 3);
        assertTrue(box.top() instanceof PayActivity);

        pay.findViewById(R.id.buKnowledge).requestFocus();
        box.keys("ENTER");
        assertTrue(box.top() instanceof UserKnowledgeActivity);
        assertEquals("TGO平台用户须知", text(box.top(), R.id.tv_title));
        box.keys("BACK");
        assertTrue(box.top() instanceof PayActivity);

        box.keys("BACK");
        assertEquals(Arrays.asList("是否退出支付？\n退出后可进入我的订单查看"), shown(R.id.tv_text));
        box.press("DPAD_RIGHT"); // 稍后支付, right of 取消订单 where the prompt opens
        box.keys("ENTER");
        assertTrue(box.top() instanceof CartActivity);

        Activity orders = box.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        box.settle();
        assertEquals("2", text(orders, R.id.tvNoPayNum));
        String orderId = call("ucenter.orders.index-new", "type", "1").getAsJsonObject("body").getAsJsonArray("orders")
                .get(0).getAsJsonObject().get("order_id").getAsString();
        assertEquals(orderSn(), call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").get("order_sn").getAsString());
    }

    @Test
    public void helpPayGoesToTheBoundFriend() throws Exception {
        Activity pay = pay();
        pay.findViewById(R.id.buBangFu).requestFocus(); // 帮我付
        box.settle();
        assertEquals(Arrays.asList("王五"), texts(pay.findViewById(R.id.vpMain), R.id.tvNickName));
        box.press("DPAD_DOWN"); // the phone number
        box.press("DPAD_DOWN"); // 请TA帮我付
        box.press("DPAD_DOWN"); // the friend
        box.keys("ENTER");
        Map<String, Object> asked = ShopServer.shared().received("notify.initiate.help_pay").get(0);
        assertEquals(Arrays.asList("13700000003", orderSn()), Arrays.asList(asked.get("mobile"), asked.get("orderSn")));
        assertTrue(box.top() instanceof PaySuccessActivity);
    }

    @Test
    public void aGiftCardWithEnoughBalancePaysTheOrderAndOpensThePayResult() throws Exception {
        Parameter.APPTYPE = 22; // the flavour with gift-card pay
        Activity pay = pay();
        pay.findViewById(R.id.buLPK).requestFocus();
        box.settle();
        ((EditText) pay.findViewById(R.id.etCardNum)).setText("8800000001");
        ((EditText) pay.findViewById(R.id.etCardPw)).setText("000000");
        pay.findViewById(R.id.bu_confirm).requestFocus();
        box.keys("ENTER");
        assertEquals("卡号或密码错误", text(pay, R.id.tvInputError));

        ((EditText) pay.findViewById(R.id.etCardPw)).setText("123456");
        box.keys("ENTER"); // 确定 again
        assertEquals("150.00", text(pay, R.id.tvLPKBalance));
        box.keys("ENTER"); // 确认支付
        assertTrue(box.top() instanceof PaySuccessActivity);
        assertEquals("支付成功", text(box.top(), R.id.tvTitle));
        assertEquals("8010", call("ccn.cards.gift-cards").getAsJsonObject("body").getAsJsonArray("card").get(0).getAsJsonObject().get("card_balance").getAsString());
        assertEquals(1, call("ucenter.orders.index-new", "type", "1").getAsJsonObject("body").get("payment").getAsInt()); // the seeded 100003 alone
    }
}
