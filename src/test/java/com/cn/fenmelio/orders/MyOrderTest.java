/*
 * Checks the my-orders screen against the shop server. It covers which orders each state tab lists
 * and which action buttons each card shows. It also covers how confirm receipt, cancel, delete and
 * pay change the list, the state counts and the server's status. Helpers find a card by its order
 * number, press one of its buttons and confirm the prompt, and read the visible buttons in screen
 * order. After each action the status is read back through ucenter.orders.detail.
 */
package com.cn.fenmelio.orders;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.shown;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.MyOrderActivity;
import com.cn.fenmelio.activity.PayActivity;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** My orders: the list by state, and cancel, delete, confirm receipt and pay from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MyOrderTest {

    @Rule
    public final Box box = new Box();

    /**
     * Returns the order number texts of the cards in list order, each one "订单号：" followed by the
     * id.
     */
    static List<String> orderNos(Activity a) {
        return texts(a.findViewById(R.id.rvOrder), R.id.tv_order_no);
    }

    /** The card of an order in the list. */
    static View card(Activity a, String orderId) {
        ViewGroup list = a.findViewById(R.id.rvOrder);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the whole text "订单号：" plus the id, so a partial id finds no card.
            if (texts(list.getChildAt(i), R.id.tv_order_no).contains("订单号：" + orderId)) {
                return list.getChildAt(i);
            }
        }
        // The message lists the numbers that are shown, which tells a missing order apart from a
        // wrong tab.
        throw new AssertionError("no card of order " + orderId + " in " + orderNos(a));
    }

    /** Presses OK on a button of an order's card, then the prompt's right button (the "yes"). */
    private void confirm(Activity a, String orderId, int button) throws InterruptedException {
        card(a, orderId).findViewById(button).requestFocus();
        box.settle(); // focus on the last card asks for the next page
        box.keys("ENTER");
        // This prompt needs a move right before OK reaches its yes button.
        box.press("DPAD_RIGHT");
        box.keys("ENTER");
    }

    private static String status(String orderId) throws Exception {
        return call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").get("order_status").getAsString();
    }

    @Test
    public void homeShortcutListsOrdersToReceiveAndConfirmsReceipt() throws Exception {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        home.findViewById(R.id.btMyOrder).performClick();
        box.settle();
        Activity orders = box.top();
        assertTrue(orders instanceof MyOrderActivity);
        // The shortcut lands on a tab listing 100004 and 100001.
        assertEquals(Arrays.asList("订单号：100004", "订单号：100001"), orderNos(orders));
        assertEquals(Arrays.asList("1", "2", "1"), Arrays.asList(text(orders, R.id.tvNoPayNum), text(orders, R.id.tvNotToNum), text(orders, R.id.tvReceivedNum)));

        confirm(orders, "100001", R.id.bt_confrim);
        assertEquals(Arrays.asList("确认收货成功!"), shown(R.id.tv_SuccessText));
        assertEquals(Arrays.asList("订单号：100004"), orderNos(orders));
        // Confirming moves 100001 across: the second count drops from 2 to 1 and the third rises
        // from 1 to 2.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(text(orders, R.id.tvNotToNum), text(orders, R.id.tvReceivedNum)));
        assertEquals("90", status("100001"));
    }

    @Test
    public void buttonsFollowTheOrderStateAndCancelThenDeleteChangeIt() throws Exception {
        Activity orders = box.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        box.settle();
        // Two lefts from the starting tab reach 全部订单, which lists all four orders.
        box.keys("DPAD_LEFT", "DPAD_LEFT"); // 全部订单
        assertEquals(Arrays.asList("订单号：100004", "订单号：100003", "订单号：100002", "订单号：100001"), orderNos(orders));
        assertEquals(Arrays.asList("查看物流"), buttons(orders, "100004"));        // paid, not shipped
        assertEquals(Arrays.asList("去支付", "取消订单"), buttons(orders, "100003")); // unpaid
        assertEquals(Arrays.asList("查看物流", "删除订单"), buttons(orders, "100002")); // done
        assertEquals(Arrays.asList("确认收货", "查看物流"), buttons(orders, "100001")); // shipped

        confirm(orders, "100003", R.id.bt_cancle);
        assertEquals(Arrays.asList("订单取消成功"), shown(R.id.tv_SuccessText));
        // Once cancelled, 100003 offers only delete.
        assertEquals(Arrays.asList("删除订单"), buttons(orders, "100003"));
        // 100003 was the only unpaid order, so its count is hidden rather than showing 0.
        assertEquals(View.GONE, orders.findViewById(R.id.tvNoPayNum).getVisibility());
        assertEquals("91", status("100003"));

        box.settle(Duration.ofSeconds(3)); // the success prompt closes itself
        // Deleting the cancelled order removes its card from the list.
        confirm(orders, "100003", R.id.bt_del);
        assertEquals(Arrays.asList("订单号：100004", "订单号：100002", "订单号：100001"), orderNos(orders));
        // The server now counts 3 orders: four minus the deleted one.
        assertEquals(3, call("ucenter.orders.index-new", "type", "0").getAsJsonObject("body").get("count").getAsInt());
    }

    /** The action buttons shown on an order's card, top to bottom. */
    private static List<String> buttons(Activity a, String orderId) {
        View card = card(a, orderId);
        // Keyed by each button's top edge, so the values come out top to bottom whatever the order
        // of ids in the array.
        Map<Integer, String> byTop = new TreeMap<>();
        for (int id : new int[]{R.id.bt_gopay, R.id.bt_cancle, R.id.bt_logist, R.id.bt_confrim, R.id.bt_del}) {
            View b = card.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) {
                byTop.put(b.getTop(), ((TextView) b).getText().toString());
            }
        }
        return new ArrayList<>(byTop.values());
    }

    @Test
    public void payOpensThePayPageAndCancellingThereDropsTheOrder() throws Exception {
        Activity orders = box.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        box.settle();
        box.keys("DPAD_LEFT"); // 待付款
        // Focuses 去支付 on 100003, the unpaid order on the 待付款 tab.
        card(orders, "100003").findViewById(R.id.bt_gopay).requestFocus();
        box.settle();
        box.keys("ENTER");
        Activity pay = box.top();
        assertTrue(pay instanceof PayActivity);
        // The pay screen gets the id as orderId and shows the order's price.
        assertEquals("100003", pay.getIntent().getStringExtra("orderId"));
        assertEquals("69.90", text(pay, R.id.tvPrice));

        box.keys("BACK", "ENTER"); // the prompt 继续支付 / 取消订单 / 稍后支付 opens on 取消订单
        assertEquals(orders, box.top());
        assertEquals(Arrays.asList("订单取消成功!"), shown(R.id.tv_SuccessText));
        // The cancelled order leaves 待付款, which is now empty, and the server reports the same 91
        // status as after a cancel from the list.
        assertEquals(0, orderNos(orders).size());
        assertEquals("91", status("100003"));
    }
}
