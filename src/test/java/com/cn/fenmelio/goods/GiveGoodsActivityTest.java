package com.cn.fenmelio.goods;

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
        press("ENTER");
        assertTrue(shown().contains("电热水壶买一赠一"));
        press("ENTER");
        assertTrue(box.top() instanceof GiveGoodsActivity);
        assertEquals("不锈钢电热水壶", text(R.id.tvGoodsName));
        assertEquals("Z02", last("goods.stocks.limit").get("act_id"));
        press("ENTER");
        assertEquals("确认提交", text(R.id.buBuy));
        press("ENTER");
        assertTrue(reaches(PayActivity.class));
        assertEquals("G07-1", last("carts.submit.buy").get("give_gift"));

        open(new Intent().putExtra("actId", "Z02").putExtra("prodNo", "G07"), GiveGoodsActivity.class);
        press("ENTER");
        assertEquals("无货", text(R.id.buBuy));
        press("ENTER");
        assertTrue(shown().contains("抱歉！该商品暂时无货"));
        assertTrue(box.top() instanceof GiveGoodsActivity);
    }
}
