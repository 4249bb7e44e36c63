/*
 * Shows a red-packet QR code for the order serial passed as the "OrderSn" extra, which
 * OrderDetailActivity sends. onCreate binds the views and, only for a non-empty serial, shows the
 * dialog and posts "ucenter.redpacket.get-qrcode" tagged 259. MyHandler parses the reply as
 * RedPacketQRCodeGB. On the code "success" it loads the returned QR code into ivQRCode through
 * BitmapOptions; otherwise it toasts the server message. With an empty serial no request is made
 * and the image stays blank.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.RedPacketQRCodeGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

/**
 * 推荐红包
 */
public class PacketRecommendActivity extends BaseActivity {


    @BindView(R.id.ivQRCode)
    SimpleDraweeView ivQRCode;
    private MyHandler mHandler = new MyHandler(this);
    private String orderSn;
    private String redPacketQRcode;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packet_recommend);
        unbinder = ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("OrderSn");
        // The dialog is shown only when a request is actually sent, because only MyHandler
        // dismisses it.
        if(!TextUtils.isEmpty(orderSn)){
            promptDialog.show();
            getRecommendPacketCode(orderSn);
        }
    }

    /**
     * 获取推荐红包二维码
     */
    private void getRecommendPacketCode(String orderId) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.redpacket.get-qrcode");
        mRequestEntity.addBodyParameter("order_sn", orderId);
        // The tag 259 must match the case label in MyHandler.
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets ivQRCode to null, which is why handleMessage checks it before loading the
        // image.
        unbinder.unbind();
    }

    /**
     * 静态内部类，不会持有外部引用
     */
    public static class MyHandler extends Handler {
        private WeakReference<PacketRecommendActivity> mActivity;

        public MyHandler(PacketRecommendActivity activity) {
            mActivity = new WeakReference<PacketRecommendActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PacketRecommendActivity activity = mActivity.get();
            if (activity != null) {
                String jsonStr = (String) msg.obj;
                // The dialog is dismissed for any message before the switch, including tags other
                // than 259.
                activity.promptDialog.dismiss();
                switch (msg.what) {
                    case 259:
                        RedPacketQRCodeGB redPacketQRCodeGB = activity.gson.fromJson(jsonStr, RedPacketQRCodeGB.class);
                        if (redPacketQRCodeGB.getCode().equals("success")) {
                            // The QR value is kept on the activity and also passed directly to the
                            // image loader.
                            activity.redPacketQRcode = redPacketQRCodeGB.getBody().getQrcode();
                            if (activity.ivQRCode != null) {
                                activity.ivQRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(activity.redPacketQRcode));
                            }
                        } else {
                            activity.showToast(redPacketQRCodeGB.getMsg(), 0);
                        }
                        break;
                }
            }
        }
    }

}
