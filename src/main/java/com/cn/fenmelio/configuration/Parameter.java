/*
 * Per-build configuration for a multi-variant app. The static APPTYPE selects the variant, and
 * FORMALSWITCH picks production (true) or test (false) values. Almost every static getter switches
 * on one or both of them to return a drawable id, a numeric board or category id, a seller-id
 * list, a code string or an Activity class. Nothing is cached, so changing either field at runtime
 * changes every later result, including the isXxxGoods predicates that match against the seller-id
 * getters. HOME_PAGE_FLOOR_SP4 is the one read-once value: a setter stores it, and the getter
 * returns it and resets it.
 */
package com.cn.fenmelio.configuration;

import android.text.TextUtils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ClassifiedDisplayActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.JDShoppingActivity;
import com.cn.fenmelio.activity.MyOrderActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeGoodsActivity;
import com.cn.fenmelio.ocn.goods_info.activity.UHomeJDShoppingActivity;
import com.cn.fenmelio.ocn.goods_list.activity.OCNGoodsListActivity;
import com.cn.fenmelio.ocn.order.activity.OrderMainTabOfOCNActivity;

import java.util.Arrays;

/**
 * 参数类
 */
public class Parameter {
    //不同App编译
    public static int APPTYPE = 27;
    //是否上传日志
    public static final boolean isUploadLog = false;
    //是否显示日志
    public static final boolean isShowLog = true;
    //是否显示demo
    public static final boolean isShowDemo = false;
    //是否是管理员
    public static final boolean isAdministrators = false;
    //UUID
    public static String APP_UUID;
    /**
     * Has no initializer, so like APP_UUID it holds null until something assigns it; code reading
     * it must allow for null.
     */
    public static String FROM_CODE_KEY;
    // 正式开关
    public static boolean FORMALSWITCH = true;//正式true  测试false
    public static long lastPageTime = 0;
    // 华为的商户ID
    public static String[] huaweiSellerId = {"200027", "200030"};
    // OCN 华为的商户ID
    public static String[] OCN_HW_SellerId = {"200127", "200085", "200086"};

    /**
     * Every member is static, so an instance carries no state and all results come from the static
     * fields.
     */
    public Parameter() {
    }

    /**
     * Only APPTYPE 22, 26 and 27 give true; cases 1 and 5 and any unlisted value keep the initial
     * false. FORMALSWITCH is not consulted. With the default APPTYPE of 27 this returns true.
     */
    public static boolean isCloseHalo() {
        boolean isCloseHalo = false;
        switch (APPTYPE) {
            case 1:
            case 5:
                isCloseHalo = false;
                break;
            case 22:
            case 26:
            case 27:
                isCloseHalo = true;
                break;

        }
        return isCloseHalo;
    }

    //--------------------------客服热线--------------------------------
    public static int fwrxDrawableID() {//首页服务热线图片
        // The same drawable is returned for every APPTYPE and both FORMALSWITCH modes.
        return R.drawable.homeserverline_cqyx;
    }

    public static String fwrxText() {//首页服务热线号码
        // A fixed string with no dependence on APPTYPE or FORMALSWITCH.
        String text = "000-555010";
        return text;
    }

    public static int lpkmServicePhone() {//礼品卡客服电话
        // Despite the method name, this returns a drawable resource id, the same one for every
        // variant.
        return R.drawable.lpkserverline_cqyx;
    }

    //--------------------------配送规则入口--------------------------------
    public static int psgzEntrance() {
        // Starts from the shared drawable and overrides it only for APPTYPE 12 and 22 to 27.
        // Variants 22 and 24 share one image, and 26 and 27 share another. For example, APPTYPE 27
        // yields img_express_explain_bj, while 11 or 30 keep img_express_explain.
        int psgzEntrance = R.drawable.img_express_explain;
        switch (APPTYPE) {
            case 12:
                psgzEntrance = R.drawable.img_express_explain_lt;
                break;
            case 22:
                psgzEntrance = R.drawable.img_express_explain_js;
                break;
            case 23:
                psgzEntrance = R.drawable.img_express_explain_zjhs;
                break;
            case 24:
                psgzEntrance = R.drawable.img_express_explain_js;
                break;
            case 25:
                psgzEntrance = R.drawable.img_express_nmg;
                break;
            case 26:
                psgzEntrance = R.drawable.img_express_explain_bj;
                break;
            case 27:
                psgzEntrance = R.drawable.img_express_explain_bj;
                break;
        }
        return psgzEntrance;
    }

    //--------------------------配送规则展示图片--------------------------------
    public static int psgzDisplayDiagram() {//配送规则展示图片
        // Follows the same override pattern as psgzEntrance, but here 22 and 24 get different
        // images (_sh vs _js). 26 and 27 still share _bj, and unlisted types such as 11 keep
        // img_psrule.
        int psgzDisplayDiagram = R.drawable.img_psrule;
        switch (APPTYPE) {
            case 12:
                psgzDisplayDiagram = R.drawable.img_psrule_lt;
                break;
            case 22:
                psgzDisplayDiagram = R.drawable.img_psrule_sh;
                break;
            case 23:
                psgzDisplayDiagram = R.drawable.img_psrule_zjhs;
                break;
            case 24:
                psgzDisplayDiagram = R.drawable.img_psrule_js;
                break;
            case 25:
                psgzDisplayDiagram = R.drawable.img_psrule_nmg;
                break;
            case 26:
                psgzDisplayDiagram = R.drawable.img_psrule_bj;
                break;
            case 27:
                psgzDisplayDiagram = R.drawable.img_psrule_bj;
                break;
        }
        return psgzDisplayDiagram;
    }


    /***
     * 首页楼层4的id，读取后重置为"0"
     */
    private static String HOME_PAGE_FLOOR_SP4 = "0";

    /**
     * Stores the value that only the next getHOME_PAGE_FLOOR_SP4 call will see.
     */
    public static void setHOME_PAGE_FLOOR_SP4(String _homePageFloorSp4) {
        HOME_PAGE_FLOOR_SP4 = _homePageFloorSp4;
    }

    public static String getHOME_PAGE_FLOOR_SP4() {
        // The value is copied before the reset so that it can still be returned. After
        // setHOME_PAGE_FLOOR_SP4("5"), the first get returns "5" and a second get returns "0".
        String temp = HOME_PAGE_FLOOR_SP4;
        HOME_PAGE_FLOOR_SP4 = "0";
        return temp;
    }

    /**
     * Builds a new array on every call. In production, APPTYPE 25 gets a single id and every other
     * type gets two. In test mode APPTYPE is ignored and three ids are returned. isJDGoods depends
     * on this list.
     */
    public static String[] getJDSellerId() {
        String[] JDSellerId;
        if (FORMALSWITCH) {//正式
            if (APPTYPE == 25) {
                JDSellerId = new String[]{"200004"};
            } else {
                JDSellerId = new String[]{"200103", "200119"};
            }

        } else {
            JDSellerId = new String[]{"200103", "100030", "200180"};
        }
        return JDSellerId;
    }

    /**
     * Same shape as getJDSellerId: in production APPTYPE 25 gets one id and the rest get two, and
     * in test mode APPTYPE is ignored. Production "200124" also appears in getLPKSellerId, so that
     * seller matches both isSNGoods and isLPKGoods.
     */
    public static String[] getSNSellerId() {
        String[] snSellerId;
        if (FORMALSWITCH) {
            if (APPTYPE == 25) {
                snSellerId = new String[]{"200003"};
            } else {
                snSellerId = new String[]{"200090", "200124"};
            }

        } else {
            snSellerId = new String[]{"200090", "100031"};
        }
        return snSellerId;
    }

    /**
     * One id per mode; APPTYPE is not consulted.
     */
    public static String[] getSFSellerId() {
        String[] snSellerId;
        if (FORMALSWITCH) {//正式
            snSellerId = new String[]{"200340"};
        } else {
            snSellerId = new String[]{"200180"};
        }
        return snSellerId;
    }

    /**
     * Three ids per mode, regardless of APPTYPE. Several of them overlap other lists. In
     * production "200119" is also a JD id and "200124" an SN id. In test "100030" is also JD and
     * "100031" is also SN. Such sellers satisfy isLPKGoods as well as isJDGoods or isSNGoods.
     */
    public static String[] getLPKSellerId() {
        String[] LPKSellerId;
        if (FORMALSWITCH) {//正式
            LPKSellerId = new String[]{"100029", "200119", "200124"};
        } else {
            LPKSellerId = new String[]{"100029", "100030", "100031"};
        }
        return LPKSellerId;
    }


    /**
     * 惠民团购的首页ID
     */
    public static String getHuiMinHomeId() {
        // In production only APPTYPE 23 changes the result, to "42"; cases 11 and 30 reassign the
        // initial "32", so APPTYPE 27 also gets "32". In test mode every type gets "30".
        String HuiMinHomeId = "32";
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 11:
                    HuiMinHomeId = "32";
                    break;
                case 23:
                    HuiMinHomeId = "42";
                    break;
                case 30:
                    HuiMinHomeId = "32";
                    break;
            }

        } else {
            HuiMinHomeId = "30";
        }
        return HuiMinHomeId;
    }

    /**
     * 搜索热门搜索加入推荐
     */
    public static String getSearchRecommend() {
        // In production, unlisted types keep the initial "240", and 26 and 27 both get "450". In
        // test mode only APPTYPE 25 is distinguished: it gets "29", the same as in production, and
        // every other type gets "5".
        String SearchRecommend = "240";
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 11:
                    SearchRecommend = "240";
                    break;
                case 12:
                    SearchRecommend = "763";
                    break;
                case 22:
                    SearchRecommend = "425";
                    break;
                case 23:
                    SearchRecommend = "347";
                    break;
                case 24:
                    SearchRecommend = "449";
                    break;
                case 25:
                    SearchRecommend = "29";
                    break;
                case 26:
                    SearchRecommend = "450";
                    break;
                case 27:
                    SearchRecommend = "450";
                    break;
                case 30:
                    SearchRecommend = "240";
                    break;
            }

        } else {
            switch (APPTYPE) {
                case 25:
                    SearchRecommend = "29";
                    break;
                default:
                    SearchRecommend = "5";
                    break;
            }
        }
        return SearchRecommend;
    }


    /**
     * 惠民的猜你喜欢商品查询的CategoryId参数
     */
    public static String getHuiMinLikeGoodsCatId() {
        // Only FORMALSWITCH matters here; APPTYPE is never read.
        String HuiMinHomeId = "26000000";
        if (FORMALSWITCH) {//正式
            HuiMinHomeId = "26000000";
        } else {
            HuiMinHomeId = "88668989";
        }
        return HuiMinHomeId;
    }

    public static int getHomeId() {
        // Both switches have a default, so the initial 64 is always overwritten. Production falls
        // back to 37 and test to 26. For example, APPTYPE 27 gives 66 in production but 26 in
        // test, since the test switch has no case 27. APPTYPE 22 (57) and 25 (4) are the same in
        // both modes.
        int boardid = 64;
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 11:
                case 23:
                case 30:
                    boardid = 64;
                    break;
                case 12:
                    boardid = 45;
                    break;
                case 13:
                    boardid = 24;
                    break;
                case 14:
                    boardid = 25;
                    break;
                case 15:
                    boardid = 26;
                    break;
                case 16:
                    boardid = 27;
                    break;
                case 17:
                    boardid = 28;
                    break;
                case 22:
                    boardid = 57;
                    break;
                case 24:
                    boardid = 65;
                    break;
                case 25:
                    boardid = 4;
                    break;
                case 26:
                    boardid = 73;
                    break;
                case 27:
                    boardid = 66;
                    break;
                default:
                    boardid = 37;
                    break;
            }
        } else {
            switch (APPTYPE) {
                case 11:
                    boardid = 37;
                    break;
                case 12:
                    boardid = 32;
                    break;
                case 22:
                    boardid = 57;
                    break;
                case 23:
                    boardid = 61;
                    break;
                case 25:
                    boardid = 4;
                    break;
                case 26:
                    boardid = 59;
                    break;
                case 30:
                    boardid = 37;
                    break;
                default:
                    boardid = 26;
                    break;
            }
        }
        return boardid;
    }


    /**
     * 爆款接口的板块id
     */
    public static int getBoardId() {//爆款板块的ID
        // Neither switch has a default, so unlisted types such as 11 and 30 keep the initial 3.
        // The two tables are identical except for APPTYPE 23, which gives 26 in production and 25
        // in test.
        int boardid = 3;
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 12:
                    boardid = 30;
                    break;
                case 13:
                    boardid = 11;
                    break;
                case 14:
                    boardid = 13;
                    break;
                case 15:
                    boardid = 12;
                    break;
                case 16:
                    boardid = 14;
                    break;
                case 17:
                    boardid = 15;
                    break;
                case 22:
                    boardid = 24;
                    break;
                case 23:
                    boardid = 26;
                    break;
                case 24:
                    boardid = 29;
                    break;
                case 25:
                    boardid = 2;
                    break;
                case 26:
                    boardid = 40;
                    break;
                case 27:
                    boardid = 40;
                    break;
            }
        } else {
            switch (APPTYPE) {
                case 12:
                    boardid = 30;
                    break;
                case 13:
                    boardid = 11;
                    break;
                case 14:
                    boardid = 13;
                    break;
                case 15:
                    boardid = 12;
                    break;
                case 16:
                    boardid = 14;
                    break;
                case 17:
                    boardid = 15;
                    break;
                case 22:
                    boardid = 24;
                    break;
                case 23:
                    boardid = 25;
                    break;
                case 24:
                    boardid = 29;
                    break;
                case 25:
                    boardid = 2;
                    break;
                case 26:
                    boardid = 40;
                    break;
                case 27:
                    boardid = 40;
                    break;
            }
        }
        return boardid;
    }

    public static int getExplosionTopicId() {
        // Any APPTYPE not matched keeps 0. The test chain covers only 11, 30, 12, 25 and 22, so
        // APPTYPE 27 in test mode returns 0 while production gives 446.
        int exploid = 0;
        if (FORMALSWITCH) {//正式
            if (APPTYPE == 11) {
                exploid = 53;
            } else if (APPTYPE == 30) {
                exploid = 53;
            } else if (APPTYPE == 12) {
                exploid = 366;
            } else if (APPTYPE == 13) {
                exploid = 103;
            } else if (APPTYPE == 14) {
                exploid = 175;
            } else if (APPTYPE == 15) {
                exploid = 122;
            } else if (APPTYPE == 16) {
                exploid = 149;
            } else if (APPTYPE == 17) {
                exploid = 178;
            } else if (APPTYPE == 22) {
                exploid = 423;
            } else if (APPTYPE == 23) {
                exploid = 345;
            } else if (APPTYPE == 24) {
                exploid = 340;
            } else if (APPTYPE == 25) {
                exploid = 3;
            } else if (APPTYPE == 26) {
                exploid = 446;
            } else if (APPTYPE == 27) {
                exploid = 446;
            }
        } else { //测试
            if (APPTYPE == 11) {
                exploid = 13;
            } else if (APPTYPE == 30) {
                exploid = 13;
            } else if (APPTYPE == 12) {
                exploid = 13;
            } else if (APPTYPE == 25) {
                exploid = 3;
            } else if (APPTYPE == 22) {
                exploid = 393;
            }
        }
        return exploid;
    }

    public static int getCouponAdver() {
        // Unmatched types return 0. Production values for 13 to 17 (103, 175, 122, 149, 178) are
        // the same numbers getExplosionTopicId returns for those types. In test mode, 22 (193) and
        // 25 (2) keep their production values.
        int couponid = 0;
        if (FORMALSWITCH) {//正式
            if (APPTYPE == 11) {
                couponid = 257;
            } else if (APPTYPE == 30) {
                couponid = 257;
            } else if (APPTYPE == 12) {
                couponid = 187;
            } else if (APPTYPE == 13) {
                couponid = 103;
            } else if (APPTYPE == 14) {
                couponid = 175;
            } else if (APPTYPE == 15) {
                couponid = 122;
            } else if (APPTYPE == 16) {
                couponid = 149;
            } else if (APPTYPE == 17) {
                couponid = 178;
            } else if (APPTYPE == 22) {
                couponid = 193;
            } else if (APPTYPE == 23) {
                couponid = 173;
            } else if (APPTYPE == 24) {
                couponid = 177;
            } else if (APPTYPE == 25) {
                couponid = 2;
            } else if (APPTYPE == 26) {
                couponid = 212;
            } else if (APPTYPE == 27) {
                couponid = 212;
            }
        } else {//测试
            if (APPTYPE == 11) {
                couponid = 44;
            } else if (APPTYPE == 30) {
                couponid = 44;
            } else if (APPTYPE == 12) {
                couponid = 13;
            } else if (APPTYPE == 22) {
                couponid = 193;
            } else if (APPTYPE == 25) {
                couponid = 2;
            }
        }
        return couponid;
    }

    public static int getManageClassification() {//分销分类号
        // Unmatched types return 0. The test branch treats 11 and 30 together in one condition;
        // production lists them separately with the same value 43. Production values for 13 to 17
        // repeat those in getExplosionTopicId.
        int CategoryId = 0;
        if (FORMALSWITCH) {//正式
            if (APPTYPE == 11) {
                CategoryId = 43;
            } else if (APPTYPE == 30) {
                CategoryId = 43;
            } else if (APPTYPE == 12) {
                CategoryId = 48;
            } else if (APPTYPE == 13) {
                CategoryId = 103;
            } else if (APPTYPE == 14) {
                CategoryId = 175;
            } else if (APPTYPE == 15) {
                CategoryId = 122;
            } else if (APPTYPE == 16) {
                CategoryId = 149;
            } else if (APPTYPE == 17) {
                CategoryId = 178;
            } else if (APPTYPE == 22) {
                CategoryId = 52;
            } else if (APPTYPE == 23) {
                CategoryId = 65;
            } else if (APPTYPE == 24) {
                CategoryId = 47;
            } else if (APPTYPE == 25) {
                CategoryId = 2;
            } else if (APPTYPE == 26) {
                CategoryId = 60;
            } else if (APPTYPE == 27) {
                CategoryId = 60;
            }
        } else {
            if (APPTYPE == 11 || APPTYPE == 30) {
                CategoryId = 47;
            } else if (APPTYPE == 12) {
                CategoryId = 13;
            } else if (APPTYPE == 22) {
                CategoryId = 52;
            } else if (APPTYPE == 25) {
                CategoryId = 2;
            }
        }
        return CategoryId;
    }

    /* VIP福利横幅*/
    public static int getVipBanner() {
        // A constant 36 for all variants and both modes.
        int VipBanner = 36;
        return VipBanner;
    }

    public static int getWeChatBAOKUAN() {
        // Unmatched types return 0. As in the neighbouring id getters, production values for 13 to
        // 17 are 103, 175, 122, 149 and 178. In test mode, 22 (392) and 25 (2) are unchanged from
        // production.
        int weChatid = 0;
        if (FORMALSWITCH) {//正式
            if (APPTYPE == 11) {
                weChatid = 312;
            } else if (APPTYPE == 30) {
                weChatid = 312;
            } else if (APPTYPE == 12) {
                weChatid = 365;
            } else if (APPTYPE == 13) {
                weChatid = 103;
            } else if (APPTYPE == 14) {
                weChatid = 175;
            } else if (APPTYPE == 15) {
                weChatid = 122;
            } else if (APPTYPE == 16) {
                weChatid = 149;
            } else if (APPTYPE == 17) {
                weChatid = 178;
            } else if (APPTYPE == 22) {
                weChatid = 392;
            } else if (APPTYPE == 23) {
                weChatid = 345;
            } else if (APPTYPE == 24) {
                weChatid = 338;
            } else if (APPTYPE == 25) {
                weChatid = 2;
            } else if (APPTYPE == 26) {
                weChatid = 448;
            } else if (APPTYPE == 27) {
                weChatid = 448;
            }
        } else {
            if (APPTYPE == 11) {
                weChatid = 7;
            } else if (APPTYPE == 30) {
                weChatid = 7;
            } else if (APPTYPE == 12) {
                weChatid = 13;
            } else if (APPTYPE == 22) {
                weChatid = 392;
            } else if (APPTYPE == 25) {
                weChatid = 2;
            }
        }
        return weChatid;
    }


    public static int getWeChatClassify() {
        // Both switches have defaults, so the initial 31 is always replaced. Unlisted types get 0
        // in production and 22 in test. APPTYPE 22 differs between modes (37 vs 38), and APPTYPE
        // 27 gives 41 in production but 22 in test.
        int weChatClassify = 31;
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 11:
                case 30:
                    weChatClassify = 31;
                    break;
                case 12:
                    weChatClassify = 33;
                    break;
                case 22:
                    weChatClassify = 37;
                    break;
                case 23:
                    weChatClassify = 27;
                    break;
                case 24:
                    weChatClassify = 34;
                    break;
                case 25:
                    weChatClassify = 1;
                    break;
                case 26:
                    weChatClassify = 41;
                    break;
                case 27:
                    weChatClassify = 41;
                    break;
                default:
                    weChatClassify = 0;
                    break;
            }
        } else {//测试
            switch (APPTYPE) {
                case 11:
                case 30:
                    weChatClassify = 31;
                    break;
                case 12:
                    weChatClassify = 33;
                    break;
                case 22:
                    weChatClassify = 38;
                    break;
                case 25:
                    weChatClassify = 1;
                    break;
                default:
                    weChatClassify = 22;
                    break;
            }
        }
        return weChatClassify;
    }

    //弹出窗口的判断
    public static int startPopWindow() {
        // Both switches have defaults, so the initial 31 is never returned unchanged. Example:
        // APPTYPE 27 gives 2 in production and 22 in test. An unlisted type such as 13 gives 0 in
        // production and 22 in test.
        int CategoryId = 31;
        if (FORMALSWITCH) {//正式
            switch (APPTYPE) {
                case 11:
                case 30:
                    CategoryId = 31;
                    break;
                case 12:
                    CategoryId = 151;
                    break;
                case 22:
                    CategoryId = 1;
                    break;
                case 23:
                    CategoryId = 2;
                    break;
                case 24:
                    CategoryId = 3;
                    break;
                case 25:
                    CategoryId = 1;
                    break;
                case 26:
                    CategoryId = 2;
                    break;
                case 27:
                    CategoryId = 2;
                    break;
                default:
                    CategoryId = 0;
                    break;
            }
        } else {//测试
            switch (APPTYPE) {
                case 11:
                case 30:
                    CategoryId = 31;
                    break;
                case 22:
                    CategoryId = 1;
                    break;
                case 23:
                    CategoryId = 2;
                    break;
                case 25:
                    CategoryId = 1;
                    break;
                default:
                    CategoryId = 22;
                    break;
            }
        }
        return CategoryId;
    }

    public static int getLPKRecommendId() {
        // Only production builds of APPTYPE 11 or 30 get 26; every other combination yields 21.
        int recommendId = 21;
        if (FORMALSWITCH) {//正式开关
            switch (APPTYPE) {
                case 11:
                case 30:
                    recommendId = 26;
                    break;
                default:
                    recommendId = 21;
                    break;
            }
        } else {//测试开关
            recommendId = 21;
        }
        return recommendId;
    }

    public static int getLPKCGRecommendId() {
        // Same structure as getLPKRecommendId, with 27 for production 11 or 30 and 21 otherwise.
        int recommendId = 21;
        if (FORMALSWITCH) {//正式开关
            switch (APPTYPE) {
                case 11:
                case 30:
                    recommendId = 27;
                    break;
                default:
                    recommendId = 21;
                    break;
            }
        } else {//测试开关
            recommendId = 21;
        }
        return recommendId;
    }


    /**
     * 判断商品是不是华为的
     */
    public static boolean isHuaWeiGoods(String sellerId) {
        // Null or empty ids are rejected first. Matching uses String.equals against the static
        // huaweiSellerId array, so it is exact and unaffected by APPTYPE or FORMALSWITCH: "200027"
        // matches, while " 200027" or "200027 " do not.
        if (TextUtils.isEmpty(sellerId)) {
            return false;
        } else {
            return Arrays.asList(huaweiSellerId).contains(sellerId);
        }
    }

    /**
     * 判断商品是不是OCN的华为
     */
    public static boolean isOCNHuaWeiGoods(String sellerId) {
        // The APPTYPE check runs before the empty check, so any variant other than 22 returns
        // false even for a listed id such as "200127".
        if (Parameter.APPTYPE == 22) {
            if (TextUtils.isEmpty(sellerId)) {
                return false;
            } else {
                return Arrays.asList(OCN_HW_SellerId).contains(sellerId);
            }
        } else {
            return false;
        }
    }


    public static boolean isJDGoods(String sellerId) {
        if (TextUtils.isEmpty(sellerId)) {
            return false;
        } else {
            // The getter is called on each check, so the answer follows the current APPTYPE and
            // FORMALSWITCH. In production, "200119" is true for APPTYPE 27 but false for 25, where
            // only "200004" matches.
            return Arrays.asList(getJDSellerId()).contains(sellerId);
        }
    }

    public static boolean isSNGoods(String sellerId) {
        if (TextUtils.isEmpty(sellerId)) {
            return false;
        } else {
            // Same null/empty guard, matching against the current getSNSellerId list.
            return Arrays.asList(getSNSellerId()).contains(sellerId);
        }
    }

    public static boolean isSFGoods(String sellerId) {
        if (TextUtils.isEmpty(sellerId)) {
            return false;
        } else {
            // Matches against the single-id list from getSFSellerId, so only one id is recognised
            // in each mode.
            return Arrays.asList(getSFSellerId()).contains(sellerId);
        }
    }

    public static boolean isLPKGoods(String sellerId) {
        if (TextUtils.isEmpty(sellerId)) {
            return false;
        } else {
            // Because the LPK list shares ids with the JD and SN lists, a true result here does
            // not exclude a true from isJDGoods or isSNGoods.
            return Arrays.asList(getLPKSellerId()).contains(sellerId);
        }
    }

    public static int getERPQRPathType() {
        int pathType;
        // Only APPTYPE 22 depends on FORMALSWITCH (3 in production, 10 in test). 26 and 27 share
        // 7, and unlisted types such as 11 or 30 get 1.
        switch (APPTYPE) {
            case 12:
                pathType = 8;
                break;
            case 22:
                if (Parameter.FORMALSWITCH) {
                    pathType = 3;
                } else {
                    pathType = 10;
                }
                break;
            case 23:
                pathType = 2;
                break;
            case 24:
                pathType = 4;
                break;
            case 25:
                pathType = 6;
                break;
            case 26:
            case 27:
                pathType = 7;
                break;
            default:
                pathType = 1;
                break;
        }
        return pathType;
    }

    public static int getAddressesCate() {
        int pathType;
        // Uses the same values as getERPQRPathType for 22, 23, 25 and the default, but has no
        // cases for 12, 24, 26 or 27. For APPTYPE 27, getERPQRPathType gives 7 while this gives 1.
        switch (APPTYPE) {
            case 22:
                if (Parameter.FORMALSWITCH) {
                    pathType = 3;
                } else {
                    pathType = 10;
                }
                break;
            case 23:
                pathType = 2;
                break;
            case 25:
                pathType = 6;
                break;
            default:
                pathType = 1;
                break;
        }
        return pathType;
    }

    //商品详情跳转类型
    public static Class<?> getGoodsActivity() {
        // Returns a Class, not an instance. The case labels 11 and 30 share the default body, so
        // every APPTYPE except 22 gets GoodsInfoActivity.
        Class mActivity;
        switch (APPTYPE) {
            case 22:
                mActivity = UHomeGoodsActivity.class;
                break;
            case 11:
            case 30:
            default:
                mActivity = GoodsInfoActivity.class;
                break;
        }
        return mActivity;
    }

    //京东商品详情跳转类型
    public static Class<?> getJDGoodsInfoActivity() {
        // Only APPTYPE 22 is routed to the alternate class; case 11 shares the default body with
        // every other value.
        Class mActivity;
        switch (APPTYPE) {
            case 22:
                mActivity = UHomeJDShoppingActivity.class;
                break;
            case 11:
            default:
                mActivity = JDShoppingActivity.class;
                break;
        }
        return mActivity;
    }

    //更多分类跳转类型
    public static Class<?> getGoodsListActivityClass() {
        // Same selection rule: 22 gets OCNGoodsListActivity, and every other APPTYPE gets
        // ClassifiedDisplayActivity.
        Class mActivity;
        switch (APPTYPE) {
            case 22:
                mActivity = OCNGoodsListActivity.class;
                break;
            case 11:
            default:
                mActivity = ClassifiedDisplayActivity.class;
                break;
        }
        return mActivity;
    }

    //订单处理
    public static Class<?> getOrderListActivityClass() {
        // Same selection rule: 22 gets OrderMainTabOfOCNActivity, and every other APPTYPE gets
        // MyOrderActivity.
        Class mActivity;
        switch (APPTYPE) {
            case 22:
                mActivity = OrderMainTabOfOCNActivity.class;
                break;
            case 11:
            default:
                mActivity = MyOrderActivity.class;
                break;
        }
        return mActivity;
    }

    public static String getSpcode() {
        String Spcode;
        // The codes are Strings, so leading zeros survive. 23 and 24 share "0015", 26 and 27 share
        // "0024", and 11, 30 and any unlisted type get "0001". FORMALSWITCH plays no part.
        switch (APPTYPE) {
            case 11:
                Spcode = "0001";
                break;
            case 12:
                Spcode = "0016";
                break;
            case 13:
                Spcode = "0006";
                break;
            case 14:
                Spcode = "0007";
                break;
            case 15:
                Spcode = "0008";
                break;
            case 16:
                Spcode = "0009";
                break;
            case 17:
                Spcode = "0010";
                break;
            case 22:
                Spcode = "0004";
                break;
            case 23:
                Spcode = "0015";
                break;
            case 24:
                Spcode = "0015";
                break;
            case 25:
                Spcode = "0101";
                break;
            case 26:
                Spcode = "0024";
                break;
            case 27:
                Spcode = "0024";
                break;
            case 30:
                Spcode = "0001";
                break;
            default:
                Spcode = "0001";
                break;
        }
        return Spcode;
    }

    public static String getSaleSpcode() {
        String Spcode;
        // Constant for all variants.
        Spcode = "100";
        return Spcode;
    }

    public static String getSaleSupcode() {
        String Supcode;
        // 26 and 27 share "101004", and 11, 30 and the default all give "100100". For example,
        // APPTYPE 18 returns "100100".
        switch (APPTYPE) {
            case 11:
                Supcode = "100100";
                break;
            case 12:
                Supcode = "101000";
                break;
            case 13:
                Supcode = "100400";
                break;
            case 14:
                Supcode = "100500";
                break;
            case 15:
                Supcode = "100600";
                break;
            case 16:
                Supcode = "100700";
                break;
            case 17:
                Supcode = "100800";
                break;
            case 22:
                Supcode = "100200";
                break;
            case 23:
                Supcode = "100900";
                break;
            case 24:
                Supcode = "101001";
                break;
            case 25:
                Supcode = "101003";
                break;
            case 26:
                Supcode = "101004";
                break;
            case 27:
                Supcode = "101004";
                break;
            case 30:
                Supcode = "100100";
                break;
            default:
                Supcode = "100100";
                break;
        }
        return Supcode;
    }

    public static String getPlatCode() {
        String platCode;
        // Constant for all variants and both modes.
        platCode = "2102";
        return platCode;
    }

    /**
     * 供应商标记
     */
    public static String action_Supplier() {
        String Supplier;
        // Unlisted types, for example 18 to 21, 28 or 29, get an empty string. Types 13 to 17 all
        // share one supplier tag, and so do 26 and 27.
        switch (APPTYPE) {
            case 11:
                Supplier = "ccnld";
                break;
            case 12:
                Supplier = "unicom";
                break;
            case 13:
                Supplier = "citic";
                break;
            case 14:
                Supplier = "citic";
                break;
            case 15:
                Supplier = "citic";
                break;
            case 16:
                Supplier = "citic";
                break;
            case 17:
                Supplier = "citic";
                break;
            case 22:
                Supplier = "ocn";
                break;
            case 23:
                Supplier = "wasu";
                break;
            case 24:
                Supplier = "telecom";
                break;
            case 25:
                Supplier = "imbtvn";
                break;
            case 26:
                Supplier = "mobile";
                break;
            case 27:
                Supplier = "mobile";
                break;
            case 30:
                Supplier = "ccnld";
                break;
            default:
                Supplier = "";
                break;
        }
        return Supplier;
    }

    /**
     * 区域标记
     */
    public static String action_Zone() {
        // There are no cases for 22, 23 or 25, so they fall to the default empty string, the same
        // result as 12's explicit "". The initial "" is always overwritten by the switch.
        String Zone = "";
        switch (APPTYPE) {
            case 11:
                Zone = "cq";
                break;
            case 12:
                Zone = "";
                break;
            case 13:
                Zone = "cs";
                break;
            case 14:
                Zone = "xg";
                break;
            case 15:
                Zone = "zj";
                break;
            case 16:
                Zone = "yn";
                break;
            case 17:
                Zone = "hb";
                break;
            case 24:
                Zone = "jiangsu";
                break;
            case 26:
                Zone = "bj";
                break;
            case 27:
                Zone = "bj";
                break;
            case 30:
                Zone = "cq";
                break;
            default:
                Zone = "";
                break;
        }
        return Zone;
    }

    public static String latestGoodsRecord() {
        String area;
        // APPTYPE 22 has no case and falls to the default, receiving the same value as 11 and 30.
        // 26 and 27 share one value.
        switch (APPTYPE) {
            case 11:
                area = "0090010033";
                break;
            case 12:
                area = "0104020292";
                break;
            case 23:
                area = "9990000179";
                break;
            case 24:
                area = "0101030071";
                break;
            case 25:
                area = "0301010011";
                break;
            case 26:
                area = "9990004395";
                break;
            case 27:
                area = "9990004395";
                break;
            case 30:
                area = "0090010033";
                break;
            default:
                area = "0090010033";
                break;
        }
        return area;

    }


}
