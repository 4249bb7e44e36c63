package com.cn.fenmelio.entity.info;

/**
 * EventBus 消息码
 */
public class EventBusCode {

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE100 = 0x100;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE101 = 0x101;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE102 = 0x102;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE103 = 0x103;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE104 = 0x104;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE105 = 0x105;

    /**消息码 做正整数定义**/
    public static final int EventBus_CODE106 = 0x106;

    /**消息码 购物车刷新 **/    public static final int EventBus_CARTREFRESH = 0x111;

    /**消息码 确认订单 地址选择 **/    public static final int CONFRIMCHOICEADDRESS = 0x122;

    /**消息码 确认订单 优惠券选择 **/    public static final int CONFRIMCHOICECoUPON = 0x123;

    /**消息码 订单评价  **/    public static final int ORDEREVALUATE = 0x124;

    /**消息码 确认订单  客户端订单待付总金额**/    public static final int ORDERGOPAY = 0x137;

    /**消息码 支付页取消订单  **/    public static final int PAYPAGECANCELORDER = 0x125;

    /**消息码 确认订单 **/    public static final int CHECKOUTGOPAY  = 0x136;

    /**消息码 确认订单 **/    public static final int CheckoutReturn  = 0x139;

    /**消息码 使用掉集享币**/    public static final int USED_TDOU = 0x140;

    /**  商品详情 **/
    public static final int GOODS_DETAIL_CHOICE_COUPON = 0x150;

    /**  京东商品详情 **/
    public static final int JD_GOODS_DETAIL_CHOICE_COUPON = 0x151;

    /**  首单地址选择**/
    public static final int CONFRIMFIRSTSINGLEADDRESS = 0x121;

    /**  京东属性返回**/
    public static final int JDATTRIBUTERETURN = 0x130;

    /**  京东地址选择**/
    public static final int JDADDRESSCHOICE = 0x131;

    /**  京东支付页取消订单**/
    public static final int JDPAYPAGECANCELORDER = 0x132;

    /**  京东支付成功**/
    public static final int JDPAYOK = 0x133;

    /**  来品课添加新地址**/
    public static final int LPK_ADDADDRESS = 0x134;

    /**  来品课返回新地址选择**/
    public static final int LPK_ADDADDRESS_CHOICE = 0x135;

    /**  来品课支付**/
    public static final int LPK_PAY = 0x138;

    /**  常年打折商品详情**/
    public static final int OCN_GOODS_DETAIL = 0x160;

    /**  常年打折京东商品详情**/
    public static final int OCN_JD_GOODS_DETAIL = 0x161;

    /**  购物车**/
    public static final int SHOPPING_CAR = 0x162;


}
