/*
 * Integer codes for the set-top box type a host app runs on. The value passed to
 * TVLibrary.initTvLibrary selects how ConfigManager reads box info and which receiver
 * KeyEventManager registers. Only CQ_LAI_DIAN and CQ_P60 get their own receivers; every other code
 * gets the shared one. The codes are not contiguous: they run from 11 to 27, then jump to 30.
 */
package com.selnovia.jlttvlibrary.constant;

public class ChannelCodeConstant {

    // 重庆来电机顶盒
    public static final int CQ_LAI_DIAN = 11;
    // 中国联通机顶盒
    public static final int CHINA_UNICOM = 12;
    // 国安长沙机顶盒
    public static final int GUO_AN_CHANG_SHA = 13;
    // 国安湖北孝感机顶盒
    public static final int GUO_AN_HU_BEI_XIAO_GAN = 14;
    // 国安珠江机顶盒
    public static final int GUO_AN_ZHU_JIANG = 15;
    // 国安云南机顶盒
    public static final int GUO_AN_YUN_NAN = 16;
    // 国安河北机顶盒
    public static final int GUO_AN_HE_BEI = 17;
    // 国安湘潭机顶盒
    public static final int GUO_AN_XIANG_TAN = 18;
    // 国安浏阳机顶盒
    public static final int GUO_AN_LIU_YANG = 19;
    // 国安益阳IPTV机顶盒
    public static final int GUO_AN_YI_YANG_IPTV = 20;
    // 国安益阳机顶盒
    public static final int GUO_AN_YI_YANG = 21;
    // 上海东方机顶盒
    public static final int SHANG_HAI_DONG_FANG = 22;
    // 华数浙江机顶盒
    public static final int WASU_ZHE_JIANG = 23;
    // 中国电信江苏机顶盒
    public static final int CHINA_TELECOM_JIANG_SU = 24;
    // 中国广电机顶盒 内蒙
    public static final int GUANG_DIAN_NEI_MENG = 25;
    // 移动北京机顶盒
    public static final int MOBILE_BEI_JING = 26;
    // 华为电视
    public static final int HUAWEI_TV = 27;
    // 重庆P60机顶盒
    public static final int CQ_P60 = 30;

}
