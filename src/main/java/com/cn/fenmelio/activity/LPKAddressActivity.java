/*
 * Shows the user's addresses in a TV-style list and returns the chosen one over EventBus. install
 * sets up an adapter with no data, shows a loading dialog and posts the address request. The
 * response comes back to MyHandler, which filters the list by addrType unless it is 0, reverses
 * it, refreshes the adapter and shortly afterwards moves focus to the first row. Focus changes in
 * the list show or hide the up and down arrow images. Picking a row posts it with code 309 and
 * closes the screen; DPAD right also closes it.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.LPKAddressAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.AddressEntity;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址管理
 */

public class LPKAddressActivity extends BaseActivity implements ListItemFocusInterface {

    @BindView(R.id.rvAddress)//RecyclerView
    RecyclerViewTV rvAddress;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.ivbottom)
    ImageView ivbottom;

    private LPKAddressAdapter mAdapter;
    private MyHandler mHandler = new MyHandler(this);
    private AppUtils appUtils = new AppUtils();

    /**
     * Null until the first successful response; the adapter is built with this null value and gets
     * real data through refresh.
     */
    private List<Address> myAddressList;
    /**
     * Set only once data arrives, so onFocusPos changes nothing before then.
     */
    private int addressSize;//地址列表数据的长度
    /**
     * Read from the intent with a default of 2; 0 means no filtering.
     */
    private int addrType;//地址类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpk_address);
        ButterKnife.bind(this);
        // The click listener is attached before install, but it reads mAdapter only when a row is
        // clicked, and by then install has created the adapter.
        setListener();
        install();
    }

    private void setListener() {
        rvAddress.setOnItemClickListener(new RecyclerViewTV.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
                // The chosen address is posted under code 309 and this screen closes, so the
                // receiver must listen for that code.
                Address address = mAdapter.getItem(position);
                EventBus.getDefault().post(new EventBusUtils(309, address));
                finish();
            }
        });
    }

    private void install() {
        Intent myIntent = getIntent();
        addrType = myIntent.getIntExtra("addrType", 2);
        mAdapter = new LPKAddressAdapter(this, myAddressList, this);
        rvAddress.setAdapter(mAdapter);
        LinearLayoutManagerTV layoutManagerTV = new LinearLayoutManagerTV(this);
        layoutManagerTV.setOrientation(LinearLayoutManagerTV.VERTICAL);
        rvAddress.setLayoutManager(layoutManagerTV);
        // The list itself does not take focus; the 272 message later places focus on row 0.
        rvAddress.setFocusable(false);
        promptDialog.setLabel("加载中~").show();
        getAddress();
        sendBehavior("AddressActivity", "");
    }

    @Override
    public void onFocusPos(int position) {
        // The arrows only change for more than 4 addresses. With 10 addresses, focus on row 5
        // shows both arrows, and row 8 or 9 (size minus 2 and above) hides the bottom arrow. Rows
        // 0 and 1 hide the top arrow and show the bottom one, and row 2 leaves both as they were.
        if (addressSize > 4) {
            if (position >= 3) {
                ivTop.setVisibility(View.VISIBLE);
                if (position >= (addressSize - 2)) {
                    ivbottom.setVisibility(View.GONE);
                } else {
                    ivbottom.setVisibility(View.VISIBLE);
                }
            } else if (position < 2) {
                ivTop.setVisibility(View.GONE);
                ivbottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Moving right leaves the screen, yet the key is still passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        RequestEntity mRequestEntity = new RequestEntity(TvConfigs.UCENTER_ADDRESSES());
        // Only these APPTYPE values send type and cate; for other values the request is posted
        // with no body parameters added here.
        if (Parameter.APPTYPE == 22 || Parameter.APPTYPE == 23 || Parameter.APPTYPE == 25) {
            mRequestEntity.addBodyParameter("type", addrType)
                    .addBodyParameter("cate", Parameter.getAddressesCate());
        }
        // The response is expected back on mHandler with what 257, which MyHandler parses as a
        // JSON string.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Static and holding the activity only weakly, so a pending request does not keep a closed
     * activity alive; messages that arrive after the activity is gone are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LPKAddressActivity> myActivity;

        public MyHandler(LPKAddressActivity activity) {
            myActivity = new WeakReference<LPKAddressActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LPKAddressActivity activity = myActivity.get();
            if (activity != null) {
                String jsonStr = (String) msg.obj;
                // Runs for every message, including the delayed 272, and closes the loading dialog
                // if it is still shown.
                if (activity.promptDialog.isShowing()) {
                    activity.promptDialog.dismiss();
                }
                switch (msg.what) {
                    case 257:
                        AddressEntity mAddress = activity.gson.fromJson(jsonStr, AddressEntity.class);
                        // On any code other than success nothing further happens, and the list
                        // stays empty.
                        if (mAddress.getCode().equals("success")) {
                            List<Address> addresses = mAddress.getBody().getAddresses();
                            if (activity.addrType != 0) {
                                // Filtering goes through AppUtils.screenAddress, with the type
                                // passed as a string.
                                activity.myAddressList = activity.appUtils.screenAddress(addresses, activity.addrType + "");
                            } else {
                                activity.myAddressList = addresses;
                            }
                            // Reversed in place, so the displayed list starts with the last
                            // address the server sent.
                            Collections.reverse(activity.myAddressList);
                            activity.mAdapter.refresh(activity.myAddressList);
                            // Delayed 100 ms so that focus is requested after this refresh rather
                            // than during it.
                            activity.mHandler.sendEmptyMessageDelayed(272, 100);
                            activity.addressSize = activity.myAddressList.size();//列表数据的长度
                            // Starting state at the top of a long list: no up arrow and a visible
                            // down arrow.
                            if (activity.addressSize > 4) {
                                activity.ivTop.setVisibility(View.GONE);
                                activity.ivbottom.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 272:
                        if (activity.mAdapter.getItemCount() != 0) {
                            activity.setRecyclerViewItemRequestFocus(activity.rvAddress, 0);
                        }
                        break;
                }
            }
        }
    }


}
