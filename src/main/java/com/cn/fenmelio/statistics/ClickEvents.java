/*
 * Holds the string codes sent as click or function identifiers in statistics events, grouped by
 * page through the name prefix. It also builds the codes that depend on a floor, page, position or
 * search key. Many values repeat across pages (advert, click-goods, recommend, my-score), so a
 * value alone does not tell which page sent it. HomePageActivity_ChildPos also writes its result
 * into shared Parameter state.
 */
package com.cn.fenmelio.statistics;

import com.cn.fenmelio.configuration.Parameter;

/**
 * Every member is static, so the class is used only through its name.
 */
public class ClickEvents {
    /**
     *首页常用的属性标识符
     */

    /**
     * 进入广告弹屏
     */
    public static final String HomePage_IntoAdPopup = "enter-ads";

    /**
     * 关闭广告弹屏
     */
    public static final String HomePage_CloseAdPopup = "close";

    /**
     * 立即兑换
     */
    public static final String HomePage_ReceiveCoupon = "receive-immediately";

    /**
     * 立即使用
     */
    public static final String HomePage_UseCoupon = "use_now";

    /**
     * 查看全部加油券
     */
    public static final String HomePage_SeeCoupon = "go_cards";

    /**
     * 搜索
     */
    public static final String HomePage_Search = "search";

    /**
     * 查看全部订单
     */
    public static final String HomePage_Order = "all-order";

    /**
     * 我的加油券
     */
    public static final String HomePage_Coupon = "my-score";

    /**
     * 用户中心
     */
    public static final String HomePage_UserCenter = "user-center";

    /**
     * 购物车
     */
    public static final String HomePage_Cart = "shop-cart";

    /**
     * 微信关注推荐
     */
    public static final String HomePage_WX = "wx-follow";

    /**
     * OCN会员
     */
    public static final String HomePage_OCN_Vip = "vip-center";

    /**
     * 广告运营位
     */
    public static final String HomePage_Advert = "advert";

    /**
     * Cart codes cover select and deselect, quantity changes, deletion and settlement.
     * Cart_MyScore shares "my-score" with HomePage_Coupon.
     */
    public static final String Cart_AllChecked = "all-checked";
    public static final String Cart_AllKinds = "all-kinds";
    public static final String Cart_AllUnChecked = "all-unchecked";
    public static final String Cart_Checked = "checked";
    public static final String Cart_Clear = "clear";
    public static final String Cart_Decrease = "decrease";
    public static final String Cart_Delete = "delete";
    public static final String Cart_Edit = "change-num";
    public static final String Cart_Increase = "increase";
    public static final String Cart_Modify = "ok";
    public static final String Cart_MyScore = "my-score";
    public static final String Cart_Settlement = "settlement";
    public static final String Cart_UnChecked = "unchecked";
    /**
     * Checkout codes. Package choice and paging use the numbered builders further down instead of
     * constants.
     */
    public static final String Checkout_Address = "modify-address";
    public static final String Checkout_CancelCoupons = "cancel-coupons";
    public static final String Checkout_Coupons = "choose-coupons";
    public static final String Checkout_DelPackage = "del-parcel";
    public static final String Checkout_MZ = "goto-mz";
    public static final String Checkout_Pay = "to-pay";
    /**
     * All-goods classification codes. "advert", "shop-cart", "home" and "user-center" repeat in
     * other groups.
     */
    public static final String ClassificationAllGoods_Advert = "advert";
    public static final String ClassificationAllGoods_Category = "category";
    public static final String ClassificationAllGoods_GoCart = "shop-cart";
    public static final String ClassificationAllGoods_GoHome = "home";
    public static final String ClassificationAllGoods_UserCenter = "user-center";
    /**
     * Classified display codes. "add-cart" is shared with GoodsInfo_AddCart.
     */
    public static final String ClassifiedDisplay_AddCart = "add-cart";
    public static final String ClassifiedDisplay_ClickGoods = "click-goods";
    public static final String ClassifiedDisplay_GoCart = "shop-cart";
    public static final String ClassifiedDisplay_GoHome = "home";
    public static final String ClassifiedDisplay_SelectClass = "select-subclass";
    public static final String ClassifiedDisplay_UserCenter = "user-center";
    /**
     * Coupon management codes. "touse" also appears as ExchangeCoupon_ToUse.
     */
    public static final String CouponManage_CardExchange = "card-exchange";
    public static final String CouponManage_LeftAds = "left-ads";
    public static final String CouponManage_ToUse = "touse";
    /**
     * Exchange coupon codes, one per exchange kind plus re-exchange, recommend and touse.
     */
    public static final String ExchangeCoupon_ExchangeLPK = "exchange-lpk";
    public static final String ExchangeCoupon_ExchangeYHQ = "exchange-yhq";
    public static final String ExchangeCoupon_ExchangeYMDQ = "exchange-ymdq";
    public static final String ExchangeCoupon_ReExchange = "re-exchange";
    public static final String ExchangeCoupon_Recommend = "recommend";
    public static final String ExchangeCoupon_ToUse = "touse";
    public static final String GiftCardInfo_Advert = "advert";
    /**
     * Give-goods codes; the two select-type values differ only by their numeric suffix.
     */
    public static final String GiveGoods_GiveUp = "give-up";
    public static final String GiveGoods_Pay = "pay";
    public static final String GiveGoods_SelectType1 = "select-type-1";
    public static final String GiveGoods_SelectType2 = "select-type-2";
    /**
     * Goods detail codes. Several (decrease, increase, modify-address, cancel-coupons,
     * choose-coupons, goto-mz, to-pay) repeat cart and checkout values.
     */
    public static final String GoodsInfo_AddCart = "add-cart";
    public static final String GoodsInfo_Address = "modify-address";
    public static final String GoodsInfo_BrowseImg = "look-images";
    public static final String GoodsInfo_CancelCoupons = "cancel-coupons";
    public static final String GoodsInfo_ChangeType = "change-type";
    public static final String GoodsInfo_ChooseCoupons = "choose-coupons";
    public static final String GoodsInfo_Collection = "collection";
    public static final String GoodsInfo_Decrease = "decrease";
    public static final String GoodsInfo_GotoMZ = "goto-mz";
    public static final String GoodsInfo_Increase = "increase";
    public static final String GoodsInfo_SelectSku = "select-sku";
    public static final String GoodsInfo_ToPay = "to-pay";
    public static final String GoodsInfo_Uncollection = "uncollection";
    public static final String GoodsInfo_Videos = "top";
    /**
     * Fixed paging codes without a number, unlike the numbered Checkout_PreviousPage and
     * Checkout_NextPage results.
     */
    public static final String HuiMinConsume_NextPage = "nextpage";
    public static final String HuiMinConsume_PreviousPage = "prepage";
    public static final String HuiMinDistrict_SignIn = "sign_in";
    /**
     * "click-goods" is reused by the Limited, MyCollection, Search, SearchOfVoice and Subject
     * groups.
     */
    public static final String Limited_ClickGoods = "click-goods";
    public static final String MyCollection_ClickGoods = "click-goods";
    public static final String MyCollection_DelGoods = "del-good";
    /**
     * Order list codes: one per order state tab, plus per-order actions such as cancel, pay and
     * logistics.
     */
    public static final String MyOrder_AllOrder = "all-order";
    public static final String MyOrder_Cancel = "cancel";
    public static final String MyOrder_Comfirm = "comfirm";
    public static final String MyOrder_Delete = "delete";
    public static final String MyOrder_Detail = "detail";
    public static final String MyOrder_Logistics = "logistics";
    public static final String MyOrder_NoReceipt = "no-receipt";
    public static final String MyOrder_Pay = "pay";
    public static final String MyOrder_Receipted = "receipted";
    public static final String MyOrder_WaitPay = "wait-pay";
    /**
     * "close" is also HomePage_CloseAdPopup.
     */
    public static final String OrderDetail_Close = "close";
    public static final String OrderDetail_Invoice = "invoice";
    public static final String OrderDetail_Recommend = "recommend";
    public static final String PaySuccess_GoOrder = "order";
    public static final String PaySuccess_Recommend = "recommend";
    /**
     * Payment page codes; "cancel" repeats MyOrder_Cancel.
     */
    public static final String Pay_Cancel = "cancel";
    public static final String Pay_ContinuePay = "continue-pay";
    public static final String Pay_HelpPay = "help-pay";
    public static final String Pay_LaterPay = "later-pay";
    public static final String Pay_UserNotes = "user-notes";
    public static final String SearchOfVoice_ClickGoods = "click-goods";
    public static final String Search_ClickGoods = "click-goods";
    public static final String Search_DelKey = "delete-key";
    public static final String Search_SwitchKey = "switch-key";
    /**
     * Special zone and subject coupon codes reuse the home page coupon values exactly.
     */
    public static final String SpecialZone_ClickItem = "click-item";
    public static final String SpecialZone_ReceiveCoupon = "receive-immediately";
    public static final String SpecialZone_SeeCoupon = "go_cards";
    public static final String SpecialZone_UseCoupon = "use_now";
    public static final String Subject_ClickGoods = "click-goods";
    public static final String Subject_ReceiveCoupon = "receive-immediately";
    public static final String Subject_SeeCoupon = "go_cards";
    public static final String Subject_UseCoupon = "use_now";
    /**
     * VIP center codes; the advert value matches the other "advert" constants.
     */
    public static final String VipCenter_Advert = "advert";
    public static final String VipCenter_IntegralStore = "click-store";
    public static final String VipCenter_Introduce = "click-introduce";
    public static final String VipCenter_QuanYi = "click-quanyi";
    public static final String WeChatAttention_Recommend = "recommend";

    /**
     * 首页子项位置，同时记录为首页楼层的sp4
     */
    public static String HomePageActivity_ChildPos(String floor, String page, String pos) {
        // Joins the three parts with hyphens, so ("2", "1", "3") gives "2-1-3" both as the stored
        // value and as the result. A null part becomes the text "null", as in "null-1-3".
        Parameter.setHOME_PAGE_FLOOR_SP4(floor + "-" + page + "-" + pos);
        return floor + "-" + page + "-" + pos;
    }

    public static String HomePageActivity_Floor(int floor) {
        // Example: floor 3 gives "floor_3", and floor -1 gives "floor_-1".
        return "floor_" + floor;
    }

    public static String Checkout_ChoicePackage(int pos) {
        // Example: pos 2 gives "parcel_2".
        return "parcel_" + pos;
    }

    public static String Checkout_PreviousPage(int page) {
        // Example: page 1 gives "prepage_1", unlike HuiMinConsume_PreviousPage, which has no
        // number.
        return "prepage_" + page;
    }

    public static String Checkout_NextPage(int page) {
        // Example: page 1 gives "nextpage_1".
        return "nextpage_" + page;
    }

    public static String WeChatAttention_Category(int pos) {
        // Uses a hyphen, not an underscore, so pos 4 gives "category-4".
        return "category-" + pos;
    }

    public static String Manage_Item(int floor, int pos) {
        // Example: floor 1, pos 5 gives "1-5", the same shape HuiMinDistrict_Item builds from
        // strings.
        return floor + "-" + pos;
    }

    public static String HuiMinDistrict_Item(String floor, String pos) {
        return floor + "-" + pos;
    }

    public static String Search_ClickKey(String key) {
        // The key is appended as is, so a null key gives "edit-null".
        return "edit-" + key;
    }

}
