/*
 * Tests the order screens end to end by seeding the store through Screens.call, opening my orders
 * through the Box rule and moving focus with remote keys. After each action it reads texts off the
 * top activity and checks which requests the shop server replacement received. The Box rule resets
 * the store before each test. After each test it closes the screens and restores
 * Parameter.APPTYPE, so setting APPTYPE to 11 in one test does not carry into the next. Keys go
 * through keys() or ok(), which settle, so each assertion sees the screen after the server's
 * replies have been applied.
 */
package com.cn.fenmelio.orders;

import static com.cn.fenmelio.orders.MyOrderTest.card;
import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.BillInfoActivity;
import com.cn.fenmelio.activity.LogisticsActivity;
import com.cn.fenmelio.activity.MyOrderActivity;
import com.cn.fenmelio.activity.OrderDetailActivity;
import com.cn.fenmelio.activity.PacketRecommendActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** From my orders: an order's detail with its SKU pager, its parcels, and (APPTYPE 11) its invoice and red-packet QR codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class OrderScreensTest {

    /**
     * Used as a rule, its before() and after() wrap every test; a test that sets APPTYPE relies on
     * after() to put the value back.
     */
    @Rule
    public final Box box = new Box();

    /**
     * Starts my orders on an empty stack and settles, so the order cards have arrived before a
     * caller looks them up with card().
     */
    private Activity myOrders() throws InterruptedException {
        Activity orders = box.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        box.settle();
        return orders;
    }

    /** Moves to a view and presses OK on it. */
    private void ok(View v) throws InterruptedException {
        // Focus first so ENTER reaches this view through the window's key path; keys() then
        // settles, so a screen that OK opens is already on top when this returns.
        v.requestFocus();
        box.settle();
        box.keys("ENTER");
    }

    /**
     * Scans the rows of a list for the btContext button whose text matches label. contentEquals
     * compares by characters, so a styled text matches too; if no row matches, the test fails.
     */
    private static View labelled(Activity a, int listId, String label) {
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(R.id.btContext);
            if (label.contentEquals(((TextView) b).getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** An amount of the order's totals in the store. */
    static int total(String orderId, String code) throws Exception {
        // Reads the order detail from the server and returns the amount of the totals entry whose
        // total_code matches. The detail test divides this amount by 100 to compare it with the
        // shown fee.
        for (JsonElement t : call("ucenter.orders.detail", "order_id", orderId).getAsJsonObject("body").getAsJsonObject("order").getAsJsonArray("totals")) {
            if (code.equals(t.getAsJsonObject().get("total_code").getAsString())) {
                return t.getAsJsonObject().get("amount").getAsInt();
            }
        }
        throw new AssertionError("no " + code);
    }

    @Test
    public void detailShowsAnOrderMadeInTheBuyPathOneSkuAPage() throws Exception {
        // A new unpaid order of two SKUs, 1 and 2 pieces, to address A2; it appears as 100005,
        // ahead of the seeded unpaid 100003.
        call("carts.items.add", "sku_id", "G01-1", "sku_num", 1);
        call("carts.items.add", "sku_id", "G01-2", "sku_num", 2);
        call("carts.submit", "skus", "G01-1,G01-2", "addr_id", "A2");
        Activity orders = myOrders();
        box.keys("DPAD_LEFT"); // 待付款
        assertEquals(Arrays.asList("订单号：100005", "订单号：100003"), MyOrderTest.orderNos(orders));
        ok(card(orders, "100005").findViewById(R.id.rlGoodsInfo));

        Activity detail = box.top();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("订单号：100005", text(detail, R.id.tvOrderNo));
        assertEquals("订单状态：新订单", text(detail, R.id.tvOrderState));
        assertEquals("收货人：李四   13900000002", text(detail, R.id.tvConsignee));
        // 1 + 2 pieces give 共3件.
        assertEquals("共3件 合计：", text(detail, R.id.tvProdCount).trim());
        // The fee is the store's sum_total over 100 with two decimals: an amount of 199900 shows
        // as 1999.00.
        assertEquals(String.format("%.2f", OrderScreensTest.total("100005", "sum_total") / 100.0), text(detail, R.id.tvFeeTotal));
        assertEquals("运费：包邮", text(detail, R.id.tvPostage));
        assertEquals(Arrays.asList("关闭详情"), texts(detail.findViewById(R.id.rvBtFunction), R.id.btContext)); // no invoice in APPTYPE 27

        // One SKU a page: the two SKUs give two pages, so the second page holds a single name that
        // differs from the first page's.
        List<String> first = texts(detail.findViewById(R.id.rvProd), R.id.tv_prod_name);
        assertEquals("下一页", text(detail, R.id.tvNext));
        // press() only idles the main looper, with no settle, yet the page turn already shows at
        // the next read.
        box.press("DPAD_RIGHT");
        List<String> second = texts(detail.findViewById(R.id.rvProd), R.id.tv_prod_name);
        assertEquals(1, second.size());
        assertTrue(!first.equals(second));
        // On the last page, next reads 没有了 and a previous label appears.
        assertEquals(Arrays.asList("没有了", "上一页"), Arrays.asList(text(detail, R.id.tvNext), text(detail, R.id.tvPrev)));
        // Going back restores exactly the first page's names.
        box.press("DPAD_LEFT");
        assertEquals(first, texts(detail.findViewById(R.id.rvProd), R.id.tv_prod_name));
    }

    @Test
    public void parcelsShowTheCarrierAndTrackingOrNoneForAnOrderNotShipped() throws Exception {
        Activity orders = myOrders(); // 待收货: 100004, 100001
        // bt_logist on a shipped order's card opens its parcels.
        ok(card(orders, "100001").findViewById(R.id.bt_logist));
        Activity parcels = box.top();
        assertTrue(parcels instanceof LogisticsActivity);
        assertEquals("正在配送", text(parcels, R.id.tvState));
        assertEquals("承运来源：京东快递", text(parcels, R.id.tvLogisticsCompany));
        assertEquals("运单编号：JD0001234567", text(parcels, R.id.tvLogisticsNum));
        assertEquals("张三   13800000001", text(parcels, R.id.tvConsignee));
        assertEquals(Arrays.asList("快递员正在派送", "快件已到达北京分拨中心", "商家已发货"), texts(parcels.findViewById(R.id.lvLogistics), R.id.tv_text)); // newest first

        // BACK closes the parcels screen, so card() looks in the same orders activity again.
        box.keys("BACK");
        ok(card(orders, "100004").findViewById(R.id.bt_logist));
        parcels = box.top();
        // 100004 has no carrier: the company reads 暂无 and tvZWWLXX is shown.
        assertEquals("承运来源：暂无", text(parcels, R.id.tvLogisticsCompany));
        assertEquals(View.VISIBLE, parcels.findViewById(R.id.tvZWWLXX).getVisibility());
    }

    @Test
    public void paidOrderOffersInvoiceAndRedPacketQrCodesUnpaidOrderDoesNot() throws Exception {
        // APPTYPE 11 adds the invoice and red-packet buttons on a paid order; the rule restores
        // the old value afterwards.
        Parameter.APPTYPE = 11;
        Activity orders = myOrders();
        ok(card(orders, "100001").findViewById(R.id.rlGoodsInfo));
        Activity detail = box.top();
        assertEquals(Arrays.asList("关闭详情", "申请发票", "推荐人红包"), texts(detail.findViewById(R.id.rvBtFunction), R.id.btContext));

        // The invoice screen asks sales.invoice.qrcode for the order; the server records the
        // request, so the test can read its order_id.
        ok(labelled(detail, R.id.rvBtFunction, "申请发票"));
        Activity bill = box.top();
        assertTrue(bill instanceof BillInfoActivity);
        assertEquals("100001", ShopServer.shared().received("sales.invoice.qrcode").get(0).get("order_id"));
        assertEquals(Arrays.asList("共1件商品", "1999.00"), Arrays.asList(text(bill, R.id.tvGoodsNum), text(bill, R.id.tvBillTotal)));
        box.keys("BACK");

        // The red-packet screen asks by order_sn rather than order id, so the expected sn is
        // fetched from the detail api.
        ok(labelled(detail, R.id.rvBtFunction, "推荐人红包"));
        assertTrue(box.top() instanceof PacketRecommendActivity);
        String sn = call("ucenter.orders.detail", "order_id", "100001").getAsJsonObject("body").getAsJsonObject("order").get("order_sn").getAsString();
        assertEquals(sn, ShopServer.shared().received("ucenter.redpacket.get-qrcode").get(0).get("order_sn"));
        // Two BACKs leave the packet screen and then the detail, back to my orders.
        box.keys("BACK", "BACK");

        box.keys("DPAD_UP", "DPAD_LEFT"); // 待付款
        ok(card(orders, "100003").findViewById(R.id.rlGoodsInfo));
        // The unpaid 100003 still offers only 关闭详情 under APPTYPE 11.
        assertEquals(Arrays.asList("关闭详情"), texts(box.top().findViewById(R.id.rvBtFunction), R.id.btContext));
    }

    @Test
    public void leavingTheRedPacketBeforeItsQrCodeArrivesKeepsTheAppRunning() throws Exception {
        Parameter.APPTYPE = 11;
        String sn = call("ucenter.orders.detail", "order_id", "100001").getAsJsonObject("body").getAsJsonObject("order").get("order_sn").getAsString();
        Field field = ShopServer.class.getDeclaredField("store"); // the server answers once the screen is gone, as on a slow network
        field.setAccessible(true);
        Activity packet;
        // While this thread holds the store's monitor, the packet screen's request gets no reply,
        // so BACK destroys the screen first. The settle after release lets the late reply arrive;
        // the test passes only if the run goes on and the request was recorded.
        synchronized (field.get(ShopServer.shared())) {
            packet = box.start(new Intent(RuntimeEnvironment.getApplication(), PacketRecommendActivity.class).putExtra("OrderSn", sn));
            box.keys("BACK");
            assertTrue(packet.isDestroyed());
        }
        box.settle();
        assertEquals(sn, ShopServer.shared().received("ucenter.redpacket.get-qrcode").get(0).get("order_sn"));
    }
}
