/*
 * Defines the type codes a voice command's type field may carry, each a three-digit string from
 * 001 to 013. VoiceManager matches an incoming type against each registered handler's event type
 * with String.equals, so the codes are compared as text: leading zeros are significant, "1" never
 * matches "001", and case or surrounding spaces in the payload would also prevent a match.
 */
package com.cn.fenmelio.ccn.voice.constant;

public class VoiceTypeConstant {

    /***
     * 搜索拉起搜索页面
     */
    public static final String TYPE_SEARCH="001";
    /***
     * 订单明细拉起个人中心全部订单列表页面
     */
    public static final String TYPE_ORDER="002";
    /***
     * 购物车明细拉起购物车节目
     */
    public static final String TYPE_SHOPPING_CAR="003";
    /***
     * 优惠券明细拉起优惠券领取页面
     */
    public static final String TYPE_COUPON="004";

    /***
     * 微信关注拉起公众号关注页面
     */
    public static final String TYPE_WECHAT_ATTENTION="005";


    /***
     * 用户中心拉起个人中心页面
     * TV首页需要设置两个位置，一个是个人中心->个人信息/等级；另外一个是查看会员卡
     */
    public static final String TYPE_USER_CENTER="006";

    /***
     * 惠民专区拉起惠民专区页面
     */
    public static final String TYPE_HUI_MIN="007";

    /***
     * 全部商品拉起惠民专区>查看全部
     */
    public static final String TYPE_ALL_GOODS="008";

    /***
     * 立即购买直接拉起判断是否已经登录，如果已经登录进入到确认订单，否则进入到登录页面
     */
    public static final String TYPE_BUY_NOW="009";

    /***
     * 增加数量购物车或者详情页内向上调整商品数量
     */
    public static final String TYPE_ADD_NUMBER="010";

    /***
     * 减少数量购物车或者详情页内向下调整商品数量
     */
    public static final String TYPE_CUT_DOWN_NUMBER="011";

    /***
     * 加入购物车详情页直接加入购物车
     */
    public static final String TYPE_ADD_SHOPPING_CAR="012";

    /***
     * 更换地址确认订单页向用户推荐三个近期收货地址，让用户选择进行下单
     */
    public static final String TYPE_CHANGE_ADDRESS="013";

}
