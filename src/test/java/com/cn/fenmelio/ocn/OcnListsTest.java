/*
 * Opens the OCN goods lists and checks which goods rows they draw. The first is a category's
 * service list before and after picking another district; the second is the points goods list with
 * the member's balance. The district choice is checked both on screen and in the last goods.list
 * request the shop server received.
 */
package com.cn.fenmelio.ocn;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.ocn.goods_list.activity.IntegralGoodsListActivity;
import com.cn.fenmelio.ocn.goods_list.activity.OCNGoodsListActivity;
import com.cn.fenmelio.ocn.goods_list.activity.ServiceChooseDistrictActivity;
import com.cn.fenmelio.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** OCN goods lists (APPTYPE 22): a category's service goods filtered by the chosen district, and the points goods list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class OcnListsTest extends OcnScreens {

    @Test
    public void choosingADistrictFiltersTheServiceGoods() throws Exception {
        Activity home = box.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        box.settle();
        // clickEvent with these arguments opens the category's goods list, which the next
        // assertion checks.
        new AppUtils(home).clickEvent(home, "4", "30"); // a category item
        box.settle();
        Activity list = box.top();
        assertTrue(list instanceof OCNGoodsListActivity);
        assertEquals(Arrays.asList("空调清洗上门服务", "管道疏通上门服务"), texts(list.findViewById(R.id.rv_context), R.id.tv_goodsName));
        // The list starts on 东城区, where both services are listed.
        assertEquals("东城区", text(list, R.id.tvDistrictName));

        box.keys("DPAD_UP", "ENTER"); // 选择服务区
        assertTrue(box.top() instanceof ServiceChooseDistrictActivity);
        // Two rights move from the first district to 朝阳区; the count follows the picker's order.
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // 朝阳区
        assertEquals(list, box.top());
        assertEquals("朝阳区", text(list, R.id.tvDistrictName));
        // Only the pipe service remains for 朝阳区.
        assertEquals(Arrays.asList("管道疏通上门服务"), texts(list.findViewById(R.id.rv_context), R.id.tv_goodsName));
        List<Map<String, Object>> asked = ShopServer.shared().received("goods.list");
        // The newest goods.list request carries the region id picked on the district screen.
        assertEquals("110105", asked.get(asked.size() - 1).get("region_id"));
    }

    @Test
    public void pointsGoodsListShowsTheBalanceAndThePointsPrice() throws Exception {
        // The list is launched directly with the two extras it reads, imageHref and remarks.
        Activity list = box.start(new Intent(RuntimeEnvironment.getApplication(), IntegralGoodsListActivity.class)
                .putExtra("imageHref", "30").putExtra("remarks", "3003"));
        box.settle();
        assertEquals(Arrays.asList("U之家企业版兑换套餐"), texts(list.findViewById(R.id.rv_context), R.id.tv_goodsName));
        assertEquals(Arrays.asList("59800"), texts(list.findViewById(R.id.rv_context), R.id.tvIntegral));
        // The balance sits outside the recycler, so the whole decor view is searched. Its
        // tvIntegral texts include both 59800 and 80000.
        assertTrue(texts(list.getWindow().getDecorView(), R.id.tvIntegral).contains("80000")); // yojia.points.balance
    }
}
