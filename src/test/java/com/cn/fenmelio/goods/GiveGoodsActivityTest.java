/*
 * Follows a goods with a buy-one-get-one offer from its detail to payment and back. Buy now shows
 * the offer, the gift screen checks the gift's stock limit with the server, and the submitted
 * order carries the gift as give_gift. Opened again for the same activity Z02, the gift screen
 * finds the limit used up, so its button reads 无货 and pressing it only shows a prompt.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.GiveGoodsActivity;
import com.cn.fenmelio.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class GiveGoodsActivityTest extends GoodsScreens {

    /** Buy now offers the gift; the gift is taken into the order, and once its limit is reached it is refused. */
    @Test
    public void giftIsTakenIntoTheOrderThenRefusedPastItsLimit() throws Exception {
        link("105~G07~200103~kettle~1~SP01");
        box.keys("ENTER");
        assertTrue(texts(box.window()).contains("电热水壶买一赠一"));
        box.keys("ENTER");
        assertTrue(box.top() instanceof GiveGoodsActivity);
        assertEquals("不锈钢电热水壶", text(box.top(), R.id.tvGoodsName));
        // The limit request names the activity the gift belongs to.
        assertEquals("Z02", last("goods.stocks.limit").get("act_id"));
        box.keys("ENTER");
        assertEquals("确认提交", text(box.top(), R.id.buBuy));
        box.keys("ENTER");
        // The submit ends on the pay screen, and only then is the buy request checked.
        assertTrue(reaches(PayActivity.class));
        assertEquals("G07-1", last("carts.submit.buy").get("give_gift"));

        // Opened straight with actId and prodNo, the extras the gift screen needs, after the first
        // gift has used up the limit.
        open(new Intent().putExtra("actId", "Z02").putExtra("prodNo", "G07"), GiveGoodsActivity.class);
        box.keys("ENTER");
        assertEquals("无货", text(box.top(), R.id.buBuy));
        box.keys("ENTER");
        assertTrue(texts(box.window()).contains("抱歉！该商品暂时无货"));
        assertTrue(box.top() instanceof GiveGoodsActivity);
    }
}
