/*
 * Checks the cart screen against the shop server: goods added on a goods page, price totals,
 * quantity edits through a dialog, deleting, clearing and refusing to settle an empty cart. Every
 * change goes through remote-control keys. The assertions then compare the visible rows and totals
 * with the server's cart read back through call(...). Some steps wait three seconds so that a
 * success prompt closes before the next dialog is opened.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import shopserver.ShopServer;

/** The cart: what the goods screens put in it, quantity, delete, clear and the refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class CartTest {

    @Rule
    public final Box box = new Box();

    /** Opens the quantity dialog of the n-th goods (newest first) and presses keys in it. */
    private void edit(Activity cart, int n, String... keys) throws InterruptedException {
        // The index n counts from 0 at the top, where the newest goods are listed.
        RecyclerView list = cart.findViewById(R.id.rv_cart_good);
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.bt_cart_edit).requestFocus();
        box.keys("ENTER"); // the dialog opens when the stock comes back
        for (String key : keys) {
            box.press(key);
        }
        // One settle after all the keys lets the update request and the list refresh finish before
        // the caller asserts.
        box.settle();
    }

    @Test
    public void goodsAddedOnTheGoodsScreenShowWithStorePricesAndEditsChangeTheTotals() throws Exception {
        // Adds one G05 through the goods screen's buying panel before the cart is opened.
        box.start(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("prodNo", "G05"));
        box.settle();
        box.keys("ENTER"); // the buying panel
        box.press("DPAD_LEFT"); // 加入购物车
        box.keys("ENTER");

        Activity cart = box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        View list = cart.findViewById(R.id.rv_cart_good);
        assertEquals(Arrays.asList("定制帆布袋", "纯牛奶250ml×24盒"), texts(list, R.id.tvGoodsName));
        assertEquals(Arrays.asList("19.90", "59.90"), texts(list, R.id.tvGoodsPrice));
        // The total is the sum of the rows: 19.90 + 59.90 = 79.80.
        assertEquals("79.80", text(cart, R.id.tv_prod_total));

        // The first row goes to quantity 2, so 2 × 19.90 + 59.90 = 99.70.
        edit(cart, 0, "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "DPAD_LEFT", "ENTER"); // +, then 确定
        assertEquals(Arrays.asList("修改成功"), shown(R.id.tv_SuccessText));
        assertEquals(Arrays.asList("X2", "X1"), texts(list, R.id.tvGoodsNum));
        assertEquals("99.70", text(cart, R.id.tv_prod_total));
        box.settle(Duration.ofSeconds(3)); // the prompt closes itself

        // Deleting the second row, the milk, leaves 2 × 19.90 = 39.80, and the server cart then
        // counts one SKU.
        edit(cart, 1, "DPAD_RIGHT", "DPAD_DOWN", "ENTER"); // 删除
        assertEquals(Arrays.asList("定制帆布袋"), texts(list, R.id.tvGoodsName));
        assertEquals("39.80", text(cart, R.id.tv_prod_total));
        assertEquals(1, call("carts.items").getAsJsonObject("body").get("skus").getAsInt());
    }

    @Test
    public void theQuantityStopsAtTheLimitAndAnEmptyCartCannotBeSettled() throws Exception {
        Activity cart = box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        // milk: 5 a member, one of them is in an unpaid order, so + stops at 4
        edit(cart, 0, "DPAD_RIGHT", "ENTER", "ENTER", "ENTER", "ENTER", "DPAD_DOWN", "DPAD_LEFT", "ENTER");
        assertEquals(Arrays.asList("X4"), texts(cart.findViewById(R.id.rv_cart_good), R.id.tvGoodsNum));
        assertEquals("239.60", text(cart, R.id.tv_prod_total));
        box.settle(Duration.ofSeconds(3)); // the prompt closes itself

        cart.findViewById(R.id.bt_clear_cart).requestFocus();
        box.keys("ENTER");
        assertEquals(Arrays.asList("是否要清空购物车"), shown(R.id.tv_text));
        // The confirm button sits to the right of where the prompt puts focus.
        box.press("DPAD_RIGHT"); // 确定
        box.keys("ENTER");
        // After clearing, the empty-cart view shows, the total reads 0.00 and the server cart
        // counts no SKU.
        assertTrue(cart.findViewById(R.id.rl_no_good).isShown());
        assertEquals("0.00", text(cart, R.id.tv_prod_total));
        assertEquals(0, call("carts.items").getAsJsonObject("body").get("skus").getAsInt());

        cart.findViewById(R.id.bt_settle).requestFocus();
        box.keys("ENTER");
        // Settling an empty cart only shows an error: the cart stays on top and no confirm request
        // reaches the server.
        assertEquals(Arrays.asList("购物车没有任何东西,请去首页选购吧!"), shown(R.id.tv_ErrorText));
        assertTrue(box.top() instanceof CartActivity);
        assertEquals(Collections.emptyList(), ShopServer.shared().received("carts.submit.sure"));
    }
}
