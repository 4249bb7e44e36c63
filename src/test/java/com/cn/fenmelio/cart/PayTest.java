/*
 * Pays orders created through the cart and checkout, and checks each outcome against the shop
 * server. It covers the QR page, asking a friend to pay, paying with a gift card, and a separate
 * pay page opened for a seeded unpaid order. The pay helper leaves the pay page on top, and
 * orderSn reads the order number from the page's first status poll. Results records the pay
 * results posted on EventBus. settleWithTheServerDown makes every connection fail for a while and
 * counts the error toasts, so the tests can show that the page polls steadily and resumes when the
 * server is back.
 */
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
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.ocn.goods_info.activity.UVipPayActivity;
import com.cn.fenmelio.start.Box;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
        // The first ENTER settles the cart, and the second pays from the checkout, so the pay page
        // must be on top afterwards.
        box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        box.keys("ENTER", "ENTER"); // 去结算, then 去支付 where the checkout starts
        assertTrue(box.top() instanceof PayActivity);
        return box.top();
    }

    private static String orderSn() {
        // The order number is taken from the first status poll the page sent. Before any poll,
        // get(0) throws IndexOutOfBoundsException.
        return (String) ShopServer.shared().received("sales.pays.sure").get(0).get("order_sn");
    }

    /** The pay results the pay page posts to the checkout (code 310). */
    public static class Results {
        /**
         * Only status 310 events are kept, so other posts on the default bus during the same
         * window are ignored.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusUtils event) {
            if (event.getStatus() == 310) {
                posted.add(event.getResult());
            }
        }
    }

    /** Settles while the app's connections are refused (they go by way of a port just closed); returns the toasts shown meanwhile. */
    private int settleWithTheServerDown(Duration time) throws Exception {
        int port;
        // Binding port 0 lets the system pick a free loopback port. Closing it at once leaves a
        // port where nothing listens, so connecting to it is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // The current selector is saved so it can be restored, and every URI is then routed
        // through an HTTP proxy on that closed port.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Counting from the current total leaves out toasts shown before this call.
        int toasts = ShadowToast.shownToastCount();
        try {
            box.settle(time);
        } finally {
            // Restored in finally even if settling throws, so later steps and tests reach the
            // server again.
            ProxySelector.setDefault(network);
        }
        return ShadowToast.shownToastCount() - toasts;
    }

    @Test
    public void thePayPageShowsItsQrAndTheOrderStaysUnpaid() throws Exception {
        Activity pay = pay();
        assertEquals("69.90", text(pay, R.id.tvPrice));
        assertEquals("（含邮费：10.00元）", text(pay, R.id.tvPostage));
        Map<String, Object> qr = ShopServer.shared().received("ucenter.addresses.qrcode-all").get(0);
        // The QR request sends 69.90 in hundredths as 6990.0, with type 2.
        assertEquals(Arrays.asList(orderSn(), 2L, "6990.0"), Arrays.asList(qr.get("orderSn"), qr.get("type"), qr.get("amount")));

        box.settle(Duration.ofSeconds(7)); // the page asks every 3 s whether it was paid
        // Polls at the start, at 3 s and at 6 s give at least three status requests within seven
        // seconds.
        assertTrue(ShopServer.shared().received("sales.pays.sure").size() >= 3);
        assertTrue(box.top() instanceof PayActivity);

        pay.findViewById(R.id.buKnowledge).requestFocus();
        box.keys("ENTER");
        assertTrue(box.top() instanceof UserKnowledgeActivity);
        assertEquals("TGO平台用户须知", text(box.top(), R.id.tv_title));
        box.keys("BACK");
        assertTrue(box.top() instanceof PayActivity);

        // Choosing to pay later returns to the cart without cancelling the order.
        box.keys("BACK");
        assertEquals(Arrays.asList("是否退出支付？\n退出后可进入我的订单查看"), shown(R.id.tv_text));
        box.press("DPAD_RIGHT"); // 稍后支付, right of 取消订单 where the prompt opens
        box.keys("ENTER");
        assertTrue(box.top() instanceof CartActivity);

        Activity orders = box.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        box.settle();
        // Two unpaid orders: the one just created and the seeded one.
        assertEquals("2", text(orders, R.id.tvNoPayNum));
        // The newest unpaid order on the server is the one this page was paying.
        String orderId = call("ucenter.orders.index-new", "type", "1").getAsJsonObject("body").getAsJsonArray("orders")
                .get(0).getAsJsonObject().get("order_id").getAsString();
        assertEquals(orderSn(), call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").get("order_sn").getAsString());
    }

    @Test
    public void helpPayGoesToTheBoundFriend() throws Exception {
        Activity pay = pay();
        pay.findViewById(R.id.buBangFu).requestFocus(); // 帮我付
        // Settling after the focus change lets the bound friends load into the pager.
        box.settle();
        assertEquals(Arrays.asList("王五"), texts(pay.findViewById(R.id.vpMain), R.id.tvNickName));
        box.press("DPAD_DOWN"); // the phone number
        box.press("DPAD_DOWN"); // 请TA帮我付
        box.press("DPAD_DOWN"); // the friend
        box.keys("ENTER");
        Map<String, Object> asked = ShopServer.shared().received("notify.initiate.help_pay").get(0);
        // The request names the friend's number and this page's order.
        assertEquals(Arrays.asList("13700000003", orderSn()), Arrays.asList(asked.get("mobile"), asked.get("orderSn")));
        assertTrue(box.top() instanceof PaySuccessActivity);
    }

    @Test
    public void aGiftCardWithEnoughBalancePaysTheOrderAndOpensThePayResult() throws Exception {
        // Set before pay() so that it is already in place when the pay screens are opened.
        Parameter.APPTYPE = 22; // the flavour with gift-card pay
        Activity pay = pay();
        pay.findViewById(R.id.buLPK).requestFocus();
        box.settle();
        ((EditText) pay.findViewById(R.id.etCardNum)).setText("8800000001");
        ((EditText) pay.findViewById(R.id.etCardPw)).setText("000000");
        pay.findViewById(R.id.bu_confirm).requestFocus();
        box.keys("ENTER");
        // A wrong password shows an error and leaves the balance hidden.
        assertEquals("卡号或密码错误", text(pay, R.id.tvInputError));

        ((EditText) pay.findViewById(R.id.etCardPw)).setText("123456");
        box.keys("ENTER"); // 确定 again
        // The correct password shows a balance of 150.00, which is enough for 69.90.
        assertEquals("150.00", text(pay, R.id.tvLPKBalance));
        // The subscriber is registered only now, so only the posts from confirming onward are
        // collected.
        Results results = new Results();
        EventBus.getDefault().register(results);
        box.keys("ENTER"); // 确认支付
        assertTrue(box.top() instanceof PaySuccessActivity);
        assertEquals("支付成功", text(box.top(), R.id.tvTitle));
        box.settle(Duration.ofSeconds(7)); // well past the closed page's 3-s poll
        EventBus.getDefault().unregister(results);
        // A single result of "3" shows that the closed page's poll did not report the payment a
        // second time.
        assertEquals(Arrays.asList("3"), results.posted); // paid, told to the checkout once
        // 150.00 − 69.90 = 80.10, read back in hundredths as 8010.
        assertEquals("8010", call("ccn.cards.gift-cards").getAsJsonObject("body").getAsJsonArray("card").get(0).getAsJsonObject().get("card_balance").getAsString());
        assertEquals(1, call("ucenter.orders.index-new", "type", "1").getAsJsonObject("body").get("payment").getAsInt()); // the seeded 100003 alone
    }

    @Test
    public void whileTheServerIsDownThePayPageAsksOncePerPoll() throws Exception {
        pay();
        int tries = settleWithTheServerDown(Duration.ofSeconds(7)); // each refused try shows "网络错误，请检查网络!"
        // Seven seconds with a 3 s poll fit at most three tries, so 1 to 3 error toasts means one
        // try per poll and no retries within a poll.
        assertTrue(tries + " tries", tries >= 1 && tries <= 3);
        int asked = ShopServer.shared().received("sales.pays.sure").size();
        // With the selector restored, four more seconds must add at least one status request,
        // which shows the failures did not stop the poll.
        box.settle(Duration.ofSeconds(4));
        assertTrue(ShopServer.shared().received("sales.pays.sure").size() > asked); // back, it polls on
    }

    @Test
    public void theOcnPayPageAsksItsQrForTheAmountToPayAndAsksOncePerPollWhileTheServerIsDown() throws Exception {
        Parameter.APPTYPE = 22;
        // The first order of type 1 is taken as the seeded unpaid order, and its number is then
        // read from the order detail.
        String orderId = call("ucenter.orders.index-new", "type", "1").getAsJsonObject("body").getAsJsonArray("orders")
                .get(0).getAsJsonObject().get("order_id").getAsString(); // the seeded unpaid 100003
        String orderSn = call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").get("order_sn").getAsString();
        // The pay page is opened directly with the order's number and id, without going through
        // the cart.
        box.start(new Intent(RuntimeEnvironment.getApplication(), UVipPayActivity.class)
                .putExtra("orderSn", orderSn).putExtra("orderId", orderId).putExtra("eventBusCode", 1));
        box.settle();
        Map<String, Object> qr = ShopServer.shared().received("ucenter.addresses.qrcode-all").get(0);
        // The QR is requested for the unpaid 69.90 in hundredths, 6990.0.
        assertEquals(Arrays.asList(orderSn, "6990.0"), Arrays.asList(qr.get("orderSn"), qr.get("amount")));

        int tries = settleWithTheServerDown(Duration.ofSeconds(7));
        // The same 1-to-3 bound as the first pay page shows one try per poll on this page too.
        assertTrue(tries + " tries", tries >= 1 && tries <= 3);
    }
}
