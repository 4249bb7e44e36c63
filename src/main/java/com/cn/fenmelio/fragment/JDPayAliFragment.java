/*
 * Shows the Alipay payment QR code for one order in a fragment made through getInstance with an
 * order number, order id and amount. When the view is created, install reads those arguments and
 * sends a QR request whose reply is tagged 258. MyHandler parses the JSON reply and either loads
 * the returned picture link into the image view or shows the server's message. It reaches the
 * fragment only through a weak reference, and the bound view may already be null when a late reply
 * arrives.
 */
package com.cn.fenmelio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.base.BaseMyFragment;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.ERPQRCodeGB;
import com.cn.fenmelio.entity.gsonbean.PaymentCodeGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.HttpConnectionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

/**
 * 京东支付宝二维码
 */

public class JDPayAliFragment extends BaseMyFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_AliRCode)
    SimpleDraweeView ivAliRCode;

    /**
     * Filled from the arguments in install; both request builders read them, so no request may be
     * sent before onCreateView.
     */
    private String orderSn,orderId,feeTotal;
    /**
     * One flag covers both request kinds, so a retry of either blocks a retry of the other;
     * install resets it, so each newly created view gets one fresh retry.
     */
    private boolean retried;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Static and holding the fragment weakly so queued replies do not keep a finished fragment
     * reachable; a message that arrives after the fragment is collected is ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<JDPayAliFragment> mFragment;
        public MyHandler(JDPayAliFragment fragment) {
            mFragment = new WeakReference<JDPayAliFragment>(fragment);

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JDPayAliFragment m = mFragment.get();
            if (m!=null) {
                // The cast runs before the switch, so every message this handler receives must
                // carry a String or null in obj.
                String jsonStr= (String) msg.obj;
                switch (msg.what){
                    case 257://ERP获取收款二维码
                        PaymentCodeGB mPaymentCodeGB=m.gson.fromJson(jsonStr, PaymentCodeGB.class) ;
                        if (mPaymentCodeGB.getCode().equals("success")) {
                            // The image view is null once onDestroyView has unbound it, so a reply
                            // arriving after the view is gone is parsed but not shown.
                            if (m.ivAliRCode != null) {
                                m.ivAliRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mPaymentCodeGB.getBody().getUrl())));
                            }
                        }else{
                            m.showToast(mPaymentCodeGB.getMsg());
                        }
                        break;
                    case 258://后台获取收款二维码 - 集团 闪惠

                        // Handled like the 257 reply, only parsed into a different response type;
                        // just the picture link is used.
                        ERPQRCodeGB mQRCodeGB=m.gson.fromJson(jsonStr,ERPQRCodeGB.class);
                        if (mQRCodeGB.getCode().equals("success")) {
                            if (m.ivAliRCode != null) {
                                m.ivAliRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mQRCodeGB.getBody().getUrl())));
                            }

                        } else {
                            m.showToast(mQRCodeGB.getMsg());
                        }
                        break;
                    // arg1 carries the request code that failed; the same request is sent again
                    // once, and later failures only show the message.
                    case 1028://网络请求错误----二维码加载失败
                        if(msg.arg1==257) {
                            m.showToast("网络请求错误，二维码加载失败");
                            if (!m.retried) {
                                m.retried = true;
                                m.getPayCode();
                            }
                        }else if(msg.arg1==258) {
                            m.showToast("网络请求错误，二维码加载失败");
                            if (!m.retried) {
                                m.retried = true;
                                m.getSHPayCode(2,m.feeTotal);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * The order data goes into the arguments so the framework restores it with the fragment;
     * install relies on getArguments being non-null, which holds for instances made here.
     */
    public static JDPayAliFragment getInstance(String orderSn,String orderId,String feeTotal){
        JDPayAliFragment mJDPayAliFragment=new JDPayAliFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("orderSn",orderSn);
        mBundle.putString("orderId",orderId);
        mBundle.putString("feeTotal",feeTotal);
        mJDPayAliFragment.setArguments(mBundle);
        return mJDPayAliFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_jdpay_ali,container, false);
        // The Unbinder is kept so onDestroyView can null the bound image view, which the handler's
        // null checks depend on.
        unbinder=ButterKnife.bind(this,view);
        install();
        return view;
    }

    private void install() {
        orderSn=getArguments().getString("orderSn");
        orderId=getArguments().getString("orderId");
        feeTotal=getArguments().getString("feeTotal");
        retried = false;
        // Only the 258 request is sent at start, with type 2 and the amount from the arguments.
        getSHPayCode(2,feeTotal);   //此方法属于后台接口
    }
    /**
     * Builds a "sales.pays.qrcode" request with pay code 1000 and the order number, adds the order
     * id only when non-empty, appends the stored token (an empty string when none is saved), and
     * posts it to ERP2TEST_URL with reply code 257.
     */
    private void getPayCode() {
        HttpConnectionUtil httpConnectionUtil=new HttpConnectionUtil();
        RequestEntity mRequestEntity=new RequestEntity("sales.pays.qrcode");
        mRequestEntity.addBodyParameter("pay_code", 1000).addBodyParameter("order_sn",orderSn);
        if(!TextUtils.isEmpty(orderId)){
            mRequestEntity.addBodyParameter("order_id",orderId);
        }
        String token = (String) spUtils.get(TvApplication.getInstance(), "token", "");
        mRequestEntity.addBodyParameter("token", token);
        httpConnectionUtil.postRequset(mHandler, TvConfigs.ERP2TEST_URL, mRequestEntity.getDataMap(), 257);

    }
    /**
     * Unlike getPayCode, this sends orderId even when it is empty and adds no token itself; it
     * posts through Xhttp with the base class's requestSwitch, and the reply comes back as message
     * 258.
     */
    private void getSHPayCode(int type, String amount) {
        RequestEntity mRequestEntity=new RequestEntity("ucenter.addresses.qrcode-all");
        mRequestEntity.addBodyParameter("pathType",Parameter.getERPQRPathType()).addBodyParameter("type",type).addBodyParameter("orderSn",orderSn).addBodyParameter("orderId",orderId).addBodyParameter("amount",amount);
        Xhttp.post(mHandler,mRequestEntity,258,requestSwitch);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
