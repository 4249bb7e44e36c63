/*
 * Opens category lists through app links and drives them with remote keys. A goods' cart button
 * adds it and raises the cart count, while its tile opens the detail screen that fits the goods'
 * seller. last and received read the requests the fake server recorded, and waitPrompts is called
 * after each prompt before the next keys.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ClassifiedDisplayActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.JDShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ClassifiedDisplayActivityTest extends GoodsScreens {

    /** A category link shows its goods; the first goods' cart button adds it, and its tile opens the JD detail. */
    @Test
    public void listAddsToCartAndOpensTheSellersDetail() throws Exception {
        link("100~20~~cat~1~SP01");
        assertTrue(box.top() instanceof ClassifiedDisplayActivity);
        assertEquals("数码家电", text(box.top(), R.id.tvClassName));
        assertTrue(texts(box.window()).containsAll(java.util.Arrays.asList("手机平板", "智能手机", "平板电脑", "智能手表")));
        // The cart count reads 1 before anything is added here.
        assertEquals("1", text(box.top(), R.id.tvNum));

        box.keys("DPAD_RIGHT", "ENTER");
        // The add request carries the sku of the first goods in the list.
        assertEquals("G06-1", last("carts.items.add").get("sku_id"));
        assertTrue(texts(box.window()).contains("已加入购物车"));
        waitPrompts();
        // After the prompt, the count reads 1 + 1 = 2.
        assertEquals("2", text(box.top(), R.id.tvNum));

        box.keys("DPAD_DOWN", "ENTER");
        assertTrue(box.top() instanceof JDShoppingActivity);
        // The JD detail gets the goods id as its prodNo extra.
        assertEquals("G06", box.top().getIntent().getStringExtra("prodNo"));
    }

    /** Own-shop goods open the plain detail; sold-out goods are refused before any request. */
    @Test
    public void ownShopGoodsOpenThePlainDetailAndSoldOutIsRefused() throws Exception {
        link("107~1001~10~cat~1~SP01");
        // The type label keeps its two trailing spaces, exactly as the screen sets it.
        assertEquals("休闲零食  ", text(box.top(), R.id.tv_type));
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // the cart button of 东北大米 (no stock)
        assertTrue(texts(box.window()).contains("抱歉，商品已售罄~"));
        // No add request reached the server: the sold-out check runs on the screen first.
        assertTrue(received("carts.items.add").isEmpty());
        waitPrompts();

        box.keys("DPAD_LEFT", "DPAD_DOWN", "ENTER");
        assertTrue(box.top() instanceof GoodsInfoActivity);
        // Own-shop goods open GoodsInfoActivity, with the goods id as prodNo.
        assertEquals("G01", box.top().getIntent().getStringExtra("prodNo"));
    }
}
