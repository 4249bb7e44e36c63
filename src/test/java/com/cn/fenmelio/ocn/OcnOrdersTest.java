/*
 * Checks the OCN orders tabs opened from the home shortcut: which orders each tab and state filter
 * lists, and how complete, cancel, confirm and delete change them. Helpers find a tab's fragment
 * view and read its order cards. Another helper presses a card's button and then the prompt's
 * confirm with two ENTERs. Statuses are read back from ucenter.orders.detail, so each action is
 * checked on the server as well as on screen.
 */
package com.cn.fenmelio.ocn;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.ocn.order.activity.OrderDetailActivity;
import com.cn.fenmelio.ocn.order.activity.OrderMainTabOfOCNActivity;
import com.cn.fenmelio.ocn.order.activity.fragment.AllOrderFragment;
import com.cn.fenmelio.ocn.order.activity.fragment.GoodsOrderFragment;
import com.cn.fenmelio.ocn.order.activity.fragment.ServiceGoodsOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** OCN orders (APPTYPE 22): all, goods and service tabs, their actions, and the lists by kind and state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class OcnOrdersTest extends OcnScreens {

    /**
     * Opens the orders screen through the home page's order button and returns it once it is on
     * top.
     */
    private Activity openOrders() throws InterruptedException {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        home.findViewById(R.id.btMyOrder).performClick();
        box.settle();
        assertTrue(box.top() instanceof OrderMainTabOfOCNActivity);
        return box.top();
    }

    /**
     * Looks through the attached fragments for the given type and returns its view. The test fails
     * if that tab's fragment doesn't exist.
     */
    private static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The order ids of a page's cards (the order number ends in the id). */
    private static List<String> orders(View page) {
        List<String> ids = new ArrayList<>();
        for (String no : texts(page.findViewById(R.id.rvOrder), R.id.tv_order_no)) {
            // The last six characters are the id, so "订单号：100004" gives "100004".
            ids.add(no.substring(no.length() - 6));
        }
        return ids;
    }

    private static View card(View page, String orderId) {
        ViewGroup list = page.findViewById(R.id.rvOrder);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on the end of the order number, so "100004" finds the card whose number ends
            // in it.
            if (texts(list.getChildAt(i), R.id.tv_order_no).get(0).endsWith(orderId)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card of " + orderId);
    }

    /** OK on a card's button, then OK on the prompt's "确认". */
    private void act(View page, String orderId, int button) throws InterruptedException {
        // Focusing and settling before the keys makes the first ENTER press this button and the
        // second confirm the prompt.
        card(page, orderId).findViewById(button).requestFocus();
        box.settle();
        box.keys("ENTER", "ENTER");
    }

    /**
     * Only focus is given to the tab button; the tests then read the fragment it shows.
     */
    private void tab(Activity a, int id) throws InterruptedException {
        a.findViewById(id).requestFocus();
        box.settle();
    }

    private static String status(String orderId) throws Exception {
        return call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").get("order_status").getAsString();
    }

    @Test
    public void homeShortcutOpensTheTabsWhoseActionsChangeTheOrders() throws Exception {
        Activity a = openOrders();
        View all = page(a, AllOrderFragment.class);
        assertEquals(Arrays.asList("100004", "100003", "100002", "100001"), orders(all));
        assertEquals(View.VISIBLE, card(all, "100004").findViewById(R.id.bt_confrim).getVisibility()); // 完成订单 of the service order

        act(all, "100004", R.id.bt_confrim);
        // Completing the service order goes to yojia.orders.submit-complete and never to
        // confirm-ship.
        assertEquals(1, ShopServer.shared().received("yojia.orders.submit-complete").size());
        assertEquals(0, ShopServer.shared().received("ucenter.orders.confirm-ship").size());
        assertEquals("90", status("100004"));
        // Once completed, the card offers delete.
        assertEquals(View.VISIBLE, card(all, "100004").findViewById(R.id.bt_del).getVisibility());

        tab(a, R.id.btn_goods);
        View goods = page(a, GoodsOrderFragment.class);
        // The goods tab leaves out the service order 100004.
        assertEquals(Arrays.asList("100003", "100002", "100001"), orders(goods));
        // The test cancels 100003, confirms 100001 and deletes 100002. Only the delete removes a
        // card, so three ids become two.
        act(goods, "100003", R.id.bt_cancle);
        assertEquals("91", status("100003"));
        act(goods, "100001", R.id.bt_confrim);
        assertEquals("90", status("100001"));
        act(goods, "100002", R.id.bt_del);
        assertEquals(Arrays.asList("100003", "100001"), orders(goods));

        tab(a, R.id.btn_service_goods);
        // The service tab holds only 100004.
        assertEquals(Arrays.asList("100004"), orders(page(a, ServiceGoodsOrderFragment.class)));
    }

    @Test
    public void stateTabsListTheOrdersOfTheirKindAndState() throws Exception {
        Activity a = openOrders();
        tab(a, R.id.btn_goods);
        View goods = page(a, GoodsOrderFragment.class);
        // texts returns a list, so get(0) reads the single count view of each state.
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(texts(goods, R.id.tvNoPayNum).get(0), texts(goods, R.id.tvNotToNum).get(0)));
        goods.findViewById(R.id.buReceived).requestFocus();
        box.settle();
        // Focusing a state button filters the list; buReceived leaves only 100002 on the goods
        // tab.
        assertEquals(Arrays.asList("100002"), orders(goods));

        tab(a, R.id.btn_service_goods);
        View service = page(a, ServiceGoodsOrderFragment.class);
        assertEquals(Arrays.asList("1"), texts(service, R.id.tvServicingNum)); // paid, in service
        // The service tab has no tvNotToNum view, so its text list is empty.
        assertEquals(0, texts(service, R.id.tvNotToNum).size());
        service.findViewById(R.id.buServicing).requestFocus();
        box.settle();
        assertEquals(Arrays.asList("100004"), orders(service));
        service.findViewById(R.id.buReceived).requestFocus(); // 已完成
        box.settle();
        // No service order is in that state yet, so the list is empty.
        assertEquals(0, orders(service).size());
    }

    @Test
    public void detailOfAnOrderTheServerNoLongerHasTakesTheKeys() throws Exception {
        // Order 100009 is not on the server; the detail must still take the key without leaving
        // the screen.
        box.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", "100009"));
        box.settle();
        box.keys("DPAD_RIGHT"); // on the goods area, which takes the focus
        assertTrue(box.top() instanceof OrderDetailActivity);
    }
}
