/*
 * Holds two fixed lookup tables used to label statistics events: activity simple names to page
 * flags, and app type codes to channel flags. Each getter returns "0" when there is no entry,
 * which matches the placeholder ParameterHelper uses for missing bundle values.
 */
package com.cn.fenmelio.statistics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceManifest {

    /***
     * 页面统计标识
     */
    private static Map<String, String> pageFlagMap = new HashMap<String, String>() {{
        // Keys are simple activity class names. Several activities share a flag, such as four that
        // map to goods-detail and two that map to pay, so a flag names a kind of page, not one
        // class.
        put("HomePageActivity", "home");
        put("OrderDetailActivity", "order-detail");
        put("BillInfoActivity", "apply-invoice");
        put("MyOrderActivity", "all-order");
        put("OrderMainTabOfOCNActivity", "all-order");
        put("CartActivity", "shop-cart");
        put("CheckoutActivity", "order-settlement");
        put("GiftCardCheckoutActivity", "order-settlement");
        put("GiveGoodsActivity", "goods-donations");
        put("JDShoppingActivity", "goods-detail");
        put("GoodsInfoActivity", "goods-detail");
        put("UHomeGoodsActivity", "goods-detail");
        put("UHomeJDShoppingActivity", "goods-detail");
        put("UHomeExchangeGoodsActivity", "goods-detail");
        put("PayActivity", "pay");
        put("UVipPayActivity", "pay");
        put("PaySuccessActivity", "pay-success");
        put("LPKDHSuccessActivity", "pay-success");
        put("CouponManageActivity", "my-score");
        put("WeChatAttentionActivity", "wx-follow");
        put("ManageActivity", "user-center");
        put("ClassifiedDisplayActivity", "goods-list");
        put("OCNGoodsListActivity", "goods-list");
        put("IntegralGoodsListActivity", "goods-list");
        put("SpecialZoneActivity", "prefecture");
        put("SubjectActivity", "theme-activity");
        put("LimitedActivity", "spike");
        put("ClassificationAllGoodsActivity", "all-kinds");
        put("HuiMinDistrictActivity", "hm-index");
        put("HuiMinConsumeActivity", "hm-bill");
        put("HuiMinRuleActivity", "hm-rules");
        put("ExchangeCouponActivity", "card-exchange");
        put("UHomeExchangeCouponActivity", "card-exchange");
        put("SearchActivity", "search");
        put("SearchOfVoiceActivity", "search-of-voice");
        put("GiftCardInfoActivity", "my-gift-card");
        put("MyCollectionActivity", "my-favorite");
        put("CQPlayVideoActivity", "play-video");
        put("PlayVideoActivity", "play-video");
        put("VipCenterActivity","ocn-vip-center");
        put("NoticeBrowseActivity","notice-browse");
        put("UserKnowledgeActivity","user-knowledge");
        put("VipIntroduceActivity","ocn-introduce");
        put("VipQuanyiActivity","ocn-quanyi");
        put("RuleActivity","help-center");       //帮助中心
    }};

    /**
     * 渠道统计标识
     */
    private static Map<Integer, String> channelFlagMap = new HashMap<Integer, String>() {{
        // Keys are the app type codes ParameterHelper passes from Parameter.APPTYPE. 26 is also
        // the type for which BehaviorService skips uploads.
        put(11, "ccn");
        put(12, "tjunicom");
        put(22, "ocn");
        put(23, "hzwasu");
        put(24, "jstele");
        put(25, "imbtvn");
        put(26, "bjmobile");
        put(27, "huaweitv");
    }};

    public static String getPageFlag(String key) {
        // Example: "CartActivity" gives "shop-cart". An unlisted or null name finds no entry and
        // gives "0".
        String flagValue = pageFlagMap.get(key);
        if (TextUtils.isEmpty(flagValue)) {
            flagValue = "0";
        }
        return flagValue;
    }

    public static String getChannelFlag(int code) {
        // The int is boxed to an Integer key, so 22 gives "ocn", and an unlisted code such as 99
        // gives "0".
        String channelValue = channelFlagMap.get(code);
        if (TextUtils.isEmpty(channelValue)) {
            channelValue = "0";
        }
        return channelValue;
    }
}
