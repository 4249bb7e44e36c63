package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cn.fenmelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class GoodsRulesTest extends GoodsScreens {

    /** Milk is limited to 5 a member and one is in an unpaid order: the quantity stops at 4. */
    @Test
    public void quantityStopsAtThePurchaseLimit() throws Exception {
        link("105~G02~~milk~1~SP01");
        box.keys("ENTER", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_RIGHT", "ENTER", "ENTER", "ENTER");
        assertEquals("4", text(box.top(), R.id.tvAmount));
        assertEquals("239.60", text(box.top(), R.id.tvTotalOrder));
        box.keys("ENTER");
        assertTrue(texts(box.window()).contains("数量已达到最大库存"));
        assertEquals("4", text(box.top(), R.id.tvAmount));
    }

    /** Rice has no stock: the detail says so, keeps only the favourite in reach and asks the server nothing to buy. */
    @Test
    public void goodsWithoutStockShowItAndRefuseToBuy() throws Exception {
        link("105~G03~~rice~1~SP01");
        box.keys("ENTER", "DPAD_DOWN");
        assertEquals("该商品暂时无货", text(box.top(), R.id.tvNoStock));
        assertEquals(View.GONE, box.top().findViewById(R.id.rlMenu).getVisibility());
        assertEquals(R.id.rlCollect, box.focused().getId());
        assertTrue(received("goods.stocks").isEmpty());
        assertTrue(received("carts.submit.sure-buy").isEmpty());
    }
}
