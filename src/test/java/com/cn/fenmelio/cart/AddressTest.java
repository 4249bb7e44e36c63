/*
 * Exercises the address list, where an address can be deleted or added from a phone, and the
 * gift-card checkout that picks an address from that list. The tests change server-side data
 * through the app's own dialogs and through the phoneAddsAddress helper. They then wait for the
 * screens to refresh on their own, and they confirm the outcome through call(...) reads of the
 * server's state. The waits are set to span the screens' polling intervals.
 */
package com.cn.fenmelio.cart;

import static com.cn.fenmelio.cart.Shop.phoneAddsAddress;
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
import com.cn.fenmelio.activity.AddAddressActivity;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.GiftCardCheckoutActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.LPKAddressActivity;
import com.cn.fenmelio.activity.LPKDHSuccessActivity;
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

/** The address screens (delete, add on the phone, pick) and the gift-card checkout they serve. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AddressTest {

    @Rule
    public final Box box = new Box();

    @Test
    public void anAddressDeletedInTheListGoesAndOneAddedOnThePhoneComes() throws Exception {
        // The extras mark A2 as the selected address and pass address type 2 and event code 290 to
        // the list.
        Activity addresses = box.start(new Intent(RuntimeEnvironment.getApplication(), JDAddressActivity.class)
                .putExtra("selectiveAddrId", "A2").putExtra("addrType", 2).putExtra("eventBusCode", 290));
        box.settle();
        RecyclerView list = addresses.findViewById(R.id.rvAddress);
        assertEquals(Arrays.asList("收货人:李四", "收货人:张三"), texts(list, R.id.tvConsignee)); // newest first

        // Focus is placed directly on the first row's delete button, so ENTER acts on the newest
        // address.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btDel).requestFocus();
        box.keys("ENTER");
        assertEquals(Arrays.asList("是否删除地址？"), shown(R.id.tv_text));
        box.keys("ENTER"); // 删除
        assertEquals(Arrays.asList("删除成功"), shown(R.id.tv_SuccessText));
        // Two addresses minus the one deleted leaves one, both on screen and in the server's
        // address list.
        box.settle(Duration.ofSeconds(3)); // the list is asked for again
        assertEquals(Arrays.asList("收货人:张三"), texts(list, R.id.tvConsignee));
        assertEquals(1, call("ucenter.addresses").getAsJsonObject("body").getAsJsonArray("addresses").size());

        // The address added from outside the app must reach the open list without any key press,
        // within one settle of three seconds.
        assertEquals("success", phoneAddsAddress("王五", "13700000003", "南京路1号").get("code").getAsString());
        box.settle(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("收货人:王五", "收货人:张三"), texts(list, R.id.tvConsignee));
        // The stored region comes before the street that was given, and the new address is listed
        // first.
        assertEquals(Arrays.asList("收货地址:天津市南京路1号", "收货地址:北京市北京市东城区东华门街道王府井大街1号"), texts(list, R.id.tvAddress));
    }

    @Test
    public void theGiftCardCheckoutPicksAndAddsAddressesAndTheCardPaysTheOrder() throws Exception {
        // Adds goods G12 to the cart from its detail page, so the cart holds gift-card goods next
        // to the seeded goods.
        box.start(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("prodNo", "G12"));
        box.settle();
        box.keys("ENTER");
        box.press("DPAD_LEFT"); // 加入购物车
        box.keys("ENTER");
        box.start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        box.settle();
        box.keys("ENTER"); // 去结算
        assertEquals(Arrays.asList("跨境商品", "兑换商品"), shown(R.id.bu_ClassName)); // the own shop's goods, the gift card's
        // Moving right selects the second group, the gift-card goods, and ENTER then opens the
        // gift-card checkout instead of the regular one.
        box.press("DPAD_RIGHT");
        box.keys("ENTER");
        Activity checkout = box.top();
        assertTrue(checkout instanceof GiftCardCheckoutActivity);
        assertEquals("李四  13900000002", text(checkout, R.id.tvConsignee));
        // The card pays the full 100.00 goods value and 50.00 remains on it, which is why the
        // prompt reports enough balance.
        assertEquals("商品价值100.00元", text(checkout, R.id.tvOrderAmount));
        assertEquals(Arrays.asList("100.00", "50.00", "余额充足"),
                Arrays.asList(text(checkout, R.id.tvGiftCardDK), text(checkout, R.id.tvGiftCardYE), text(checkout, R.id.tvBalancePrompt)));

        checkout.findViewById(R.id.rlAddress).requestFocus();
        box.keys("ENTER");
        // The picker opens on top of the checkout. Choosing its second row writes that consignee
        // into the checkout, which stays open underneath.
        assertTrue(box.top() instanceof LPKAddressActivity);
        box.press("DPAD_DOWN");
        box.keys("ENTER"); // 张三
        assertEquals("张三  13800000001", text(checkout, R.id.tvConsignee));

        checkout.findViewById(R.id.btAddAddress).requestFocus();
        box.keys("ENTER");
        assertTrue(box.top() instanceof AddAddressActivity);
        // The add-address page shows a QR code for the phone instead of a form.
        assertEquals(View.VISIBLE, box.top().findViewById(R.id.ivQRCode).getVisibility());
        phoneAddsAddress("王五", "13700000003", "南京路1号");
        // Four seconds leave room for one poll after the phone's address appears, and the add page
        // then closes back to the checkout.
        box.settle(Duration.ofSeconds(4)); // the add page looks every 3 s
        assertTrue(box.top() instanceof GiftCardCheckoutActivity);
        assertEquals("王五  13700000003", text(checkout, R.id.tvConsignee));

        box.keys("ENTER"); // 确认兑换
        // The confirmation prompt repeats the amount that was consumed and the balance that
        // remains.
        assertEquals(Arrays.asList("100.00元", "50.00元"), Arrays.asList(shown(R.id.tvConsume).get(0), shown(R.id.tvBalance).get(0)));
        box.keys("ENTER"); // 确认兑换 in the prompt
        assertTrue(box.top() instanceof LPKDHSuccessActivity);
        // The balance is read back in hundredths, so the 50.00 left after the 100.00 order appears
        // as 5000.
        assertEquals("5000", call("ccn.cards.gift-cards").getAsJsonObject("body").getAsJsonArray("card").get(0).getAsJsonObject().get("card_balance").getAsString());
        // The submitted order carries the addr_id at index 2 of the server's address list, read
        // back after the phone added its address.
        assertEquals(ShopServer.shared().received("carts.submit").get(0).get("addr_id"),
                call("ucenter.addresses").getAsJsonObject("body").getAsJsonArray("addresses").get(2).getAsJsonObject().get("addr_id").getAsString());
    }
}
