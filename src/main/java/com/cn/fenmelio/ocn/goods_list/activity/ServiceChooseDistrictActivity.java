/*
 * Screen that fetches a list of districts from the server and shows them in a four-column TV grid;
 * choosing one posts it on the EventBus and closes the screen. onCreate binds views and calls
 * initData, which reads the event code from the intent and sends the "business.region" request.
 * The reply arrives on a weakly held handler, which dismisses the progress dialog and parses the
 * JSON. On success it stores the region list and builds the grid via setDistrictData. The click
 * listener later indexes that same list by position.
 */
package com.cn.fenmelio.ocn.goods_list.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.ocn.goods_list.adapter.ServiceChooseDistrictAdapter;
import com.cn.fenmelio.ocn.goods_list.bean.ServiceDistrictBean;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 选择小区的页面
 */
public class ServiceChooseDistrictActivity extends BaseActivity {

    @BindView(R.id.rv_district)
    RecyclerViewTV rvDistrict;  //小区RecyclerView

    /**
     * Read from the launching intent, defaulting to 0, and passed unchanged into the EventBusUtils
     * posted when a district is chosen.
     */
    private int eventBusCode;  //eventBus的码

    private ServiceChooseDistrictAdapter chooseDistrictAdapter;

    /**
     * Assigned only by the handler on a successful reply; it is both the adapter's data and the
     * list the click listener indexes.
     */
    private List<ServiceDistrictBean.BodyBean.RegionsBean> districtList;  //小区集合

    Unbinder unbinder;  //Butter knife Unbinder

    /**
     * Initialised with this activity, but the handler keeps only a weak reference to it.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_choose_district);

        unbinder = ButterKnife.bind(this);

        initData();

        sendBehavior("ServiceChooseDistrictActivity", "");
    }


    public void initData() {

        eventBusCode = getIntent().getIntExtra("eventBusCode", 0);

        requestDistrictAddrss();
    }

    /**
     * @描述：设置小区适配器
     **/
    public void setDistrictData() {
        // Four columns, so a list of ten districts lays out as rows of 4, 4 and 2.
        GridLayoutManagerTV gridLayoutManagerTV = new GridLayoutManagerTV(ServiceChooseDistrictActivity.this, 4);
        gridLayoutManagerTV.setOrientation(1);  //vertical
        rvDistrict.setLayoutManager(gridLayoutManagerTV);
        // The grid itself does not take focus, leaving focus to its items; the delayed task below
        // moves it to the first one.
        rvDistrict.setFocusable(false);
        rvDistrict.setSelectedItemAtCentered(true);  //控制item居中显示
        chooseDistrictAdapter = new ServiceChooseDistrictAdapter(this, districtList);
        rvDistrict.setAdapter(chooseDistrictAdapter);
        rvDistrict.setOnItemClickListener(new MyOnItemClickListener(), R.id.tvDistrictName);

        // The 200 ms delay gives the layout manager time to create children; if none exist yet,
        // getChildAt(0) is null and no item is focused.
        rvDistrict.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = rvDistrict.getLayoutManager().getChildAt(0);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }, 200);
    }

    private void requestDistrictAddrss() {
        // The dialog stays up until the handler receives any reply for this activity.
        promptDialog.show();
        RequestEntity requestEntity = new RequestEntity("business.region");
        // 0x101 is the message what the handler checks for, written there as 257.
        Xhttp.post(mHandler, requestEntity, 0x101, requestSwitch);
    }


    class MyOnItemClickListener implements RecyclerViewTV.OnItemClickListener {
        @Override
        public void onItemClick(RecyclerViewTV parent, View itemView, int position) {

            // The position indexes districtList directly, matching the order the adapter received.
            ServiceDistrictBean.BodyBean.RegionsBean districtBean = districtList.get(position);

            EventBus.getDefault().post(new EventBusUtils(eventBusCode, districtBean));

            // Finishing right after posting makes the selection a one-time action for this screen.
            finish();
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<ServiceChooseDistrictActivity> mActivity;

        public MyHandler(ServiceChooseDistrictActivity activity) {
            mActivity = new WeakReference<ServiceChooseDistrictActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been garbage collected, the reply is ignored entirely, including
            // the dialog dismissal.
            ServiceChooseDistrictActivity m = mActivity.get();

            if (m != null) {
                m.promptDialog.dismiss();
                String jsonStr = (String) msg.obj;
                // Only replies tagged 257 (0x101) are parsed; any other what just dismisses the
                // dialog.
                if (msg.what == 257) {
                    try {
                        ServiceDistrictBean districtBean = m.gson.fromJson(jsonStr, ServiceDistrictBean.class);
                        // Any code other than "success" shows the server's message and leaves the
                        // grid unbuilt.
                        if (districtBean.getCode().equals("success")) {

                            m.districtList = districtBean.getBody().getRegions();
                            m.setDistrictData();
                        } else {
                            m.showToast(districtBean.getMsg(), 1);
                        }
                    } catch (Exception e) {
                        // Parse failures are logged and reported to the user; the screen stays open with no grid.
                        e.printStackTrace();
                        m.showToast("数据加载失败", 1);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate, so it exists here; unbinding nulls rvDistrict.
        unbinder.unbind();
    }
}
