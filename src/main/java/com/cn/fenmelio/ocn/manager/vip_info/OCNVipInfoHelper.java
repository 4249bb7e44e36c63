/*
 * Loads the current user's member record from the "ucenter.users.info" request, keyed by the smart
 * card number, caches it in a static field and derives member prices from it. getVipInfo returns
 * the cached record or calls updateVipInfo, which queues callbacks so that at most one request is
 * in flight; when it ends, call drains the queue and gives every waiter the same record. The two
 * public price methods divide the price by 100, choose the record's max or current discount, and
 * let AppUtils format the result.
 */
package com.cn.fenmelio.ocn.manager.vip_info;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetVipInfoCallBack;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ParseJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OCNVipInfoHelper {

    private static volatile OCNVipInfoHelper mInstance;
    /**
     * Shared queue of waiters; a non-empty pool means a request is pending. The synchronized
     * wrapper guards each single add or remove.
     */
    private static List<IGetVipInfoCallBack> callBacksCachePool;

    /**
     * Stays null until a reply carries a user. A later failed or empty refresh keeps the previous
     * record.
     */
    private static UserInfoGB.BodyBean.UserBean userInfo;

    /**
     * The pool is created here, so getInstance must run before any method touches
     * callBacksCachePool.
     */
    private OCNVipInfoHelper() {
        callBacksCachePool = Collections.synchronizedList(new ArrayList<IGetVipInfoCallBack>());
    }

    public static OCNVipInfoHelper getInstance() {
        if (mInstance == null) {
            synchronized (OCNVipInfoHelper.class) {
                if (mInstance == null) {
                    mInstance = new OCNVipInfoHelper();
                }
            }
        }

        return mInstance;
    }

    /**
     * Nothing runs when callBack is null, not even parsing. sellPrice must parse as a float or
     * Float.parseFloat throws. Example: "1990" gives fPrice 1990.0 and price "19.9".
     */
    private void getPriceOfDiscountType(String sellPrice,
                                        final int discountType,
                                        final IGetPriceCallBack callBack) {
        if (callBack != null) {
            // 折扣价格
            final float fPrice = Float.parseFloat(sellPrice);
            final String price = fPrice / 100f + "";

            // 价格转换
            getVipInfo(new IGetVipInfoCallBack() {
                @Override
                public void onGetVipInfoBack(UserInfoGB.BodyBean.UserBean user) {
                    if (user != null) {
                        // 100 stays in effect for any discountType other than 0 or 1.
                        int discount = 100;
                        if (discountType == 0) {
                            discount = user.getMax_discount();
                        } else if (discountType == 1) {
                            discount = user.getDiscount();
                        }

                        callBack.onGetVipInfoBack(AppUtils.goodsDetailMemberPrice(price, discount));
                    } else {
                        // Without a member record the undivided fPrice goes to moneyConversion
                        // instead of the divided price string.
                        callBack.onGetVipInfoBack(AppUtils.moneyConversion(fPrice));
                    }
                }
            });
        }
    }

    /**
     * 更新VIP信息
     *
     * @param callBack 更新回调
     */
    public void updateVipInfo(final IGetVipInfoCallBack callBack) {
        // A request is already pending, so the callback joins the queue and fires when that
        // request completes.
        if (!callBacksCachePool.isEmpty()) {
            if (callBack != null) {
                callBacksCachePool.add(callBack);
            }
            return;
        }

        // Queued before the request starts so that call() finds it when the reply arrives.
        if (callBack != null) {
            callBacksCachePool.add(callBack);
        }

        RequestEntity entity = new RequestEntity("ucenter.users.info");
        entity.addBodyParameter("_card_no", TvApplication.getMSmartcard());

        Xhttp.doPost(entity, new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                try {
                    UserInfoGB response = (UserInfoGB) ParseJsonUtils.parseJsonToObject(data, UserInfoGB.class);
                    // Any missing level leaves the previously cached userInfo in place.
                    if ((response != null) &&
                            (response.getBody() != null) &&
                            (response.getBody().getUser() != null)) {

                        userInfo = response.getBody().getUser();
                    }

                    call(userInfo);
                } catch (Exception e) {
                    // Parse errors still release the waiters; otherwise the pool would stay
                    // non-empty and every later updateVipInfo would only queue and never send a
                    // request.
                    call(userInfo);
                }
            }

            @Override
            public void onRequestFail(String error) {
                call(userInfo);
            }
        });
    }

    /**
     * 获取VIP信息接口
     *
     * @param callBack IGetVipInfoCallBack
     */
    public void getVipInfo(IGetVipInfoCallBack callBack) {
        // The network is used only while nothing is cached; once a record exists it is refreshed
        // only by a direct updateVipInfo call.
        if (userInfo == null) {
            updateVipInfo(callBack);
        } else if (callBack != null) {
            callBack.onGetVipInfoBack(userInfo);
        }
    }

    private void call(UserInfoGB.BodyBean.UserBean userInfo) {
        // hasNext() on a fresh iterator is true while the list is non-empty. Removing index 0
        // delivers callbacks in arrival order, and callbacks added during the drain are delivered
        // too.
        while (callBacksCachePool.listIterator().hasNext()) {
            IGetVipInfoCallBack callBack = callBacksCachePool.remove(0);
            if (callBack != null) {
                callBack.onGetVipInfoBack(userInfo);
            }
        }
    }


    /**
     * 是否显示会员折扣价格
     *
     * @param companyId 页面商品Companyid
     */
    @Deprecated
    public boolean isShowVipDiscountPrice(String companyId, Boolean isSpecialActivity) {
        // 选择旗蜂(华为)的商品隐藏会员价

        // 如果商品没有参加平台活动
        // 如果商品不是旗蜂(华为)的商品,则显示会员价
        return !(Parameter.isOCNHuaWeiGoods(companyId)) && !isSpecialActivity;
    }

    /**
     * 返回商品最高折扣价格
     *
     * @param price    商品价格
     * @param callBack 结果回调
     */
    public void getVipMaxDiscountPrice(String price, IGetPriceCallBack callBack) {
        // Discount type 0 selects the record's max_discount.
        getPriceOfDiscountType(price, 0, callBack);

    }

    /**
     * 返回商品当前级别的折扣价格
     *
     * @param price    商品价格
     * @param callBack 结果回调
     */
    public void getVipCurrentDiscountPrice(String price, IGetPriceCallBack callBack) {
        // Discount type 1 selects the record's current discount.
        getPriceOfDiscountType(price, 1, callBack);
    }

}
