/*
 * Shows the user's addresses in a TV list next to a QR code image, lets the user pick one or
 * delete one, and polls the server to keep the list current. onCreate binds the views, then
 * install reads the intent extras, sets up the adapter and sends the list request (257) and the QR
 * request (258) through Xhttp, whose replies reach MyHandler under those codes. While
 * requestSwitch is set, each list reply schedules 264, which re-requests as 259 and forms a
 * refresh loop. Picking an address posts an EventBusUtils tagged with eventBusCode and finishes,
 * and a delete goes through a confirm dialog whose callbacks read delAddress.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.JDAddressAdatper;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.AddressEntity;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.ERPQRCodeGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDListFocusInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JDAddressActivity extends BaseActivity implements JDListFocusInterface,PromptBoxInterface {

    @BindView(R.id.ivQRCode)
    SimpleDraweeView ivQRCode;
    @BindView(R.id.rvAddress)
    RecyclerViewTV rvAddress;
    @BindView(R.id.tvSurplus)
    TextView tvSurplus;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    /**
     * Index of the focused row, set by onItemFocus and moved by the 259 refresh handling; the 265
     * message and DPAD_DOWN handling read it.
     */
    private int itemFocusPos = 0;
    private List<Address> myAddressList;
    private JDAddressAdatper myAddressAdatper;
    private int addrType;
    private int eventBusCode;
    /**
     * Empty means no address was preselected on entry, and then Back posts a null address.
     */
    private String selectiveAddrId = "";
    private AppUtils appUtils = new AppUtils();


    /**
     * MyHandler keeps only a weak reference, so queued delayed 264/265 messages do not keep a
     * finished activity reachable.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdaddress);

        ButterKnife.bind(this);
        install();
        setListener();
        sendBehavior("JDAddressActivity", "");
    }

    private void setListener() {

    }

    private void install() {
        selectiveAddrId = getIntent().getStringExtra("selectiveAddrId");
        // Defaults: addrType 2, eventBusCode 1; addrType is sent with both requests and also used
        // to filter the returned list.
        addrType = getIntent().getIntExtra("addrType", 2);
        eventBusCode = getIntent().getIntExtra("eventBusCode", 1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAddress.setLayoutManager(linearLayoutManager);
        // The list itself does not take focus; rows are focused through the 265 message.
        rvAddress.setFocusable(false);

        myAddressList = new ArrayList<>();
        myAddressAdatper = new JDAddressAdatper(this, myAddressList, this);
        rvAddress.setAdapter(myAddressAdatper);
        myAddressAdatper.defaultAddrId(selectiveAddrId);
        // This dialog is dismissed when the 257 reply is handled.
        promptDialog.setLabel("正在处理~").show();
        getUserAddressList(257);
        getAddressQrcode(258);
        sendBehavior("AddressActivity", "");
    }

    @Override
    public void onItemFocus(int itemFocus) {
        itemFocusPos = itemFocus;
        // Hides the "more below" bar on the last two rows; e.g. 5 addresses with focus 1 gives 1 <
        // 3, so it shows 5-1-1 = 3 more, while focus 3 hides it.
        if (itemFocusPos < myAddressList.size() - 2) {
            rlBottom.setVisibility(View.VISIBLE);
            tvSurplus.setText("往下还有" + (myAddressList.size() - itemFocus - 1) + "个其它地址");
        } else {
            rlBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Id waiting for delete confirmation; it is cleared on every click and on the cancel paths.
     */
    private String delAddress = "";
    @Override
    public void onClickView(int view, int position, Address mAddress) {//view=1地址(addrID) 2垃圾桶
        delAddress = "";
        if (view == 1) {
            EventBus.getDefault().post(new EventBusUtils(eventBusCode, mAddress));
            finish();
        } else if (view == 2) {
            delAddress = mAddress.getAddr_id();
            DialogBox.pwPromptBox(JDAddressActivity.this, "是否删除地址？", "删除", "取消", this, 257, 1);
        }
    }

    @Override
    public void onBtLeft(int separateCode) {
        // Code 288 only clears the pending id; any other code deletes delAddress.
        if (separateCode == 288) {
            delAddress = "";
        } else {
            getAddressDel(delAddress);
        }
    }

    @Override
    public void onBtRight(int separateCode) {
        delAddress = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isReturn = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down is consumed when isContinuity() is true or focus sits on the last row (4
                // rows, focus 3); otherwise it falls through to super.
                if (!isContinuity() && (myAddressAdatper == null || myAddressAdatper.getItemCount() - 1 != itemFocusPos))
                    break;
                return isReturn;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // The key is always consumed; a null address is posted only when nothing was
                // preselected.
                if (TextUtils.isEmpty(selectiveAddrId)) {
                    EventBus.getDefault().post(new EventBusUtils(eventBusCode, null));
                }
                finish();
                return isReturn;

        }
        isReturn = super.onKeyDown(keyCode, event);
        return isReturn;
    }
    /**
     * 请求地址列表
     */
    private void getUserAddressList(int what) {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        // type and cate are sent only for APPTYPE 22 or 23.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23) {
            mRequestEntity.addBodyParameter("type", addrType)
                    .addBodyParameter("cate", Parameter.getAddressesCate());
        }
        // what picks the handler branch: 257 for the first load, 259 for polling.
        Xhttp.post(mHandler, mRequestEntity, what, requestSwitch);
    }

    /**
     * 请求二维码
     */
    private void getAddressQrcode(int what) {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.addresses.qrcode-all");
        mRequestEntity.addBodyParameter("addrType", addrType)
                .addBodyParameter("pathType", Parameter.getERPQRPathType())
                .addBodyParameter("type", 1);
        Xhttp.post(mHandler, mRequestEntity, what, requestSwitch);
    }

    /**
     * 删除地址
     */
    private void getAddressDel(String addressId) {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("ucenter.addresses.delete");
        mRequestEntity.addBodyParameter("addr_id", addressId);
        // The reply arrives as 260.
        Xhttp.post(mHandler, mRequestEntity, 260, requestSwitch);
    }

    /**
     * Creates a new handler object that has a handle to the <JDAddressActivity>
     */
    private static class MyHandler extends Handler {
        private WeakReference<JDAddressActivity> myActivity;

        public MyHandler(JDAddressActivity activity) {
            myActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JDAddressActivity activity = myActivity.get();
            if (activity == null) {
                return;
            }
            // Branches 264 and 265 come from sendEmptyMessageDelayed and never read this value.
            String jsonStr = (String) msg.obj;
            switch (msg.what) {
                case 257://获取用户地址
                    activity.promptDialog.dismiss();
                    AddressEntity mUserAddressListGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                    if (mUserAddressListGB.getCode().equals("success")) {
                        List<Address> mAddressList = mUserAddressListGB.getBody().getAddresses();
                        // Filtered by addrType and then reversed, the same way as in the 259
                        // branch, so indexes stay comparable between loads.
                        mAddressList = activity.appUtils.screenAddress(mAddressList,""+activity.addrType);
                        Collections.reverse(mAddressList);
                        activity.myAddressList = mAddressList;
                        activity.myAddressAdatper.refresh(activity.myAddressList);
                        if(mAddressList.size()>0){
                            // The 100 ms delay gives the adapter time to lay out rows before focus
                            // is requested.
                            activity.mHandler.sendEmptyMessageDelayed(265,100);
                            activity.ivAdd.setVisibility(View.INVISIBLE);
                            activity.tvPrompt.setVisibility(View.INVISIBLE);
                        }else{
                            activity.ivAdd.setVisibility(View.VISIBLE);
                            activity.tvPrompt.setVisibility(View.VISIBLE);
                        }
                        if (activity.requestSwitch) {
                            // Polling starts 5000 ms after the first load.
                            activity.mHandler.sendEmptyMessageDelayed(264, 5000);
                        }
                    } else {
                        activity.showToast(mUserAddressListGB.getMsg(), 0);
                    }
                    break;
                case 258://获取二维码地址
                    ERPQRCodeGB addressQRCodeGB = activity.gson.fromJson(jsonStr, ERPQRCodeGB.class);
                    if (addressQRCodeGB.getCode().equals("success")) {
                        activity.ivQRCode.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(addressQRCodeGB.getBody().getUrl())));
                    } else {
                        activity.showToast(addressQRCodeGB.getMsg(), 0);
                    }
                    break;
                case 259://刷新地址
                    AddressEntity refreshAddressGB = activity.gson.fromJson(jsonStr, AddressEntity.class);
                    if (refreshAddressGB.getCode().equals("success")) {
                        List<Address> mAddressList = refreshAddressGB.getBody().getAddresses();
                        mAddressList = activity.appUtils.screenAddress(mAddressList,""+activity.addrType);
                        int listSize = mAddressList.size();
                        // The list is replaced only when the count changes; a reply with the same
                        // count keeps the old entries.
                        if (activity.myAddressList.size() != listSize) {//判断数量是否变更
                            // A longer list resets focus to the top, while a shorter one keeps it;
                            // e.g. 5 rows with focus 4 shrinking to 3 takes the else branch below
                            // and sets focus to 2.
                            if (activity.myAddressList.size() <= listSize) {
                                activity.itemFocusPos = 0;
                                activity.rvAddress.getLayoutManager().scrollToPosition(activity.itemFocusPos);
                            }
                            Collections.reverse(mAddressList);
                            activity.myAddressList = mAddressList;
                            if (listSize != 0) {
                                if (activity.itemFocusPos < listSize) {
                                    activity.mHandler.sendEmptyMessageDelayed(265, 100);
                                } else {
                                    activity.itemFocusPos = listSize - 1;
                                    activity.rvAddress.getLayoutManager().scrollToPosition(activity.itemFocusPos);
                                    activity.mHandler.sendEmptyMessageDelayed(265, 100);
                                }
                            }
                            activity.myAddressAdatper.refresh(activity.myAddressList);
                        }
                        // The empty-state views are toggled only when they are not already in the
                        // needed state.
                        if (activity.myAddressList != null && activity.myAddressList.size() >= 1) {
                            if(activity.ivAdd.getVisibility() != View.INVISIBLE){
                                activity.ivAdd.setVisibility(View.INVISIBLE);
                                activity.tvPrompt.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if(activity.ivAdd.getVisibility() != View.VISIBLE){
                                activity.ivAdd.setVisibility(View.VISIBLE);
                                activity.tvPrompt.setVisibility(View.VISIBLE);
                            }
                        }
                        if (activity.requestSwitch) {
                            // Later polls repeat every 2500 ms.
                            activity.mHandler.sendEmptyMessageDelayed(264, 2500);
                        }
                    } else {
                        activity.showToast(refreshAddressGB.getMsg(), 0);
                    }
                    break;
                case 264://刷新地址
                    activity.getUserAddressList(259);
                    break;
                case 265://聚焦当前项
                    activity.setRecyclerViewItemRequestFocus(activity.rvAddress, activity.itemFocusPos);
                    break;
                case 260://删除地址
                    activity.promptDialog.dismiss();
                    if (activity.getReturnCode(jsonStr) == 0) {
                        // If the deleted address was the preselected one, selectiveAddrId is
                        // cleared so that Back posts null; the list itself changes only when a
                        // later 259 reply shows a different count.
                        if(!TextUtils.isEmpty(activity.selectiveAddrId) && activity.selectiveAddrId.equals(activity.delAddress)){
                            activity.selectiveAddrId = "";
                        }
                        activity.dialogBox.pwSuccessPrompt(activity, "删除成功");
                    }
                    break;
            }
        }
    }


}
