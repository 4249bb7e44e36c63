/*
 * Shows a QR code for adding an address from a phone, then polls the user's address list every
 * three seconds until a new matching address appears, which it posts on EventBus before closing.
 * The whole flow runs through one handler. Message 257 carries the QR reply and starts the first
 * list request, 258 carries each list reply, and 259 is the delayed timer that fires the next list
 * request. Because replies and the timer both arrive in handleMessage, the size counter is read
 * and written only there.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.AddressEntity;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.ERPQRCodeGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 添加收货地址：显示地址二维码，用户用手机扫码添加，本页轮询地址列表。
 * 符合 addrType 的地址数超过 size（调用方已有的地址数，未传时取首次查询的数量）时，把最新的
 * 地址用 eventBusCode 发回调用方并关闭。
 */
public class AddAddressActivity extends BaseActivity {

    private SimpleDraweeView ivQRCode;

    /**
     * Defaults to 2. It is sent with the QR request and, for app types 22 and 23, with the list
     * request. Its string form also chooses which addresses screenAddress counts.
     */
    private int addrType;
    /**
     * Defaults to 1; it is placed in the EventBus message so the caller can tell this result apart
     * from others.
     */
    private int eventBusCode;
    /**
     * -1 表示调用方没有给出已有地址数，以首次查询结果为准
     */
    private int size;
    private AppUtils appUtils = new AppUtils();

    /**
     * Holds the activity only weakly, so a pending poll message does not keep a closed page in
     * memory. Replies that arrive after the activity is collected are dropped.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ivQRCode = (SimpleDraweeView) findViewById(R.id.ivQRCode);
        install();
        sendBehavior("AddAddressActivity", "");
    }

    private void install() {
        size = getIntent().getIntExtra("size", -1);
        addrType = getIntent().getIntExtra("addrType", 2);
        eventBusCode = getIntent().getIntExtra("eventBusCode", 1);
        promptDialog.setLabel("加载中~").show();
        // 257 地址二维码，258 地址列表（轮询）
        getAddressQrcode(257);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape both close the page without posting any address.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求二维码
     */
    private void getAddressQrcode(int what) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES_QRCODE_ALL);
        mRequestEntity.addBodyParameter("addrType", addrType)
                .addBodyParameter("pathType", Parameter.getERPQRPathType())
                .addBodyParameter("type", 1);
        Xhttp.post(mHandler, mRequestEntity, what, requestSwitch);
    }

    /**
     * 请求地址列表
     */
    private void getUserAddressList(int what) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        // For any other app type, the list request goes out with no body parameters.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23) {
            mRequestEntity.addBodyParameter("type", addrType)
                    .addBodyParameter("cate", Parameter.getAddressesCate());
        }
        Xhttp.post(mHandler, mRequestEntity, what, requestSwitch);
    }

    private static class MyHandler extends Handler {
        private WeakReference<AddAddressActivity> myActivity;

        public MyHandler(AddAddressActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddAddressActivity activity = myActivity.get();
            if (activity == null) {
                return;
            }
            String jsonStr = (String) msg.obj;
            // 任何回复（包括网络错误 1028）都关闭加载框
            if (activity.promptDialog.isShowing()) {
                activity.promptDialog.dismiss();
            }
            switch (msg.what) {
                case 257://获取二维码地址
                    ERPQRCodeGB addressQRCodeGB = activity.gson.fromJson(jsonStr, ERPQRCodeGB.class);
                    if (addressQRCodeGB.getCode().equals("success")) {
                        // The first list request is sent only after a successful QR reply, so a
                        // failed QR reply shows its message and polling never starts.
                        activity.ivQRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(addressQRCodeGB.getBody().getUrl())));
                        activity.getUserAddressList(258);
                    } else {
                        activity.showToast(addressQRCodeGB.getMsg(), 0);
                    }
                    break;
                case 258://轮询地址
                    AddressEntity addressEntity = activity.gson.fromJson(jsonStr, AddressEntity.class);
                    if (addressEntity.getCode().equals("success")) {
                        List<Address> addressList = activity.appUtils.screenAddress(addressEntity.getBody().getAddresses(), "" + activity.addrType);
                        // Worked case: with no size extra, a first reply of 2 matching addresses
                        // sets size to 2 and polling continues; a later reply with 3 posts the
                        // last address and finishes. If the caller passed size 2, a first reply of
                        // 2 simply keeps polling.
                        if (activity.size < 0) {
                            activity.size = addressList.size();
                        } else if (addressList.size() > activity.size) {
                            // 新加的地址在列表最后
                            Address address = addressList.get(addressList.size() - 1);
                            EventBus.getDefault().post(new EventBusUtils(activity.eventBusCode, address));
                            activity.finish();
                            // Breaking here skips scheduling another poll, so no new 259 message
                            // is queued once an address has been posted.
                            break;
                        }
                        if (activity.requestSwitch) {
                            // The next poll is scheduled only from a successful list reply. A
                            // failed reply shows its message and polling stops there.
                            activity.mHandler.sendEmptyMessageDelayed(259, 3000);
                        }
                    } else {
                        activity.showToast(addressEntity.getMsg(), 0);
                    }
                    break;
                case 259:
                    activity.getUserAddressList(258);
                    break;
            }
        }
    }
}
