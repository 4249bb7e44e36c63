/*
 * Shows the WeChat payment QR code for an order in the same way as the Alipay fragment: install
 * reads the order number, id and amount from the arguments and sends the 258 QR request, and
 * MyHandler loads the returned link into the image view or shows the server's message. It also
 * places the prompt text. A host can call btVisibility before the view exists so that install
 * pushes the prompt down, or call setQRMarginTop afterwards to replace the prompt's layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 京东支付微信二维码
 */

public class JDPayWeChatFragment extends BaseMyFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_wechatRCode)
    SimpleDraweeView ivWechatRCode;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    private String orderSn,orderId,feeTotal;
    /**
     * Zero leaves the prompt as laid out, and any other value makes setPromptMarginTop add a top
     * margin; since it is read only in install, btVisibility must be called before onCreateView.
     */
    private int scanPayVisibility=0;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Shared by both request kinds and, unlike in the Alipay fragment, never reset in install, so
     * a recreated view gets no further retry.
     */
    private boolean payCodeRetried = false;
    /**
     * Holds the fragment weakly so queued replies do not keep it reachable; messages for a
     * collected fragment are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<JDPayWeChatFragment> mFragment;
        public MyHandler(JDPayWeChatFragment fragment) {
            mFragment = new WeakReference<JDPayWeChatFragment>(fragment);

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JDPayWeChatFragment m = mFragment.get();
            if (m!=null) {
                String jsonStr= (String) msg.obj;
                switch (msg.what){
                    case 257://ERP获取收款二维码
                        PaymentCodeGB mPaymentCodeGB=m.gson.fromJson(jsonStr, PaymentCodeGB.class) ;
                        if (mPaymentCodeGB.getCode().equals("success")) {
                            // A null image view means onDestroyView has already run, so the reply
                            // is parsed and then discarded.
                            if(m.ivWechatRCode!=null) {
                                m.ivWechatRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mPaymentCodeGB.getBody().getUrl())));
                            }
                        }else{
                            m.showToast(mPaymentCodeGB.getMsg());
                        }
                        break;
                    case 258://后台获取收款二维码 - 集团 闪惠

                        ERPQRCodeGB mQRCodeGB=m.gson.fromJson(jsonStr,ERPQRCodeGB.class);
                        if (mQRCodeGB.getCode().equals("success")) {
                            if(m.ivWechatRCode!=null) {
                                m.ivWechatRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mQRCodeGB.getBody().getUrl())));
                            }
                        } else {
                            m.showToast(mQRCodeGB.getMsg());
                        }
                        break;
                    // arg1 names the failed request; it is re-sent at once, but only once for the
                    // lifetime of this fragment.
                    case 1028://网络请求错误----二维码加载失败
                        if(msg.arg1==257) {
                            m.showToast("网络请求错误，二维码加载失败");
                            if (!m.payCodeRetried) {
                                m.payCodeRetried = true;
                                m.getPayCode();
                            }
                        }else if(msg.arg1==258) {
                            m.showToast("网络请求错误，二维码加载失败");
                            if (!m.payCodeRetried) {
                                m.payCodeRetried = true;
                                m.getSHPayCode(2,m.feeTotal);
                            }
                        }
                        break;
                }
            }
        }
    }

    public static JDPayWeChatFragment getInstance(String orderSn, String orderId, String feeTotal){
        JDPayWeChatFragment mJDPayWeChatFragment=new JDPayWeChatFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("orderSn",orderSn);
        mBundle.putString("orderId",orderId);
        mBundle.putString("feeTotal",feeTotal);
        mJDPayWeChatFragment.setArguments(mBundle);
        return mJDPayWeChatFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_jdpay_wechat,container, false);
        // tvPrompt has to be bound before install, because setPromptMarginTop reads its layout
        // params.
        unbinder=ButterKnife.bind(this,view);
        install();
        return view;
    }

    private void install() {
        orderSn=getArguments().getString("orderSn");
        orderId=getArguments().getString("orderId");
        feeTotal=getArguments().getString("feeTotal");
        getSHPayCode(2,feeTotal);   //此方法属于后台接口
        setPromptMarginTop();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This only stores the value and nothing is relaid out, so a call made after the view exists
     * has no effect until the view is created again.
     */
    public void btVisibility(int scanPayVisibility) {
        this.scanPayVisibility = scanPayVisibility;
    }

    private void setPromptMarginTop(){
        if (scanPayVisibility != 0){
            // The cast assumes tvPrompt's parent is a RelativeLayout; the existing params keep
            // their rules, setMargins zeroes the other three sides, and the float from
            // getDimension is truncated, so 20.7 px gives a 20 px margin.
            RelativeLayout.LayoutParams paramsLayoutParams = (RelativeLayout.LayoutParams) tvPrompt.getLayoutParams();
            paramsLayoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.h_153),0,0);
            tvPrompt.setLayoutParams(paramsLayoutParams);
        }
    }
    /**
     * The same request as in the Alipay fragment but with pay code 2000: the order id goes in only
     * when non-empty, the token is the stored one or an empty string, and the reply code is 257.
     */
    private void getPayCode() {
        HttpConnectionUtil httpConnectionUtil=new HttpConnectionUtil();
        RequestEntity mRequestEntity=new RequestEntity("sales.pays.qrcode");
        mRequestEntity.addBodyParameter("pay_code", 2000).addBodyParameter("order_sn",orderSn);
        if(!TextUtils.isEmpty(orderId)){
            mRequestEntity.addBodyParameter("order_id",orderId);
        }
        String token = (String) spUtils.get(TvApplication.getInstance(), "token", "");
        mRequestEntity.addBodyParameter("token", token);
        httpConnectionUtil.postRequset(mHandler, TvConfigs.ERP2TEST_URL, mRequestEntity.getDataMap(), 257);
    }


    /**
     * Public, but it reads orderSn and orderId set in install, so it may only be called after
     * onCreateView; its reply arrives in the handler as message 258.
     */
    public void getSHPayCode(int type, String amount) {
        RequestEntity mRequestEntity=new RequestEntity("ucenter.addresses.qrcode-all");
        mRequestEntity.addBodyParameter("pathType", Parameter.getERPQRPathType()).addBodyParameter("type",type).addBodyParameter("orderSn",orderSn).addBodyParameter("orderId",orderId).addBodyParameter("amount",amount);
        Xhttp.post(mHandler,mRequestEntity,258,requestSwitch);
    }

    /**
     * Unlike setPromptMarginTop, this replaces the params with new wrap-content ones, dropping any
     * rules and margins from the layout file except the horizontal centring added here; the null
     * check makes it do nothing before binding or after unbind.
     */
    public void setQRMarginTop(){
        if(tvPrompt!=null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Adding 0.5 before the cast rounds to the nearest pixel: 99.6 px becomes 100.1 and
            // then 100, where a plain cast would give 99.
            int weichatPayHeight = (int) (getActivity().getResources().getDimension(R.dimen.h_150) + 0.5);
            layoutParams.setMargins(0, weichatPayHeight, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvPrompt.setLayoutParams(layoutParams);
        }
    }
}
