/*
 * Drives the JD goods detail with remote-control keys, starting from a goods link, then checks
 * screen texts and what the shop server received. The detail, the spec picker and the pay screen
 * come in that order. Each assertion depends on where the earlier keys left the focus.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.JDSKUActivity;
import com.cn.fenmelio.activity.JDShoppingActivity;
import com.cn.fenmelio.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class JDShoppingActivityTest extends GoodsScreens {

    /** A JD goods link opens the JD detail: a spec without stock can't be taken, the quantity stops at the stock, buy now pays. */
    @Test
    public void jdDetailPicksASpecStopsAtStockAndBuys() throws Exception {
        link("105~G06~200103~phone~1~SP01");
        assertTrue(box.top() instanceof JDShoppingActivity);
        assertEquals("智能手机", text(box.top(), R.id.tvGoodsName1));
        assertEquals("1999.00", text(box.top(), R.id.tvPrice));
        assertEquals("已收藏", text(box.top(), R.id.tvCollect));

        // Four ups reach the spec button from the starting focus. The count follows the layout's
        // focus order, so moving views changes it.
        box.keys("DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_UP", "ENTER");
        assertTrue(box.top() instanceof JDSKUActivity);
        box.keys("DPAD_RIGHT", "ENTER"); // 白色, 128G: none left
        assertEquals("无货", text(box.top(), R.id.tvCurrStock));
        assertFalse(box.top().findViewById(R.id.buSkuOk).isFocusable());
        box.keys("DPAD_DOWN", "DPAD_RIGHT", "ENTER"); // 白色, 256G: 3 left
        assertEquals("2299.00元", text(box.top(), R.id.tvMoney));
        assertEquals("有货", text(box.top(), R.id.tvCurrStock));
        // Confirming the spec returns to the detail, which now shows the picked spec's price:
        // 2299.00 instead of 1999.00.
        box.keys("DPAD_DOWN", "ENTER");
        assertTrue(box.top() instanceof JDShoppingActivity);
        assertEquals("2299.00", text(box.top(), R.id.tvPrice));
        assertEquals("包邮", text(box.top(), R.id.tvPostage)); // 满99包邮 reached

        // The amount starts at 1 and each ENTER on the plus button adds one (1, 2, 3), which
        // reaches the stock of this spec.
        box.keys("DPAD_DOWN", "ENTER", "ENTER");
        assertEquals("3", text(box.top(), R.id.tvAmount));
        box.keys("ENTER");
        assertTrue(texts(box.window()).contains("数量已达到最大库存"));
        assertEquals("3", text(box.top(), R.id.tvAmount));
        // The stock prompt closes by itself; waiting lets the next keys reach the detail.
        waitPrompts();

        box.keys("DPAD_RIGHT", "ENTER");
        assertTrue(reaches(PayActivity.class));
        // The buy request carries the chosen spec's id and the capped amount 3. sku_num is read
        // through Number, so any numeric type passes.
        assertEquals("G06-4", last("carts.submit.buy").get("sku_id"));
        assertEquals(3.0, ((Number) last("carts.submit.buy").get("sku_num")).doubleValue(), 0);
    }
}
