package com.cn.fenmelio.ucenter;

import static com.cn.fenmelio.start.Screens.call;
import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.HuiMinConsumeActivity;
import com.cn.fenmelio.activity.HuiMinDistrictActivity;
import com.cn.fenmelio.activity.HuiMinRuleActivity;
import com.cn.fenmelio.activity.PlayVideoActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;
import com.cn.fenmelio.utils.AppUtils;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** Job 19: the HuiMin district reached by link 106, its daily sign-in and the monthly bill pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class HuiMinTest {

    @Rule
    public final Box box = new Box();

    private Activity district() throws InterruptedException {
        box.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://box/?data=106~~~hm~1~SP01"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class)));
        box.settle(Duration.ofSeconds(1));
        assertEquals(HuiMinDistrictActivity.class, box.top().getClass());
        return box.top();
    }

    /** The store's marquee, bill rebate and liked goods show; the video slot, a layout slot and the rule open their pages. */
    @Test
    public void districtShowsTheStoreDataAndOpensItsPages() throws Exception {
        Activity hm = district();
        List<String> marquees = Arrays.asList("惠民专区每日签到领好礼", "自营商品满99元包邮", "限时抢购进行中，先到先得");
        assertTrue(marquees.contains(text(hm, R.id.tv_Notice)));
        String refund = call("ucenter.hmbill").getAsJsonObject("body").getAsJsonObject("curr_month_data").get("refund_total").getAsString();
        assertEquals(AppUtils.moneyConversion(refund), text(hm, R.id.tv_consumption));
        List<String> liked = new ArrayList<>();
        for (JsonElement g : call("ubr.similar-goods.order-by-price", "catId", Parameter.getHuiMinLikeGoodsCatId())
                .getAsJsonObject("body").getAsJsonObject("rows").getAsJsonArray("goodsMsg")) {
            liked.add(g.getAsJsonObject().get("goods_name").getAsString());
        }
        RecyclerView likes = hm.findViewById(R.id.rv_LikeGoods);
        assertEquals(liked.size(), likes.getAdapter().getItemCount());
        List<String> shown = texts(likes, R.id.tv_prod_name); // the ones on screen, cheapest first
        assertEquals(liked.subList(0, shown.size()), shown);

        box.keys("DPAD_RIGHT", "ENTER");
        assertEquals(PlayVideoActivity.class, box.top().getClass());
        assertEquals("V3001", box.top().getIntent().getStringExtra("VIDEO_URL"));
        box.keys("BACK", "DPAD_DOWN", "ENTER");
        assertEquals(GoodsInfoActivity.class, box.top().getClass());
        assertEquals("G01", box.top().getIntent().getStringExtra("prodNo"));
        box.keys("BACK");
        hm.findViewById(R.id.iv_rule).performClick();
        box.settle();
        assertEquals(HuiMinRuleActivity.class, box.top().getClass());
    }

    /** The first sign-in of the day gains the day-1 gift and moves the streak on; a second one is refused and gains nothing. */
    @Test
    public void signInGainsOnceADay() throws Exception {
        Activity hm = district();
        assertEquals("0", text(hm, R.id.tv_days));
        assertEquals("首次签到送", text(hm, R.id.tv_lxqd));
        assertEquals("5.00", text(hm, R.id.tv_FaceValue));
        assertEquals("点击签到", text(hm, R.id.tv_djqd));
        int coupons = call("ucenter.coupons").getAsJsonObject("body").get("count").getAsInt();

        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER");
        assertEquals(R.id.rl_HuiMinSign, box.focused().getId());
        assertEquals("1", text(hm, R.id.tv_days));
        assertEquals("已签到", text(hm, R.id.tv_djqd));
        assertEquals("连续签到3天送", text(hm, R.id.tv_lxqd));
        assertEquals("10.00", text(hm, R.id.tv_FaceValue));
        assertEquals(coupons + 1, call("ucenter.coupons").getAsJsonObject("body").get("count").getAsInt());

        box.keys("ENTER");
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("亲~今天已经签到了", ((TextView) prompt.getContentView().findViewById(R.id.tv_ErrorText)).getText().toString());
        assertEquals(2, ShopServer.shared().received("act.sign-gain-act.sign").size());
        assertEquals("1", text(hm, R.id.tv_days));
        assertEquals(coupons + 1, call("ucenter.coupons").getAsJsonObject("body").get("count").getAsInt());
    }

    /**
     * The bill lists six months a page from the current month back to January 2017: the current year fills its half-years,
     * next page stops at the last page, last page goes back.
     */
    @Test
    public void billPagesBackTo2017() throws Exception {
        district();
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "ENTER");
        Activity bill = box.top();
        assertEquals(HuiMinConsumeActivity.class, bill.getClass());
        LocalDate today = LocalDate.now();
        int pages = (today.getYear() - 2017) * 2 + (today.getMonthValue() < 7 ? 1 : 2);
        assertEquals(pages, ((RecyclerView) bill.findViewById(R.id.rv_PageNum)).getAdapter().getItemCount());
        assertEquals(today.getYear() + "年", text(bill, R.id.tv_Year));
        List<String> months = texts(bill.findViewById(R.id.rv_Bill), R.id.tv_Month);
        assertEquals(6, months.size());
        assertEquals(today.getMonthValue() + "月", months.get(0));
        assertEquals(text(bill, R.id.tv_ThisMonthConsume), texts(bill.findViewById(R.id.rv_Bill), R.id.tv_Consume).get(0));

        assertEquals(R.id.tv_NextPage, box.focused().getId());
        for (int i = 0; i < pages; i++) { // one press more than there are pages to turn
            box.press("ENTER");
        }
        box.settle();
        assertEquals("2017年", text(bill, R.id.tv_Year));
        assertEquals(Arrays.asList("6月", "5月", "4月", "3月", "2月", "1月"), texts(bill.findViewById(R.id.rv_Bill), R.id.tv_Month));
        box.keys("DPAD_LEFT", "DPAD_LEFT", "ENTER");
        assertEquals(R.id.tv_LastPage, box.focused().getId());
        assertEquals("2017年", text(bill, R.id.tv_Year));
        assertEquals("12月", texts(bill.findViewById(R.id.rv_Bill), R.id.tv_Month).get(0));
    }

    /** On the video boxes (APPTYPE 11) the district shows its loading prompt again on return from a page; the sign summary it fetches closes it. */
    @Test
    public void loadingPromptClosesOnReturnToTheDistrict() throws Exception {
        Parameter.APPTYPE = 11;
        Activity hm = district();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        box.start(new Intent(hm, HuiMinRuleActivity.class)); // the rule tile's page
        box.settle();
        box.keys("BACK");
        assertEquals(HuiMinDistrictActivity.class, box.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Next page pressed before the bill has come in turns no page, and the bill then shows its first page. */
    @Test
    public void nextPageBeforeTheBillArrivesTurnsNoPage() throws Exception {
        ActivityController<HuiMinConsumeActivity> screen = Robolectric.buildActivity(HuiMinConsumeActivity.class).create();
        Activity bill = screen.get();
        bill.findViewById(R.id.tv_NextPage).performClick(); // the bill's reply (after a token) is not in yet
        screen.start().resume().visible();
        box.settle();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年", text(bill, R.id.tv_Year));
        assertEquals(today.getMonthValue() + "月", texts(bill.findViewById(R.id.rv_Bill), R.id.tv_Month).get(0));
        screen.pause().stop().destroy();
    }
}
