/*
 * Shows a topic page on a TV screen. It reads a topic number from the launching intent and posts
 * three requests keyed by it: topic details, the topic's goods and a popup query. The replies are
 * drawn as a background image and a four-column focusable grid. Each request passes the shared
 * handler and a numeric action code, and MyHandler's switch parses replies by the same codes, so
 * all results are applied there. The goods list is given to the adapter at construction and
 * refreshed after each non-empty goods reply.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.SubjectGoodsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.CouponPopueGB;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsGB;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsListGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class SubjectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        // init must run first, because setListener and install both use rv_context and the adapter
        // that it creates.
        init();
        setListener();
        install();
        // Runs after install so that tagNo is set. On the missing-extras path install has already
        // called finish, and tagNo is still null here.
        sendBehavior("专题", tagNo);
        sendSP3Param(tagNo);
    }
    
    private SimpleDraweeView iv_bg;
    private RecyclerViewTV rv_context;
    private List<SubjectGoodsGB.BodyBean.SkusBean> goodsList;
    private SubjectGoodsAdapter mAdapter;
    
    /**
     * Sent as the page number of the first goods request, which starts at page 1.
     */
    private int mPageNo = 1;//第几页
    private boolean hasNext = false;
    /**
     * Item index that message 260 moves focus back to after goods load.
     */
    private int mSavePos = 0;// 临时保存当前的位置..
    private String tagNo;
    private CouponPopueGB.BodyBean couponPopueInfo;
    
    private void install() {
        // The dialog stays up until the handler dismisses it, which it does for every message it
        // receives.
        promptDialog.show();
        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no topic number, so the screen returns to WelcomeActivity. The
        // return skips all requests and the grid setup.
        if (mBundle == null) {
            showToast("无专题编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            promptDialog.dismiss();
            finish();
            return;
        }
        tagNo = mBundle.getString("tagNo");// 获取T标签
        
        getSubjectPageData(257);
        // A page size of 99999 asks for the whole goods list in one reply, handled as action 258.
        getGoodsList(mPageNo, 99999, 258);
        popupQuery();
        
        // Four columns in a vertical grid, so eight goods fill two rows.
        GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(this.getApplicationContext(), 4);
        gridlayoutManager.setOrientation(GridLayoutManagerTV.VERTICAL);
        rv_context.setLayoutManager(gridlayoutManager);
        // The grid view itself does not take focus; setSelectedItemAtCentered scrolls the selected
        // item to the centre.
        rv_context.setFocusable(false);
        rv_context.setSelectedItemAtCentered(true);//是否ITEM滚动到中心位置
    }
    
    private void setListener() {
        rv_context.setOnItemClickListener(itemClick);
    }
    
    private void init() {
        iv_bg = (SimpleDraweeView) findViewById(R.id.iv_bg);
        rv_context = (RecyclerViewTV) findViewById(R.id.rv_context);
        goodsList = new ArrayList<>();
        mAdapter = new SubjectGoodsAdapter(SubjectActivity.this, goodsList);
        rv_context.setAdapter(mAdapter);
    }
    
    /**
     * 查询专题页面信息
     */
    private void getSubjectPageData(int action) {
        RequestEntity mRequestEntity = new RequestEntity("business.tv.topic");
        mRequestEntity.addBodyParameter("topic_id", tagNo);
        Xhttp.post(mHandler, mRequestEntity, action, requestSwitch);
    }
    
    /**
     * 查询专题商品
     */
    private void getGoodsList(int pageNo, int pageSize, int action) {
        RequestEntity mRequestEntity = new RequestEntity("business.topic.skus");
        mRequestEntity.addBodyParameter("topic_id", tagNo).addBodyParameter("page", pageNo).addBodyParameter("page_size", pageSize);
        Xhttp.post(mHandler, mRequestEntity, action, requestSwitch);
    }
    
    /**
     * 查询控件
     */
    private void popupQuery() {
        RequestEntity entity = new RequestEntity("business.popup");
        // Position 3 and the topic number as source select the popup; the reply arrives as action
        // 276.
        entity.addBodyParameter("position", 3);
        entity.addBodyParameter("source_no", tagNo);
        Xhttp.post(mHandler, entity, 276, requestSwitch);
    }
    
    /**
     * 加载下一页
     */
    private RecyclerViewTV.PagingableListener mPagingableListener = new RecyclerViewTV.PagingableListener() {
        @Override
        public void onLoadMoreItems() {
            if (hasNext) {
                getGoodsList((mPageNo + 1), 12, 259);
            } else {
                rv_context.setOnLoadMoreComplete();// 取消显示
            }
        }
    };
    
    private RecyclerViewTV.OnItemClickListener itemClick = new RecyclerViewTV.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
            // Reads the bean for the clicked position from the adapter.
            SubjectGoodsGB.BodyBean.SkusBean bean = mAdapter.getItem(position);
            // Uploads a click-goods event with the goods id as the sp3 parameter before
            // navigating.
            StatisticsManage.getInstance().clickAction(SubjectActivity.this,
                    "sp4", "click-goods").setParam(
                    SubjectActivity.this,
                    "sp3", bean.getGoods_id()).uploadAction(SubjectActivity.this);
            Intent intent = new Intent();
            // The detail activity class is picked from the seller id, and the goods id goes along
            // as prodNo.
            intent.setClass(SubjectActivity.this, AppUtils.getGoodsInfoClass(bean.getSeller_id()));
            intent.putExtra("prodNo", bean.getGoods_id());
            startActivity(intent);
        }
    };
    
    private MyHandler mHandler = new MyHandler(this);
    
    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity. Messages that arrive
         * after it is gone are dropped by the null check below.
         */
        private final WeakReference<SubjectActivity> mActivity;
        
        public MyHandler(SubjectActivity activity) {
            mActivity = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SubjectActivity activity = mActivity.get();
            if (activity != null) {
                // Dismissed for every message, including the internal 260 and 1028, not just
                // server replies.
                activity.promptDialog.dismiss();
                // Every case treats obj as a JSON string, but case 260 does not use it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:
                        SubjectGoodsListGB mSubjectGoodsListGB = activity.gson.fromJson(jsonStr, SubjectGoodsListGB.class);
                        // Any code other than "success" shows the server's msg as a toast.
                        if (mSubjectGoodsListGB.getCode().equals("success")) {
                            // The background is set only when both the topic and its items are
                            // present; the photo path is resolved by AppUtils.pictureLink.
                            if (mSubjectGoodsListGB.getBody().getTopic() != null) {
                                if (mSubjectGoodsListGB.getBody().getItems() != null) {
                                    activity.iv_bg.setController(BitmapOptions.getF_GoodsInfoBGIMG(AppUtils.pictureLink(mSubjectGoodsListGB.getBody().getTopic().getTopic_photo())));
                                }
                            }
                        } else {
                            activity.showToast(mSubjectGoodsListGB.getMsg(), 0);
                        }
                        break;
                    case 258://专题商品
                        SubjectGoodsGB subjectGoodsGB = activity.gson.fromJson(jsonStr, SubjectGoodsGB.class);
                        if (subjectGoodsGB.getCode().equals("success")) {
                            // A null or empty sku list leaves the grid unchanged. A non-empty one
                            // is appended, the adapter is refreshed, and message 260 is posted 5
                            // ms later to restore focus.
                            if (subjectGoodsGB.getBody().getSkus() != null) {
                                if (subjectGoodsGB.getBody().getSkus().size() != 0) {
                                    activity.goodsList.addAll(subjectGoodsGB.getBody().getSkus());
                                    activity.mAdapter.refresh(activity.goodsList);
                                    activity.mHandler.sendEmptyMessageDelayed(260, 5);
                                }
                            }
                        } else {
                            activity.showToast(subjectGoodsGB.getMsg(), 0);
                        }
                        break;
                    case 276:// 查询控件
                        CouponPopueGB couponPopueGB = activity.gson.fromJson(jsonStr, CouponPopueGB.class);
                        if (couponPopueGB.getCode().equals("success")) {
                            // Keeps the popup data and builds the popup window from it through
                            // dialogBox.
                            activity.couponPopueInfo = couponPopueGB.getBody();
                            activity.mPopupWindow = activity.dialogBox.pwCouponPopue(activity, activity.couponPopueInfo);
                        }
                        break;
                    case 260:// 加载成功后让刚才的ITEM选中
                        activity.setRecyclerViewItemRequestFocus(activity.rv_context, activity.mSavePos);
                        break;
                    case 1028:
                        // Only a 1028 message whose arg1 is 258 reissues the full goods request
                        // with the same page and size; any other arg1 is ignored.
                        if (msg.arg1 == 258) {
                            activity.getGoodsList(activity.mPageNo, 99999, 258);
                        }
                        break;
                }
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back or escape: when isProxy is missing or empty, the activity finishes and default
        // handling continues. "2" exits the whole app; any other value, for example "1", opens
        // HomePageActivity. Both of those return true, so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            if (getIntent().getExtras() == null || TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                if (getIntent().getExtras().getString("isProxy").equals("2")) {// 退出整个应用
                    TvApplication.getInstance().exit();
                } else {
                    startActivity(new Intent(this, HomePageActivity.class));//回到主页
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
