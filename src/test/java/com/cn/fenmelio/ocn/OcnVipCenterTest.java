/*
 * Opens the OCN member centre from the home page's VIP button and checks its member type, district
 * and points. It then checks the two benefit pages reached from the centre by keys, and that the
 * points mall opens a goods detail. Each page is identified by the activity on top after the keys.
 */
package com.cn.fenmelio.ocn;

import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeGoodsActivity;
import com.cn.fenmelio.ocn.vip_center.activity.IntegralMallActivity;
import com.cn.fenmelio.ocn.vip_center.activity.VipCenterActivity;
import com.cn.fenmelio.ocn.vip_center.activity.VipIntroduceActivity;
import com.cn.fenmelio.ocn.vip_center.activity.VipQuanyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** OCN member centre (APPTYPE 22): member type, district and points, the benefit pages, the points mall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class OcnVipCenterTest extends OcnScreens {

    @Test
    public void homeVipButtonOpensTheCentreAndItsPages() throws Exception {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        // The home page already shows 金卡会员 before the centre is opened, and the centre repeats it.
        assertEquals("金卡会员", text(home, R.id.tvVipLevel));
        home.findViewById(R.id.rlVipCenter).performClick();
        box.settle();
        Activity centre = box.top();
        assertTrue(centre instanceof VipCenterActivity);
        assertEquals("金卡会员", text(centre, R.id.tvVipType));
        assertEquals("东城区", text(centre, R.id.tvDistrict));
        assertEquals("80000", text(centre, R.id.tvVipIntegral)); // yojia.points.balance

        box.keys("ENTER");
        assertTrue(box.top() instanceof VipIntroduceActivity);
        // BACK returns to the centre, where one right moves the focus to the second page's entry.
        box.keys("BACK", "DPAD_RIGHT", "ENTER");
        assertTrue(box.top() instanceof VipQuanyiActivity);
    }

    @Test
    public void pointsMallModulesOpenTheirGoods() throws Exception {
        box.start(new Intent(RuntimeEnvironment.getApplication(), IntegralMallActivity.class));
        box.settle();
        // The module's goods id travels as the prodNo extra, G02 here.
        box.keys("DPAD_RIGHT", "ENTER"); // the second module of home 58
        assertTrue(box.top() instanceof UHomeGoodsActivity);
        assertEquals("G02", box.top().getIntent().getStringExtra("prodNo"));
    }
}
