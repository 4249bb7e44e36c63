/*
 * Exercises the OCN goods screens against the shop server. It covers a points exchange through the
 * confirm page, quantity and address changes on the exchange screen, and member prices and coupon
 * codes on the goods detail. Balances and order fields are read from the server with call, so both
 * the screen and the server side are checked. Each test relies on server state built up by its own
 * earlier steps; for example, the second exchange fails only because the first one spent the
 * points.
 */
package com.cn.fenmelio.ocn;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.shown;
import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.JDAddressActivity;
import com.cn.fenmelio.activity.PaySuccessActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHCouponChoiceActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeExchangeCouponActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeExchangeGoodsActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeExchangeGoodsSureActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeGoodsActivity;
import com.cn.fenmelio.ocn.vip_center.activity.VipCenterActivity;
import com.cn.fenmelio.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** OCN goods (APPTYPE 22): exchange goods with points through the confirm page (the member centre's balance follows), member prices, coupon codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class OcnGoodsTest extends OcnScreens {

    /**
     * Reads the member's balance straight from the body of the server's yojia.points.balance
     * reply.
     */
    private static String points() throws Exception {
        return call("yojia.points.balance").getAsJsonObject("body").get("balance").getAsString();
    }

    /**
     * Starts a fresh member centre on each call, so its points text is loaded after the latest
     * exchange.
     */
    private Activity centre() throws InterruptedException {
        Activity centre = box.start(new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class));
        box.settle();
        return centre;
    }

    /**
     * Each call opens a new exchange screen. The two ENTERs reach the confirm page only when the
     * points suffice.
     */
    private void exchange() throws InterruptedException {
        box.start(new Intent(RuntimeEnvironment.getApplication(), UHomeExchangeGoodsActivity.class));
        box.settle();
        box.keys("ENTER", "ENTER"); // the panel, then 立即购买
    }

    @Test
    public void exchangeGoodsConfirmPageOrdersWithPointsUntilTheyRunShort() throws Exception {
        assertEquals("80000", text(centre(), R.id.tvVipIntegral));
        exchange();
        Activity sure = box.top();
        assertTrue(sure instanceof UHomeExchangeGoodsSureActivity);
        assertEquals("U之家企业版兑换套餐", text(sure, R.id.tv_goods));
        assertEquals("积分：59800", text(sure, R.id.tv_integral)); // 299.00 yuan, 2 points a fen
        assertEquals("数量：1", text(sure, R.id.tv_num));
        assertEquals("积分合计：59800", text(sure, R.id.tv_integral_total));
        assertTrue(text(sure, R.id.tv_user_name).startsWith("收货人：李四"));

        box.keys("ENTER"); // 确定
        assertTrue(box.top() instanceof PaySuccessActivity);
        // 80000 minus 59800 for one package leaves 20200.
        assertEquals("20200", points());
        JsonObject order = call("ucenter.orders", "type", "0").getAsJsonObject("body").getAsJsonArray("orders").get(0).getAsJsonObject();
        // Checks the newest order's is_bean and pay_status values as the server stores them.
        assertEquals(Arrays.asList("2", "90"), Arrays.asList(order.get("is_bean").getAsString(), order.get("pay_status").getAsString()));
        box.keys("BACK"); // to the home page, the member's points refreshed
        assertEquals("20200", text(centre(), R.id.tvVipIntegral));

        // A second exchange needs 59800 again but only 20200 are left.
        exchange();
        box.keys("ENTER");
        // With too few points the user stays on the exchange screen with the 积分不足 message, and the
        // balance is unchanged.
        assertTrue(box.top() instanceof UHomeExchangeGoodsActivity);
        assertEquals(Arrays.asList("积分不足"), shown(R.id.tv_ErrorText));
        assertEquals("20200", points());
    }

    @Test
    public void exchangeGoodsTakesALowerQuantityAndAnotherAddress() throws Exception {
        Activity goods = box.start(new Intent(RuntimeEnvironment.getApplication(), UHomeExchangeGoodsActivity.class));
        box.settle();
        assertTrue(text(goods, R.id.tvConsignee).contains("李四"));
        // Plus then minus moves the amount 1, 2, 1. Each click is settled so the screen has
        // redrawn before it is read.
        goods.findViewById(R.id.buAddQuantity).performClick();
        box.settle();
        assertEquals("2", text(goods, R.id.tvAmount));
        goods.findViewById(R.id.buLessenQuantity).performClick();
        box.settle();
        assertEquals("1", text(goods, R.id.tvAmount));

        goods.findViewById(R.id.buModifyAdd).performClick(); // 修改地址
        box.settle();
        assertTrue(box.top() instanceof JDAddressActivity);
        box.keys("DPAD_DOWN", "ENTER"); // 张三
        // The address picker returns to the same exchange activity instance, which now shows the
        // chosen consignee.
        assertEquals(goods, box.top());
        assertTrue(text(goods, R.id.tvConsignee).contains("张三"));

        box.keys("BACK"); // launched without extras: back just closes the screen
        assertTrue(goods.isFinishing());
    }

    private Activity detail(String goodsId) throws InterruptedException {
        // The detail class comes from AppUtils.getGoodsInfoClass with an empty argument. The
        // assertion below checks that it is UHomeGoodsActivity under APPTYPE 22.
        Activity a = box.start(new Intent(RuntimeEnvironment.getApplication(), AppUtils.getGoodsInfoClass("")).putExtra("prodNo", goodsId));
        box.settle();
        assertTrue(a instanceof UHomeGoodsActivity);
        return a;
    }

    @Test
    public void memberPricesOfVipGoodsAndCouponCodes() throws Exception {
        Activity plain = detail("G02");
        assertEquals("59.90", text(plain, R.id.tvPresentPrice));
        // The plain goods G02 hide the member row but keep its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.ll_member).getVisibility());

        Activity vip = detail("G04"); // VIP store, running price 199.00; 金卡: 95 now, 90 at most
        // 199.00 × 0.95 = 189.05 now, and 199.00 × 0.90 = 179.10 at most.
        assertEquals("189.05", text(vip, R.id.tvPresentPrice));
        assertEquals("179.10元", text(vip, R.id.tv_member_price));

        box.keys("ENTER", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // the panel, 选择优惠券
        assertTrue(box.top() instanceof UHCouponChoiceActivity);
        box.keys("ENTER"); // the first entry exchanges a code
        Activity code = box.top();
        assertTrue(code instanceof UHomeExchangeCouponActivity);
        ((EditText) code.findViewById(R.id.et_code)).setText("NOSUCHCODE");
        // An unknown code shows the error text and leaves the code screen on top.
        code.findViewById(R.id.bt_sure).performClick();
        box.settle();
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_error).getVisibility());
        assertEquals(code, box.top());

        ((EditText) code.findViewById(R.id.et_code)).setText("YH2024");
        code.findViewById(R.id.bt_sure).performClick();
        // A valid code returns to the same detail activity; the 3 s settle lets that happen before
        // the checks.
        box.settle(Duration.ofSeconds(3));
        assertEquals(vip, box.top());
        assertEquals("您已选中5元", text(vip, R.id.tvSelectedCoupon));
        // The total of 194.00 equals the running price 199.00 less the 5 yuan coupon.
        assertEquals("194.00", text(vip, R.id.tvTotalOrder));
        assertEquals("包邮", text(vip, R.id.tvPostage)); // 满99包邮 reached
    }
}
