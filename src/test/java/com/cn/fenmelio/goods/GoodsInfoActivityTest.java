/*
 * Drives the goods detail screen by remote keys from an app link: adding to cart, turning the
 * favourite on and off, buying now, the spec picker and the quantity buttons. Each step is checked
 * on the screen text and on the last request of its kind the fake server recorded. Focus moves by
 * counts of key presses that follow the screen's layout, so a layout change changes which view a
 * press reaches. Where the path would be long, the quantity test requests focus on a view
 * directly.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.JDSKUActivity;
import com.cn.fenmelio.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class GoodsInfoActivityTest extends GoodsScreens {

    /** The detail of a goods of another seller: add to cart, favourite on and off, buy now. */
    @Test
    public void detailAddsToCartFavouritesAndBuysNow() throws Exception {
        link("105~G11~200340~fruit~1~SP01");
        assertTrue(box.top() instanceof GoodsInfoActivity);
        assertEquals("生鲜水果礼盒", text(box.top(), R.id.tvGoodsName));
        assertEquals("169.00", text(box.top(), R.id.tvPresentPrice)); // the running limited-time price
        box.keys("ENTER");
        // After ENTER, the stock row and the consignee of the member's address are filled in.
        assertEquals("有货", text(box.top(), R.id.tvIsStock));
        assertEquals("收货人：李四", text(box.top(), R.id.tvConsignee));

        box.keys("DPAD_LEFT", "ENTER");
        assertEquals("G11-1", last("carts.items.add").get("sku_id"));
        waitPrompts();
        // The cart count after the add: 1 + 1 = 2.
        assertEquals("2", text(box.top(), R.id.tvCartNum));

        // Five presses up from the cart button reach the favourite button.
        box.keys("DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_UP", "ENTER");
        assertEquals("已收藏", text(box.top(), R.id.tvCollect));
        assertEquals("G11", last("goods.follows.add").get("goods_id"));
        waitPrompts();
        // Pressing the same button again removes the favourite and sends follows.delete.
        box.keys("ENTER");
        assertEquals("收藏", text(box.top(), R.id.tvCollect));
        assertEquals("G11", last("goods.follows.delete").get("goods_id"));

        box.keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT");
        // Checked by id, so a layout change fails here rather than showing up as a wrong request.
        assertEquals(R.id.buBuy, box.focused().getId());
        box.keys("ENTER");
        assertTrue(reaches(PayActivity.class));
        assertEquals("G11-1", last("carts.submit.buy").get("sku_id"));
    }

    /** The spec picker: another spec changes the price and the stock shown. */
    @Test
    public void pickingASpecChangesPriceAndStock() throws Exception {
        link("105~G01~~nut~1~SP01");
        box.keys("ENTER", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_UP");
        assertEquals("58.00", text(box.top(), R.id.tvPrice));
        box.keys("ENTER");
        assertTrue(box.top() instanceof JDSKUActivity);
        box.keys("DPAD_RIGHT", "ENTER");
        // The second spec costs 128.00, and its stock is asked for with its own sku, G01-2.
        assertEquals("128.00元", text(box.top(), R.id.tvMoney));
        assertEquals("有货", text(box.top(), R.id.tvCurrStock));
        assertEquals("G01-2", last("goods.stocks").get("sku_id"));
        box.keys("DPAD_DOWN", "ENTER");
        assertTrue(box.top() instanceof GoodsInfoActivity);
        assertEquals("128.00", text(box.top(), R.id.tvPrice));
        assertEquals("有货", text(box.top(), R.id.tvIsStock));
        assertEquals("包邮", text(box.top(), R.id.tvPostage)); // 满99包邮 reached
        // The sure-buy request names the chosen spec.
        assertEquals("G01-2", last("carts.submit.sure-buy").get("sku_id"));
    }

    /** A lower quantity that the server refuses (below the chosen coupon's threshold) is not taken: the screen and buy now keep the priced one. */
    @Test
    public void aRefusedLowerQuantityIsNotTaken() throws Exception {
        Activity detail = link("105~G01~~nut~1~SP01");
        box.keys("ENTER");
        detail.findViewById(R.id.buAddQuantity).requestFocus();
        // One press on the add button makes the quantity 1 + 1 = 2.
        box.keys("ENTER");
        assertEquals("2", text(detail, R.id.tvAmount));
        detail.findViewById(R.id.rlCoupon).requestFocus();
        box.keys("ENTER", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // 9折, from 100 yuan
        assertEquals("您已选中9.0折", text(detail, R.id.tvSelectedCoupon));

        detail.findViewById(R.id.buLessenQuantity).requestFocus();
        // 2 × 58.00 = 116.00 meets the coupon's 100 yuan threshold, but 1 × 58.00 = 58.00 does
        // not, so the server refuses the lower quantity and the screen keeps 2.
        box.keys("ENTER");
        assertTrue(texts(box.window()).contains("该优惠券不满足使用条件"));
        assertEquals("2", text(detail, R.id.tvAmount));
        waitPrompts();

        detail.findViewById(R.id.buBuy).requestFocus();
        box.keys("ENTER", "DPAD_RIGHT", "ENTER"); // the gift offer: 放弃
        assertTrue(reaches(PayActivity.class));
        // The recorded sku_num is read through Number, whatever its boxed type, and must be 2, the
        // priced quantity, not the refused 1.
        assertEquals(2.0, ((Number) last("carts.submit.buy").get("sku_num")).doubleValue(), 0);
    }
}
